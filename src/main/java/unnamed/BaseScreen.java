package unnamed;

/**
 * A form: items one under another. previousScreen is the screen shown when this one was built,
 * where its way back leads.
 */
public class BaseScreen extends CommandLayer {
	protected final GameScreen previousScreen = GameCanvas.getInstance().getCurrentScreen();

	public BaseScreen(String title, Action style) {
		super(title, style);
	}

	public void append(GameItem item, Action style) {
		if (style != null)
			item.setStyle(style);
		contentPanel.add(item);
	}
}
