/*
 * Busy overlay with code 1012, shown while the version check runs; when the busy state ends, the
 * owning screen is redrawn.
 */
package com.valtano;

import unnamed.BaseScreen;
import unnamed.BusyScreen;

final class UpdateCheckTask extends BusyScreen {
    UpdateCheckTask(TranslateScreen owner, int status, BaseScreen backScreen,
        String caption, boolean canCancel) {

        super(1012, backScreen, caption, true);
        
        this.owner = owner;
    }

    public void onBusyDone() {
        owner.refresh();
    }
    
    private final TranslateScreen owner;
}
