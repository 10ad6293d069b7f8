/*
 * Base for components that handle key codes and paint; the constructor ignores the id.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget2 {
	public Widget2(int id)
	{}
	
	public abstract void handleKey(int keyCode);

	public abstract void paint(Graphics display);
}
