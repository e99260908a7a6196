package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The view of a ContainerItem. This base lays the items out one under another, each placed by its
 * horizontal layout bits; contentLength is then the widest item and breadth the total height.
 * Subclasses lay out in a row. The scroll offset is where the content is drawn now, the scroll
 * position where it is heading; update moves the one to the other.
 */
public class ItemContainer {
	protected ContainerItem model;
	protected boolean cyclic;
	protected boolean scrollable;
	protected boolean autoFit;
	protected boolean fillFrame;
	protected int itemGap = 2;
	protected int layoutMode;
	protected int contentLength;
	protected int breadth;
	protected int viewportLength;
	protected GameItem selectedItem;
	protected int focusIndex = -1;
	protected boolean pointerInside;
	private int scrollOffset;
	private int scrollTarget;

	public ItemContainer() {
	}

	protected void layoutItems(GameItem target, int action, int availableWidth, int availableHeight) {
		GameItem[] items = ((ContainerItem) target).getItems();
		int y = 0;
		int widest = 0;
		for (int i = 0; i < items.length; i++) {
			GameItem item = items[i];
			item.measure(availableWidth, availableWidth, availableHeight);
			item.crossPos = y;
			if (item.isCentered())
				item.mainPos = (availableWidth - item.size) / 2;
			else if (item.isRightAligned())
				item.mainPos = availableWidth - item.size;
			else
				item.mainPos = 0;
			y += item.crossSize + (i < items.length - 1 ? itemGap : 0);
			widest = Math.max(widest, item.size);
		}
		contentLength = widest;
		breadth = y;
	}

	protected void paintItems(ContainerItem source, GameItem[] items, int x, int y, int leftBorder, int rightBorder,
			int clipX, int clipY, int clipWidth, int clipHeight, Graphics target) {
		for (int i = 0; i < items.length; i++) {
			GameItem item = items[i];
			item.paint(x + item.mainPos, y + item.crossPos, leftBorder, rightBorder, target);
		}
	}

	/**
	 * Moves the focus to the item and returns the style the item had.
	 */
	public Action focusItem(int state, GameItem item, int action, Action style) {
		if (selectedItem != null && selectedItem != item)
			selectedItem.focus(false);
		selectedItem = item;
		Action old = item.style;
		updateFocus(item);
		return old;
	}

	protected void updateFocus(GameItem item) {
		focusIndex = model.indexOf(item);
		item.focus(true);
	}

	protected void selectItem(GameItem item) {
		focusItem(0, item, 0, null);
	}

	void focusFirst() {
		GameItem[] items = model.getItems();
		for (int i = 0; i < items.length; i++) {
			if (canFocus(items[i])) {
				focusItem(0, items[i], 0, null);
				return;
			}
		}
	}

	/**
	 * The next item that takes focus after the focused one: DOWN or RIGHT forward, UP or LEFT
	 * back, wrapping only when cyclic. Null when there is none.
	 */
	protected GameItem moveSelection(int state, int gameAction) {
		int step = 0;
		if (gameAction == Canvas.DOWN || gameAction == Canvas.RIGHT)
			step = 1;
		else if (gameAction == Canvas.UP || gameAction == Canvas.LEFT)
			step = -1;
		GameItem[] items = model.getItems();
		int index = focusIndex;
		for (int n = 0; step != 0 && n < items.length; n++) {
			index += step;
			if (index < 0 || index >= items.length) {
				if (!cyclic)
					return null;
				index = (index + items.length) % items.length;
			}
			if (canFocus(items[index]))
				return items[index];
		}
		return null;
	}

	/**
	 * Whether an item can take focus: a container when its view says so, any other item when its
	 * style has a focused style.
	 */
	static boolean canFocus(GameItem item) {
		if (item instanceof ContainerItem)
			return ((ContainerItem) item).view.isSelectable(item, item.plainStyle);
		return item.plainStyle != null && item.plainStyle.get(1) != null;
	}

	/**
	 * Whether the container of this view takes focus: here, when one of its items does.
	 */
	protected boolean isSelectable(GameItem item, Action definition) {
		GameItem[] items = model.getItems();
		for (int i = 0; i < items.length; i++) {
			if (canFocus(items[i]))
				return true;
		}
		return false;
	}

	protected void loadConfig(Action config) {
	}

	protected void applyConfig(Action config) {
		loadConfig(config);
	}

	public void applyStyle(Action style, int focused) {
		applyConfig(style);
	}

	private GameItem itemAt(int x, int y) {
		x -= scrollOffset;
		for (int i = 0; i < model.size(); i++) {
			GameItem item = model.getItem(i);
			if (x >= item.mainPos && x < item.mainPos + item.size && y >= item.crossPos
					&& y < item.crossPos + item.crossSize)
				return item;
		}
		return null;
	}

	/**
	 * Focuses the item under the point, relative to the content, and passes the press on to a
	 * container there.
	 */
	public boolean pointerPressed(int x, int y) {
		pointerInside = model.contains(x, y);
		GameItem item = itemAt(x, y);
		if (item == null)
			return false;
		if (canFocus(item))
			focusItem(0, item, 0, null);
		if (item instanceof ContainerItem)
			return ((ContainerItem) item).view.pointerPressed(x - scrollOffset - item.mainPos - item.contentX,
					y - item.crossPos - item.contentY);
		return true;
	}

	/**
	 * A release on the focused item chooses it, as FIRE does; a container there gets the release.
	 */
	public boolean pointerReleased(int x, int y) {
		GameItem item = itemAt(x, y);
		if (item == null || item != selectedItem)
			return false;
		if (item instanceof ContainerItem)
			return ((ContainerItem) item).view.pointerReleased(x - scrollOffset - item.mainPos - item.contentX,
					y - item.crossPos - item.contentY);
		getScreen().fire();
		return true;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public void setScrollOffset(int offset) {
		scrollOffset = offset;
		scrollTarget = offset;
	}

	public int getScrollPosition() {
		return scrollTarget;
	}

	public void scrollTo(int position, boolean smooth) {
		scrollTarget = position;
		if (!smooth)
			scrollOffset = position;
	}

	/**
	 * Moves the scroll offset halfway to the target each frame.
	 */
	void animate(ClipRegion region) {
		if (scrollOffset != scrollTarget) {
			int step = (scrollTarget - scrollOffset) / 2;
			scrollOffset = step == 0 ? scrollTarget : scrollOffset + step;
			model.markDirty(region, 0, 0, model.width, model.height);
		}
	}

	public CommandLayer getScreen() {
		return model.layer;
	}

	public void readState(DataInputStream in) throws IOException {
		cyclic = in.readBoolean();
		scrollable = in.readBoolean();
		autoFit = in.readBoolean();
		fillFrame = in.readBoolean();
		itemGap = in.readInt();
	}

	public void writeState(DataOutputStream out) throws IOException {
		out.writeBoolean(cyclic);
		out.writeBoolean(scrollable);
		out.writeBoolean(autoFit);
		out.writeBoolean(fillFrame);
		out.writeInt(itemGap);
	}
}
