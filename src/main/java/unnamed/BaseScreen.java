/*
 * Base for chat screens that hands drawing, theme lookup, soft-key setup and text-box setup to a
 * SoftKeyHelper bound to this screen. The constructor takes the theme from the ChatMidlet
 * singleton, so the application instance must exist before any screen is built. Subclasses supply
 * key handling and the state-change callback. Two static int arrays hold layout data shared by all
 * screens through plain getters and setters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends ChatSession
{
    protected ChatMidlet    app;
    protected Palette theme;
    protected GaugeBar     textBox;
    protected PopupMenu leftKey;
    protected PopupMenu rightKey;
    protected PopupMenu centerKey;
    protected Container    options;
    private SoftKeyHelper renderer;

    private static int[] layoutA;
    private static int[] layoutB;

    public BaseScreen(String s, Container container)
    {
        this.renderer = new SoftKeyHelper(this);
        this.app       = ChatMidlet.getInstance();
        setText(s);
        SoftKeyHelper.setTheme(this.renderer, this.app.theme);
        this.options = container;
    }

    /**
     * Returns the theme held by the helper, which the constructor sets to the application theme.
     */
    public final Palette getScreenInfo()
    {
        return SoftKeyHelper.getTheme(this.renderer);
    }

    /**
     * Delegates to the helper's paintChrome, not its paintBackground; DialogScreen calls this to
     * draw its owner beneath the dialog.
     */
    public final void paintBackground(Graphics g)
    {
        SoftKeyHelper.paintChrome(this.renderer, g);
    }

    public final void paint(Graphics g)
    {
        SoftKeyHelper.paintBackground(this.renderer, g);
    }

    /**
     * The boolean form maps right to type 1 and left to type 0, with no item list.
     */
    public final void setSoftKey(int keypadCode, String label, boolean isRight)
    {
        this.setSoftKey(keypadCode, label, (isRight ? 1 : 0), null);
    }

    /**
     * Removes command 3 from the helper whatever the argument is.
     */
    public final void resetLayout(int unused)
    {
        SoftKeyHelper.removeCommand(this.renderer, 3);
    }

    public final void setSoftKey(int keypadCode, String label, int type, ItemList list)
    {
        SoftKeyHelper.setSoftKey(this.renderer, keypadCode, label, type, list);
    }

    public abstract void onStateChanged(boolean b, int code);

    public abstract void onKey(int keyCode);

    public final void showTextBox(String label, TextMetrics input, int maxLen, int maxRows)
    {
        SoftKeyHelper.showTextBox(this.renderer, label, input, maxLen, maxRows);
    }

    static int[] getLayoutA() {
        return layoutA;
    }

    /**
     * Stores the shared array and returns it, so a single call can both assign the array and use
     * it.
     */
    static int[] setLayoutA(int[] a) {
        layoutA = a;
        return layoutA;
    }

    static int[] getLayoutB() {
        return layoutB;
    }

    /**
     * Same pattern as setLayoutA, for the second shared array.
     */
    static int[] setLayoutB(int[] b) {
        layoutB = b;
        return layoutB;
    }
}
