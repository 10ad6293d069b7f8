/*
 * Routes the MIDlet's lifecycle, key, tick and paint events to whichever Scene is current, and
 * owns the RenderCanvas that is placed on the MIDlet's Display. The canvas is built with a
 * reference back to this manager. Each callback forwards to the current scene only if one is set,
 * so events that arrive before the first non-null setScreen are dropped. show, pause and hide tell
 * the scene onShow or onHide first, then start or stop the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppManager
{

    protected RenderCanvas display;
    public MIDlet midlet;
    /**
     * Null until setScreen receives a non-null scene; every forwarding method checks it before
     * use.
     */
    private Scene current;

    public AppManager(final MIDlet midlet)
    {
        this.midlet = midlet;
        this.display = new RenderCanvas(this);
        new TextRenderer(Font.getDefaultFont());
    }

    public final void keyPressed(final int keyCode)
    {
        if (this.current != null)
        {
            this.current.onKey(keyCode);
        }
    }

    public final void keyReleased(final int keyCode)
    {
        if (this.current != null)
        {
            this.current.onKeyReleased(keyCode);
        }
    }

    public final void tick(final long delta)
    {
        if (this.current != null)
        {
            this.current.onTick(delta);
        }
    }

    public final void hide()
    {
        if (this.current != null)
        {
            this.current.onHide();
        }
        this.display.stop();
    }

    public final void paint(final Graphics graphics)
    {
        if (this.current != null)
        {
            this.current.paint(graphics);
        }
    }

    /**
     * Hides the outgoing scene before showing the new one. Passing null hides the current scene
     * but keeps it as current, so later events still reach it.
     */
    public final void setScreen(final Scene scene, final boolean force)
    {
        if (this.current != null)
        {
            this.current.onHide();
        }
        if (scene != null)
        {
            scene.onShow();
            this.current = scene;
        }
    }

    public void show()
    {
        if (this.current != null)
        {
            this.current.onShow();
        }
        Display.getDisplay(this.midlet).setCurrent(this.display);
        this.display.start();
    }

    public final void pause()
    {
        if (this.current != null)
        {
            this.current.onHide();
        }
        this.display.stop();
    }

    /**
     * Sets no fields; show, hide and pause dereference display, so they need the other
     * constructor.
     */
    public AppManager()
    {
    }

    /**
     * Draws an outline spanning width+1 by height+1 pixels with the outer corner pixels left off
     * and one pixel plotted diagonally inward instead, giving rounded corners; e.g. x=0, y=0,
     * width=10, height=5 draws the top edge from 1 to 9 at y 0 and dots at (1,1), (9,1), (1,4),
     * (9,4).
     */
    public static void drawBorder(final Graphics graphics, int x, int y, final int width, final int height)
    {
        graphics.drawLine(x + 1, y, x + width - 1, y);
        graphics.drawLine(x + 1, y + height, x + width - 1, y + height);
        graphics.drawLine(x, y + 1, x, y + height - 1);
        graphics.drawLine(x + width, y + 1, x + width, y + height - 1);
        graphics.fillRect(x + 1, y + 1, 1, 1);
        graphics.fillRect(x + width - 1, y + 1, 1, 1);
        graphics.fillRect(x + 1, y + height - 1, 1, 1);
        graphics.fillRect(x + width - 1, y + height - 1, 1, 1);
    }
}
