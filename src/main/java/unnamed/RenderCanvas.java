/*
 * Full-screen canvas that forwards keys and painting to the manager, and runs its own thread that
 * ticks and repaints about every 100 ms until stop clears the flag.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class RenderCanvas extends Canvas
	implements Runnable 
{
	private AppManager game;
	private volatile boolean running;
	private long lastTime;
	
	public RenderCanvas(AppManager midlet) 
	{
		game = midlet;
		setFullScreenMode(true);
		running = false;
	}
	
	public final void start()
	{
		running = true;
		new Thread(this).start();
	}
	
	public final void stop()
	{
		running = false;
	}
	
	public final void paint(Graphics display)
	{
		display.setClip(0, 0, getWidth(), getHeight());
		game.paint(display);
	}
	
	public final void keyPressed(int flags)
	{
		game.keyPressed(flags);
	}
	
	public final void keyReleased(int flags)
	{
		game.keyReleased(flags);
	}
	
	public final void run()
	{
		long delta = 0;
		long last = 0;
		long now = 0;
		
		// Back-dated by 10 ms so the first delta is at least 10.
		lastTime = System.currentTimeMillis() - 10;
		last = lastTime;
		
		while(running)
		{
			try
			{
				now = System.currentTimeMillis();
				
				// Garbage collection is requested at most once per 2 s.
				if ((now - last) > 2000)
				{
					System.gc();
					last = now;
				}
				
				delta = now - lastTime;
				lastTime = now;
				
				game.tick(delta);
				
				repaint();
				
				Thread.sleep(100);
			}
			catch(Exception err)
			{
				// Errors are printed and the loop keeps going; only stop ends it.
				err.printStackTrace();
			}
		}
	}
}
