/*
 * Renders text from one horizontal strip image of glyphs, with each glyph's character and width
 * read from a binary resource. The constructor works out each glyph's width and x offset in the
 * strip in file order. It then sorts the characters together with a table of file indices, so
 * findGlyphIndex can binary-search a character and return its file index. The measuring methods
 * and the three draw methods all use that lookup. Each draw narrows the Graphics clip to one glyph
 * cell, draws the whole strip shifted so that glyph lands at the pen, and restores the caller's
 * clip at the end.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
  extends TextMetrics
{
  private int[] glyphWidths;
  /**
   * Left edge of each glyph inside glyphImage, indexed in file order like glyphWidths.
   */
  private int[] glyphOffsets;
  /**
   * Width of the first glyph in the file, used for characters that have no glyph.
   */
  private int defaultAdvance;
  /**
   * Added after each character when advancing; -1 for outlined fonts so the 1 px borders of
   * neighbours overlap.
   */
  private int spacing;
  private int lineHeight;
  private Image glyphImage;
  private int glyphCount;
  private char[] glyphChars;
  /**
   * glyphOrder[k] is the file index of the k-th character in sorted glyphChars.
   */
  private int[] glyphOrder;
  private boolean outlined = false;
  
  public BitmapFont(String imagePath, String resourcePath, boolean isOutlined)
  {
    this.outlined = isOutlined;
    try
    {
      this.glyphImage = Image.createImage(imagePath);
      // Resource layout: a short glyph count, then for each glyph a char and a short width, read
      // in that order.
      DataInputStream dataInputStream = new DataInputStream(getClass().getResourceAsStream(resourcePath));
      this.glyphCount = dataInputStream.readShort();
      
      this.glyphWidths = new int[this.glyphCount];
      this.glyphChars = new char[this.glyphCount];
      this.glyphOffsets = new int[this.glyphCount];
      this.glyphOrder = new int[this.glyphCount];
      this.glyphOffsets[0] = 0;
      
      for (int i = 0; i < this.glyphCount; i++)
      {
        this.glyphOrder[i] = i;
        this.glyphChars[i] = dataInputStream.readChar();
        this.glyphWidths[i] = dataInputStream.readShort();
        // Glyphs are packed left to right with 4 px gaps, the first at x = 4; widths 5 and 7 give
        // offsets 4, 13 and 24.
        if (i > 0)
          this.glyphOffsets[i] = (this.glyphOffsets[(i - 1)] + this.glyphWidths[(i - 1)] + 4);
        else
          this.glyphOffsets[i] = 4;
      }
      // Offsets were chained from the raw widths, so adding 2 to the width and 1 to the left grows
      // each cell by one pixel on both sides: width 5 at 4 becomes width 7 at 3.
      if (this.outlined)
      {
        for (int i = 0; i < this.glyphCount; i++)
        {
          this.glyphWidths[i] += 2;
          this.glyphOffsets[i] -= 1;
        }
      }
      this.lineHeight = this.glyphImage.getHeight();
      this.defaultAdvance = this.glyphWidths[0];
      if (this.outlined) {
        this.spacing = -1;
      } else {
        this.spacing = 0;
      }
      // Exchange sort by character that swaps glyphOrder in step; glyphWidths and glyphOffsets
      // keep file order, so lookups must map through glyphOrder.
      for (int i = 0; i < this.glyphCount - 1; i++) {
        for (int j = i + 1; j < this.glyphCount; j++) {
          if (this.glyphChars[i] > this.glyphChars[j])
          {
            char tempChar = this.glyphChars[i];
            this.glyphChars[i] = this.glyphChars[j];
            this.glyphChars[j] = tempChar;
            int tempIndex = this.glyphOrder[i];
            this.glyphOrder[i] = this.glyphOrder[j];
            this.glyphOrder[j] = tempIndex;
          }
        }
      }
      dataInputStream.close();
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
  
  public final int charWidth(char ch)
  {
    int index;
    // A character without a glyph measures as defaultAdvance.
    if ((index = findGlyphIndex(ch)) == -1) {
      return this.defaultAdvance;
    }
    return this.glyphWidths[index];
  }
  
  public final int stringWidth(String text)
  {
    // Adds spacing after every character, the last included; for an outlined font with widths 7
    // and 9, "ab" gives 7 - 1 + 9 - 1 = 14.
    int total = 0;
    int length = text.length();
    for (int i = 0; i < length; i++) {
      total += charWidth(text.charAt(i)) + this.spacing;
    }
    return total;
  }
  
  public final int stringWidthRange(String text, int start, int end)
  {
    // Sums glyph widths over [start, end) without spacing, so for outlined fonts it differs from
    // stringWidth (16 for the same "ab"); EditField uses it for caret and scroll positions.
    int total = 0;
    for (int i = start; i < end; i++) {
      total += charWidth(text.charAt(i));
    }
    return total;
  }
  
  public final int getLeading()
  {
    return 0;
  }
  
  public final int getHeight()
  {
    return this.lineHeight;
  }
  
  public final void drawString(Graphics g, String text, int drawX, int drawY, int anchor)
  {
    if (text == null) {
      return;
    }
    // Bits follow the MIDP Graphics anchors: HCENTER (1) and RIGHT (8) move x back by half or all
    // of stringWidth, and VCENTER (2) and BOTTOM (32) move y up by half or all of the line height;
    // other anchors leave the point as given.
    if ((anchor & 0x1) == 1) {
      drawX -= (stringWidth(text) >> 1);
    } else if ((anchor & 0x8) == 8) {
      drawX -= stringWidth(text);
    }
    if ((anchor & 0x2) == 2) {
      drawY -= (getHeight() >> 1);
    } else if ((anchor & 0x20) == 32) {
      drawY -= getHeight();
    }
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    int clipRight = clipX + clipW;
    int clipBottom = clipY + clipH;
    int length = text.length();
    for (int i = 0; i < length; i++)
    {
      char ch;
      int index;
      // A missing character draws nothing and advances by the width of glyph 0.
      if ((index = findGlyphIndex(ch = text.charAt(i))) == -1)
      {
        index = 0;
        ch = ' ';
      }
      int width = this.glyphWidths[index];
      int offset = this.glyphOffsets[index];
      if (ch != ' ')
      {
        // Clip to where the caller's clip meets this glyph's cell, so the strip's other glyphs
        // stay hidden.
        int newX = Math.max(clipX, drawX);
        int newY = Math.max(clipY, drawY);
        int newRight = Math.min(drawX + width, clipRight) - newX;
        int newBottom = Math.min(drawY + getHeight(), clipBottom) - newY;
        g.setClip(newX, newY, newRight, newBottom);
        // Shifting the strip left by offset puts this glyph's left edge at drawX.
        g.drawImage(glyphImage, drawX - offset, drawY, 0);
      }
      drawX += width + this.spacing;
    }
    g.setClip(clipX, clipY, clipW, clipH);
  }
  
  /**
   * Draws charCount characters from startIndex; anchor is not read, so drawX is the left edge and
   * drawY the vertical centre.
   */
  public final void drawStringClipped(Graphics g, String text, int startIndex, int charCount, int drawX, int drawY, int anchor)
  {
    // Draws nothing when the range runs past the text or charCount is negative.
    if ((text == null) || (charCount < 0) || (startIndex + charCount > text.length())) {
      return;
    }
    int anchorX = drawX;
    drawY -= (getHeight() >> 1);
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    int clipRight = clipX + clipW;
    int clipBottom = clipY + clipH;
    int endIndex = startIndex + charCount;
    for (int i = startIndex; i < endIndex; i++)
    {
      char ch;
      int index;
      if ((index = findGlyphIndex(ch = text.charAt(i))) == -1)
      {
        index = 0;
        ch = ' ';
      }
      int width = this.glyphWidths[index];
      int offset = this.glyphOffsets[index];
      if (ch != ' ')
      {
        int newX = Math.max(clipX, anchorX);
        int newY = Math.max(clipY, drawY);
        int newRight = Math.min(anchorX + width, clipRight) - newX;
        int newBottom = Math.min(drawY + getHeight(), clipBottom) - newY;
        g.setClip(newX, newY, newRight, newBottom);
        g.drawImage(glyphImage, anchorX - offset, drawY, 0);
      }
      anchorX += width + this.spacing;
    }
    g.setClip(clipX, clipY, clipW, clipH);
  }
  
  // Binary search over the sorted glyph characters
  private int findGlyphIndex(char ch)
  {
    int low = 0;
    int high = this.glyphCount;
    // low is inclusive and high exclusive, and the loop stops once one candidate is left. With
    // chars a, b, c, a search for 'd' moves low to 1 and then 2, the loop ends, and chars[2] !=
    // 'd' gives -1.
    while (low < high - 1) {
      int mid = (high + low) / 2;
      if (this.glyphChars[mid] > ch) {
        high = mid;
      } else if (this.glyphChars[mid] < ch) {
        low = mid;
      } else {
        return this.glyphOrder[mid];
      }
    }
    if (this.glyphChars[low] == ch) {
      return this.glyphOrder[low];
    }
    return -1;
  }
  
  /**
   * Draws one character with its left edge at drawX and its vertical centre at drawY; anchor is
   * not read.
   */
  public final void drawChar(Graphics g, char ch, int drawX, int drawY, int anchor)
  {
    int x = drawX;
    drawY -= (getHeight() >> 1);
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    int clipRight = clipX + clipW;
    int clipBottom = clipY + clipH;
    int index;
    if ((index = findGlyphIndex(ch)) == -1)
    {
      index = 0;
      ch = ' ';
    }
    int width = this.glyphWidths[index];
    int offset = this.glyphOffsets[index];
    if (ch != ' ')
    {
      int newX = Math.max(clipX, x);
      int newY = Math.max(clipY, drawY);
      int newRight = Math.min(x + width, clipRight) - newX;
      int newBottom = Math.min(drawY + getHeight(), clipBottom) - newY;
      g.setClip(newX, newY, newRight, newBottom);
      g.drawImage(this.glyphImage, x - offset, drawY, 0);
    }
    g.setClip(clipX, clipY, clipW, clipH);
  }
  
  // Rethrows any throwable without declaring checked exceptions
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast is unchecked and erased, so the throwable passes on unchanged and the constructor
    // can let I/O failures out without declaring them.
    throw (T) thrown;
  }
}
