/*
 * Yes/no prompt shown before leaving. Yes calls notifyDestroyed on the MIDlet, reached through
 * TranslateScreen.getApp, which ends the application. No just redraws the owning screen.
 */
package com.valtano;

import unnamed.BaseScreen;
import unnamed.SoftKeyAction;

final class ExitConfirmTask extends SoftKeyAction {
    ExitConfirmTask(TranslateScreen owner, int status, BaseScreen backScreen, String options,
        String yesText, String noText) {

        super(1, backScreen, options, yesText, noText);
        
        this.owner = owner;
    }

    public void onSelect() {

        TranslateScreen.getApp(owner).midlet.notifyDestroyed(); // kill MIDlet

    }

    public void onCancel() {
        owner.refresh();
    }

    private final TranslateScreen owner;
}
