/*
 * Abstract selectable list widget of MenuItem entries that, once activated, consumes navigation
 * keys to move a selection index. Menu activates it when its item is picked and forwards keys to
 * it until it is released. paint draws nothing at this level.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class ItemList extends Widget
{
    /**
     * Keys are handled only while this is true.
     */
    private boolean active;
    private int selected;
    protected Vector items = new Vector();

    public ItemList(String title, int type)
    {
        super(title, type);
    }

    /**
     * Activating always resets the selection to the first item; deactivating keeps the index.
     */
    protected final void setActive(boolean active)
    {
        this.active = active;
        if(this.active)
            this.selected = 0;
    }

    private int getItemId(int i)
    {
        return ((MenuItem)this.items.elementAt(i)).id;
    }

    private String getItemLabel(int i)
    {
        return ((MenuItem)this.items.elementAt(i)).label;
    }

    /**
     * Returns true when the key was consumed. Code -7 closes the list, and code -5 or KEY_NUM5
     * closes it as well. The selection clamps at both ends; e.g. with 3 items, a further step
     * forward from index 2 stays at 2. An inactive list, code -6 or any other code returns false,
     * so the caller can handle the key.
     */
    public final boolean handleKey(int keyCode)
    {
        if(this.active)
        {
            switch(keyCode)
            {
            case -6:
            default:
                return false;

            case -7:
                setActive(false);
                return true;

            case -5:
            case Canvas.KEY_NUM5:
                setActive(false);
                getItemId(this.selected);
                getItemLabel(this.selected);
                return true;

            case -2:
            case Canvas.KEY_NUM8:
                selected++;
                if(selected == this.items.size())
                {
                    selected = this.items.size() - 1;
                } else
                {
                    getItemId(selected);
                    getItemLabel(selected);
                }
                return true;

            case -1:
            case Canvas.KEY_NUM2:
                selected--;
                if(selected < 0)
                {
                    selected = 0;
                } else
                {
                    getItemId(selected);
                    getItemLabel(selected);
                }
                return true;
            }
        }
        return false;
    }

    public final void paint(Graphics graphics)
    {
    }
}
