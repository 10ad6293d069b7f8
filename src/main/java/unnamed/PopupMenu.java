package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PopupMenu extends MenuScreen {

	private Palette theme;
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

	public final void setTheme(Palette theme) {
		this.theme = theme;
	}

	protected final void paintHeader(Graphics g) {
		// The header is drawn with the origin shifted down by getSoftKeyBarTop. The shift is undone
		// at the end so later painting is not offset.
		g.translate(0, this.theme.getSoftKeyBarTop());
		// The type sets the x position: 10 for type 0, getWidth minus 10 for type 1, and
		// half of getWidth otherwise. One item shows its own label, several show "Tùy
		// chọn", and none shows nothing.
		if (this.getType() == 0) {
			if (this.getItemCount() == 1) {
				this.font.drawString(g, this.getLabel(0), 10, 12, Graphics.LEFT | Graphics.VCENTER);
			} else if (this.getItemCount() > 0) {
				this.font.drawString(g, "Tùy chọn", 10, 12, Graphics.LEFT | Graphics.VCENTER);
			}
		} else if (this.getType() == 1) {
            if (this.getItemCount() == 1) {
				this.font.drawString(g, this.getLabel(0), this.theme.getWidth() - 10, 12, Graphics.RIGHT | Graphics.VCENTER);
			} else if (this.getItemCount() > 0) {
				this.font.drawString(g, "Tùy chọn", this.theme.getWidth() - 10, 12, Graphics.RIGHT | Graphics.VCENTER);
			}
		} else if (this.getItemCount() == 1) {
			this.font.drawString(g, this.getLabel(0), this.theme.getWidth() >> 1, 12, Graphics.HCENTER | Graphics.VCENTER);
		} else if (this.getItemCount() > 0) {
			this.font.drawString(g, "Tùy chọn", this.theme.getWidth() >> 1, 12, Graphics.HCENTER | Graphics.VCENTER);
		}
		g.translate(0, -this.theme.getSoftKeyBarTop());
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
		int labelWidth;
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
			labelWidth = this.theme.getPrimaryFont().stringWidth(labels[i]);
			if (this.isItemEnabled(labels[i])) {
				labelWidth += 5;
			}
			if (this.menuWidth < labelWidth) {
				this.menuWidth = labelWidth;
			}
		}
		this.menuWidth += 8;
		if (this.menuWidth < 100) {
			this.menuWidth = 100;
		}
		// Each row is the font height + 6, and the box grows upward to end 2 above getSoftKeyBarTop.
		// For example, height 10 and 3 items give a height of 48 and a top of getSoftKeyBarTop - 50.
		int rowHeight = this.font.getHeight() + 6;
		int boxHeight = labels.length * rowHeight;
		int rowY = this.theme.getSoftKeyBarTop() - boxHeight - 2;
		// Light top and left edges with dark right and bottom edges give a raised bevel.
		g.setColor(Palette.lighten(this.theme.getBaseColor(), 30));
		g.fillRect(2, rowY, this.menuWidth, boxHeight);
		g.setColor(Palette.lighten(this.theme.getBaseColor(), 50));
		g.fillRect(2, rowY, this.menuWidth, 1);
		g.fillRect(2, rowY, 1, boxHeight);
		g.setColor(Palette.darken(this.theme.getBaseColor(), 50));
		g.fillRect(this.menuWidth + 2 - 1, rowY, 1, boxHeight);
		g.fillRect(2, rowY + boxHeight - 1, this.menuWidth, 1);
		for (int i = 0; i < labels.length; ++i) {
			if (this.getSelected() == i) {
				g.setColor(this.theme.getGradientEnd());
				g.fillRect(3, rowY + 1, this.menuWidth - 2, rowHeight - 2);
				// Records the selected row's top so paintFooter can line the submenu up with it.
				this.highlightY = rowY;
			}
			if (this.getType() == 0) {
				// Only type 0 draws label text. Other types paint empty rows.
				this.theme.getPrimaryFont().drawString(g, labels[i], 6, rowY + (rowHeight >> 1), Graphics.LEFT | Graphics.VCENTER);
				if (this.isItemEnabled(labels[i])) {
					Palette.drawUpArrow(g, this.menuWidth - 4, rowY + (rowHeight >> 1), 0);
				}
			}
			rowY += rowHeight;
		}
	}

	protected final void paintFooter(Graphics g) {
		if (this.cachedLabels == null) {
			this.cachedLabels = this.getActiveOptions();
		}
		String[] labels = this.cachedLabels;
        int width = 0;
		for (int i = 0; i < labels.length; ++i) {
			int labelWidth = this.theme.getPrimaryFont().stringWidth(labels[i]);
			if (width < labelWidth) {
				width = labelWidth;
			}
		}
		width += 8;
		if (width < 100) {
			width = 100;
		}
		int rowHeight = this.font.getHeight() + 6;
		int boxHeight = labels.length * rowHeight;
		// The submenu opens right of the menu unless it would pass getWidth. In that case it ends
		// at getWidth.
		int boxX = this.menuWidth + width > this.theme.getWidth() ? this.theme.getWidth() - width : this.menuWidth;
		// The submenu moves up when needed so its bottom stays 2 above getSoftKeyBarTop.
		int boxY = this.highlightY + boxHeight < this.theme.getSoftKeyBarTop() - 2 ? this.highlightY : this.theme.getSoftKeyBarTop() - 2 - boxHeight;
		g.setColor(Palette.lighten(this.theme.getBaseColor(), 30));
		g.fillRect(boxX, boxY, width, boxHeight);
		g.setColor(Palette.lighten(this.theme.getBaseColor(), 50));
		g.fillRect(boxX, boxY, width, 1);
		g.fillRect(boxX, boxY, 1, boxHeight);
		g.setColor(Palette.darken(this.theme.getBaseColor(), 50));
		g.fillRect(boxX + width - 1, boxY, 1, boxHeight);
		g.fillRect(boxX, boxY + boxHeight - 1, width, 1);
		int rowY = boxY;
		for (int i = 0; i < labels.length; ++i) {
			if (this.getActiveIndex() == i) {
				g.setColor(this.theme.getGradientEnd());
				g.fillRect(boxX + 1, rowY + 1, width - 2, rowHeight - 2);
				this.highlightY = rowY;
			}
			if (this.getType() == 0) {
				this.theme.getPrimaryFont().drawString(g, labels[i], boxX + 4, rowY + (rowHeight >> 1), Graphics.LEFT | Graphics.VCENTER);
			}
			rowY += rowHeight;
		}
	}
}
