package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * An item holding other items. Its view, which lays them out, paints them and moves the focus, is
 * a new instance of the style's view (key 39), or the base ItemContainer when there is none.
 */
public class ContainerItem extends GameItem {
	protected final Vector items = new Vector();
	protected ItemContainer view;

	public ContainerItem(String label, Action style) {
		super(label, style);
	}

	public void setStyle(Action style) {
		super.setStyle(style);
		if (view == null) {
			Object prototype = style.get(39);
			try {
				view = prototype instanceof ItemContainer
						? (ItemContainer) prototype.getClass().newInstance() : new ItemContainer();
			} catch (Exception e) {
				view = new ItemContainer();
			}
			view.model = this;
		}
		view.applyStyle(style, 0);
	}

	void attach(CommandLayer layer) {
		super.attach(layer);
		for (int i = 0; i < items.size(); i++)
			((GameItem) items.elementAt(i)).attach(layer);
	}

	public void add(GameItem item) {
		items.addElement(item);
		item.parent = this;
		if (layer != null)
			item.attach(layer);
	}

	public void setItemAt(int index, GameItem item, int state, boolean refresh) {
		items.setElementAt(item, index);
		item.parent = this;
		if (layer != null)
			item.attach(layer);
		if (refresh)
			refresh();
	}

	public GameItem getParent() {
		return parent;
	}

	public GameItem[] getItems() {
		GameItem[] array = new GameItem[items.size()];
		items.copyInto(array);
		return array;
	}

	public GameItem getItem(int index) {
		return (GameItem) items.elementAt(index);
	}

	public int indexOf(GameItem item) {
		return items.indexOf(item);
	}

	public int size() {
		return items.size();
	}

	/**
	 * The index of the focused item, -1 before any has focus.
	 */
	public int getSelectedIndex() {
		return view.focusIndex;
	}

	/**
	 * Whether the point, relative to the content's top left corner, lies on the content.
	 */
	public boolean contains(int x, int y) {
		return x >= 0 && y >= 0 && x <= contentWidth && y <= contentHeight;
	}

	/**
	 * Asks for a new layout and paint; layout runs before every paint.
	 */
	public void refresh() {
		GameCanvas canvas = GameCanvas.getInstance();
		if (canvas != null)
			canvas.refresh();
	}

	/**
	 * Focusing the container focuses its selected item, else its first one that takes focus.
	 */
	public Action focus(boolean on) {
		Action old = super.focus(on);
		view.applyStyle(style, on ? 1 : 0);
		int index = getSelectedIndex();
		if (index >= 0 && index < items.size()) {
			if (on)
				view.focusItem(0, getItem(index), 0, null);
			else
				getItem(index).focus(false);
		} else if (on) {
			view.focusFirst();
		}
		return old;
	}

	/**
	 * The focused leaf item, or null.
	 */
	public GameItem getFocusedItem() {
		GameItem item = view.selectedItem;
		if (item instanceof ContainerItem) {
			GameItem inner = ((ContainerItem) item).getFocusedItem();
			return inner == null ? item : inner;
		}
		return item;
	}

	/**
	 * The focused child container gets the game action first, then the view moves the focus.
	 * Returns false when nothing moved.
	 */
	public boolean handleKey(int gameAction) {
		GameItem selected = view.selectedItem;
		if (selected instanceof ContainerItem && ((ContainerItem) selected).handleKey(gameAction))
			return true;
		GameItem next = view.moveSelection(0, gameAction);
		if (next == null)
			return false;
		view.focusItem(0, next, gameAction, null);
		return true;
	}

	protected int measureContent(int availableWidth, int availableHeight) {
		view.viewportLength = availableWidth;
		view.layoutItems(this, 0, availableWidth, availableHeight);
		contentWidth = availableWidth;
		return view.breadth;
	}

	protected void paintContent(int x, int y, int width, Graphics g) {
		view.paintItems(this, getItems(), x, y, x, x + width, g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight(), g);
	}

	public void update(long time, ClipRegion region) {
		super.update(time, region);
		view.animate(region);
		for (int i = 0; i < items.size(); i++)
			((GameItem) items.elementAt(i)).update(time, region);
	}
}
