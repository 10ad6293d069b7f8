package unnamed;

final class TextLine implements Sized {

	private String text;
	private int alignment;
	private TextMetrics font;

	/**
	 * The y argument is not stored.
	 */
	public TextLine(int y, String text, int alignment, TextMetrics font) {
		this.text = text;
		this.alignment = alignment;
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

	public final int getAlignment() {
		return this.alignment;
	}

	public final String getText() {
		return this.text;
	}

	public final TextMetrics getFont() {
		return this.font;
	}
}
