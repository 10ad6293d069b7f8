package com.valtano;

import unnamed.Container;

/**
 * Root container that holds the translate screen.
 */
public final class MainScreen extends Container {
    public MainScreen() {
        addItem(translateScreen);
        select(translateScreen);
    }

    public void removeItem(String title) {
        // This one title clears all child items before the screens with it close.
        if (title.equals("Imuzik")) {
            items.removeAllElements();
        }

        super.removeItem(title);
    }

    public TranslateScreen translateScreen = new TranslateScreen(this);
}
