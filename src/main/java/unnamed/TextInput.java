package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class TextInput extends Widget {

	protected final StringBuffer buffer;
	public int cursor;
	private int mode;
	private int charIndex;
	private int elapsed;
	private int keyIndex;
	private int[] timeouts = new int[]{600, 600, 600, 0, 0};

	private static final int[] keyCodes = new int[]{Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4, Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM9, Canvas.KEY_STAR, Canvas.KEY_NUM0, Canvas.KEY_POUND};

	private static final String[][] charTable = new String[][]{{".?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9", "*", " 0+", " #"}, {".?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9", "*", " 0+", " #"}, {".?!1", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9", "*", " 0+", " #"}, {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"}, {"<", ">", "=", "$", "%", "@", "&", "$", "^", "~", "(", ")"}};

	public TextInput(String title) {
		super(title, 3);
		this.buffer = new StringBuffer();
		this.reset();
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final int getMode() {
		return this.mode;
	}

	public void setText(String text) {
		this.buffer.setLength(0);
		this.buffer.append(text);
		this.reset();
		this.cursor = text.length();
	}

	public final String getText() {
		return this.buffer.toString();
	}

	private void reset() {
		this.cursor = 0;
		this.charIndex = -1;
		this.elapsed = 0;
	}

	protected void appendChar(char c) {
		if (this.mode == 0 && (this.cursor == 0 || this.buffer.charAt(this.cursor - 1) == '.') && c >= 'a' && c <= 'z') {
			c -= ' ';
		}
		this.buffer.insert(this.cursor, c);
		this.charIndex = -1;
		this.elapsed = 0;
		++this.cursor;
		if (this.cursor > this.buffer.length()) {
			this.cursor = this.buffer.length();
		}
	}

	public final void insertText(String s, int index) {
		if (index <= this.buffer.length() & index >= 0) {
			this.buffer.insert(index, s);
		}
	}

	private void deleteRange(int start, int length) {
		if (length > 0 && start + length <= this.buffer.length() && start >= 0) {
			this.buffer.delete(start, start + length);
			return;
		}
		if (length < 0 && start + length >= 0 && start <= this.buffer.length()) {
			this.buffer.delete(start + length, start);
		}
	}

	public void paint(Graphics g) {
		char c = '\u0000';
		if (this.charIndex >= 0) {
			c = charTable[this.mode][this.keyIndex].charAt(this.charIndex);
		}
		this.paintChar(g, this.x, this.y, c);
	}

	public boolean handleKey(int key) {
		if (key == -4 && this.cursor < this.buffer.length()) {
			++this.cursor;
			return true;
		}
		if (key == -3 && this.cursor > 0) {
			--this.cursor;
			return true;
		}
		if (key == -8) {
			if (this.cursor > 0) {
				this.deleteRange(this.cursor, -1);
				--this.cursor;
			} else {
				this.deleteRange(this.cursor, 1);
			}
			return true;
		}
		for (int i = 0; i < keyCodes.length; ++i) {
			if (keyCodes[i] != key) {
				continue;
			}
			if (this.charIndex >= 0) {
				char c = charTable[this.mode][this.keyIndex].charAt(this.charIndex);
				if (this.keyIndex != i && c > '\u0000') {
					this.appendChar(c);
				}
			}
			this.keyIndex = i;
			this.elapsed = 0;
			++this.charIndex;
			this.charIndex %= charTable[this.mode][this.keyIndex].length();
			return true;
		}
		return false;
	}

	public final boolean isFocusable() {
		return true;
	}

	public void update(long delta) {
		if (this.charIndex >= 0) {
			synchronized (this.buffer) {
				this.elapsed+= delta;
				if (this.elapsed >= this.timeouts[this.mode] && this.charIndex >= 0) {
					this.appendChar(charTable[this.mode][this.keyIndex].charAt(this.charIndex));
				}
			}
		}
	}

	protected abstract void paintChar(Graphics g, int x, int y, char caret);
}
