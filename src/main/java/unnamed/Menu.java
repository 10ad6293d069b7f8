/*
 * State machine behind MenuScreen. It holds the item list, an open flag, the selected index, an
 * item whose option sub-list is expanded, and an ItemList screen that has taken over input.
 * handleKey checks these in priority order: an active ItemList gets keys first, then a closed menu
 * opens on its trigger code, then an open menu moves or picks items, then an expanded item cycles
 * its options. Results reach the host through onItemSelected and onStateChanged, and paintMenu
 * asks the host to draw its header, body and footer to match the state.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class Menu
{
    private final MenuScreen host;
    /**
     * Either 0, 1 or 2; this value decides whether code -6, -7 or -5 opens the menu and picks an
     * item.
     */
    private int type;
    private Vector items;
    private boolean open;
    /**
     * Index into items while open; it is reset to 0 when the menu opens and when an item is
     * removed.
     */
    private int selected;
    /**
     * The item whose options are expanded; it is non-null only while the menu is open.
     */
    private MenuItem activeItem;
    /**
     * ItemList screen that receives keys after its item was picked, until code -7 or -5 releases
     * it.
     */
    private ItemList owner;

    public Menu(MenuScreen host, int type)
    {
        super();
        this.host = host;
        this.type = type;
        this.items = new Vector();
        this.open = false;
    }

    /**
     * Closing also collapses every item and drops the expanded one. The host is told in either
     * case, together with the menu's type.
     */
    private void setOpen(boolean open)
    {
        this.open = open;
        if(this.open)
        {
            this.selected = 0;
        } else
        {
            for(int i = 0; i < this.items.size(); i++)
                ((MenuItem)this.items.elementAt(i)).setOpen(false);

            this.activeItem = null;
        }
        host.onStateChanged(open, type);
    }

    private int getItemId(int i)
    {
        return ((MenuItem)this.items.elementAt(i)).id;
    }

    private String getItemLabel(int i)
    {
        return ((MenuItem)this.items.elementAt(i)).label;
    }

    private ItemList getItemScreen(int i)
    {
        return ((MenuItem)this.items.elementAt(i)).screen;
    }

    static int getType(Menu menu)
    {
        return menu.type;
    }

    /**
     * Appends a plain item at the end; removeItem can later find it by id.
     */
    static void addItem(Menu menu, int id, String label)
    {
        MenuItem item = new MenuItem(label, id);
        menu.items.addElement(item);
        if (menu.items.size() == 1 && label.indexOf(" ") >= 0 && label.indexOf(" ") + 1 < label.length()) {
            String labelFormatted = new StringBuffer().append(label.charAt(0)).append(".").append(
                new StringBuffer().append(label.charAt(label.indexOf(" ") + 1)).append("").toString().toUpperCase()).append(label.substring(label.indexOf(" ") + 2)).toString();
        }
    }

    static void addItemWithScreen(Menu menu, int id, String label, ItemList screen)
    {
        MenuItem item = new MenuItem(label, id, screen);
        menu.items.addElement(item);
        if (menu.items.size() == 1 && label.indexOf(" ") >= 0 && label.indexOf(" ") + 1 < label.length()) {
            String labelFormatted = new StringBuffer().append(label.charAt(0)).append(".").append(
                new StringBuffer().append(label.charAt(label.indexOf(" ") + 1)).append("").toString().toUpperCase()).append(label.substring(label.indexOf(" ") + 2)).toString();
        }
    }

    /**
     * Removes only the first item with a matching id and resets the selection to 0; an unknown id
     * changes nothing.
     */
    static void removeItem(Menu menu, int id)
    {
        for(int idx = 0; idx < menu.items.size(); idx++)
        {
            MenuItem item;
            if((item = (MenuItem)menu.items.elementAt(idx)).id == id)
            {
                menu.items.removeElement(item);
                menu.selected = 0;
                return;
            }
        }
    }

    /**
     * Clears the items but leaves selected as it is; opening the menu again is what resets the
     * index.
     */
    static void clearItems(Menu menu)
    {
        menu.items.removeAllElements();
    }

    static void setMenuOpen(Menu menu, boolean open)
    {
        menu.setOpen(open);
    }

    static Vector getItems(Menu menu)
    {
        return menu.items;
    }

    static String getLabel(Menu menu, int idx)
    {
        return menu.getItemLabel(idx);
    }

    /**
     * Returns whether the key was consumed.
     */
    static boolean handleKey(Menu menu, int keyCode)
    {
        // An active ItemList captures input. Code -7 dismisses it without forwarding the key, code
        // -5 is forwarded once and then dismisses it, and any other code is forwarded with the
        // list's result returned.
        if(menu.owner != null)
        {
            if(keyCode == -7)
                menu.owner = null;
            else
            if(keyCode == -5)
            {
                menu.owner.handleKey(keyCode);
                menu.owner = null;
            } else
            {
                return menu.owner.handleKey(keyCode);
            }
            return true;
        }
        // While closed, only the trigger code for this type does anything. With two or more items
        // the menu opens; with exactly one, that item is reported at once; with none, the key is
        // still consumed.
        if(!menu.open)
        {
            switch(keyCode)
            {
            case -7:
                if(menu.type == 1)
                {
                    if(menu.items.size() > 1)
                        menu.setOpen(true);
                    else
                    if(menu.items.size() > 0)
                        menu.host.onItemSelected(menu.getItemId(0), menu.getItemLabel(0));
                    return true;
                }
                return false;

            case -6:
                if(menu.type == 0)
                {
                    if(menu.items.size() > 1)
                        menu.setOpen(true);
                    else
                    if(menu.items.size() > 0)
                        menu.host.onItemSelected(menu.getItemId(0), menu.getItemLabel(0));
                    return true;
                }
                return false;

            case -5:
                if(menu.type == 2)
                {
                    if(menu.items.size() > 1)
                        menu.setOpen(true);
                    else
                    if(menu.items.size() > 0)
                        menu.host.onItemSelected(menu.getItemId(0), menu.getItemLabel(0));
                    return true;
                }
                return false;
            }
            return false;
        }
        // The menu is open and no item's options are expanded.
        if(menu.activeItem == null)
        {
            switch(keyCode)
            {
            // Type 1 picks with code -7. The menu closes first; then the item's screen takes input
            // if it has one, and otherwise the host gets the item's id and label.
            case -7:
                if(menu.type == 1)
                {
                    menu.setOpen(false);
                    menu.owner = menu.getItemScreen(menu.selected);
                    if(menu.owner != null)
                    {
                        menu.owner.show();
                        menu.owner.setActive(true);
                    } else
                    {
                        menu.host.onItemSelected(menu.getItemId(menu.selected), menu.getItemLabel(menu.selected));
                    }
                    return true;
                }
                return false;

            // Type 0 does the same with code -6.
            case -6:
                if(menu.type == 0)
                {
                    menu.setOpen(false);
                    menu.owner = menu.getItemScreen(menu.selected);
                    if(menu.owner != null)
                    {
                        menu.owner.show();
                        menu.owner.setActive(true);
                    } else
                    {
                        menu.host.onItemSelected(menu.getItemId(menu.selected), menu.getItemLabel(menu.selected));
                    }
                    return true;
                }
                return false;

            // Code -5 works for every type; an item that has options expands them instead of being
            // picked.
            case -5:
                if(((MenuItem)menu.items.elementAt(menu.selected)).getOptionCount() > 0)
                {
                    menu.activeItem = (MenuItem)menu.items.elementAt(menu.selected);
                    menu.activeItem.setOpen(true);
                } else
                {
                    menu.setOpen(false);
                    menu.owner = menu.getItemScreen(menu.selected);
                    if(menu.owner != null)
                    {
                        menu.owner.show();
                        menu.owner.setActive(true);
                    } else
                    {
                        menu.host.onItemSelected(menu.getItemId(menu.selected), menu.getItemLabel(menu.selected));
                    }
                }
                return true;

            // Code -4 only expands options; without options it is consumed and nothing happens,
            // and code -3 is consumed the same way.
            case -4:
                if(((MenuItem)menu.items.elementAt(menu.selected)).getOptionCount() > 0)
                {
                    menu.activeItem = (MenuItem)menu.items.elementAt(menu.selected);
                    menu.activeItem.setOpen(true);
                    return true;
                }
                return true;

            case -3:
                return true;

            // Unlike ItemList, the selection wraps around; e.g. with 3 items, stepping forward
            // from 2 goes to 0, and stepping back from 0 goes to 2.
            case -2:
                menu.selected++;
                if(menu.selected == menu.items.size())
                {
                    menu.selected = 0;
                } else
                {
                    menu.getItemId(menu.selected);
                    menu.getItemLabel(menu.selected);
                }
                return true;

            case -1:
                menu.selected--;
                if(menu.selected < 0)
                {
                    menu.selected = menu.items.size() - 1;
                } else
                {
                    menu.getItemId(menu.selected);
                    menu.getItemLabel(menu.selected);
                }
                return true;
            }
            return false;
        }
        // An item's options are expanded. Code -5 or -4 reports the chosen option and closes the
        // whole menu, -3 collapses back to the item list, and -2 or -1 cycle the option index with
        // wrap-around.
        switch(keyCode)
        {
        case -5:
        case -4:
            menu.host.onItemSelected(menu.activeItem.getSelectedId(), menu.activeItem.getSelectedLabel());
            menu.setOpen(false);
            return true;

        case -3:
            menu.activeItem.setOpen(false);
            menu.activeItem = null;
            return true;

        case -2:
            menu.activeItem.selected++;
            if(menu.activeItem.selected > menu.activeItem.getOptionCount() - 1)
                menu.activeItem.selected = 0;
            return true;

        case -1:
            menu.activeItem.selected--;
            if(menu.activeItem.selected < 0)
                menu.activeItem.selected = menu.activeItem.getOptionCount() - 1;
            return true;
        }
        return false;
    }

    /**
     * The header is skipped while an ItemList has taken over. The body is drawn only while open,
     * and the footer only while options are expanded. The ItemList is painted last so it sits on
     * top.
     */
    static void paintMenu(Menu menu, Graphics g)
    {
        if(menu.owner == null)
            menu.host.paintHeader(g);
        if(menu.open)
        {
            menu.host.paintBody(g);
            if(menu.activeItem != null)
                menu.host.paintFooter(g);
        }
        if(menu.owner != null)
            menu.owner.paint(g);
    }

    static String[] getLabels(Menu menu)
    {
        String labels[] = new String[menu.items.size()];
        for(int idx = 0; idx < menu.items.size(); idx++)
            labels[idx] = ((MenuItem)menu.items.elementAt(idx)).label;

        return labels;
    }

    /**
     * Precondition: an item's options must be expanded, since activeItem is null otherwise.
     */
    static String[] getActiveOptions(Menu menu)
    {
        return menu.activeItem.getOptions();
    }

    static int getActiveIndex(Menu menu)
    {
        return menu.activeItem.selected;
    }

    /**
     * Returns true when the first item with this label has options. Precondition: the label must
     * match an existing item.
     */
    static boolean isItemEnabled(Menu menu, String label)
    {
        MenuItem item = null;
        for(int i = 0; i < menu.items.size(); i++)
            if(((MenuItem)menu.items.elementAt(i)).label.equals(label))
            {
                item = (MenuItem)menu.items.elementAt(i);
                break;
            }

        if(item.getOptionCount() > 0)
            return true;
        else
            return false;
    }

    static int getSelected(Menu menu)
    {
        return menu.selected;
    }
}
