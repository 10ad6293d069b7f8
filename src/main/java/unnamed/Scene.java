/*
 * Callbacks that AppManager forwards to the current scene: key presses and releases, timed ticks,
 * painting, and showing or hiding.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Scene
{

    void onKey(final int keyCode);

    void onKeyReleased(final int keyCode);

    void onTick(final long delta);

    void paint(final Graphics graphics);

    void onShow();

    void onHide();

}
