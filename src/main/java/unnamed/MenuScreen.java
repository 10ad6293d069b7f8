/*
 * Abstract widget that wraps a Menu. It forwards item management, key handling, painting and
 * queries to the Menu built in its constructor, and receives the Menu's callbacks through
 * onItemSelected and onStateChanged. Subclasses draw the header, body and footer that paintMenu
 * asks for, reading labels, options and indexes back through the getters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class MenuScreen extends Widget
{
    private Menu menu;

    /**
     * The widget kind passed up is always 1; style becomes the menu's type, which chooses its
     * trigger code.
     */
    public MenuScreen(String title, int style)
    {
        super(title, 1);
        this.menu = new Menu(this, style);
    }

    public final int getType()
    {
        return Menu.getType(this.menu);
    }

    public final void addItem(int id, String label)
    {
        Menu.addItem(this.menu, id, label);
    }

    public final void addItemWithScreen(int id, String label, ItemList screen)
    {
        Menu.addItemWithScreen(this.menu, id, label, screen);
    }

    public final void removeItem(int id)
    {
        Menu.removeItem(this.menu, id);
    }

    public final void clearItems()
    {
        Menu.clearItems(this.menu);
    }

    public void setOpen(boolean open)
    {
        Menu.setMenuOpen(this.menu, open);
    }

    public abstract void onStateChanged(boolean open, int type);

    public final int getItemCount()
    {
        return Menu.getItems(this.menu).size();
    }

    public final String getLabel(int idx)
    {
        return Menu.getLabel(this.menu, idx);
    }

    /**
     * Returns true when the menu consumed the key, so the caller can pass unhandled keys on.
     */
    public boolean handleKey(int keyCode)
    {
        return Menu.handleKey(this.menu, keyCode);
    }

    public final boolean isFocusable()
    {
        return false;
    }

    public abstract void onItemSelected(int i, String s);

    protected abstract void paintHeader(Graphics graphics);

    protected abstract void paintBody(Graphics graphics);

    protected abstract void paintFooter(Graphics graphics);

    public final void paint(Graphics g)
    {
        Menu.paintMenu(this.menu, g);
    }

    public final void update(long now)
    {
    }

    public final String[] getLabels()
    {
        return Menu.getLabels(this.menu);
    }

    /**
     * Valid only while an item's options are expanded.
     */
    public final String[] getActiveOptions()
    {
        return Menu.getActiveOptions(this.menu);
    }

    public final int getActiveIndex()
    {
        return Menu.getActiveIndex(this.menu);
    }

    /**
     * The label must name an existing item.
     */
    public boolean isItemEnabled(String label)
    {
        return Menu.isItemEnabled(this.menu, label);
    }

    public final int getSelected()
    {
        return Menu.getSelected(this.menu);
    }
}
