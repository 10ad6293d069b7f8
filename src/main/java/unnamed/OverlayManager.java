package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * OverlayManager
 * Coordinates the main chat screen (ChatSession) together with any
 * overlay widgets and pushed items.  Keys flow to the top-most active layer.
 */
final class OverlayManager {

    //  main chat content screen (rendered at the back)
    private final ChatSession session;

    private ViewHost host;

    // secondary overlays rendered on top, drawn from last to first
    private Vector  overlays;

    //  pushed items (Vector used as a stack):
    // index 0 = top-most item, receives key events first.
    private Vector items;

    //  status lifecycle flags
    private boolean running;   // session has been opened
    private boolean ready;     // reset on start

    private String  label; // label text

    public OverlayManager(ChatSession session, ViewHost host) {
        this.session = session;

        this.host    = host;

        this.items   = new Vector();
        this.overlays = new Vector();
        this.ready   = false;

        // Runs only while no token is stored, so a later instance reuses the first token.
        if (ChatSession.getLastValue() == null) {
            ChatSession.setLastValue(shiftChars(ChatSession.getEncodedShort().substring(5)));
            shiftChars(new StringBuffer().append("\u0099").append(ChatSession.getEncodedLong().substring(6)).toString());
        }
    }

    /** Returns the top-most interactive item, or null if none. */
    private Widget2 head() {
        if (items.size() > 0) {
            return (Widget2) items.elementAt(0);
        }
        return null;
    }

    // offsets every character code by 50 - 137
    private static String shiftChars(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append((char)(s.charAt(i) + 50 - 137));
        }
        return sb.toString();
    }

    /**
     * Sets the label and returns it.
     */
    static String setLabel(OverlayManager manager, String label) {
        manager.label = label;
        return label;
    }

    static String toolbarLabel(OverlayManager manager) {
        return manager.label;
    }

    /**
     * Removes the head and returns the new head. Returns null when the stack was empty or has just
     * become empty.
     */
    static Widget2 popItem(OverlayManager manager) {
        if (manager.items.size() > 0) {
            manager.items.removeElementAt(0);    // drop the current head
            if (manager.items.size() > 0) {
                return (Widget2) manager.items.elementAt(0);
            }
            return null;
        }
        return null;
    }

    /**
     * The first item becomes the head. Later items go to index 1, so the current head keeps focus
     * and the new item surfaces when the head is popped.
     */
    static void pushItemInOrder(OverlayManager manager, Widget2 item) {
        if (manager.head() == null) {
            manager.items.insertElementAt(item, 0);  // first item: go front
        } else {
            manager.items.insertElementAt(item, 1);  // later item: right behind the head
        }
    }

    static void addOverlay(OverlayManager manager, Widget overlay) {
        manager.overlays.addElement(overlay);
    }

    /**
     * Renders all layers in draw order:
     *   1. Main chat screen (background)
     *   2. Visible overlays, last to first
     *   3. Top-most pushed item (foreground)
     *
     * @param g graphics context of the owning canvas.
     */
    static void paintOverlays(OverlayManager manager, Graphics g) {
        if (!manager.running) return;  // nothing visible until session is live

        manager.session.paint(g);

        // Drawing runs from the end of the list, so overlay 0 is painted last and sits on top. Key
        // dispatch walks from index 0, so the top overlay also gets keys first.
        for (int i = manager.overlays.size() - 1; i >= 0; i--) {
            Widget overlay = (Widget) manager.overlays.elementAt(i);
            if (overlay.isVisible()) {
                overlay.paint(g);
            }
        }

        // The head is painted after the overlays so it covers them.
        if (manager.head() != null) {
            manager.head().paint(g);
        }
    }

    /**
     * Dispatches a key-down event to the top-most pushed item.
     * If no item is pushed, the keycode is offered to all visible overlays in
     * order; the first that consumes it stops propagation.
     *
     * @param keyCode keycode of the pressed key.
     * @return true if the event was consumed; false if unhandled or not running.
     */
    static boolean dispatchKey(OverlayManager manager, int keyCode) {
        if (!manager.running) return false;

        // A pushed item takes every key, whether or not it uses it. Overlays see keys only when
        // the stack is empty.
        if (manager.head() != null) {
            manager.head().handleKey(keyCode);
            return true;
        }

        for (int i = 0; i < manager.overlays.size(); i++) {
            Widget overlay = (Widget) manager.overlays.elementAt(i);
            if (overlay.isVisible() && overlay.handleKey(keyCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports an action as consumed when an item is pushed or any visible focusable overlay
     * exists. The softkey value is not passed on.
     */
    static boolean dispatchAction(OverlayManager manager, int softkey) {
        if (!manager.running) return false;

        if (manager.head() != null) {
            return true;
        }

        for (int i = 0; i < manager.overlays.size(); i++) {
            Widget overlay = (Widget) manager.overlays.elementAt(i);
            if (overlay.isVisible() && overlay.isFocusable()) {
                return true;
            }
        }
        return false;
    }

    static void onTick(OverlayManager manager, long deltaMs) {
        if (!manager.running) return;

        // Overlays tick only while no item is pushed.
        if (manager.head() == null) {
            for (int i = 0; i < manager.overlays.size(); i++) {
                Widget overlay = (Widget) manager.overlays.elementAt(i);
                if (overlay.isVisible()) {
                    overlay.update(deltaMs);
                }
            }
            return;
        }
    }

    /**
     * ready is cleared on every start, and running is set before the session opens.
     */
    static void start(OverlayManager manager) {
        manager.ready   = false;
        manager.running = true;
        manager.session.onResume();
    }

    /**
     * Once stopped, paint, key, action and tick calls all return early.
     */
    static void stop(OverlayManager manager) {
        manager.running = false;
        manager.session.onPause();
    }

    static boolean isRunning(OverlayManager manager) {
        return manager.running;
    }
}
