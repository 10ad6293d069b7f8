package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Tracks which session in the Container's child vector is current. Next and previous wrap around
 * at both ends. Every child is cast to ChatSession, so only sessions may be stored there.
 */
final class ItemNavigator 
{
	private ChatSession current;
	private final Container state;
	
	/**
	 * The public constructor delegates here. The byte argument is never read.
	 */
	private ItemNavigator(Container parent, byte nul)
	{
		state = parent;
	}
	
	/**
	 * Hides the old session before showing the new one, so at most one is shown at a time. Passing
	 * null hides the current session and leaves none selected. Passing the already current session
	 * hides it and then shows it again.
	 */
	private void setCurrent(ChatSession session)
	{
		if (current != null)
		{
			current.onHide();
		}
		
		current = session;
		
		if (current != null)
		{
			current.onShow();
		}
	}
	
	/**
	 * Wraps to the first item after the last. For example, with three items and current at index
	 * 2, index 0 is returned. If current is not in the list, indexOf gives -1 and the first item
	 * is returned. Null is returned only when there is no current session and the list is empty.
	 */
	private ChatSession nextItem()
	{
		if (current != null)
		{
			int index = Container.getChildren(state).indexOf(current);
			
			if ((Container.getChildren(state).size() - 1) > index)
			{
				return (ChatSession)Container.getChildren(state).elementAt(index + 1);
			}
			
			return (ChatSession)Container.getChildren(state).elementAt(0);
		}
		else if (Container.getChildren(state).size() > 0)
		{
			return (ChatSession)Container.getChildren(state).elementAt(0);
		}
		
		return null;
	}
	
	/**
	 * Wraps to the last item before the first. With a single item, both this and nextItem return
	 * the current session itself.
	 */
	private ChatSession previousItem()
	{
		if (current != null)
		{
			int index = Container.getChildren(state).indexOf(current);
			
			if ((index - 1) >= 0)
			{
				return (ChatSession)Container.getChildren(state).elementAt(index - 1);
			}
			
			return (ChatSession)Container.getChildren(state).lastElement();
		}
		else if (Container.getChildren(state).size() > 0)
		{
			return (ChatSession)Container.getChildren(state).lastElement();
		}
		
		return null;
	}
	
	private void selectNext()
	{
		// Only a non-null neighbour is applied, so on an empty list the current selection is left
		// unchanged.
		ChatSession item = nextItem();
		
		if (item != null)
		{
			setCurrent(item);
		}
	}
	
	private void selectPrevious()
	{
		ChatSession item = previousItem();
		
		if (item != null)
		{
			setCurrent(item);
		}
	}
	
	ItemNavigator(Container parent)
	{
		this(parent, (byte) 0);
	}
	
	/**
	 * The first session added becomes current and receives onShow. Later additions never change
	 * the selection. Duplicate sessions are not rejected.
	 */
	static void addItem(ItemNavigator navigator, ChatSession session)
	{
		ChatSession newSession = session;
		ItemNavigator parent = navigator;
		
		Container.getChildren(parent.state).addElement(newSession);
		
		if (Container.getChildren(parent.state).size() == 1)
		{
			parent.setCurrent(newSession);
		}
	}
	
	static void removeItem(ItemNavigator navigator, String title)
	{
		String name = title;
		ItemNavigator parent = navigator;
		
		// If we are removing the current session, load previous session
		if (navigator.current.getTitle().equals(name))
		{
			parent.selectPrevious();
		}
		
		// Holding the vector's monitor for the whole scan blocks Vector's own synchronized methods
		// on other threads, so the indexes stay valid.
		synchronized(Container.getChildren(parent.state))
		{
			int i = 0;
			
			while (i < Container.getChildren(parent.state).size())
			{
				ChatSession session = (ChatSession)Container.getChildren(parent.state).elementAt(i);
				
				// Every session with a matching title is removed, not just the first.
				if (session.getTitle().equals(name))
				{
					Container.getChildren(parent.state).removeElement(session);
					// i is not advanced because the removal shifts the next element into index i.
					continue;
				}
				
				i++;
			}
		}
		
		// With no other session to move to, the removed one stays current: drop it.
		if (!Container.getChildren(parent.state).contains(parent.current))
		{
			parent.setCurrent(null);
		}
	}
	
	/**
	 * Returns the first session whose title equals the given one, compared case-sensitively.
	 * Returns null if none matches.
	 */
	static ChatSession findItem(ItemNavigator navigator, String title)
	{
		String name = title;
		ItemNavigator parent = navigator;
		
		for(int i = 0; i < Container.getChildren(parent.state).size(); i++)
		{
			ChatSession session = (ChatSession)Container.getChildren(parent.state).elementAt(i);
			
			if (session.getTitle().equals(name))
			{
				return session;
			}
		}
		
		return null;
	}
	
	static void select(ItemNavigator navigator, ChatSession session)
	{
		navigator.setCurrent(session);
	}
	
	/**
	 * Re-sends onShow or onHide to the current session without changing the selection.
	 */
	static void showCurrent(ItemNavigator navigator)
	{
		ItemNavigator parent = navigator;
		
		if (navigator.current != null)
		{
			parent.current.onShow();
		}
	}
	
	static void hideCurrent(ItemNavigator navigator)
	{
		ItemNavigator parent = navigator;
		
		if (navigator.current != null)
		{
			parent.current.onHide();
		}
	}
	
	static void dispatchKeyDown(ItemNavigator navigator, int key)
	{
		ItemNavigator parent = navigator;
		int index = key;
		
		// The current session sees the key first. Returning true consumes it, so left and right
		// only navigate when the session ignores them.
		if (navigator.current != null)
		{
			if (parent.current.handleKey(index))
			{
				return;
			}
			
			switch(index)
			{
				case -4: // Right
					parent.selectNext();
					break;
				case -3: // Left
					parent.selectPrevious();
					break;
			}
		}
		else 
		{
			// With no current session, left and right still select an item, and all other keys are
			// dropped.
			switch(index)
			{
				case -4: // Right
					parent.selectNext();
					break;
				case -3: // Left
					parent.selectPrevious();
					break;
			}
		}
	}
	
	static void dispatchKeyUp(ItemNavigator navigator, int key)
	{
		ItemNavigator parent = navigator;
		
		if (navigator.current != null)
		{
			parent.current.onKeyReleased(key);
		}
	}
	
	/**
	 * Ticks the current session, then counts down only the first entry of items. An entry is
	 * dropped once it reaches zero or below, so entries expire one after another. For example, a
	 * value of 3000 with a delta of 100 lasts 30 calls.
	 */
	static void update(ItemNavigator navigator, long delta)
	{
		ItemNavigator parent = navigator;
		
		if (navigator.current != null)
		{
			parent.current.update(delta);
		}
		
		if (parent.state.items.size() > 0)
		{
			IntHolder value = (IntHolder)parent.state.items.firstElement();
			
			value.value -= delta;
			
			if(((IntHolder)parent.state.items.firstElement()).value <= 0)
			{
				parent.state.items.removeElementAt(0);
			}
		}
	}
	
	static void paint(ItemNavigator navigator, Graphics display)
	{
		// Get parameters
		Graphics g = display;
		ItemNavigator parent = navigator;
		
		// Draw window header gradient
		Container.setScratchBuffer(Palette.gradient(ChatMidlet.getInstance().theme.getHeaderTopColor(), ChatMidlet.getInstance().theme.getHeaderBottomColor(), 50));
		// The header gradient has 50 entries, one per row of the 50-pixel band. The border at y =
		// 48 is drawn over it.
		Palette.fillGradient(g, 0, 0, ChatMidlet.getInstance().theme.getWidth(), 50, Container.getScratchBuffer());
		
		// Draw window header's bottom border
		g.setColor(0xA2A6AB);
		g.fillRect(0, 48, ChatMidlet.getInstance().theme.getWidth(), 1);
		
		int x = 1;
		
		// Generate all the gradients
		Container.setAlphaBuffer(Palette.gradient(ChatMidlet.getInstance().theme.getGradientStart(), ChatMidlet.getInstance().theme.getAccentColor(), 20));
		Container.setRgbBuffer(Palette.gradient(ChatMidlet.getInstance().theme.getGradientEnd(), ChatMidlet.getInstance().theme.getAccentColor(), 20));
		
		if (Container.getChildren(parent.state).size() < 5)
		{
			ChatMidlet.getInstance().theme.getWidth();
		}
		else
		{
			ChatMidlet.getInstance().theme.getWidth();
		}
		
		// Neighbours of the current tab
		Container.getChildren(parent.state).indexOf(parent.current);
		// With one or two items, these neighbours can equal current or each other. The equals
		// checks below keep any tab from being drawn twice.
		ChatSession left = parent.previousItem(), right = parent.nextItem();
		
		// With too many tabs, only the current tab and its neighbours are shown between two hint tabs
		if (Container.getChildren(parent.state).size() > 5)
		{
			// Draw the pseudo-component that documents that there are remaining tabs to be viewed
			g.setColor(0xA2A6AB);
			AppManager.drawBorder(g, 1, 31, 11, 18);
			
			g.setColor(0xFEFEFE);
			AppManager.drawBorder(g, 2, 32, 9, 15);
			
			g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
			g.fillRect(3, 33, 8, 15);
			
			Palette.drawDownArrow(g, 7, 39, 0x6C6C6C);
			
			x += 11;
		
			// Draw the tab left of the current one
			if (left != null && !left.equals(parent.current))
			{
				BaseScreen screen = (BaseScreen)left;
				int width;
				
				if (screen.isWide())
				{
					// With getWidth() = 240, a wide tab is (240 - 24) / 3 = 72 px and a normal
					// one is 42 px. Starting at x = 12, three wide tabs and the closing 11-px hint
					// tab end at x = 239.
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3;
				}
				else
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3 - 30;
				}
				
				int labelWidth = ChatMidlet.getInstance().theme.getSecondaryFont().stringWidth(screen.getLabel()); // Calculate the label's text width

				// Draw out the border and background of the tab
				g.setColor(0xA2A6AB);
				AppManager.drawBorder(g, x, 31, width, 18);
				
				// Draw out the white border of the tab
				g.setColor(0xFEFEFE);
				AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
				
				// Draw out the background of the tab
				if (!screen.isWide())
				{
					// If the tab item is selected...
					if (screen.isHighlighted() && parent.state.focused)
					{
						g.setColor(0xFEFEFE);
						AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
						
						// Gradient rows come from a 20-entry buffer, so heights of up to 20 rows
						// are supported.
						Palette.fillGradient(g, x + 2, 33, width - 3, 15, Container.getRgbBuffer()); // Fill that particular tab with a gradient background
					}
					else // ...if it is not
					{
						g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
						g.fillRect(x + 2, 33, width - 3, 15);
					}
					
				}
				else
				{
					g.setColor(0xFEFEFE);
					AppManager.drawBorder(g, x + 1, 32, width - 2, 16);
						
					Palette.fillGradient(g, x + 2, 33, width - 3, 17, Container.getAlphaBuffer());
				}
				
				// Draw out the text label, center it to the tab's width
				if (labelWidth > (width - 6))
				{
					// The truncated form keeps the first four characters, so an overflowing label
					// must have at least four.
					ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel().substring(0, 4) + "...", x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
				}
				else
				{
					ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel(), x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
				}
				
				x += width;
			}
			
			// Draw the current tab we are focused into
			if (parent.current != null)
			{
				int width;
				BaseScreen screen = (BaseScreen)parent.current;
				
				// Wide tabs are wider than the default
				if (screen.isWide())
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3;
				}
				else
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3 - 30;
				}
				
				int labelWidth = ChatMidlet.getInstance().theme.getPrimaryFont().stringWidth(screen.getLabel()); // Calculate the label's text width
				
				// Draw out the border and background of the tab
				g.setColor(0xA2A6AB);
				// The current tab starts 2 px higher and is 2 px taller than its neighbours, and
				// it uses the primary font with the label at y = 38.
				AppManager.drawBorder(g, x, 29, width, 20);
				
				// Draw out the white border of the tab
				g.setColor(0xFEFEFE);
				AppManager.drawBorder(g, x + 1, 30, width - 2, 17);
				

				// Draw out the background of the tab
				if (!screen.isWide())
				{
					// If the tab item is selected...
					if (screen.isHighlighted() && parent.state.focused)
					{
						g.setColor(0xFEFEFE);
						AppManager.drawBorder(g, x + 1, 30, width - 2, 17);
						
						Palette.fillGradient(g, x + 2, 31, width - 3, 17, Container.getRgbBuffer());
					}
					else // ...if it is not
					{
						g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
						g.fillRect(x + 2, 31, width - 3, 17);
					}
				}
				else
				{
					g.setColor(0xA2A6AB);
					AppManager.drawBorder(g, x, 29, width, 20);
					g.setColor(0xFEFEFE);
					AppManager.drawBorder(g, x + 1, 30, width - 2, 17);
						
					Palette.fillGradient(g, x + 2, 33, width - 3, 19, Container.getAlphaBuffer());
				}
				
				// Draw out the text label, center it to the tab's width
				if (labelWidth > (width - 6))
				{
					ChatMidlet.getInstance().theme.getPrimaryFont().drawString(g, screen.getLabel().substring(0, 4) + "...", x + (width >> 1), 38, Graphics.HCENTER | Graphics.VCENTER);
				}
				else
				{
					ChatMidlet.getInstance().theme.getPrimaryFont().drawString(g, screen.getLabel(), x + (width >> 1), 38, Graphics.HCENTER | Graphics.VCENTER);
				}
				
				// Shift x, for further draw of tabs from left
				x += width;
			}
			
			
			// Draw the tab right of the current one
			if (right != null && !right.equals(parent.current) && !right.equals(left))
			{
				BaseScreen screen = (BaseScreen)right;
				int width;
				
				if (screen.isWide())
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3;
				}
				else
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3 - 30;
				}
				
				int labelWidth = ChatMidlet.getInstance().theme.getSecondaryFont().stringWidth(screen.getLabel()); // Calculate the label's text width

				// Draw out the border and background of the tab
				g.setColor(0xA2A6AB);
				AppManager.drawBorder(g, x, 31, width, 18);
				
				// Draw out the white border of the tab
				g.setColor(0xFEFEFE);
				AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
				
				// Draw out the background of the tab
				if (!screen.isWide())
				{
					// If the tab item is selected...
					if (screen.isHighlighted() && parent.state.focused)
					{
						g.setColor(0xFEFEFE);
						AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
						
						Palette.fillGradient(g, x + 2, 33, width - 3, 15, Container.getRgbBuffer()); // Fill that particular tab with a gradient background
					}
					else // ...if it is not
					{
						g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
						g.fillRect(x + 2, 33, width - 3, 15);
					}
					
				}
				else
				{
					g.setColor(0xFEFEFE);
					AppManager.drawBorder(g, x + 1, 32, width - 2, 16);
						
					Palette.fillGradient(g, x + 2, 33, width - 3, 17, Container.getAlphaBuffer());
				}
				
				// Draw out the text label, center it to the tab's width
				if (labelWidth > (width - 6))
				{
					ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel().substring(0, 4) + "...", x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
				}
				else
				{
					ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel(), x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
				}
				
				x += width;
			}
			
			// Draw the pseudo-component that documents that there are remaining tabs to be viewed
			g.setColor(0xA2A6AB);
			AppManager.drawBorder(g, x, 31, 11, 18);
			
			g.setColor(0xFEFEFE);
			AppManager.drawBorder(g, x + 1, 32, 9, 15);
			
			g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
			g.fillRect(x + 2, 33, 8, 15);
			
			Palette.drawUpArrow(g, x + 4 + 2, 39, 0x6C6C6C);
		}
		else
		{
			// With five or fewer items, every tab is drawn in order from x = 1 with no hint tabs.
			// Wide tabs use the taller outline and the primary font.
			for(int i = 0; i < Container.getChildren(parent.state).size(); i++)
			{
				ChatSession screen = (ChatSession)Container.getChildren(parent.state).elementAt(i);
				int width;
				
				if (screen.isWide())
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3;
				}
				else
				{
					width = (ChatMidlet.getInstance().theme.getWidth() - 24) / 3 - 30;
				}
				
				int labelWidth = 0; // Calculate the label's text width
				
				if(screen.isWide())
				{
					labelWidth = ChatMidlet.getInstance().theme.getPrimaryFont().stringWidth(screen.getLabel());
				}
				else
				{
					labelWidth = ChatMidlet.getInstance().theme.getSecondaryFont().stringWidth(screen.getLabel());
				}
				
				// Draw out the border and background of the tab
				if (!screen.isWide())
				{
					g.setColor(0xA2A6AB);
					AppManager.drawBorder(g, x, 31, width, 18);
					
					// Draw out the white border of the tab
					g.setColor(0xFEFEFE);
					AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
				}
				else
				{
					g.setColor(0xA2A6AB);
					AppManager.drawBorder(g, x, 29, width, 20);
					
					// Draw out the white border of the tab
					g.setColor(0xFEFEFE);
					AppManager.drawBorder(g, x + 1, 30, width - 2, 17);
				}
					
				// Draw out the background of the tab
				if (!screen.isWide())
				{
					// If the tab item is selected...
					if (screen.isHighlighted() && parent.state.focused)
					{
						g.setColor(0xFEFEFE);
						AppManager.drawBorder(g, x + 1, 32, width - 2, 15);
						
						Palette.fillGradient(g, x + 2, 33, width - 3, 15, Container.getRgbBuffer()); // Fill that particular tab with a gradient background
					}
					else // ...if it is not
					{
						g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
						g.fillRect(x + 2, 33, width - 3, 15);
					}
					
				}
				else
				{
					Palette.fillGradient(g, x + 2, 33, width - 3, 19, Container.getAlphaBuffer());
				}
				
				// Draw out the text label, center it to the tab's width
				if (screen.isWide())
				{
					if (labelWidth > (width - 6))
					{
						ChatMidlet.getInstance().theme.getPrimaryFont().drawString(g, screen.getLabel().substring(0, 4) + "...", x + (width >> 1), 38, Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						ChatMidlet.getInstance().theme.getPrimaryFont().drawString(g, screen.getLabel(), x + (width >> 1), 38, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
				else
				{
					if (labelWidth > (width - 6))
					{
						ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel().substring(0, 4) + "...", x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
					}
					else
					{
						ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, screen.getLabel(), x + (width >> 1), 40, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
				
				x += width;
			}
		}
		
		// focused flips once per paint call, after all tabs are drawn. Highlighted non-wide tabs
		// therefore alternate between the gradient and the flat accent fill on successive frames.
		parent.state.focused = !parent.state.focused;
		
		// Draw the current item
		if (parent.current != null)
		{
			// Drawn after the tab strip so the overlay sits on top of it.
			parent.current.drawAll(g);
		}
		
		// Draw notifications
		if (parent.state.items.size() > 0)
		{
			String text = ((IntHolder)parent.state.items.firstElement()).text;
			
			int textWidth = ChatMidlet.getInstance().theme.getSecondaryFont().stringWidth(text);
			// Right-aligns the box with a 4-px margin. For example, with getWidth() = 240 and a
			// text width of 60, boxX = 172, and the box spans 64 px to x = 236.
			int boxX = ChatMidlet.getInstance().theme.getWidth() - 4 - textWidth - 4;
			
			g.setColor(ChatMidlet.getInstance().theme.getAccentColor());
			g.fillRect(boxX, 4, textWidth + 4, ChatMidlet.getInstance().theme.getSecondaryFont().getHeight() + 4);
			
			// Draw border
			g.setColor(0xA2A6AB);
			g.drawRect(boxX, 4, textWidth + 4, ChatMidlet.getInstance().theme.getSecondaryFont().getHeight() + 4);
			
			ChatMidlet.getInstance().theme.getSecondaryFont().drawString(g, text, boxX + 2, 4 + (ChatMidlet.getInstance().theme.getSecondaryFont().getHeight() >> 1), Graphics.LEFT | Graphics.VCENTER);
		}
	}
	
}
