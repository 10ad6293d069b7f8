package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Gives static access to a BaseScreen's theme, soft keys and text box.
 */
final class SoftKeyHelper 
{
  private final BaseScreen screen;
  
  private SoftKeyHelper(BaseScreen display, byte marker)
  {
	      this.screen = display;
  }
  
  SoftKeyHelper(BaseScreen display) {
	this(display, (byte) 0);  
  }

  /**
   * Draws a 25-row bar at the theme's getSoftKeyBarTop offset: two 1 px lines, then gradients over
   * rows 2 to 12 and 13 to 24. The gradients are rebuilt on every call.
   */
  private void drawChrome(Graphics graphics)
  {
	  BaseScreen.setLayoutA(Palette.gradient(screen.theme.getGradientStart(), screen.theme.getBarTopGradientEnd(), 11));
	  BaseScreen.setLayoutB(Palette.gradient(screen.theme.getBaseColor(), screen.theme.getBarBottomGradientEnd(), 12));
	  graphics.translate(0,  screen.theme.getSoftKeyBarTop());
	  graphics.setColor(8635093);
	  graphics.fillRect(0, 0, screen.theme.getWidth(), 1);
	  graphics.setColor(14741503);
	  graphics.fillRect(0, 1, screen.theme.getWidth(), 1);
	  Palette.fillGradient(graphics, 0, 2, screen.theme.getWidth(), 11, BaseScreen.getLayoutA());
	  Palette.fillGradient(graphics, 0, 13, screen.theme.getWidth(), 12, BaseScreen.getLayoutB());
	  // Undoes the translate so the caller's origin is unchanged.
	  graphics.translate(0, -screen.theme.getSoftKeyBarTop());
  }

  /**
   * Creates the gradients only if they are missing. drawChrome replaces them on each paint anyway.
   */
  static void setTheme(SoftKeyHelper helper, Palette theme)
  {
    helper.screen.theme = theme;
    if (BaseScreen.getLayoutA() == null) {
      BaseScreen.setLayoutA(Palette.gradient(helper.screen.theme.getGradientStart(), helper.screen.theme.getBarTopGradientEnd(), 11));
    }
    if (BaseScreen.getLayoutB() == null) {
      BaseScreen.setLayoutB(Palette.gradient(helper.screen.theme.getBaseColor(), helper.screen.theme.getBarBottomGradientEnd(), 12));
    }
  }

  static Palette getTheme(SoftKeyHelper helper)
  {
    return helper.screen.theme;
  }

  static void paintChrome(SoftKeyHelper helper, Graphics graphics)
  {
    helper.drawChrome(graphics);
  }

  static void paintBackground(SoftKeyHelper helper, Graphics graphics)
  {
    // Fills the accent area starting 49 px down, then draws the chrome over the top of it.
    graphics.translate(0, 49);
    graphics.setColor(helper.screen.theme.getAccentColor());
    graphics.fillRect(0, 0, helper.screen.theme.getWidth(), helper.screen.theme.getContentHeight());
    graphics.translate(0, -49);
    helper.drawChrome(graphics);
  }

  /**
   * Every existing key drops its command with this id, in the order right, left, centre.
   */
  static void removeCommand(SoftKeyHelper helper, int keyCode)
  {
    if (helper.screen.rightKey != null) {
      helper.screen.rightKey.removeItem(keyCode);
    }
    if (helper.screen.leftKey != null) {
      helper.screen.leftKey.removeItem(keyCode);
    }
    if (helper.screen.centerKey != null) {
      helper.screen.centerKey.removeItem(keyCode);
    }
  }
  
  /**
   * Position 1 is the right key, 0 the left, and any other value the centre. Each key is created
   * once and added to the screen, and later calls only relabel it: a command the key holds already
   * is replaced, not added again. Only the left key receives the callback.
   */
  static void setSoftKey(SoftKeyHelper helper, int command, String label, int position, ItemList callback)
  {
    if (position == 1)
    {
      if (helper.screen.rightKey == null)
      {
        helper.screen.rightKey = new RightSoftKey2(helper, "right.softkey", 1);
        helper.screen.rightKey.setFont(helper.screen.theme.getLabelFont());
        helper.screen.rightKey.setTheme(helper.screen.theme);
        helper.screen.rightKey.show();
        helper.screen.addItem(helper.screen.rightKey);
      }
      helper.screen.rightKey.removeItem(command);
      helper.screen.rightKey.addItem(command, label);
    }
    else if (position == 0)
    {
      if (helper.screen.leftKey == null)
      {
        helper.screen.leftKey = new LeftSoftKey2(helper, "left.softkey", 0);
        helper.screen.leftKey.setFont(helper.screen.theme.getLabelFont());
        helper.screen.leftKey.setTheme(helper.screen.theme);
        helper.screen.leftKey.show();
        helper.screen.addItem(helper.screen.leftKey);
      }
      helper.screen.leftKey.removeItem(command);
      helper.screen.leftKey.addItemWithScreen(command, label, callback);
    }
    else
    {
      if (helper.screen.centerKey == null)
      {
        helper.screen.centerKey = new MenuOption(helper, "center.softkey", 2);
        helper.screen.centerKey.setFont(helper.screen.theme.getLabelFont());
        helper.screen.centerKey.setTheme(helper.screen.theme);
        helper.screen.centerKey.show();
        helper.screen.addItem(helper.screen.centerKey);
      }
      helper.screen.centerKey.removeItem(command);
      helper.screen.centerKey.addItem(command, label);
    }
  }

  static void showTextBox(SoftKeyHelper helper, String message, TextMetrics component, int option, int flags)
  {
    if (helper.screen.textBox == null)
    {
      helper.screen.textBox = new GaugeBar("text.box");
      helper.screen.textBox.setColors(helper.screen.theme);
      // Shift binds looser than minus, so the box is centred. For example, getWidth 240 and
      // getBoxWidth 200 give x = 20.
      helper.screen.textBox.setBounds(helper.screen.theme.getWidth() - helper.screen.theme.getBoxWidth() >> 1, helper.screen.theme.getHeight() - helper.screen.theme.getBoxHeight() >> 1, helper.screen.theme.getBoxWidth(), helper.screen.theme.getBoxHeight());
      helper.screen.textBox.show();
      helper.screen.addItem(helper.screen.textBox);
    }
    helper.screen.textBox.addText(message, component, option, flags);
  }

  static BaseScreen getUi(SoftKeyHelper helper)
  {
    return helper.screen;
  }
}
