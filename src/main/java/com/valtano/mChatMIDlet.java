/*
 * startApp creates the InputBox if it is absent and shows it. pauseApp hides it, then destroyApp
 * pauses and discards it, so resuming builds a fresh one, splash screen included.
 */
package com.valtano;

import javax.microedition.midlet.MIDlet;

public class mChatMIDlet extends MIDlet {
    public InputBox mContext;

    public void startApp() {
        if (mContext == null) {
            mContext = new InputBox(this);
        }

        mContext.show();
    }

    public void pauseApp() {
        if (mContext != null) {
            mContext.hide();
        }

        destroyApp(false);
    }

    public void destroyApp(boolean unconditional) {
        if (mContext != null) {
            mContext.pause();
            mContext = null;

            System.gc();
        }
    }
}
