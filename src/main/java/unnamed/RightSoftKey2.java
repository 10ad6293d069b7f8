/*
 * Popup menu at position 1 that passes a chosen item's command, without its label, to the owning
 * screen's onKey, and passes state changes to that screen.
 */
package unnamed;

final class RightSoftKey2
  extends PopupMenu
{
  private final SoftKeyHelper helper;
  
  RightSoftKey2(SoftKeyHelper helper, String name, int position)
  {
    super(name, 1);
    this.helper = helper;
  }
  
  public final void onItemSelected(int command, String label)
  {
	  SoftKeyHelper.getUi(this.helper).onKey(command);
  }
  
  public final void onStateChanged(boolean state, int command)
  {
    SoftKeyHelper.getUi(this.helper).onStateChanged(state, command);
  }
}
