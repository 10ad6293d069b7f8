/*
 * Non-focusable header widget that draws a fixed caption in the primary font at x 20, y 7. paint
 * records the clip rectangle before drawing and sets it back afterwards, so later painting gets
 * the same clip. Keys are ignored and there is no per-tick work.
 */
package com.valtano;

import javax.microedition.lcdui.Graphics;

import unnamed.TextMetrics;
import unnamed.Widget;

final class TemplateAdvert extends Widget {

    TemplateAdvert(TranslateScreen owner, String objectID, int objectType) {
        super(objectID, 10002);
        
        this.owner = owner;
    }

    public void paint(Graphics g) {


        TextMetrics fontR = owner.getScreenInfo().getPrimaryFont();


        int previousX = g.getClipX();
        int previousY = g.getClipY();
        int previousWidth = g.getClipWidth();
        int previousHeight = g.getClipHeight();


        fontR.drawString(g, "Sample Studio template",
            20, 7, Graphics.TOP | Graphics.LEFT);


        g.setClip(previousX, previousY, previousWidth, previousHeight);
    }

    public boolean handleKey(int nSelected) {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public void update(long elapsedMillis) {}
    
    private final TranslateScreen owner;

}
