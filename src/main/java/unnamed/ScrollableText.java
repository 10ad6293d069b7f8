/*
 * Abstract widget that word-wraps text into cached lines and shows them as a vertically scrolling
 * list. addText appends lines sized to the inner width, and the up and down keys move scrollOffset
 * one entry at a time. paint draws entries from scrollOffset inside a clip inset by the padding,
 * then hands visible-portion percentages to paintScrollBar. Subclasses draw only the frame and the
 * scroll bar. Entries are measured as height plus gap both when scrolling and when painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScrollableText extends Widget {

    public ScrollableText(String title) {
        super(title, 3);
    }

    /**
     * Words are the runs between spaces, each stored with one trailing space. They join the
     * current line while its width stays below width - 2*paddingX; otherwise that line is flushed
     * and the word starts the next one. With width 100 and padding 10 the limit is 80, so three
     * 30-pixel words give a line of two words and a line of one. Every line added by one call
     * shares y, alignment and font.
     */
    public final void addText(String text, TextMetrics component, int y, int alignment) {
        // create line object and cache it
        if (text.length() == 0) {
            this.lines.addElement(new TextLine(y, text, alignment, component));
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBuffer2 = new StringBuffer();
        int totalTextWidth = 0;
        for (int index = 0; index < text.length(); index++) {
            // The inner loop stops on a space, and the outer index++ then steps over it.
            stringBuffer.setLength(0);
            for (; index < text.length(); index++) {
                if (text.charAt(index) == ' ') {
                    break;
                }
                if (index >= text.length()) break;
                stringBuffer.append(text.charAt(index));
            }
            
            // Consecutive spaces yield an empty word, which is skipped.
            if (stringBuffer.length() > 0) {
                stringBuffer.append(" ");
            } else {
                continue;
            }
            
            // A single word wider than the limit still gets a line of its own, because the flush
            // below starts a fresh line with it.
            if (totalTextWidth + component.stringWidth(stringBuffer.toString()) < this.width - 2*this.paddingX) {
                totalTextWidth += component.stringWidth(stringBuffer.toString());
                stringBuffer2.append(stringBuffer.toString());
                continue;
            }

            // create line object and cache it
            if (stringBuffer2.length() > 0)
                this.lines.addElement(new TextLine(y, stringBuffer2.toString(), alignment, component));
            
            stringBuffer2.setLength(0);
            
            stringBuffer2.append(stringBuffer.toString());
            // Width restarts at the carried-over word's width.
            totalTextWidth = component.stringWidth(stringBuffer.toString());
        }

        // Flushes the last partial line, which the loop leaves unwritten.
        if (stringBuffer2.length() > 0) {
            // create line object and cache it
            this.lines.addElement(new TextLine(y, stringBuffer2.toString(), alignment, component));
            
            stringBuffer2.setLength(0);
        }
        stringBuffer.setLength(0);
    }

    /**
     * Resets the offset so it cannot point past the new, shorter list.
     */
    public final void clearLines() {
        this.lines.removeAllElements();
        this.scrollOffset = 0;
    }

    protected abstract void paintFrame(Graphics g, int screenX, int screenY, int flags);
    protected abstract void paintScrollBar(Graphics g, int screenX, int screenY, int flags, int h1, int h2);

    /**
     * Going down advances only while the entries from scrollOffset onward are taller than the
     * inner height. With an inner height of 80 and 100 pixels remaining, it moves by one, so the
     * last page stays full. Going up stops at 0.
     */
    private void scroll(boolean down) {
        if (down) {
            int heightSum = 0;
            int index;
            for (index = this.scrollOffset; index < this.lines.size(); index++) {
                Sized item = (Sized) this.lines.elementAt(index);
                // An item's extent is getHeight() + getGap(), the same sum paint uses to
                // advance top2.
                heightSum += item.getHeight() + item.getGap();
            }
            // ensure we have enough lines to be scrollable
            if (heightSum > this.height - 2*this.paddingY) {
                this.scrollOffset++;
            }
        } else if (this.scrollOffset > 0) {
            this.scrollOffset--;
        }
    }

    /**
     * Keys -1 and -2 are consumed even when no scrolling happens, and other keys return false so
     * the caller can offer them elsewhere.
     */
    public final boolean handleKey(int id) {
        switch (id) {
        case -1: // up
            scroll(false);
            return true;

        case -2: // down
            scroll(true);
            return true;
        }

        return false;
    }

    /**
     * Reporting false means OverlayManager.dispatchAction does not count this widget as a visible
     * focusable overlay.
     */
    public final boolean isFocusable() {
        return false;
    }

    public final void paint(Graphics g) {
        int left = this.x;
        
        int top = this.y;
        
        paintFrame(g, left, top, 0);

        // The frame is drawn even when there are no lines.
        if (this.lines == null || this.lines.size() == 0) return;

        int heightSum = 0;
        int endIndex = -1;
        
        int textLeft = left + this.paddingX;
        int top2 = top + this.paddingY;

        // The caller's clip is saved and restored after the entries, so the scroll bar and later
        // painting are not confined to the text area.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setClip(
            textLeft, top2,
            this.width - 2*this.paddingX,
            this.height - 2*this.paddingY);
        int index;
        
        for (index = this.scrollOffset; index < this.lines.size(); index++) {
            Sized item = (Sized) this.lines.elementAt(index);
            heightSum += item.getHeight() + item.getGap();
            // An overflowing text line ends the loop, and endIndex becomes the last entry that
            // fit. An overflowing image is still drawn, cut by the clip.
            if (heightSum > this.height - 2*this.paddingY && !(item instanceof ImageItem)) {
                endIndex = index - 1;
                break;
            }
            if (item instanceof TextLine) {
                TextLine line;
                line = (TextLine) item;
                // Centred lines are anchored at the widget's middle, and right-aligned lines at
                // the right edge minus paddingX.
                if ((line.getAlignment() & Graphics.HCENTER) > 0) {
                    // drawString tests only HCENTER, VCENTER, RIGHT and BOTTOM, so TOP has no effect there.
                    line.getFont().drawString(g, line.getText(), left + (this.width >> 1), top2, Graphics.HCENTER | Graphics.TOP);
                }
                else if ((line.getAlignment() & Graphics.RIGHT) > 0) {
                    line.getFont().drawString(g, line.getText(), left + this.width - this.paddingX, top2, Graphics.RIGHT | Graphics.TOP);
                }
                else {
                    line.getFont().drawString(g, line.getText(), textLeft, top2, 0);
                }
                top2 += line.getHeight() + line.getGap();
                continue;
            }
            if (item instanceof ImageItem) {
                ImageItem image;
                image = (ImageItem) item;
                if ((0 & 1) > 0) {
                    g.drawImage(image.getImage(), left + (this.width >> 1), top2, Graphics.HCENTER | Graphics.TOP);
                }
                else if ((0 & 8) > 0) {
                    g.drawImage(image.getImage(), left + this.width - this.paddingX, top2, Graphics.RIGHT | Graphics.TOP);
                }
                else {
                    g.drawImage(image.getImage(), textLeft, top2, 0);
                }
                top2 += image.getHeight() + image.getGap();
            }
        }
        // no line overflowed: the last line is visible
        if (endIndex == -1) {
            endIndex = this.lines.size() - 1;
        }
        
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        
        // h1 is the percentage of entries shown and h2 the percentage scrolled past. With 10
        // lines, offset 2 and endIndex 6, h1 is 50 and h2 is 20. At the bottom, h2 becomes 100 -
        // h1 so the bar reaches the end despite rounding: 3 lines at offset 1 give h1 66 and h2
        // 34, not 33.
        int h1 = ((endIndex - this.scrollOffset + 1) * 100) / this.lines.size();
        int h2 = (this.scrollOffset * 100) / this.lines.size();
        if (endIndex == this.lines.size() - 1) {
            h2 = 100 - h1;
        }
        
        paintScrollBar(g, left, top, 0, h1, h2);
    }

    public final void update(long deltaMs) {
        // the text scrolls only when the user presses up/down
    }

    /**
     * Entries are read as Sized, and paint draws TextLine and ImageItem entries.
     */
    private java.util.Vector lines = new java.util.Vector();
    /**
     * Inset applied on each side, so the inner area is width - 20 by height - 20.
     */
    private int paddingX = 10;
    private int paddingY = 10;
    /**
     * Index of the first entry drawn, kept between 0 and the point where the remainder still
     * overflows.
     */
    private int scrollOffset;
}
