/*
 * An abstract font that the UI measures and draws text through, with Graphics anchor flags.
 * PopupMenu uses getHeight for row sizes, stringWidth for menu widths and drawString for labels,
 * and TextLine reads getHeight and getLeading.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextMetrics {

    public abstract int charWidth(char c);

    public abstract int stringWidth(String s);

    public abstract int stringWidthRange(String s, int start, int end);

    public abstract int getHeight();

    /**
     * The extra gap a TextLine adds to each line's height: 0 for BitmapFont.
     */
    public abstract int getLeading();

    public abstract void drawString(Graphics g, String s, int x, int y, int anchor);

    public abstract void drawChar(Graphics g, char c, int x, int y, int anchor);

    public abstract void drawStringClipped(Graphics g, String s, int x, int y, int anchor, int maxWidth, int maxHeight);
}
