/*
 * Builds an information screen: a banner widget that draws the logo image, then lines of text
 * giving the framework, the MIDlet-Version property and the developer. The close soft key is
 * handled in onKey. It selects a "hello" item in the owning container if there is one, then
 * removes this screen by its title. Static accessors expose the logo image, theme and banner so
 * LogoBanner can draw from them.
 */
package com.valtano;

import javax.microedition.lcdui.Image;

import unnamed.BaseScreen;
import unnamed.Container;
import unnamed.Palette;
import unnamed.Widget;

public final class AboutScreen extends BaseScreen {
    public AboutScreen(Container owner) {
        super("Thông tin", owner);

        setSoftKey(0, "Đóng", true);

        try {

            // If the image cannot be loaded, the exception is dropped and logoImage stays null.
            logoImage = Image.createImage("/logo.png");

        } catch (Exception e) {}

        logoAdvert = new LogoBanner(this, "imuzik.logo", 10005);
        logoAdvert.show();

        addItem(logoAdvert);

        showTextBox("About", app.boldFont, 0, 1);
        
        showTextBox("Sample Studio Framework", app.font, 0, 1);
        showTextBox("Version: " + app.midlet.getAppProperty("MIDlet-Version"),
            app.font, 0, 1);
        
        showTextBox("Developed by: Sample Studio",
            app.font, 0, 1);

        // Text starts at y 149 to leave room for the logo, with a 5-pixel inset on each side. Its
        // height is the theme's content height minus 100.
        textBox.setBounds(5, 149, app.theme.getWidth() - 10,
            app.theme.getContentHeight() - 100);

    }

    public boolean handleKey(int keyCode) {
        // Codes -3 and -4 are consumed here and never reach the base class; every other code is
        // passed on.
        if (keyCode != -3
            && keyCode != -4) {
            return super.handleKey(keyCode);
        } else {
            return true;
        }
    }

    public void onKey(int keyCode) {
        switch (keyCode) {

            case 0:
                if (options.findItem("hello") != null)
                    options.select(options.findItem("hello"));
                // The title removed is the same one passed to super, so this closes the screen
                // itself.
                options.removeItem("Thông tin");
            break;
        }
    }

    public void onStateChanged(boolean state, int status) {

    }

    public void onPause() {}
    public void onResume() {}

    static Image getLogoImage(AboutScreen screen) {
        return screen.logoImage;
    }

    static Palette getTheme(AboutScreen screen) {
        return screen.theme;
    }

    static Widget getLogoWidget(AboutScreen screen) {
        return screen.logoAdvert;
    }

    private Widget logoAdvert;

    private Image logoImage;
}
