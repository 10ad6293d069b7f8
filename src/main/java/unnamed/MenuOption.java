/*
 * A popup menu of type 2 that forwards item selection and state changes to the UI object of the
 * SoftKeyHelper it was built with.
 */
package unnamed;

final class MenuOption extends PopupMenu {

	private final SoftKeyHelper owner;

	MenuOption(SoftKeyHelper softKeyMenu, String title, int type) {
		super(title, 2);
		this.owner = softKeyMenu;
	}

	public final void onItemSelected(int itemIndex, String itemLabel) {
		SoftKeyHelper.getUi(owner).onKey(itemIndex);
	}

	public final void onStateChanged(boolean active, int index) {
		SoftKeyHelper.getUi(owner).onStateChanged(active, index);
	}
}
