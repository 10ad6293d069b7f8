/*
 * Non-focusable widget that draws the guide heading in the screen's secondary font. The heading is
 * centred horizontally, at half the screen width via a right shift, and sits 7 pixels from the
 * top. It ignores keys and has no per-tick work.
 */
package com.valtano;

import javax.microedition.lcdui.Graphics;

import unnamed.TextMetrics;
import unnamed.Widget;

final class GuideBanner extends Widget {
    GuideBanner(GuideScreen owner, String objectID, int objectType) {
        super(objectID, 10002);
        
        this.owner = owner;
    }

    public void paint(Graphics g) {

        TextMetrics fontInfo = owner.getScreenInfo().getSecondaryFont();

        fontInfo.drawString(g, "Hướng dẫn sử dụng",
            owner.getScreenInfo().getWidth() >> 1, 7, Graphics.TOP | Graphics.HCENTER);
    }

    public boolean handleKey(int nSelected) {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public void update(long elapsedMillis) {}
    
    private final GuideScreen owner;
}
