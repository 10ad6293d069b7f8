/*
 * Application object that starts on a timed splash screen and offers a native full-screen editor
 * for the translate field. showInput remembers whatever is on the display and swaps in a TextBox
 * holding the current text. commandAction puts the previous display back, and only OK copies the
 * edited text into mainScreen's translate screen. So mainScreen must be set, as SplashScreen does,
 * before OK is pressed.
 */
package com.valtano;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import unnamed.ChatMidlet;

public final class InputBox extends ChatMidlet implements CommandListener {
    private TextBox textBox;
    public MainScreen mainScreen;

    private Displayable previousDisplayable;
    private Command okCommand;
    private Command cancelCommand;

    public InputBox(MIDlet midlet) {
        super(midlet);
    }

    public void showInput(String message) {
        if (textBox == null) {
            // Created once with a 256-character limit and no input constraint; later calls only
            // replace its text.
            textBox = new TextBox("", message, 256, 0);
            okCommand = new Command("OK", Command.OK, 0);
            cancelCommand = new Command("Cancel", Command.CANCEL, 0);

            textBox.addCommand(okCommand);
            textBox.addCommand(cancelCommand);

            textBox.setCommandListener(this);
        } else {
            textBox.setString(message);
        }

        previousDisplayable = Display.getDisplay(midlet).getCurrent();
        Display.getDisplay(midlet).setCurrent(textBox);
    }

    public void show() {
        super.show();

        setScreen(new SplashScreen(), false);

    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == cancelCommand) {
            Display.getDisplay(midlet).setCurrent(previousDisplayable);
            return;
        }

        mainScreen.translateScreen.setInputText(textBox.getString());

        Display.getDisplay(midlet).setCurrent(previousDisplayable);
    }
}
