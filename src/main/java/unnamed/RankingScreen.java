package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * The stored high scores, best first. Back returns to the screen it was opened from, or to a new
 * main menu after a game (playerData given).
 */
public class RankingScreen extends BaseScreen implements CommandListener2 {
	private final AppCommand backCommand = new AppCommand("Quay lại", Command.BACK, 1);
	private final Vector playerData;

	public RankingScreen(String title, Vector playerData) {
		super(title, Styles.highScoreScreenStyle);
		this.playerData = playerData;
		Vector scores = new RmsStorage().getTopHighScore(10);
		if (scores == null || scores.size() == 0) {
			append(new ItemPanel("Chưa có điểm cao nào.", null), null);
		} else {
			for (int i = 0; i < scores.size(); i++) {
				HighScoreRecord record = (HighScoreRecord) scores.elementAt(i);
				append(new ItemPanel((i + 1) + ". " + record.getName() + " - " + record.getScore(), null), null);
			}
		}
		addCommand(backCommand);
		setListener(this);
	}

	public void commandAction(AppCommand command, GameScreen screen) {
		if (command == backCommand) {
			GameCanvas.getInstance().setScreen(
					playerData == null ? previousScreen : new MainMenu("Ai là triệu phú", true));
		}
	}
}
