/*
 * Startup screen that fills the display white and centres the logo while a 3000 ms countdown runs.
 * Each onTick subtracts the elapsed time. At zero or below, it builds the MainScreen, stores it in
 * the InputBox so the full-screen editor can reach the translate screen, switches to it and drops
 * the logo. With 50 ms ticks, for example, the switch happens on the sixtieth tick.
 */
package com.valtano;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Container;

public final class SplashScreen extends Container {
    
    public SplashScreen() {
        try {
            logo = Image.createImage("/logo.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onTick(long elapsedMillis) {

        remainingMillis -= elapsedMillis;

        if (remainingMillis <= 0) {

            InputBox inputBox = (InputBox) InputBox.getInstance();

            inputBox.mainScreen = new MainScreen();

            InputBox.getInstance().setScreen(inputBox.mainScreen, false);

            // Free up memory

            logo = null;
        }
    }

    public void paint(Graphics g) {
        // clear all
    	g.setColor(0xffffff);
    	// Fills the screen white and centres the logo inside it.
    	g.fillRect(0, 0, InputBox.getInstance().theme.getWidth(),
            InputBox.getInstance().theme.getHeight());
        
        g.drawImage(logo, InputBox.getInstance().theme.getWidth() >> 1,
                    InputBox.getInstance().theme.getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }

    private Image logo;
    private long remainingMillis = 3000L;
}
