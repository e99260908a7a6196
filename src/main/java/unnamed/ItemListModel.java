package unnamed;

/**
 * A choice group of SelectableItems with one selected choice.
 */
public class ItemListModel extends ContainerItem {
	private final int mode;
	private int selectedIndex = -1;

	public ItemListModel(String label, int mode, Action style) {
		super(label, style);
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public int getDefaultIndex() {
		return selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Selecting a choice unselects the others; the selected choice can't be unselected.
	 */
	public void setIndex(int index, boolean selected) {
		if (!selected)
			return;
		selectedIndex = index;
		for (int i = 0; i < size(); i++)
			((SelectableItem) getItem(i)).selected = i == index;
	}
}
