package unnamed;

/**
 * Shows the player's score until its OK or the timeout.
 */
public class ScoreDialog extends AlertScreen {

	public ScoreDialog(String text, Action textStyle) {
		setAction(Styles.alertScreenStyle);
		setTextWithAction(text, textStyle);
		addCommand(exitCommand);
		setListener(null);
	}
}
