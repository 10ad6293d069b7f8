package com.valtano;

import unnamed.Container;

/**
 * Root container that holds the translate screen.
 */
public final class MainScreen extends Container {
    public MainScreen() {
        addItem(translateScreen);
        removeItem(translateScreen);
    }

    public void setText(String text) {
        // This one title clears all child items before the text is set.
        if (text.equals("Imuzik")) {
            items.removeAllElements();
        }

        super.setText(text);
    }

    public TranslateScreen translateScreen = new TranslateScreen(this);
}
