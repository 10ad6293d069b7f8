package unnamed;

final class TextLine implements Sized {

	private String text;
	private int padding;
	private TextMetrics font;

	/**
	 * The y argument is not stored.
	 */
	public TextLine(int y, String text, int padding, TextMetrics font) {
		this.text = text;
		this.padding = padding;
		this.font = font;
	}

	/**
	 * The font's leading, the gap between lines; getHeight returns the full font height.
	 */
	public final int getGap() {
		return this.font.getLeading();
	}

	public final int getHeight() {
		return this.font.getHeight();
	}

	public final int getPadding() {
		return this.padding;
	}

	public final String getText() {
		return this.text;
	}

	public final TextMetrics getFont() {
		return this.font;
	}
}
