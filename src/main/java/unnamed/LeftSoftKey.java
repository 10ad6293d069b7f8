/*
 * Left soft-key popup (type 0) for a DialogScreen that passes the id of a chosen item to the
 * dialog's onKey; visibility changes are ignored.
 */
package unnamed;

final class LeftSoftKey extends PopupMenu
{
    private final DialogScreen owner;

    LeftSoftKey(DialogScreen dialog, String s, int overlay)
    {
        super(s, 0);
        this.owner = dialog;
    }

    public final void onItemSelected(int id, String label)
    {
        owner.onKey(id);
    }

    public final void onStateChanged(boolean visible, int mode)
    {
    }
}
