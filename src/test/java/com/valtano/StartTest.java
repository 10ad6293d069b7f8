/*
 * Checks what a start produces: the translate screen after the splash, its soft key labels, the
 * fonts and the theme colour, and that a settings record saved in the chat_cfg record store is
 * read back on the next start.
 */
package com.valtano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.ChatMidlet;

public class StartTest {
    @Test
    public void startShowsTheTranslateScreenAfterTheSplash() throws Exception {
        InputBox app = Phone.start();

        assertSame(app.mainScreen.translateScreen, Phone.screen());
        assertEquals("Dịch A-V", app.mainScreen.translateScreen.getTitle());
        assertArrayEquals(new String[] {"Full", "Dịch", "Giới thiệu", "Hướng dẫn", "Cập nhật", "Thoát"},
            Phone.softKey("leftKey"));
        assertArrayEquals(new String[] {"Dịch"}, Phone.softKey("centerKey"));
        assertTrue(app.font != null && app.boldFont != null);
        assertEquals(0x4881B8, app.theme.getBaseColor());
    }

    @Test
    public void savedSettingsAreReadBackAtStart() throws Exception {
        Phone.start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBoolean(false); // sound
        out.writeBoolean(true);
        out.writeInt(80);        // volume
        out.writeInt(0);
        out.writeBoolean(false);
        out.writeBoolean(true);  // autoStart
        out.writeInt(3);         // colour theme
        // The record is added before the restart below, so the new application reads it at start;
        // its booleans and ints must keep this order and these types.
        RecordStore store = RecordStore.openRecordStore("chat_cfg", true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
        try {
            InputBox app = Phone.start();

            assertEquals(3, app.colorTheme);
            assertTrue(app.autoStart);
            assertEquals(0xBB0886, app.theme.getBaseColor());
            // The restarted application is the instance ChatMidlet.getInstance now returns.
            assertSame(app, ChatMidlet.getInstance());
        } finally {
            // Deleting the store afterwards keeps the saved theme out of the starts in other
            // tests.
            RecordStore.deleteRecordStore("chat_cfg");
        }
    }
}
