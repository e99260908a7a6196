/*
 * Lays out items left to right in one scrolling row, keeps the selected or focused item in view,
 * and clips or right-aligns the row when painting. layoutItems sets overflowing, rightAligned,
 * breadth and contentLength, which focusItem and paintItems then read. State is saved as three
 * booleans in a fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/** A horizontal-oriented scrollable ItemContainer. */
public class ScrollRowContainer extends ItemContainer
{
	private boolean fillEnabled;
	private boolean rightAligned;
	private boolean overflowing;
	
	/** Constructs a new ScrollRowContainer. */
	public ScrollRowContainer ()
	{
		this.cyclic = false;
		this.scrollable = true;
		this.autoFit = false;
	}
	
	protected void layoutItems (GameItem target, int action, int availableWidth, int availableHeight)
	{
		ContainerItem ib = (ContainerItem)target;
		int focusIndex = ib.getSelectedIndex();
		int breadth = 0;
		int contentLength = 0;
		int itemHeight = 0;
		GameItem[] items = ib.getItems();
		int viewportWidth = availableWidth;
		for (int i = 0; i < items.length; i++)
		{
			GameItem item = items[i];
			itemHeight = item.measure(viewportWidth, viewportWidth, availableHeight);
			int itemWidth = item.size;
			if (itemHeight > breadth)
			{
				breadth = itemHeight;
			}
			boolean last = i == items.length - 1;
			// Fill the container exactly if this is the last item and it can resize.
			if (last && item.isStretchable() && contentLength + item.size < availableWidth)
			{
				contentLength = availableWidth - item.size;
			}
			int nextX = contentLength;
			item.mainPos = contentLength;
			item.crossPos = 0;
			// No gap follows the last item, so contentLength is the exact row width.
			contentLength += itemWidth + (last ? 0 : itemGap);
			// Scrolls the container's selected item into view and makes it selectedItem.
			if (i == focusIndex)
			{
				if (nextX + getScrollOffset() < 0) // It's to the left; shift to the right.
				{
					scrollTo(-(nextX), true);
				}
				else if (contentLength+getScrollPosition() > availableWidth)
				{ // It's to the right.
					scrollTo(availableWidth - contentLength, true);				
				}
				selectedItem = item;
			}
			// Any item with a nonzero fill sets layoutMode 3; otherwise layoutMode keeps its
			// earlier value.
			if (item.fill != 0)
			{
				layoutMode = 3;
			}
		}
		for (int i = 0; i < items.length; i++)
		{
			GameItem item = items[i];
			if (item.isCentered())
			{
				// Centring halves the spare height; breadth 30 and crossSize 11 add 9.
				item.crossPos += ((breadth - item.crossSize) >> 1);
			}
			else if (item.isRightAligned())
			{
				item.crossPos += breadth - item.crossSize;
			}
		}
		this.breadth = breadth;
		// Only an overflowing row is clipped when painted and scrolled on focus.
		if (contentLength > availableWidth)
		{
			this.overflowing = true;
		}
		else
		{
			this.overflowing = false;
		}
		this.contentLength = contentLength;
		// Right alignment needs both layout flags 2 and 0x800.
		if ((ib.getLayoutFlags() & 2) == 2 && 
				(ib.getLayoutFlags() & 0x800) == 0x800)
		{
			this.rightAligned = true;
		}
		else
		{
			this.rightAligned = false;
		}
	}

	/**
	 * A null item returns null without reaching the superclass.
	 */
	public Action focusItem (int state, GameItem item, int action, Action style)
	{
		if (item != null)
		{
			if (this.overflowing && item != null)
			{
				// Only overflowing rows scroll. The item's left edge is brought to 0, or its right
				// edge within the viewport.
				if (getScrollPosition() + item.mainPos < 0)
				{
					scrollTo(-item.mainPos, true);
				}
				else if (getScrollPosition() + item.mainPos + item.size > this.viewportLength)
				{
					scrollTo(this.viewportLength - item.mainPos - item.size, true);
				}
			}
			return super.focusItem(state, item, action, style);
		}
		return null;
	}
	
	protected void loadConfig (Action actionDescription)
	{
		super.loadConfig(actionDescription);
	}
	
	protected void paintItems (ContainerItem source, GameItem[] items, int x, int y, int leftBorder, int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics target)
	{
		if (rightAligned) // Align the content with the right border.
		{
			// Content is placed so it ends at rightBorder; rightBorder 240 and length 100 start it
			// at 140.
			x = rightBorder - contentLength;
		}
		// Clip the row when the content overflows.
		if (overflowing)
		{
			// Clip height is breadth plus one, so items below the row are not drawn.
			target.clipRect(x, y, rightBorder - x + 1, this.breadth + 1);
		}
		super.paintItems(source, items, x + getScrollOffset(), y, leftBorder, rightBorder, clipX, clipY, clipWidth, clipHeight, target);
		if (overflowing)
		{
			target.setClip(clipX, clipY, clipWidth, clipHeight);
		}
	}
	
	/**
	 * Reads the booleans in the same order writeState writes them.
	 */
	public void readState (DataInputStream in) throws IOException
	{
		super.readState(in);
		this.fillEnabled = in.readBoolean();
		this.overflowing = in.readBoolean();
		this.rightAligned = in.readBoolean();
	}

	public void writeState (DataOutputStream out) throws IOException
	{
		super.writeState(out);
		out.writeBoolean(this.fillEnabled);
		out.writeBoolean(this.overflowing);
		out.writeBoolean(this.rightAligned);
	}
}
