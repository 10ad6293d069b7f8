/*
 * Dialog screen that shows a message in the text box with an animated busy indicator centred on
 * it. When cancellable it adds a soft key with id 0, and onKey calls the subclass's onBusyDone for
 * key code 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BusyScreen extends DialogScreen
{
  private Image busyImage;
  private int busyFrame;
  
  public BusyScreen(int id, BaseScreen display, String message, boolean cancellable)
  {
    super(id, display);
    if (cancellable) {
      setSoftKey(0, "H\u1ee7y", true);
    }
    showTextBox(message, this.owner.getScreenInfo().getSecondaryFont(), 0, 1);
    try
    {
      // If loading fails, busyImage stays null and paint leaves out the indicator.
      this.busyImage = Image.createImage("/busy.png");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  public abstract void onBusyDone();
  
  public final void onKey(int keyCode)
  {
    if (keyCode == 0) {
      onBusyDone();
    }
  }
  
  public final void paint(Graphics graphics)
  {
    this.owner.paintBackground(graphics);
    int x = this.textBox.getX();
    int y = this.textBox.getY();
    int w = this.textBox.getWidth();
    int h = this.textBox.getHeight();
    if (this.textBox != null) {
      this.textBox.paint(graphics);
    }
    if (this.busyImage != null)
    {
      // Shows one 16x16 frame centred in the text box: the strip moves 16 px left per frame, and
      // busyFrame cycles 0 to 7, one step per paint.
      graphics.setClip(x + (w >> 1) - 8, y + (h >> 1) - 8, 16, 16);
      graphics.drawImage(this.busyImage, x + (w >> 1) - 8 - 16 * this.busyFrame, y + (h >> 1) - 8, 0);
      // Resets the clip to the whole theme area, not to a saved clip.
      graphics.setClip(0, 0, ChatMidlet.getInstance().theme.getWidth(), ChatMidlet.getInstance().theme.getHeight());
      this.busyFrame += 1;
      if (this.busyFrame == 8) {
        this.busyFrame = 0;
      }
    }
    if (this.leftKey != null) {
      this.leftKey.paint(graphics);
    }
    if (this.rightKey != null) {
      this.rightKey.paint(graphics);
    }
  }
}
