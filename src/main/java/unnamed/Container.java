/*
 * Scene whose visible behaviour is delegated wholesale. Each show, hide, key, tick and paint call,
 * as well as item add, remove, find and select, is forwarded to an ItemNavigator built with this
 * container. It also owns static rgb, alpha and scratch int arrays shared by all instances, and a
 * children Vector reached through getChildren.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Container implements Scene {

    public Container() {
        // Created in the constructor, so every forwarding method below has a non-null navigator.
        this.navigator = new ItemNavigator(this);
    }

    public final void addItem(ChatSession item) {
        ItemNavigator.addItem(this.navigator, item);
    }

    /**
     * Closes every screen with this title.
     */
    public void removeItem(String title) {
        ItemNavigator.removeItem(this.navigator, title);
    }

    public final ChatSession findItem(String name) {
        return ItemNavigator.findItem(this.navigator, name);
    }

    public final void select(ChatSession item) {
        ItemNavigator.select(this.navigator, item);
    }

    public final void onShow() {
        ItemNavigator.showCurrent(this.navigator);
    }

    public final void onHide() {
        ItemNavigator.hideCurrent(this.navigator);
    }

    public final void onKey(int keyCode) {
        ItemNavigator.dispatchKeyDown(this.navigator, keyCode);
    }

    public final void onKeyReleased(int keyCode) {
        ItemNavigator.dispatchKeyUp(this.navigator, keyCode);
    }

    public void onTick(long deltaMs) {
        ItemNavigator.update(this.navigator, deltaMs);
    }

    public void paint(Graphics g) {
        ItemNavigator.paint(this.navigator, g);
    }

    private ItemNavigator navigator;
    private java.util.Vector children = new java.util.Vector();
    protected boolean focused;
    public java.util.Vector items = new java.util.Vector();

    static java.util.Vector getChildren(Container item) {
        return item.children;
    }

    /**
     * The setters return their argument so a caller can store and use a new buffer in one
     * expression.
     */
    static int[] setAlphaBuffer(int[] val) { Container.alphaBuffer = val; return val; }
    static int[] setRgbBuffer(int[] val) { Container.rgbBuffer = val; return val; }

    static int[] getRgbBuffer() { return Container.rgbBuffer; }
    static int[] getAlphaBuffer() { return Container.alphaBuffer; }
    static int[] setScratchBuffer(int[] val) { Container.scratchBuffer = val; return val; }
    static int[] getScratchBuffer() { return Container.scratchBuffer; }

    /**
     * Static, so one array of each kind is shared by every Container, and any setter call replaces
     * it for all of them.
     */
    private static int[] rgbBuffer;
    private static int[] alphaBuffer;
    private static int[] scratchBuffer;
}
