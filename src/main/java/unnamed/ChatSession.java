/*
 * An abstract screen base that forwards text, item stacks, overlays, painting, key events, ticks
 * and show/hide state to its own OverlayManager. Each of those delegating methods passes the
 * controller field to a static OverlayManager method, so the manager holds the state. Subclasses
 * supply only paint, onResume and onPause. Static getters expose two fixed strings and one value
 * shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ChatSession implements ViewHost {

	private OverlayManager controller;
	private static String encodedShort = "\u00be\u00bb\u00f6\u00f0\u00f3\u00a4\u00bc\u00bb\u00c0\u00b8w\u00aa\u00cb\u00b8\u00ba\u00c2x";
	private static String encodedLong = "\u00be\u00bb\u00f6\u00f0\u00f3\u2122\u00b8\u00c5w\u00c8\u00cc\u00d0\u00bc\u00c5w\u00ba\u00cc\u00b8w\u00a4\u00bc\u00bb\u00c0\u00b8w\u00aa\u00cb\u00b8\u00ba\u00c2x";
	private static String lastValue;

	public final boolean isWide() {
		return false;
	}

	public final void setText(String text) {
		OverlayManager.setLabel(controller, text);
	}

	public final String getTitle() {
		return OverlayManager.toolbarLabel(controller);
	}

	/**
	 * This returns the same toolbarLabel value as getTitle.
	 */
	public final String getLabel() {
		return OverlayManager.toolbarLabel(controller);
	}

	public final Widget2 refresh() {
		return OverlayManager.popItem(controller);
	}

	public final void addItem(Widget2 f) {
		OverlayManager.pushItemInOrder(controller, f);
	}

	public final void addItem(Widget w) {
		OverlayManager.addOverlay(controller, w);
	}

	public abstract void paint(Graphics g);

	public final void drawAll(Graphics g) {
		OverlayManager.paintOverlays(controller, g);
	}

	public boolean handleKey(int key) {
		return OverlayManager.dispatchKey(controller, key);
	}

	public final boolean onKeyReleased(int key) {
		return OverlayManager.dispatchAction(controller, key);
	}

	public void update(long delta) {
		OverlayManager.onTick(controller, delta);
	}

	public abstract void onResume();
	public abstract void onPause();

	public final void onShow() {
		OverlayManager.start(controller);
	}

	public final void onHide() {
		OverlayManager.stop(controller);
	}

	public final boolean isHighlighted() {
		return OverlayManager.isRunning(controller);
	}

	static String getLastValue() {
		return lastValue;
	}

	/**
	 * Returns its argument, so a caller can store the value and use it in one expression.
	 */
	static String setLastValue(String s) {
		lastValue = s;
		return s;
	}

	static String getEncodedShort() {
		return encodedShort;
	}

	static String getEncodedLong() {
		return encodedLong;
	}

	{
		// The instance initializer runs before any subclass constructor body, so controller is set
		// before those bodies can reach the delegating methods. The manager receives this twice.
		this.controller = new OverlayManager(this, this);
	}
}
