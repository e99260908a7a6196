/*
 * Lays out a row of items between a left and a right arrow zone, draws the arrows, and moves the
 * selection by game keys or pointer taps. layoutItems measures and places each item after the left
 * zone, scrolls the model's selected item into the viewport and records the zone bounds.
 * paintItems, pointerPressed and pointerReleased all read those bounds. A press records
 * touchedIndex and the matching release acts on it: in mode 2 an arrow tap pages the scroll and an
 * item tap activates the item, while other modes toggle the item. readState and writeState persist
 * the arrow and zone fields in one fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A carousel with arrows at the left and right of the main content. */
public class ArrowCarousel extends ItemContainer
{
	/**
	 * Width reserved for each arrow; it grows to fit a wider arrow image, and it is reset to the
	 * wider image when both images are loaded.
	 */
	private int arrowWidth = 10;
	/**
	 * Fill colour for triangle arrows; in this class it is assigned only by readState.
	 */
	private int color;
	private Image leftArrowImage;
	private int leftArrowY;
	private Image rightArrowImage;
	private int rightArrowY;
	private int selectedIndex;
	/**
	 * Pointer zones in container coordinates: the left zone is [0, arrowWidth] and the right zone
	 * is [availableWidth - arrowWidth, availableWidth].
	 */
	private int leftZoneStart, leftZoneEnd;
	private int rightZoneStart, rightZoneEnd;
	/**
	 * Index set by pointerPressed for pointerReleased to act on; -1 means no pending touch, and in
	 * mode 2 an arrow press stores 0.
	 */
	private int touchedIndex = -1;
	/**
	 * X at which item content starts, equal to the left arrow width; getItemAt adds it back when
	 * mapping a tap.
	 */
	private int contentOffset;
	
	/** Constructs a new ArrowCarousel. */
	public ArrowCarousel ()
	{
		this.cyclic = false;
		this.fillFrame = false;
	}
	
	protected void layoutItems (GameItem target, int action, int availableWidth, int availableHeight)
	{
		// Mode 2 starts focus at the model's selected index; other modes use the default index,
		// with -1 turned into 0.
		ItemListModel model = (ItemListModel)target;
		int currentIndex = model.getSelectedIndex();
		int focusIndex;
		if (model.getMode() != 2)
		{
			focusIndex = model.getDefaultIndex();
			if (focusIndex == -1)
			{
				focusIndex = 0;
			}
		}
		else
		{
			focusIndex = currentIndex;
		}
		// breadth starts as the taller arrow image so the row is never shorter than its arrows.
		int breadth = 0;
		int widest = 0;
		if (leftArrowImage != null)
		{
			widest = leftArrowImage.getWidth();
			breadth = leftArrowImage.getHeight();	
		}
		if (rightArrowImage != null && rightArrowImage.getWidth() > widest)
		{
			widest = rightArrowImage.getWidth(); 
		}
		if (rightArrowImage != null && rightArrowImage.getHeight() > breadth)
		{
			breadth = rightArrowImage.getHeight();
		}
		// With both images, arrowWidth becomes the wider image even if that is under 10. With one
		// image or none it only grows, so a 6-pixel image leaves it at 10.
		if (rightArrowImage != null && leftArrowImage != null)
		{
			arrowWidth = widest;
		}
		else if (widest > arrowWidth)
		{
			arrowWidth = widest;
		}
		// Both arrows plus a gap beside each; arrowWidth 10 and itemGap 2 give 24, so a 200-wide
		// area leaves a 176-wide viewport.
		int padding = (arrowWidth + itemGap) << 1;
		leftZoneStart = 0;
		leftZoneEnd = arrowWidth;
		rightZoneStart = availableWidth - arrowWidth;
		rightZoneEnd = availableWidth;
		int nextX = leftZoneEnd;
		contentOffset = nextX;
		int viewportWidth = availableWidth - padding; // Everything available between arrow images.
		int contentLength = 0;
		int itemHeight = 0;
		GameItem[] items = model.getItems();
		int i;
		for (i = 0; i < items.length; i++)
		{
			GameItem item = items[i];
			
			((SelectableItem)item).focused = false;
			// Items are measured against the viewport between the arrows, not the full width, and
			// each must be a SelectableItem or the cast above throws.
			itemHeight = item.measure(viewportWidth, viewportWidth, availableHeight);
			int itemWidth = item.size;
			
			if (itemHeight > breadth)
			{
				breadth = itemHeight;
			}
			// mainPos includes the left-arrow offset, while itemStart is the item's position
			// within the content alone.
			item.mainPos = contentLength+nextX;
			item.crossPos = 0;
			int itemStart = contentLength;
			contentLength += itemWidth + itemGap;
			// Scrolls the model's selected item into view. With offset 0 and viewport 176, an item
			// ending at 200 (trailing gap included) sets the offset to -24.
			if (i == currentIndex)
			{
				if (itemStart + getScrollOffset() < 0) // It's to the left; shift to the right.
				{
					setScrollOffset(-itemStart);
				}
				else if (contentLength + getScrollOffset() > viewportWidth) // It's to the right.
				{
					setScrollOffset(viewportWidth - contentLength);
				}
			}
		}
		// Adjust all the items' cross position.
		for (i = 0; i < items.length; i++)
		{
			GameItem item = items[i];
			// When both 0x10 and 0x20 are set the item is centred in breadth, with only 0x20 it
			// moves to the far edge, otherwise it stays at 0.
			if (breadth > item.crossSize)
			{
				int layout = item.getLayoutFlags();
				if ((layout & 0x30) == 48)
				{
					item.crossPos += (breadth-item.crossSize)/2;
				}
				else if ((layout & 0x20) == 32)
				{
					item.crossPos += (breadth - item.crossSize);
				}
			}
		}
		if (contentLength < viewportWidth) // Don't cripple the left edge...only go farther out if necessary.
		{
			contentLength = viewportWidth;
		}
		// Stored length covers the arrows too, so a short row still measures 176 + 24 = 200.
		this.contentLength = contentLength + padding;
		this.breadth = breadth;
		
		if (items.length > 0)
		{
			this.layoutMode = 3;
		}
		else
		{
			this.layoutMode = 0;
		}
		// selectedItem is assigned only when none exists yet, but selectedIndex follows focusIndex
		// on every layout.
		if (focusIndex < items.length && focusIndex != -1)
		{
			if (this.selectedItem == null)
			{
				this.selectedItem = items[focusIndex];
				this.focusIndex = focusIndex;
			}
			this.selectedIndex = focusIndex;
		}
		// Arrow images are centred vertically; breadth 30 and a 10-high image give y 10.
		if (leftArrowImage != null)
		{
			leftArrowY = (this.breadth - leftArrowImage.getHeight()) / 2;
		}
		if (rightArrowImage != null)
		{
			rightArrowY = (this.breadth - rightArrowImage.getHeight()) / 2;
		}
	}
	
	protected void loadConfig (Action config)
	{
		super.loadConfig(config);
		
		// Key 135 gives the left image and 134 the right; a failed load keeps the previous image,
		// and a null image is drawn as a triangle.
		String imageUrl = config.getString(135);
		if (imageUrl != null)
		{
			try
			{
				leftArrowImage = Styles.loadImage(imageUrl, this, true);
			}
			catch (IOException e) {}
		}
		imageUrl = config.getString(134);
		if (imageUrl != null)
		{
			try
			{
				rightArrowImage = Styles.loadImage(imageUrl, this, true);
			}
			catch (IOException e) {}
		}
	}
	
	protected void paintItems (ContainerItem source, GameItem[] items, int x, int y, int leftBorder, int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics target)
	{
		// Items start after the left arrow and its gap; clipping is applied only when the content
		// is wider than the space between the arrows.
		int overallX = x + (arrowWidth + itemGap); // Room for left arrow.
		int innerLeft = leftBorder + (arrowWidth + itemGap);
		int innerRight = rightBorder - (arrowWidth + itemGap);
		boolean clipped = contentLength > innerRight - innerLeft;
		if (clipped)
		{
			target.clipRect(overallX, clipY, innerRight-overallX, clipHeight);
		}
		// The scroll offset shifts the items' x while the borders stay fixed.
		super.paintItems(source, items, x+getScrollOffset(), y, innerLeft, innerRight, clipX, clipY, clipWidth, clipHeight, target);
		if (clipped)
		{
			// Restores the caller's clip so the arrows outside the item area still draw.
			target.setClip(clipX, clipY, clipWidth, clipHeight);
		}
		target.setColor(color);
		// Draw the arrows.
		if (selectedIndex > 0) // not at start
		{
			int arrowX = x + leftZoneStart;
			if (leftArrowImage != null)
			{
				target.drawImage(leftArrowImage, arrowX, y + leftArrowY, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				target.fillTriangle(arrowX, y + breadth / 2, arrowX + arrowWidth, y, arrowX + arrowWidth, y + breadth);
			}
		}
		if (selectedIndex < model.size() - 1) // not at end
		{
			int arrowX = x + rightZoneStart;
			if (rightArrowImage != null)
			{
				target.drawImage(rightArrowImage, arrowX, y + rightArrowY, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				target.fillTriangle(arrowX + arrowWidth, y + breadth / 2, arrowX, y, arrowX, y + breadth);
			}
		}
	}
	
	/**
	 * Returns the newly focused item, or null when the key is not LEFT/RIGHT or the selection is
	 * already at that end.
	 */
	protected GameItem moveSelection (int state, int gameAction)
	{
		ItemListModel model = (ItemListModel)this.model;
		GameItem[] items = this.model.getItems();
		SelectableItem oldItem = (SelectableItem)selectedItem;
		int itemIndex = this.selectedIndex;
		
		// With no selection yet, start from the default index, or in mode 2 from the model's
		// selected index, with 0 when there is none.
		if (oldItem == null)
		{
			itemIndex = model.getDefaultIndex();
			int selectionMode = model.getMode();
			if (selectionMode == 2)
			{
				itemIndex = model.getSelectedIndex();
			}
			if (itemIndex == -1)
			{
				itemIndex = 0;
			}
			selectedIndex = itemIndex;
			oldItem = (SelectableItem)items[itemIndex];
			selectedItem = oldItem;
		}
		SelectableItem newItem = null;
		// LEFT moves back and RIGHT forward without wrapping. If no move happens, null is
		// returned and the index is unchanged.
		if (gameAction == Canvas.LEFT && selectedIndex > 0)
		{
			oldItem.setFocused(false);
			itemIndex--;
			newItem = (SelectableItem)items[itemIndex];
			model.setIndex(itemIndex, true);
			if (getScreen() instanceof BaseScreen)
			{
				model.refresh();
			}
		}
		else if (gameAction == Canvas.RIGHT && itemIndex < items.length - 1)
		{
			oldItem.setFocused(false);
			itemIndex++;
			newItem = (SelectableItem)items[itemIndex];
			model.setIndex(itemIndex, true);
			if (getScreen() instanceof BaseScreen)
			{
				model.refresh();
			}
		}
		selectedIndex = itemIndex;
		return newItem;
	}
	
	/** Handles a pointer press. */
	public boolean pointerPressed (int x, int y)
	{
		// A press outside the model clears pointerInside and goes straight to the superclass.
		if (!this.model.contains(x, y))
		{
			this.pointerInside = false;
		}
		else
		{
			this.touchedIndex = -1;
			int oldIndex = this.selectedIndex;
			int newIndex = oldIndex;
			int size = this.model.size();
			boolean exclusive = ((ItemListModel)model).getMode() == 2;
			// Left arrow: go to the previous item.
			if (x >= leftZoneStart && x <= leftZoneEnd)
			{
				if (exclusive)
				{
					this.touchedIndex = 0;
					return true;
				}
				newIndex--;
				if (newIndex < 0)
				{
					newIndex = size - 1;
				}
			}
			// Outside both arrows: maybe you clicked on an item?
			else if (x < rightZoneStart || x > rightZoneEnd)
			{
				// Turns the screen x into layout coordinates; a tap in a gap between items leaves
				// newIndex unchanged.
				x -= this.getScrollOffset();
				for (int i = 0; i < size; i++)
				{
					GameItem item = this.model.getItem(i);
					if (x >= item.mainPos && x <= item.mainPos + item.size)
					{
						newIndex = i;
						break;
					}
				}
			}
			// Right arrow: go to the next item.
			else
			{
				if (exclusive)
				{
					this.touchedIndex = 0;
					return true;
				}
				newIndex++;
				if (newIndex >= size)
				{
					newIndex = 0;
				}
			}
			// In mode 2, tapping the already selected item falls through to the superclass; every
			// other hit selects the item and records it for the release.
			if (newIndex != oldIndex || !exclusive)
			{
				this.touchedIndex = newIndex;
				selectItem(this.model.getItem(newIndex));
				return true;
			}
			touchedIndex = -1;
		}
		return super.pointerPressed(x, y);
	}
	
	/**
	 * Maps a viewport x to layout x as x - scroll + contentOffset; with scroll -50 and
	 * contentOffset 10, x 0 becomes 60. Returns the first item whose span holds it, or null.
	 */
	private GameItem getItemAt (int x)
	{
		x -= getScrollOffset() - contentOffset;
		int size = model.size();
		for (int i = 0; i < size; i++)
		{
			GameItem item = model.getItem(i);
			if (x >= item.mainPos && x <= item.mainPos + item.size)
			{
				return item;
			}
		}
		return null;
	}
	
	/** Handles a pointer release. */
	public boolean pointerReleased (int x, int y)
	{
		// No pending touch goes to the superclass; a release outside the model cancels the touch
		// and returns false.
		int index = this.touchedIndex;
		if (index == -1)
		{
			return super.pointerReleased(x, y);
		}
		else if (!this.model.contains(x, y))
		{
			this.touchedIndex = -1;
			return false;
		}
		else
		{
			boolean exclusive = ((ItemListModel)model).getMode() == 2;
			// In mode 2 the right arrow pages forward only while content runs past the viewport.
			// It moves at least half a viewport, then clamps so the content end meets the viewport
			// end: viewport 100, content 300 and no item at the edge give scroll -50.
			if (x >= rightZoneStart && x <= rightZoneEnd)
			{
				if (exclusive)
				{
					int scroll = getScrollPosition();
					if (scroll + contentLength > viewportLength)
					{
						GameItem item = getItemAt(viewportLength);
						if (item != null)
						{
							scroll = contentOffset - item.mainPos;
							int overScroll = getScrollPosition() - scroll;
							if (overScroll < viewportLength/2)
							{
								scroll = getScrollPosition() - (viewportLength/2);
							}
						}
						else
						{
							scroll = getScrollPosition() - (viewportLength/2);
						}
						if (scroll + contentLength < viewportLength)
						{
							scroll = viewportLength - contentLength;
						}
						scrollTo(scroll, true);
					}
					return true;
				}
			}
			else if (x <= leftZoneEnd && x >= leftZoneStart)
			{
				// The left arrow mirrors this only when scrolled, never past 0; scroll -30 with no
				// item at the edge gives 20, clamped to 0.
				if (exclusive)
				{
					int scroll = getScrollPosition();
					if (scroll < 0)
					{
						GameItem item = getItemAt(0);
						if (item != null)
						{
							scroll = (contentOffset+viewportLength-item.size) - item.mainPos;
							int overScroll = scroll - getScrollPosition();
							if (overScroll < viewportLength/2)
							{
								scroll = getScrollPosition() + (viewportLength/2);
							}
						}
						else
						{
							scroll = getScrollPosition() + (viewportLength/2);
						}
						if (scroll > 0)
						{
							scroll = 0;
						}
						scrollTo(scroll, true);
					}
					return true;
				}
			}
			// Select the touched item.
			this.touchedIndex = -1;
			ItemListModel model = (ItemListModel)this.model;
			// Untoggle the old index.
			if (!exclusive)
			{
				((SelectableItem)selectedItem).setFocused(false); 
			}
			SelectableItem item = (SelectableItem)this.model.getItem(index);
			// Toggle the new index.
			this.selectedItem = item;
			updateFocus(item);
			this.model.setItemAt(index, item, 0, true);
			// Mode 2 activates the item; other modes pass the inverse of its selected flag,
			// toggling it.
			if (exclusive)
			{
				item.activate();
			}
			else
			{
				model.setIndex(index, !item.selected);
			}
			this.model.refresh();
		}
		return true;
	}

	protected void applyConfig (Action config)
	{
		super.applyConfig(config);
	}

	public void applyStyle (Action style, int focused)
	{
		super.applyStyle(style, focused);
	}

	/**
	 * Only ItemListModel items count as selectable.
	 */
	protected boolean isSelectable (GameItem item, Action definition)
	{
		return (item instanceof ItemListModel);
	}

	/**
	 * Fields are read in exactly the order writeState writes them, so both methods must change
	 * together.
	 */
	public void readState (DataInputStream in) throws IOException
	{
		super.readState(in);
		this.color = in.readInt();
		this.arrowWidth = in.readInt();
		this.contentOffset = in.readInt();
		this.selectedIndex = in.readInt();
		this.leftArrowImage = (Image)Serializer.readObject(in);
		this.leftZoneEnd = in.readInt();
		this.leftZoneStart = in.readInt();
		this.leftArrowY = in.readInt();
		this.touchedIndex = in.readInt();
		this.rightArrowImage = (Image)Serializer.readObject(in);
		this.rightZoneEnd = in.readInt();
		this.rightZoneStart = in.readInt();
		this.rightArrowY = in.readInt();
	}

	public void writeState (DataOutputStream out) throws IOException
	{
		super.writeState(out);
		out.writeInt(this.color);
		out.writeInt(this.arrowWidth);
		out.writeInt(this.contentOffset);
		out.writeInt(this.selectedIndex);
		Serializer.writeObject(this.leftArrowImage, out);
		out.writeInt(this.leftZoneEnd);
		out.writeInt(this.leftZoneStart);
		out.writeInt(this.leftArrowY);
		out.writeInt(this.touchedIndex);
		Serializer.writeObject(this.rightArrowImage, out);
		out.writeInt(this.rightZoneEnd);
		out.writeInt(this.rightZoneStart);
		out.writeInt(this.rightArrowY);
	}
}
