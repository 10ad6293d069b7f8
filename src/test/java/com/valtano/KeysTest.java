/*
 * Drives the running MIDlet through key presses and checks what they change: multi-tap typing and
 * input modes in the translate screen's edit field, the symbol strip, the full-screen TextBox
 * editor, the options list, the about and guide screens, and a pause followed by a new start. Each
 * test begins with Phone.start, which after the first run pauses and restarts the MIDlet, so each
 * test gets a newly built application on the one emulator.
 */
package com.valtano;

import static com.valtano.Phone.*;
import static java.awt.event.KeyEvent.VK_F3;
import static java.awt.event.KeyEvent.VK_MULTIPLY;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.EditField;
import unnamed.Widget;

public class KeysTest {
    @Test
    public void typing() throws Exception {
        InputBox app = start();
        final EditField input = (EditField) field(app.mainScreen.translateScreen, "input");

        press('4', '4', '3', '3'); // "h" is committed by the next key, "e" after a pause
        // waitFor polls because the last letter is only committed after the pause, not within
        // press itself.
        waitFor(() -> input.getText().equals("He"));

        // # is F3 and * numpad * in the window; the host hands their keys on in its own thread
        pressPc(VK_F3, VK_F3); // the first # shows the mode, the second cycles Abc -> abc
        waitFor(() -> input.getMode() == 1);
        pressPc(VK_F3);
        waitFor(() -> input.getMode() == 3); // 123
        // In mode 3 the 9 key enters the digit itself, so the text becomes He9.
        press('9');
        waitFor(() -> input.getText().equals("He9"));

        Widget symbols = (Widget) field(input, "symbolPicker"); // the symbol strip, opened and closed
        pressPc(VK_MULTIPLY);
        waitFor(() -> symbols.isVisible());
        pressPc(VK_MULTIPLY);
        waitFor(() -> !symbols.isVisible());
        pressPc(VK_MULTIPLY); // right twice from '.', fire inserts
        waitFor(() -> symbols.isVisible());
        press(RIGHT, RIGHT, FIRE);
        assertEquals("He9'", input.getText());
        // Inserting a symbol leaves no dialog behind: the controller's items vector is the one
        // Phone.dialog reads.
        assertEquals(0, ((Vector) field(field(screen(), "controller"), "items")).size());

        // Two LEFT presses take the caret from the end of He9' to just after e, so the delete on
        // the right soft key removes that e and leaves H9'.
        press(LEFT, LEFT);
        assertArrayEquals(new String[] {"Xóa"}, softKey("rightKey"));
        press(RIGHT_SOFT);
        assertEquals("H9'", input.getText());
    }

    @Test
    public void fullScreenEdit() throws Exception {
        InputBox app = start();
        app.mainScreen.translateScreen.setInputText("hello");
        Display display = Display.getDisplay(midlet());
        // The canvas shown before Full is kept so the test can check that both closing paths
        // return to it.
        Object canvas = display.getCurrent();

        choose("Full");
        waitFor(() -> display.getCurrent() instanceof TextBox);
        TextBox box = (TextBox) display.getCurrent();
        assertEquals("hello", box.getString());
        box.setString("hello world");
        // The app's own okCommand is passed to commandAction directly, after which the edit field
        // holds the box's string.
        app.commandAction((Command) field(app, "okCommand"), box);
        EditField input = (EditField) field(app.mainScreen.translateScreen, "input");
        assertEquals("hello world", input.getText());
        waitFor(() -> display.getCurrent() == canvas);

        // Opening Full again shows the same TextBox instance, and cancelCommand leaves the edit
        // field as it was.
        choose("Full");
        waitFor(() -> display.getCurrent() == box);
        box.setString("discarded");
        app.commandAction((Command) field(app, "cancelCommand"), box);
        assertEquals("hello world", input.getText());
        waitFor(() -> display.getCurrent() == canvas);
    }

    @Test
    public void optionsList() throws Exception {
        InputBox app = start();
        // The left soft key's menu is read by reflection so its open flag and selected index can
        // be checked.
        Object menu = field(field(screen(), "leftKey"), "menu");

        press(LEFT_SOFT);
        assertTrue((Boolean) field(menu, "open"));
        assertArrayEquals(new String[] {"Ẩn"}, softKey("rightKey"));
        // With six entries, UP from index 0 wraps round to the last one, index 5.
        press(UP);
        assertEquals(5, field(menu, "selected")); // wrapped to "Thoát"
        press(DOWN);
        assertEquals(0, field(menu, "selected"));

        press(RIGHT_SOFT); // "Ẩn"
        assertFalse((Boolean) field(menu, "open"));
        assertArrayEquals(new String[] {"Xóa"}, softKey("rightKey"));

        press(LEFT_SOFT, DOWN, DOWN, DOWN, LEFT_SOFT); // the left soft key chooses too
        // From the reopened list, three DOWN presses reach index 3, Hướng dẫn, and LEFT_SOFT opens
        // its screen just as FIRE would.
        assertEquals("Hướng dẫn", ((GuideScreen) screen()).getTitle());
    }

    @Test
    public void about() throws Exception {
        InputBox app = start();

        choose("Giới thiệu");
        AboutScreen about = (AboutScreen) screen();
        assertEquals("Thông tin", about.getTitle());
        // The expected version line is built from the midlet.version system property, so it
        // follows whatever version the run is given.
        assertEquals(Arrays.asList("About", "Sample Studio Framework",
            "Version: " + System.getProperty("midlet.version"), "Developed by: Sample Studio"),
            lines(field(about, "textBox")));
        Widget logo = (Widget) field(about, "logoAdvert");
        assertTrue(logo.isVisible());
        // The logo is checked both as visible and as one of the controller's overlays.
        assertTrue(((Vector) field(field(about, "controller"), "overlays")).contains(logo));

        press(RIGHT_SOFT); // "Đóng"
        assertSame(app.mainScreen.translateScreen, screen());
        // Closing removes the screen from the tabs by its title, so findItem returns null and the
        // translate screen is current again.
        assertNull(app.mainScreen.findItem("Thông tin"));
    }

    @Test
    public void guide() throws Exception {
        InputBox app = start();

        choose("Hướng dẫn");
        GuideScreen guide = (GuideScreen) screen();
        assertEquals("Hướng dẫn", guide.getTitle());
        assertEquals("Hướng dẫn", lines(field(guide, "textBox")).get(0));
        assertTrue(((Widget) field(guide, "advert")).isVisible());

        press(RIGHT_SOFT); // "Đóng"
        assertSame(app.mainScreen.translateScreen, screen());
        // As with the about screen, closing removes the guide from the tabs by its title.
        assertNull(app.mainScreen.findItem("Hướng dẫn"));
    }

    @Test
    public void pauseAndStartAgain() throws Exception {
        InputBox first = start();
        // The app's display field is the canvas whose running flag the pause must clear.
        Object canvas = field(first, "display");

        MIDletBridge.getMIDletAccess(midlet()).pauseApp();
        // Pausing drops the MIDlet's mContext, so the old InputBox is no longer reachable from it.
        assertNull(midlet().mContext);
        assertFalse((Boolean) field(canvas, "running"));

        // Starting again builds a new InputBox that begins on the splash screen; its mainScreen is
        // set only later, hence the wait.
        MIDletBridge.getMIDletAccess(midlet()).startApp();
        InputBox second = midlet().mContext;
        assertNotSame(first, second);
        assertTrue(field(second, "current") instanceof SplashScreen);
        waitFor(() -> second.mainScreen != null);
        assertSame(second.mainScreen.translateScreen, screen());
    }
}
