/*
 * Single-line text input built on TextInput that keeps scrollOffset, the index of the first
 * visible character, and moves it one step when the caret passes an edge. The star key toggles a
 * symbol picker drawn just above the field. Two presses of the pound key within two seconds cycle
 * the input mode. update counts down both timers and drives the caret blink. handleKey, appendChar
 * and paintChar lock the shared buffer while they read the cursor and scroll state.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class EditField
  extends TextInput
{
  private Palette theme;
  /**
   * Runs from 0 to 700 ms; the caret is drawn while it is at least 350, so setting it to 350 shows
   * the caret at once.
   */
  private int cursorBlinkTimer = 0;
  /**
   * Buffer index of the first visible character, passed as the start to the font's clipped drawing
   * and width ranges.
   */
  private int scrollOffset;
  private SymbolPicker symbolPicker = new CharListener(this);
  /**
   * Milliseconds left before the picker hides; set back to 2000 by the star key and by keys the
   * picker handles.
   */
  private long modeHoldTimer;
  /**
   * Milliseconds in which a further pound press changes the mode; the mode label is painted while
   * this is positive.
   */
  private long shiftTimer;
  /**
   * Shared by all fields and built once, from the height of the first field painted.
   */
  private static int[] highlightColors;
  
  static
  {
    String[] charGroups = { "_$()", "\\~\"'", "/&*@", ".?!#", "-,:;", "%=+<", ">[]^", "`{|}" };
  }
  
  public final void setTheme(Palette theme)
  {
    this.theme = theme;
  }
  
  public EditField(String name)
  {
    super(name);
    this.symbolPicker.hide();
  }
  
  public final void setText(String value)
  {
    super.setText(value);
    this.scrollOffset = 0;
    // Empty text needs no scroll check.
    if (value.length() == 0) {
      return;
    }
    // Scrolls at most one character, and only when the text before the caret (as super.setText
    // left it) is wider than the field minus 20.
    if (this.theme.getSecondaryFont().stringWidthRange(this.buffer.toString(), this.scrollOffset, super.cursor) > getWidth() - 20) {
      if (this.scrollOffset < super.cursor) {
        this.scrollOffset += 1;
      }
    }
  }
  
  public final void insertChar(char symbol)
  {
    // Inserted at the caret, which then moves past it; scrollOffset is not changed here.
    insertText(symbol+ "", super.cursor);
    super.cursor += 1;
    this.symbolPicker.hide();
  }
  
  public final void update(long timeElapsed)
  {
    super.update(timeElapsed);
    // Wraps to 0 at 700 ms, which with paintChar's test gives 350 ms off and 350 ms on.
    this.cursorBlinkTimer = ((int)(this.cursorBlinkTimer + timeElapsed));
    if (this.cursorBlinkTimer >= 700) {
      this.cursorBlinkTimer = 0;
    }
    if (this.modeHoldTimer > 0L)
    {
      this.modeHoldTimer -= timeElapsed;
      if (this.modeHoldTimer <= 0L) {
        this.symbolPicker.hide();
      }
    }
    if (this.shiftTimer > 0L) {
      this.shiftTimer -= timeElapsed;
    }
  }
  
  public final boolean handleKey(int keyCode)
  {
    switch (keyCode)
    {
    // Star and pound are always consumed and never reach TextInput.
    case Canvas.KEY_STAR: 
      if (this.symbolPicker.isVisible()) {
        this.modeHoldTimer = 2000L;
        this.symbolPicker.hide();
      } else {
        this.modeHoldTimer = 2000L;
        this.symbolPicker.show();
      }
      return true;
    case Canvas.KEY_POUND: 
      // The first press only opens the two-second window; each press inside it cycles the mode 0,
      // 1, 3, 2 and back to 0, shown as Abc, abc, 123, ABC. Those presses do not restart the
      // window.
      if (this.shiftTimer > 0L)
      {
        if (getMode() == 0) {
          setMode(1);
        } else if (getMode() == 1) {
          setMode(3);
        } else if (getMode() == 3) {
          setMode(2);
        } else if (getMode() == 2) {
          setMode(0);
        }
      }
      else {
        this.shiftTimer = 2000L;
      }
      return true;
    }
    // While the picker is open, every other key goes to it; a key it does not handle returns false
    // without reaching the text input.
    if (this.symbolPicker.isVisible()) {
      if (this.symbolPicker.handleKey(keyCode))
      {
        this.modeHoldTimer = 2000L;
        return true;
      }
      return false;
    }
    if (this.symbolPicker.isVisible()) {
      return this.symbolPicker.handleKey(keyCode);
    }
    synchronized (this.buffer)
    {
      boolean handled = super.handleKey(keyCode);
      if (keyCode == -4)
      {
        // Key -4: if the text from scrollOffset to the caret is wider than the field minus 15,
        // scroll forward one character.
        if (this.theme.getSecondaryFont().stringWidthRange(this.buffer.toString(), this.scrollOffset, super.cursor) > getWidth() - 15) {
          this.scrollOffset += 1;
        }
        this.cursorBlinkTimer = 350;
      }
      else if (keyCode == -3)
      {
        // Key -3: scroll back one character when the caret is now before the first visible one.
        if (super.cursor < this.scrollOffset) {
          this.scrollOffset -= 1;
        }
        this.cursorBlinkTimer = 350;
      }
      else if ((keyCode == -8) && (super.cursor <= this.scrollOffset))
      {
        // Key -8 with the caret at or before the first visible character: scroll back one, never
        // below 0.
        if (this.scrollOffset > 0) {
          this.scrollOffset -= 1;
        }
      }
      this.cursorBlinkTimer = 350;
      return handled;
    }
  }
  
  protected final void appendChar(char ch)
  {
    synchronized (this.buffer)
    {
      super.appendChar(ch);
      // Same rule as setText: at most one character of scroll for each appended character.
      if (this.theme.getSecondaryFont().stringWidthRange(this.buffer.toString(), this.scrollOffset, super.cursor) > getWidth() - 20) {
        if (this.scrollOffset < super.cursor) {
          this.scrollOffset += 1;
        }
      }
    }
    this.cursorBlinkTimer = 350;
  }
  
  public final void paint(Graphics g)
  {
    super.paint(g);
    if (this.symbolPicker.isVisible())
    {
      // The picker fills an 18 px strip directly above the field, as wide as the field.
      symbolPicker.setBounds(x, y - 18, width, 18);
      symbolPicker.paint(g);
    }
  }
  
  protected final void paintChar(Graphics g, int x, int y, char pendingChar)
  {
    try
    {
      String content = getText();
      if (highlightColors == null) {
        highlightColors = Palette.gradient(15857919, 13887487, getHeight());
      }
      // Frame: gradient background, two nested borders, and an inset filled area with two darker
      // lines along its top.
      Palette.fillGradient(g, getX(), getY(), getWidth(), getHeight(), highlightColors);
      g.setColor(theme.getBaseColor());
      AppManager.drawBorder(g, getX(), getY(), getWidth(), getHeight());
      AppManager.drawBorder(g, getX() + 4, getY() + 4, getWidth() - 8, getHeight() - 8);
      g.setColor(theme.getAccentColor());
      g.fillRect(getX() + 5, getY() + 4, getWidth() - 10, getHeight() - 10);
      g.setColor(Palette.darken(theme.getAccentColor(), 60));
      g.fillRect(getX() + 5, getY() + 4, getWidth() - 10, 1);
      g.setColor(Palette.darken(theme.getAccentColor(), 30));
      g.fillRect(getX() + 5, getY() + 5, getWidth() - 10, 1);
      // Mode label box at the field's top right, shown only while the pound window is open.
      if (this.shiftTimer > 0L)
      {
        String modeLabel = "abc";
        if (getMode() == 0) {
          modeLabel = "Abc";
        } else if (getMode() == 2) {
          modeLabel = "ABC";
        } else if (getMode() == 3) {
          modeLabel = "123";
        }
        int labelWidth = ChatMidlet.getInstance().theme.getSecondaryFont().stringWidth(modeLabel);
        g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
        
        int height = ChatMidlet.getInstance().theme.getSecondaryFont().getHeight();
        g.fillRect(getX() + getWidth() - labelWidth - 2, getY(), labelWidth + 2, height);
        g.setColor(9352160);
        g.drawRect(getX() + getWidth() - labelWidth - 2, getY(), labelWidth + 2, height);
        ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, modeLabel, getX() + getWidth() - (labelWidth >> 1) - 1, getY() + (height >> 1), Graphics.HCENTER | Graphics.VCENTER);
      }
      synchronized (this.buffer)
      {
        // The text area starts 7 px in from the left, and its clip is 14 px narrower than the
        // field.
        x += 7;
        g.setClip(x, y, width - 14, height);
        // pendingChar 0 means nothing is pending, so the text from scrollOffset is drawn in one
        // run.
        if (pendingChar == 0)
        {
          theme.getSecondaryFont().drawStringClipped(g, content, this.scrollOffset, content.length() - this.scrollOffset, x, y + (getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER);
        }
        else
        {
          // Otherwise the text up to the caret is drawn, then the pending character on a highlight
          // box at the caret, then the rest shifted right by that character's width.
          theme.getSecondaryFont().drawStringClipped(g, content, this.scrollOffset, super.cursor - this.scrollOffset, x, y + (getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER);
          int caretX = theme.getSecondaryFont().stringWidthRange(content, this.scrollOffset, super.cursor);
          int charWidth = theme.getSecondaryFont().charWidth(pendingChar);
          int previousColor = g.getColor();
          g.setColor(10659499);
          // Shift binds looser than minus, so this centres the font line: a field height of 30 and
          // a font height of 14 give y + 8.
          g.fillRect(x + caretX, y + (getHeight() - theme.getSecondaryFont().getHeight() >> 1), charWidth, theme.getSecondaryFont().getHeight());
          theme.getSecondaryFont().drawChar(g, pendingChar, x + caretX, y + (getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER);
          g.setColor(previousColor);
          theme.getSecondaryFont().drawStringClipped(g, content, super.cursor, content.length() - super.cursor, x + (caretX + charWidth), y + (getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER);
        }
        if (this.cursorBlinkTimer >= 350)
        {
          g.setColor(0);
          // The caret is 1 px wide and 2 px taller than the font line, placed at the width of the
          // visible text before the cursor.
          g.fillRect(x + theme.getSecondaryFont().stringWidthRange(content, this.scrollOffset, super.cursor), y + (getHeight() - theme.getSecondaryFont().getHeight() >> 1) - 1, 1, theme.getSecondaryFont().getHeight() + 2);
        }
      }
      // Resets the clip to the whole theme area, not to the caller's clip.
      g.setClip(0, 0, theme.getWidth(), theme.getHeight());
    }
    catch (Exception exception)
    {
      // Any exception while painting is printed, and the field is left partly drawn.
      exception.printStackTrace();
    }
  }
}
