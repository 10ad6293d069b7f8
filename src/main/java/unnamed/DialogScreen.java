/*
 * Dialog widget drawn over a BaseScreen owner, with up to two soft-key popup menus and a gauge
 * text box, each created lazily on first use. Key presses go to the left key, then the right key,
 * then the text box, stopping at the first that consumes them. Painting draws the owner's
 * background first, then the text box and the keys on top. Each soft key reports a chosen item
 * back through onKey, and all parts take their font, colours and size from the owner's theme.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class DialogScreen extends Widget2
{
    protected BaseScreen owner;
    protected PopupMenu rightKey;
    protected PopupMenu leftKey;
    protected GaugeBar textBox;

    public DialogScreen(int kind, BaseScreen owner)
    {
        super(kind);
        this.owner = owner;
    }

    /**
     * The order matters: an open soft-key menu gets the key before the text box sees it.
     */
    public final void handleKey(int keyCode)
    {
        if(this.leftKey != null && this.leftKey.handleKey(keyCode))
            return;
        if(this.rightKey != null && this.rightKey.handleKey(keyCode))
            return;
        if(this.textBox != null && this.textBox.handleKey(keyCode))
            return;
    }

    public void paint(Graphics g)
    {
        this.owner.paintBackground(g);
        if(this.textBox != null)
            this.textBox.paint(g);
        if(this.leftKey != null)
            this.leftKey.paint(g);
        if(this.rightKey != null)
            this.rightKey.paint(g);
    }

    public final void setSoftKey(int id, String label, boolean right)
    {
        // The first call for a side builds, styles and shows that key; later calls only append
        // items, so labels accumulate rather than replace one another.
        if(right)
        {
            if(this.rightKey == null)
            {
                this.rightKey = new RightSoftKey(this, "right.softkey", 1);
                this.rightKey.setFont(this.owner.getScreenInfo().getLabelFont());
                this.rightKey.setTheme(this.owner.getScreenInfo());
                this.rightKey.show();
            }
            this.rightKey.addItem(id, label);
        } else
        {
            if(this.leftKey == null)
            {
                this.leftKey = new LeftSoftKey(this, "left.softkey", 0);
                this.leftKey.setFont(this.owner.getScreenInfo().getLabelFont());
                this.leftKey.setTheme(this.owner.getScreenInfo());
                this.leftKey.show();
            }
            this.leftKey.addItem(id, label);
        }
    }

    public abstract void onKey(int id);

    /**
     * Later calls reuse the existing box and only add text to it, with its hint and limits.
     */
    public final void showTextBox(String title, TextMetrics hint, int inputType, int maxLen)
    {
        if(this.textBox == null)
        {
            this.textBox = new GaugeBar("text.box");
            this.textBox.setColors(this.owner.getScreenInfo());
            // The box sits 25 plus a third of the height above the bottom and is a third of
            // the height high, e.g. height 300 gives y = 300 - 25 - 100 = 175, height 100.
            this.textBox.setBounds(0, this.owner.getScreenInfo().getHeight() - 25 - this.owner.getScreenInfo().getHeight() / 3, this.owner.getScreenInfo().getWidth() - 2, this.owner.getScreenInfo().getHeight() / 3);
            this.textBox.show();
        }
        this.textBox.addText(title, hint, inputType, maxLen);
    }
}
