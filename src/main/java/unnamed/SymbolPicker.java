/*
 * Abstract popup for picking one punctuation or space character from a fixed ring of 28 symbols.
 * Codes -4 and -3 move through the ring with wrap-around. Code -5 hides the picker and passes the
 * selected symbol to onSymbolChosen, while KEY_STAR hides it without a choice. paint centres the
 * selected symbol and then draws neighbours outward on both sides until a cell falls outside the
 * inner area.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class SymbolPicker extends Widget
{
    private static final char SYMBOLS[] = {
        '.', ',', '\'', '?', '!', '"', '-', '(', ')', '@',
        '/', ':', '_', ';', '+', '&', '%', '*', '=', '<',
        '>', '[', ']', ' ', '\\', '#', '~', '|'
    };
    /**
     * Position in SYMBOLS, kept within 0 to 27 by wrapping in both directions.
     */
    private int index;
    /**
     * The width of 'W' plus 2 pixels, so a symbol fits its cell; cellHeight is the font height
     * plus 2 in the same way.
     */
    private int cellWidth;
    private int cellHeight;

    public SymbolPicker()
    {
        // Passes kind 300 to Widget; the cell size needs the ChatMidlet instance and its theme to
        // exist already.
        super("Symbol", 300);
        cellWidth = ChatMidlet.getInstance().theme.getSecondaryFont().charWidth('W') + 2;
        cellHeight = ChatMidlet.getInstance().theme.getSecondaryFont().getHeight() + 2;
    }

    public final boolean handleKey(int keyCode)
    {
        switch(keyCode)
        {
        case -5:
            hide();
            onSymbolChosen(SYMBOLS[index]);
            return true;

        case -4:
            index++;
            if(index > SYMBOLS.length - 1)
                index = 0;
            return true;

        case -3:
            index--;
            if(index < 0)
                index = SYMBOLS.length - 1;
            return true;

        case Canvas.KEY_STAR:
            hide();
            return true;

        default:
            return false;
        }
    }

    public final boolean isFocusable()
    {
        return false;
    }

    public abstract void onSymbolChosen(char c);

    /**
     * Centres the cell on (x, y) and returns whether it was drawn, which tells paint when to stop
     * stepping outward. The inner area is inset 6 pixels on each side horizontally; e.g. a picker
     * at x 10 with width 100 accepts cells that overlap 16 to 110.
     */
    private boolean drawSymbolCell(Graphics g, char c, int x, int y, boolean selected)
    {
        int left = x - (cellWidth >> 1);
        int top = y - (cellHeight >> 1);
        int areaX = this.x + 6;
        int areaWidth = this.width - 12;
        // the cell is drawn only while it overlaps the inner area of the picker
        if(left + cellWidth > areaX && areaX + areaWidth > left && top + cellHeight > this.y && this.y + this.height > top)
        {
            if(selected)
            {
                g.setColor(ChatMidlet.getInstance().theme.getGradientEnd());
                g.fillRect(x - (cellWidth >> 1), y - (cellHeight >> 1), cellWidth, cellHeight);
            }
            ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, String.valueOf(c), x, y, Graphics.HCENTER | Graphics.VCENTER);
            return true;
        }
        return false;
    }

    /**
     * Widens the clip to the whole theme screen so the border and cells can draw past a smaller
     * caller clip, and restores the caller's clip at the end.
     */
    public final void paint(Graphics g)
    {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.setClip(0, 0, ChatMidlet.getInstance().theme.getWidth(), ChatMidlet.getInstance().theme.getHeight());
        g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
        g.fillRect(x, y, width, height);
        g.setColor(9352160);
        g.drawRect(x, y, width, height);
        // The selected symbol goes in the middle, with a highlight.
        drawSymbolCell(g, SYMBOLS[index], x + (width >> 1), y + (height >> 1), true);
        int probeX;
        int probeIdx;
        probeX = x + (width >> 1);
        probeIdx = index;
        // Steps left one cellWidth at a time, with the index wrapping from 0 to 27; e.g. centre
        // 60, cellWidth 10 and area 16 to 110 draw cells at 50, 40, 30 and 20, then stop at 10,
        // whose cell spans 5 to 15.
        do
        {
            probeIdx--;
            if(probeIdx < 0)
                probeIdx = SYMBOLS.length - 1;
            probeX -= cellWidth;
        } while(drawSymbolCell(g, SYMBOLS[probeIdx], probeX, y + (height >> 1), false));
        probeX = x + (width >> 1);
        probeIdx = index;
        // The same walk to the right, wrapping 27 to 0; if more than 28 cells fit, the wrap makes
        // symbols repeat, because only the area bound ends the loop.
        do
        {
            probeIdx++;
            if(probeIdx > SYMBOLS.length - 1)
                probeIdx = 0;
            probeX += cellWidth;
        } while(drawSymbolCell(g, SYMBOLS[probeIdx], probeX, y + (height >> 1), false));
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public final void update(long deltaTime)
    {
    }
}
