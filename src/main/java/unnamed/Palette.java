/*
 * Subclasses supply the sizes, colours and fonts the screens draw with. Static helpers shade
 * colours, build gradient colour tables and paint them, and draw small arrow marks; gradient
 * builds the array that fillGradient then draws one row per entry.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Palette
{
	static
	{
		String[] buddies = 
		{
			":)",
			":/" ,
			":o",
			">:)",
			"o:-)",
			":-&",
			"(:|",
			"@-)",
			":)]",
			"x_x",
			":(",
			":x",
			"x-(",
			":((",
			":-b",
			":-$",
			"=p~",
			":^o",
			":-c",
			":!!",
			";)",
			":\">",
			":->",
			":))",
			"=:",
			"[-(",
			":-?",
			":-w",
			"~x(",
			"\\m/",
			":d",
			":p",
			"b-)",
			":|",
			"|-)",
			":o)",
			"#-o",
			":-<",
			":-h",
			":-bd",
			";;)",
			":-*",
			":-s",
			"/:)",
			"8-|",
			"8-}",
			"=d>",
			">:p",
			":-t",
			":-q",
			">:d<",
			"=((",
			"#:-s",
			"=))", 
			"l-)",
			"<:p",
			":-ss",
			"<):)",
			"8->",
			"^#(^",
		};
	}
	
	public abstract int getHeaderTopColor();
	
	public abstract int getHeaderBottomColor();
	
	public abstract int getBarTopGradientEnd();
	
	public abstract int getWidth();
	
	public abstract int getContentHeight();
	
	public abstract int getSoftKeyBarTop();
	
	public abstract int getBarBottomGradientEnd();
	
	public abstract int getHeight();
	
	public abstract int getBoxHeight();
	
	public abstract int getBoxWidth();
	
	public abstract int getAccentColor();
	
	public abstract int getBaseColor();
	
	public abstract int getGradientStart();
	
	public abstract int getGradientEnd();

	public abstract TextMetrics getPrimaryFont();
	
	public abstract TextMetrics getSecondaryFont();
	
	public abstract TextMetrics getLabelFont();
	
	/**
	 * Moves each channel toward 0 by the percentage with integer division, so a 0x80 channel at 30
	 * becomes 128 - 38 = 90; the result carries no alpha.
	 */
	public static final int darken(int value, int percentage)
	{
		int color = value;
		int darkenBy = percentage;
		
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;

		r -= (darkenBy * r) / 100;
		g -= (darkenBy * g) / 100;
		b -= (darkenBy * b) / 100;

		return ((r << 16) | (g << 8) | b);
	}
	
	/**
	 * Moves each channel toward 255 by the percentage, so a 0x80 channel at 30 becomes 128 + 38 =
	 * 166; the result carries no alpha.
	 */
	public static final int lighten(int value, int percentage)
	{
		int color = value;
		int lightenBy = percentage;
		
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;

		r += (lightenBy * (255 - r)) / 100;
		g += (lightenBy * (255 - g)) / 100;
		b += (lightenBy * (255 - b)) / 100;

		return ((r << 16) | (g << 8) | b);
	}
	
	public static int[] gradient(int startColor, int endColor, int length)
	{
		if (length <= 2)
		{
			throw new IllegalArgumentException("Length of the gradient must be greater than two.");
		}
		
		int[] colors = new int[length];

		int startA = startColor >>> 24;
		int startR = startColor >>> 16 & 0xff;
		int startG = startColor >>> 8 & 0xff;
		int startB = startColor & 0xff;
		
		int endA = endColor >>> 24;
		int endR = endColor >>> 16 & 0xff;
		int endG = endColor >>> 8 & 0xff;
		int endB = endColor & 0xff;
		
		colors[0] = startColor;
		
		// Channels are interpolated in 8.8 fixed point
		int steps = length - 1;
		// Subtraction binds before the shift, so each step is the channel difference times 256
		// divided by length - 1. Truncation can leave the last entry short: 0 to 255 over 10
		// entries steps by 7253 and ends at 254.
		int stepA = (endA - startA << 8) / steps;
		int stepR = (endR - startR << 8) / steps;
		int stepG = (endG - startG << 8) / steps;
		int stepB = (endB - startB << 8) / steps;
		
		int a = startA << 8;
		int r = startR << 8;
		int g = startG << 8;
		int b = startB << 8;
		
		for(int i = 0; i < steps; i++)
		{
			a += stepA;
			r += stepR;
			g += stepG;
			b += stepB;
			// The integer parts of the fixed-point channels go back into their ARGB positions;
			// only entry 0 is guaranteed to equal a given colour.
			colors[i + 1] = a << 16 & 0xff000000 | r << 8 & 0xff0000 | g & 0xff00 | b >>> 8;
		}

		return colors;
	}
	
	/**
	 * Row i uses colors[i], so height must not exceed the array length.
	 */
	public static final void fillGradient(Graphics display, int x, int y, int width, int height, int[] colors)
	{
		int counter = 0;
		
		while(counter < height)
		{
			display.setColor(colors[counter]);
			display.fillRect(x, y + counter, width, 1);
			
			++counter;
		}
	}
	
	/**
	 * Three vertical strips of 5, 3 and 1 px, centred on row y, tallest at x - 1 and narrowing to
	 * x + 1.
	 */
	public static final void drawUpArrow(Graphics g, int x, int y, int color)
	{
		int xPadding = x;
		int yPadding = y;
		
		g.setColor(color);
		
		g.fillRect(xPadding - 1, yPadding - 2, 1, 5);
		g.fillRect(xPadding, yPadding - 1, 1, 3);
		g.fillRect(xPadding + 1, yPadding, 1, 1);
	}
	
	/**
	 * Mirror of drawUpArrow: the 1 px strip sits at x - 1 and the 5 px strip at x + 1.
	 */
	public static final void drawDownArrow(Graphics g, int x, int y, int color)
	{
		g.setColor(color);
		
		g.fillRect(x - 1, y, 1, 1);
		g.fillRect(x, y - 1, 1, 3);
		g.fillRect(x + 1, y - 2, 1, 5);
	}
}
