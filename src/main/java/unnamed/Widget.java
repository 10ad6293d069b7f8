/*
 * An abstract base for on-screen controls that holds a visibility flag and a bounding box.
 * Painting, key handling, focusability and timed updates are left to subclasses; TextInput, for
 * example, paints at x and y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {

	/**
	 * This starts false, so a widget stays hidden until show is called.
	 */
	private boolean visible;
	protected int x;
	protected int y;
	protected int width;
	protected int height;

	public Widget(String title, int type) {}

	public final boolean isVisible() {
		return this.visible;
	}

	public final void show() {
		this.visible = true;
	}

	public final void hide() {
		this.visible = false;
	}

	public final void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final int getX() {
		return this.x;
	}

	public final int getY() {
		return this.y;
	}

	public final int getWidth() {
		return this.width;
	}

	public final int getHeight() {
		return this.height;
	}

	public abstract void paint(Graphics g);

	public abstract boolean handleKey(int key);

	public abstract boolean isFocusable();

	public abstract void update(long delta);
}
