/*
 * Right soft-key popup (type 1) for a DialogScreen that passes the id of a chosen item to the
 * dialog's onKey; visibility changes are ignored.
 */
package unnamed;

final class RightSoftKey extends PopupMenu
{
    private final DialogScreen owner;

    RightSoftKey(DialogScreen dialog, String s, int overlay)
    {
        super(s, 1);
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
