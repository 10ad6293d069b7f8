package unnamed;

import java.util.Vector;

final class Menu2 {
	public String title;
	public int code;
	public Callback action;
	private Vector items;
	public int selectedIndex;
	private boolean active;

	/**
	 * Activating always resets the selection to the first item. Deactivating keeps the selection.
	 */
	public final void setActive(boolean active) {
		this.active = active;
		if (this.active) {
			this.selectedIndex = 0;
		}
	}

	public Menu2(String title, int code) {
		this.title = title;
		this.code = code;
		this.action = null;
		this.items = new Vector();
	}

	public Menu2(String title, int code, Callback action) {
		this.title = title;
		this.code = code;
		this.action = action;
		this.items = new Vector();
	}

	public final int getSize() {
		return this.items.size();
	}

	public final String[] getTitles() {
		String[] output = new String[this.items.size()];
		for (int i = 0; i < this.items.size(); ++i) {
			output[i] = ((Menu2)this.items.elementAt(i)).title;
		}
		return output;
	}

	/**
	 * selectedIndex must lie between 0 and getSize() - 1, otherwise Vector.elementAt throws,
	 * including on an empty menu.
	 */
	public final int getSelectedCode() {
		return ((Menu2)this.items.elementAt(this.selectedIndex)).code;
	}

	public final String getSelectedTitle() {
		return ((Menu2)this.items.elementAt(this.selectedIndex)).title;
	}
}
