/*
 * Checks that choosing the exit entry first opens a confirmation dialog: the right soft key closes
 * only the dialog, and the left soft key leaves the MIDlet.
 */
package com.valtano;

import static com.valtano.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitAsksFirst() throws Exception {
        start();

        choose("Thoát");
        assertTrue(dialog() instanceof ExitConfirmTask);
        assertEquals("Bạn có thực sự muốn thoát?", lines(field(dialog(), "textBox")).get(0));
        press(RIGHT_SOFT); // "Không"
        assertNull(dialog());

        choose("Thoát");
        press(LEFT_SOFT); // "Có"
        // Leaving is seen only as the emulator's current MIDlet changing, polled by waitFor for up
        // to ten seconds.
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet()); // the host's launcher follows
    }
}
