/*
 * Checks the network features through an HTTP proxy on this machine: translation results and
 * errors in the translate screen's text box, the once-per-run version check, and
 * TranslationFetcher's helpers for query escaping, body reading and line splitting. The stub
 * server from Phone.startStub runs for the whole class and answers by default. Tests that need a
 * particular answer, or none at all, point http.proxyPort at their own ServerSocket and restore
 * the stub's port in a finally block, because later tests rely on it.
 */
package com.valtano;

import static com.valtano.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServicesTest {
    private static File log;
    private static Process stub;
    /**
     * The stub's port, kept so a temporary proxy can hand the http.proxyPort setting back.
     */
    private static String stubPort;

    @BeforeClass
    public static void startStub() throws Exception {
        log = File.createTempFile("stub", ".log");
        stub = Phone.startStub(log);
        // Phone.startStub records the stub's port only in this system property, so it is read back
        // from there.
        stubPort = System.getProperty("http.proxyPort");
    }

    @AfterClass
    public static void stopStub() {
        stub.destroy();
        log.delete();
    }

    @Test
    public void translate() throws Exception {
        InputBox app = start();
        TranslateScreen screen = app.mainScreen.translateScreen;
        final Object textBox = field(screen, "textBox");

        screen.setInputText("Hello, my cat!");
        press(FIRE);
        // The answer arrives while the test is already past press, so waitFor polls until the box
        // holds more than one line.
        waitFor(() -> lines(textBox).size() > 1);
        // Each word comes in lower case followed by its meanings, with an empty line between
        // words.
        assertEquals(Arrays.asList("hello", "xin chào", "chào", "", "my", "của tôi", "", "cat", "con mèo"),
            lines(textBox));
        Vector shown = (Vector) field(textBox, "lines");
        // The word line uses the app's bold font and the meaning line its regular font, checked as
        // the same instances.
        assertSame(app.boldFont, field(shown.elementAt(0), "font"));
        assertSame(app.font, field(shown.elementAt(1), "font"));
        assertNull(dialog());

        screen.setInputText("the good teacher and the new student read a book");
        press(FIRE);
        waitFor(() -> lines(textBox).contains("book"));
        // Down twice then up once leaves the long result scrolled by exactly one line, so each
        // press moves one line either way.
        press(DOWN, DOWN, UP);
        assertEquals(1, field(textBox, "scrollOffset"));

        // An input the stub cannot translate gives a single error line, and the scroll offset goes
        // back to 0 for the new result.
        screen.setInputText("xyzzy");
        press(FIRE);
        waitFor(() -> lines(textBox).equals(Arrays.asList("Không dịch được!")));
        assertEquals(0, field(textBox, "scrollOffset"));

        // A proxy that never answers keeps the waiting box up; "Hủy" closes it, and the dropped
        // connection is a network error.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The port is changed just before FIRE so that only this request goes to the silent
            // socket.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            press(FIRE);
            // Blocking on accept makes sure the request has been made before the waiting dialog is
            // checked.
            Socket client = silent.accept();
            assertTrue(dialog() instanceof ConnectTask);
            assertEquals("Đang kết nối...", lines(field(dialog(), "textBox")).get(0));
            press(RIGHT_SOFT);
            assertNull(dialog());
            client.close();
        } finally {
            // Restoring the stub's port even when an assertion fails keeps later requests reaching
            // the stub.
            System.setProperty("http.proxyPort", stubPort);
        }
        waitFor(() -> lines(textBox).equals(Arrays.asList("Mạng bị lỗi!")));
    }

    @Test
    public void checkForANewerVersion() throws Exception {
        final InputBox app = start();

        choose("Cập nhật");
        assertTrue(dialog() instanceof UpdateCheckTask);
        assertEquals("Đang kiểm tra phiên bản mới...", lines(field(dialog(), "textBox")).get(0));
        // The stub answers the version check with 1.1.0, which ends up in latestVersion.
        waitFor(() -> "1.1.0".equals(app.latestVersion));
        // The stub logs each request to stderr, and that log must hold the path with the current
        // version as its query, followed by a space as in a request line.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
            .contains("version.aspx?version=" + System.getProperty("midlet.version") + " "));
        press(RIGHT_SOFT); // "Hủy"
        assertNull(dialog());

        // The log size before the second choose lets the test show that no new request was logged
        // within half a second.
        long logged = log.length();
        choose("Cập nhật"); // once per run
        assertNull(dialog());
        Thread.sleep(500);
        assertEquals(logged, log.length());

        // An answer whose body comes after its headers, with no length, is read whole.
        serve(app::startVersionCheck, "1.2.0", false);
        // Calling startVersionCheck directly still makes a request, even after the menu entry has
        // stopped sending one.
        waitFor(() -> "1.2.0".equals(app.latestVersion));
    }

    @Test
    public void encodeQueryEscapesOnlyItsList() throws Exception {
        Method encode = TranslationFetcher.class.getDeclaredMethod("encodeQuery", String.class);
        encode.setAccessible(true);
        // The expected string shows which characters are escaped: space, &, =, ?, #, +, %, -, :, /
        // < and > become %XX, while đ and the dot pass through unchanged.
        assertEquals("a%20b%26c%3D%3F%23%2B%25%2D%3A%2F%3C%3Eđ.", encode.invoke(null, "a b&c=?#+%-:/<>đ."));
    }

    @Test
    public void readBodyReadsTheLengthOrToTheEnd() throws Exception {
        Method read = TranslationFetcher.class.getDeclaredMethod("readBody", DataInputStream.class, int.class);
        read.setAccessible(true);
        byte[] body = new byte[2500];
        Arrays.fill(body, (byte) 'x');
        body[2499] = 'y';

        // With a length of 2400 only that many of the 2500 bytes are read; with -1 the stream is
        // read to its end, including the final y.
        assertEquals(2400, ((byte[]) read.invoke(null, stream(body), 2400)).length);
        assertArrayEquals(body, (byte[]) read.invoke(null, stream(body), -1));
        try {
            // Asking for 3000 bytes from a 2500-byte stream ends in EOFException, which reflection
            // wraps in InvocationTargetException.
            read.invoke(null, stream(body), 3000);
            fail("the stream ended early");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof EOFException);
        }
    }

    @Test
    public void anAnswerIsSplitIntoLines() throws Exception {
        start();
        // A body ending in \n gives a last empty element, and in the second case only \n splits,
        // so \r stays on bcat, in a body read to the end without a length.
        assertArrayEquals(new Object[] {"bcat", "-con mèo", ""}, fetch("bcat\n-con mèo\n", true));
        assertArrayEquals(new Object[] {"bcat\r", "-con mèo"}, fetch("bcat\r\n-con mèo", false));
    }

    private static DataInputStream stream(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    /** Serves body once to fetch "cat", with or without a Content-Length; returns the lines. */
    private static Object[] fetch(String body, boolean withLength) throws Exception {
        // The one-element array lets the anonymous callback hand its result back to the polling
        // test.
        final Vector[] result = new Vector[1];
        final TranslationFetcher fetcher = new TranslationFetcher(new TranslationCallback() {
            public void onResult(int status, Object data) {
                // Status 0 means the data is the Vector of lines; any other status stores an empty
                // Vector so the wait still ends.
                result[0] = status == 0 ? (Vector) data : new Vector();
            }
        });
        serve(() -> fetcher.fetch("cat"), body, withLength);
        waitFor(() -> result[0] != null);
        return result[0].toArray();
    }

    /** Answers the one request that ask makes as the HTTP proxy, the body a moment after the headers. */
    private static void serve(Runnable ask, String body, boolean withLength) throws Exception {
        try (ServerSocket proxy = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            ask.run();
            try (Socket client = proxy.accept()) {
                InputStream in = client.getInputStream();
                // The loop stops at the first \n followed directly by \r, the blank line after the
                // headers, leaving its final \n unread.
                while (in.read() != '\n' || in.read() != '\r') {
                    // skip the request up to the blank line
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                // HTTP/1.0 without a Content-Length means the body runs until the connection
                // closes, which the try-with-resources does after writing.
                out.write(("HTTP/1.0 200 OK\r\n" + (withLength ? "Content-Length: " + bytes.length + "\r\n" : "")
                    + "\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // The pause makes the headers and the body arrive separately, so the reader must
                // keep reading for the body.
                Thread.sleep(300);
                out.write(bytes);
            }
        } finally {
            System.setProperty("http.proxyPort", stubPort);
        }
    }
}
