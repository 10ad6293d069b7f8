/*
 * Holds a labelled, numbered menu entry with an optional ItemList and a Vector of child MenuItem
 * entries. The selected index picks the child whose id or label the getters return, and
 * setOpen(true) moves that index back to the first child.
 */
package unnamed;

import java.util.Vector;

final class MenuItem {
	public String label;
	public int id;
	public ItemList screen;
	private Vector items;
	public int selected;
	private boolean active;

	/**
	 * Opening resets the selection to 0, while closing leaves it as it was.
	 */
	public final void setOpen(boolean active) {
		this.active = active;
		if (this.active) {
			this.selected = 0;
		}
	}

	public MenuItem(String label, int id) {
		this.label = label;
		this.id = id;
		this.screen = null;
		this.items = new Vector();
	}

	public MenuItem(String label, int id, ItemList screen) {
		this.label = label;
		this.id = id;
		this.screen = screen;
		this.items = new Vector();
	}

	public final int getOptionCount() {
		return this.items.size();
	}

	/**
	 * Copies each child's label in Vector order, so an empty menu gives a zero-length array.
	 */
	public final String[] getOptions() {
		String[] output = new String[this.items.size()];
		for (int i = 0; i < this.items.size(); ++i) {
			output[i] = ((MenuItem)this.items.elementAt(i)).label;
		}
		return output;
	}

	/**
	 * selected must lie between 0 and getOptionCount() - 1, otherwise Vector.elementAt throws,
	 * including on an empty menu.
	 */
	public final int getSelectedId() {
		return ((MenuItem)this.items.elementAt(this.selected)).id;
	}

	/**
	 * The same bounds rule as getSelectedId applies.
	 */
	public final String getSelectedLabel() {
		return ((MenuItem)this.items.elementAt(this.selected)).label;
	}
}
