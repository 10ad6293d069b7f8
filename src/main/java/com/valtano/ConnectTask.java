/*
 * Busy overlay with code 1, shown while a translation request runs. When the busy state ends, the
 * owning screen is redrawn, and any exception from that is printed rather than passed up.
 */
package com.valtano;

import unnamed.BaseScreen;
import unnamed.BusyScreen;

final class ConnectTask extends BusyScreen {
    ConnectTask(TranslateScreen owner, int status, BaseScreen backScreen,
        String caption, boolean canCancel) {

        super(1, backScreen, caption, true);
        
        this.owner = owner;
    }

    public void onBusyDone() {

        try {
            owner.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    private final TranslateScreen owner;
}
