package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Component backed by a system Font. It always draws in black (colour 0).
 */
public final class TextRenderer extends TextMetrics {

    public TextRenderer(Font font) {
        this.font = font;
    }

    public final int getHeight() {
        return this.font.getHeight();
    }

    public final int getLeading() {
        // The gap between lines is a quarter of the font height, e.g. 16 gives 4.
        return getHeight()* 25 / 100;
    }

    public final int stringWidthRange(String string, int start, int end) {
        return stringWidth(string.substring(start, end));
    }

    public final int charWidth(char character) {
        return this.font.charWidth(character);
    }

    public final int stringWidth(String string) {
        return this.font.stringWidth(string);
    }

    // draw text anchored at the provided coordinates according to the flags
    public final void drawString(Graphics g, String string, int x, int y, int flags) {
        g.setFont(this.font);
        g.setColor(0);
        
        if ((flags & 1) > 0) {
            x -= stringWidth(string)>>1;
        }
        if ((flags & 8) > 0) {
            x -= stringWidth(string);
        }
        if ((flags & 2) > 0) {
            y -= getHeight()>>1;
        }
        if ((flags & 32) > 0) {
            y -= getHeight();
        }
        g.drawString(string, x, y, 0);
    }

    // draw part of the text vertically centered on y
    public final void drawStringClipped(Graphics g, String string, int offset, int length, int x, int y, int flags) {
        // A part running past the end of the string is skipped entirely, not clipped.
        if (offset + length > string.length()) {
            return;
        }
        
        g.setFont(this.font);
        g.setColor(0);
        g.drawSubstring(string, offset, length, x, y - (getHeight()>>1), 0);
    }

    // draw a character vertically centered on y
    public final void drawChar(Graphics g, char character, int x, int y, int textAnchor) {
        g.setFont(this.font);
        g.setColor(0);
        g.drawChar(character, x, y - (getHeight()>>1), 0);
    }

    private Font font;
}
