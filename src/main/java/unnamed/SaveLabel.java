package unnamed;

/**
 * A text with a label above it.
 */
public class SaveLabel extends ItemPanel {

	public SaveLabel(String label, String text) {
		super(text, null);
		this.label = label;
	}
}
