package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PopupMenu extends MenuScreen {

	private Palette renderer;
	private TextMetrics font;
	private int highlightY;
	private int menuWidth;
	private String[] cachedItems;
	private String[] cachedLabels;

	public PopupMenu(String title, int type) {
		super(title, type);
	}

	public final void setFont(TextMetrics font) {
		this.font = font;
	}

	public final void setTheme(Palette renderer) {
		this.renderer = renderer;
	}

	protected final void paintHeader(Graphics g) {
		// The header is drawn with the origin shifted down by getMarginRight. The shift is undone
		// at the end so later painting is not offset.
		g.translate(0, this.renderer.getMarginRight());
		// The type sets the x position: 10 for type 0, getMarginBottom minus 10 for type 1, and
		// half of getMarginBottom otherwise. One item shows its own label, several show "Tùy
		// chọn", and none shows nothing.
		if (this.getType() == 0) {
			if (this.getItemCount() == 1) {
				this.font.drawString(g, this.getLabel(0), 10, 12, 6);
			} else if (this.getItemCount() > 0) {
				this.font.drawString(g, "Tùy chọn", 10, 12, 6);
			}
		} else if (this.getType() == 1) {
            if (this.getItemCount() == 1) {
				this.font.drawString(g, this.getLabel(0), this.renderer.getMarginBottom() - 10, 12, 10);
			} else if (this.getItemCount() > 0) {
				this.font.drawString(g, "Tùy chọn", this.renderer.getMarginBottom() - 10, 12, 10);
			}
		} else if (this.getItemCount() == 1) {
			this.font.drawString(g, this.getLabel(0), this.renderer.getMarginBottom() >> 1, 12, 3);
		} else if (this.getItemCount() > 0) {
			this.font.drawString(g, "Tùy chọn", this.renderer.getMarginBottom() >> 1, 12, 3);
		}
		g.translate(0, -this.renderer.getMarginRight());
	}

	public final void setOpen(boolean open) {
		super.setOpen(open);
	}

	public final boolean isItemEnabled(String label) {
		return super.isItemEnabled(label);
	}

	/**
	 * Keys -3, -4, -6 and -7 drop the cached option labels, so paintFooter reads getActiveOptions
	 * again on the next paint.
	 */
	public final boolean handleKey(int key) {
		if (key == -4 || key == -3 || key == -6 || key == -7) {
			this.cachedLabels = null;
		}
		return super.handleKey(key);
	}

	protected final void paintBody(Graphics g) {
		int n;
		// Nothing here resets cachedItems, so item labels are read from getLabels only on the
		// first paint.
		if (this.cachedItems == null) {
			this.cachedItems = this.getLabels();
		}
		String[] labels = this.cachedItems;
		// The width is the widest label, plus 5 for enabled items to leave room for the arrow,
		// plus 8, and at least 100. For example, widths 40 and 60 with the second enabled give 73,
		// raised to 100.
		this.menuWidth = 0;
		for (int i = 0; i < labels.length; ++i) {
			n = this.renderer.getPrimaryFont().stringWidth(labels[i]);
			if (this.isItemEnabled(labels[i])) {
				n += 5;
			}
			if (this.menuWidth < n) {
				this.menuWidth = n;
			}
		}
		this.menuWidth += 8;
		if (this.menuWidth < 100) {
			this.menuWidth = 100;
		}
		// Each row is the font height + 6, and the box grows upward to end 2 above getMarginRight.
		// For example, height 10 and 3 items give a height of 48 and a top of getMarginRight - 50.
		int n2 = this.font.getHeight() + 6;
		int n3 = this.menuWidth;
		int n4 = labels.length * n2;
		int n5 = this.renderer.getMarginRight() - n4 - 2;
		// Light top and left edges with dark right and bottom edges give a raised bevel.
		g.setColor(Palette.lighten(this.renderer.getBaseColor(), 30));
		g.fillRect(2, n5, n3, n4);
		g.setColor(Palette.lighten(this.renderer.getBaseColor(), 50));
		g.fillRect(2, n5, n3, 1);
		g.fillRect(2, n5, 1, n4);
		g.setColor(Palette.darken(this.renderer.getBaseColor(), 50));
		g.fillRect(n3 + 2 - 1, n5, 1, n4);
		g.fillRect(2, n5 + n4 - 1, n3, 1);
		for (int i = 0; i < labels.length; ++i) {
			if (this.getSelected() == i) {
				g.setColor(this.renderer.getGradientEnd());
				g.fillRect(3, n5 + 1, this.menuWidth - 2, n2 - 2);
				// Records the selected row's top so paintFooter can line the submenu up with it.
				this.highlightY = n5;
			}
			if (this.getType() == 0) {
				// Only type 0 draws label text. Other types paint empty rows.
				this.renderer.getPrimaryFont().drawString(g, labels[i], 6, n5 + (n2 >> 1), 6);
				if (this.isItemEnabled(labels[i])) {
					Palette.drawUpArrow(g, this.menuWidth - 4, n5 + (n2 >> 1), 0);
				}
			}
			n5 += n2;
		}
	}

	protected final void paintFooter(Graphics g) {
		if (this.cachedLabels == null) {
			this.cachedLabels = this.getActiveOptions();
		}
		String[] labels = this.cachedLabels;
        int n = 0;
		for (int i = 0; i < labels.length; ++i) {
			int n2 = this.renderer.getPrimaryFont().stringWidth(labels[i]);
			if (n < n2) {
				n = n2;
			}
		}
		n += 8;
		if (n < 100) {
			n = 100;
		}
		int n3 = this.font.getHeight() + 6;
		int n4 = n;
		int n5 = labels.length * n3;
		// The submenu opens right of the menu unless it would pass getWidth2. In that case it ends
		// at getWidth2.
		int n6 = this.menuWidth + n > this.renderer.getWidth2() ? this.renderer.getWidth2() - n : this.menuWidth;
		// The submenu moves up when needed so its bottom stays 2 above getMarginRight.
		int n7 = this.highlightY + n5 < this.renderer.getMarginRight() - 2 ? this.highlightY : this.renderer.getMarginRight() - 2 - n5;
		g.setColor(Palette.lighten(this.renderer.getBaseColor(), 30));
		g.fillRect(n6, n7, n4, n5);
		g.setColor(Palette.lighten(this.renderer.getBaseColor(), 50));
		g.fillRect(n6, n7, n4, 1);
		g.fillRect(n6, n7, 1, n5);
		g.setColor(Palette.darken(this.renderer.getBaseColor(), 50));
		g.fillRect(n6 + n4 - 1, n7, 1, n5);
		g.fillRect(n6, n7 + n5 - 1, n4, 1);
		int n8 = n7;
		for (int i = 0; i < labels.length; ++i) {
			if (this.getActiveIndex() == i) {
				g.setColor(this.renderer.getGradientEnd());
				g.fillRect(n6 + 1, n8 + 1, n - 2, n3 - 2);
				this.highlightY = n8;
			}
			if (this.getType() == 0) {
				this.renderer.getPrimaryFont().drawString(g, labels[i], n6 + 4, n8 + (n3 >> 1), 6);
			}
			n8 += n3;
		}
	}
}
