/*
 * Non-focusable widget that draws the about screen's logo centred horizontally at this banner's
 * own y. It reaches the owner's private fields through AboutScreen's static accessors and ignores
 * keys.
 */
package com.valtano;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

final class LogoBanner extends Widget {
	LogoBanner(AboutScreen owner, String objectID, int objectType) {
		super(objectID, 10005);

		this.owner = owner;
	}

	public void paint(Graphics g) {
		g.drawImage(AboutScreen.getLogoImage(owner), AboutScreen.getTheme(owner).getWidth() >> 1,
				AboutScreen.getLogoWidget(owner).getY(), Graphics.HCENTER | Graphics.TOP);
	}

	public void update(long elapsedMillis) {
	}

	public boolean handleKey(int nSelected) {
		return false;
	}

	public boolean isFocusable() {
		return false;
	}

	private final AboutScreen owner;
}
