/*
 * Two-button dialog base. The constructor labels soft key 0 and soft key 1 and shows the body in
 * the theme's secondary font. onKey sends id 0 to onSelect and id 1 to onCancel, and ignores any
 * other id.
 */
package unnamed;

public abstract class SoftKeyAction extends DialogScreen {

    public SoftKeyAction(int id, BaseScreen screen, String body, String left, String right) {
        super(id, screen);

        setSoftKey(0, left, false);
        setSoftKey(1, right, true);

        showTextBox(body, ChatMidlet.getInstance().theme.getSecondaryFont(), 0, 1);
    }

    public abstract void onSelect();
    public abstract void onCancel();

    public final void onKey(int id) {
        switch (id) {
        case 0:
            onSelect();
            break;

        case 1:
            onCancel();
            break;
        }
    }
}
