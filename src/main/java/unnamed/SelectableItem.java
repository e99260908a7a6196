package unnamed;

/**
 * One choice of an ItemListModel.
 */
public class SelectableItem extends ItemPanel {
	public boolean focused;
	public boolean selected;

	public SelectableItem(String text, Action style) {
		super(text, null, style);
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
		focus(focused);
	}

	/**
	 * Makes this the selected choice.
	 */
	public void activate() {
		ItemListModel list = (ItemListModel) parent;
		list.setIndex(list.indexOf(this), true);
		list.refresh();
	}
}
