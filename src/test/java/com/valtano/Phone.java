package com.valtano;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import unnamed.ChatMidlet;

/**
 * Runs the MIDlet in MicroEmulator's Headless mode inside the test JVM, on the phone run.sh opens
 * (emulator/phone/device.xml), presses its keys and reads the state of its screens.
 */
public final class Phone {
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2,
        LEFT = -3, RIGHT = -4;

    private static mChatMIDlet midlet;

    /**
     * Starts the MIDlet the first time; later calls have the host pause it and start it again,
     * which builds a new application. Returns once the splash has given way to the main screen.
     */
    public static InputBox start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--device", "phone/device.xml", "--propertiesjad", "target/classes/mChat.jad",
                 "com.valtano.mChatMIDlet"});
            midlet = (mChatMIDlet) MIDletBridge.getCurrentMIDlet();
        } else {
            MIDletBridge.getMIDletAccess(midlet).pauseApp();
            MIDletBridge.getMIDletAccess(midlet).startApp();
        }
        final InputBox app = midlet.mContext;
        waitFor(() -> app.mainScreen != null && field(app, "current") == app.mainScreen);
        return app;
    }

    public static mChatMIDlet midlet() {
        return midlet;
    }

    public static void press(int... keys) {
        for (int key : keys) {
            ChatMidlet.getPanel(ChatMidlet.getInstance()).keyPressed(key);
            ChatMidlet.getPanel(ChatMidlet.getInstance()).keyReleased(key);
        }
    }

    /**
     * Presses and releases PC keys (KeyEvent.VK_...) the way MicroEmulator's window hands them on:
     * through the device's buttons, without a character, so each gives its button's key code.
     */
    public static void pressPc(int... keys) {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (int key : keys) {
            J2SEButton button = input.getButton(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0,
                key, KeyEvent.CHAR_UNDEFINED));
            input.buttonPressed(button, '\0');
            input.buttonReleased(button, '\0');
        }
    }

    /** Opens the options list and chooses the entry with this label. */
    public static void choose(String label) {
        int index = Arrays.asList(softKey("leftKey")).indexOf(label);
        press(LEFT_SOFT);
        for (int i = 0; i < index; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** The current screen of the main screen's tabs. */
    public static Object screen() {
        return field(field(((InputBox) ChatMidlet.getInstance()).mainScreen, "navigator"), "current");
    }

    /** The dialog on top of the current screen, or null. */
    public static Object dialog() {
        Vector items = (Vector) field(field(screen(), "controller"), "items");
        return items.isEmpty() ? null : items.elementAt(0);
    }

    /** The labels of a soft key of the current screen: "leftKey", "rightKey" or "centerKey". */
    public static String[] softKey(String key) {
        Object softKey = field(screen(), key);
        return softKey == null ? new String[0] : (String[]) call(softKey, "getLabels");
    }

    /** The lines a text box (a ScrollableText) holds, in order. */
    public static List<String> lines(Object textBox) {
        List<String> texts = new ArrayList<String>();
        for (Object line : ((Vector) field(textBox, "lines")).toArray()) { // a copy: the fetcher may be adding
            texts.add(((String) call(line, "getText")).trim());
        }
        return texts;
    }

    public static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    public static Object call(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no method " + name + " in " + target.getClass());
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts the stand-in server of stubs/ on a free port, logging its requests to log, and
     * points this JVM's HTTP proxy at it.
     */
    public static Process startStub(File log) throws Exception {
        Process stub = new ProcessBuilder("python3", "stubs/server.py", "0")
            .redirectError(log).start();
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", line.substring("listening on ".length()));
        return stub;
    }
}
