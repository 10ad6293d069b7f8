/*
 * Draws a bordered accent-coloured box with a gradient strip along its bottom, plus a thin scroll
 * track and grip at its right edge; both painters read the palette from setColors, which must be
 * called before the first paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GaugeBar extends ScrollableText
{	
	private Palette colors;
	
	public GaugeBar(String label)
	{
		super(label);
	}
	
	public final void setColors(Palette palette)
	{
		colors = palette;
	}
	
	/**
	 * Filled on first paint from that instance's palette, then reused by all instances.
	 */
	private static int[] gradientCache;
	
	protected final void paintFrame(Graphics display, int x, int y, int flags)
	{
		// Anchor flags shift x and y from the anchor point to the top-left corner, so RIGHT with a
		// width of 80 moves x left by 80.
		if ((flags & Graphics.HCENTER) > 0)
		{
			x -= width >> 1;
		}
		
		if ((flags & Graphics.RIGHT) > 0)
		{
			x -= width;
		}
		
		if ((flags & Graphics.VCENTER) > 0)
		{
			y -= height >> 1;
		}
			
		if ((flags & Graphics.BOTTOM) > 0)
		{
			y -= height;
		}
		
		display.setColor(colors.getAccentColor());
		display.fillRect(x, y, width, height);
		
		display.setColor(0xA2A6AB);
		display.drawRect(x, y, width, height);
		
		display.setColor(0xFFFFFF);
		display.drawRect(x + 1, y + 1, width - 2, height - 2);
		
		if (gradientCache == null)
		{
			gradientCache = Palette.gradient(colors.getAccentColor(), 0xA2A6AB, 10);
		}
		
		Palette.fillGradient(display, x + 2, y + getHeight() - 10, getWidth() - 4, 9, gradientCache);
	}
	
	protected final void paintScrollBar(Graphics display, int x, int y, int flags, int offset, int range)
	{
		// The track is 20 px shorter than the box, starting 10 px down. Range gives the grip's
		// start and offset its length, both as percentages of the track. For example, with height
		// 120, range 25 and offset 40, a 40 px grip starts 25 px into a 100 px track. At offset
		// 100 or more, neither track nor grip is drawn.
		int height2 = height - 10 - (10);
		
		y += 10;
		
		if (offset < 100)
		{	
			display.setColor(Palette.lighten(colors.getBaseColor(), 30));
			display.fillRect(x + width - 5, y, 3, height2);
			
			int gripStart = y + range * height2 / 100;
			int gripHeight = offset * height2 / 100;
			
			display.setColor(Palette.darken(colors.getBaseColor(), 30));
			display.fillRect(x + width - 5, gripStart, 3, gripHeight);
		}	
	}
}
