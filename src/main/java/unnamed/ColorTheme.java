/*
 * Palette backed by the application's colorTheme value. Each colour getter maps themes 0–5 to
 * fixed RGB values, and other values fall back to a default that matches theme 0 except in
 * getHeaderTopColor. The theme is read on every call, so changing app.colorTheme recolours the
 * next paint without rebuilding this object. Layout sizes are measured from the app's RenderCanvas
 * at call time, and the fonts come from the app's two BitmapFonts.
 */
package unnamed;

final class ColorTheme extends Palette {

	ColorTheme(ChatMidlet app) {
		this.app = app;
	}

	public final int getBaseColor() {
		switch (app.colorTheme) {
		case 0:
			return 0x4881B8;
		case 1:
			return 0x00B6EF;
		case 2:
			return 0x5C932D;
		case 3:
			return 0xBB0886;
		case 4:
			return 0xFF8B22;
		case 5:
			return 0xA20027;
		default:
			return 0x4881B8;
		}
	}

	/**
	 * Returns the same table as getGradientEnd for every theme.
	 */
	public final int getAccentColor() {
		switch (app.colorTheme) {
		case 0:
			return 0xA1D2E0;
		case 1:
			return 0xECF2FB;
		case 2:
			return 0xAEDD99;
		case 3:
			return 0xE8C4FF;
		case 4:
			return 0xFFA83F;
		case 5:
			return 0xFF7493;
		default:
			return 0xA1D2E0;
		}
	}

	public final int getGradientEnd() {
		switch (app.colorTheme) {
		case 0:
			return 0xA1D2E0;
		case 1:
			return 0xECF2FB;
		case 2:
			return 0xAEDD99;
		case 3:
			return 0xE8C4FF;
		case 4:
			return 0xFFA83F;
		case 5:
			return 0xFF7493;
		default:
			return 0xA1D2E0;
		}
	}

	/**
	 * Unlike the other getters, the default here is not theme 0's colour.
	 */
	public final int getHeaderTopColor() {
		switch (app.colorTheme) {
		case 0:
			return 0xBBD6EB;
		case 1:
			return 0xB2E2F6;
		case 2:
			return 0xC9E35E;
		case 3:
			return 0xF9A0E4;
		case 4:
			return 0xFFC990;
		case 5:
			return 0xFA698A;
		default:
			return 0xAFD7E4;
		}
	}

	public final int getHeaderBottomColor() {
		switch (app.colorTheme) {
		case 0:
			return 0x6698C9;
		case 1:
			return 0x74CEF0;
		case 2:
			return 0xABCA2E;
		case 3:
			return 0xCA54AC;
		case 4:
			return 0xFFA83F;
		case 5:
			return 0xBA012B;
		default:
			return 0x6698C9;
		}
	}

	public final int getBarTopGradientEnd() {
		switch (app.colorTheme) {
		case 0:
			return 0x4881B8;
		case 1:
			return 0x00B6EF;
		case 2:
			return 0x5C932D;
		case 3:
			return 0xBB0886;
		case 4:
			return 0xFE7C00;
		case 5:
			return 0x7D001E;
		default:
			return 0x4881B8;
		}
	}

	public final int getBarBottomGradientEnd() {
		switch (app.colorTheme) {
		case 0:
			return 0x5B8DBE;
		case 1:
			return 0x63C9EF;
		case 2:
			return 0x85A61B;
		case 3:
			return 0xB94F97;
		case 4:
			return 0xFE7C00;
		case 5:
			return 0xA10127;
		default:
			return 0x5B8DBE;
		}
	}

	public final int getGradientStart() {
		switch (app.colorTheme) {
		case 0:
			return 0xC8DDF0;
		case 1:
			return 0xBCE5F7;
		case 2:
			return 0xCCE766;
		case 3:
			return 0xFFA8EC;
		case 4:
			return 0xFFCD9A;
		case 5:
			return 0xFF7493;
		default:
			return 0xC8DDF0;
		}
	}

	public final int getContentHeight() {
		// Removes 49 pixels at the top and the 25-pixel soft-key bar at the bottom; a 320-pixel
		// canvas gives 246.
		return getHeight() - 49 - 25;
	}

	public final int getSoftKeyBarTop() {
		return getHeight() - 25;
	}

	public final int getWidth() {
		return ChatMidlet.getPanel(app).getWidth();
	}

	public final int getHeight() {
		return ChatMidlet.getMainPanel(app).getHeight();
	}

	public final int getBoxWidth() {
		// Box size is 80 percent of the canvas, so a width of 240 gives 192.
		return getWidth() * 80 / 100;
	}

	public final int getBoxHeight() {
		return getHeight() * 80 / 100;
	}

	/**
	 * Primary and label text both use the bold font, and secondary text uses the regular one.
	 */
	public final TextMetrics getPrimaryFont() {
		return app.boldFont;
	}

	public final TextMetrics getSecondaryFont() {
		return app.font;
	}

	public final TextMetrics getLabelFont() {
		return app.boldFont;
	}

	private final ChatMidlet app;
}
