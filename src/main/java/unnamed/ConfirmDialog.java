package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import midlet.MainMidlet;

/**
 * Asks the player to confirm. OK and Cancel, or OK alone when oneButton. OK by type: 0 ends the
 * game, 2 downloads a new question set, 3 hands the new version's download to the platform, 4
 * only closes. Cancel, and OK after type 3 or 4, go back to the screen it came from.
 */
public class ConfirmDialog extends AlertScreen {
	private static final String QUEST_URL = "http://updates.example:8701/cs/game/quest.htm";
	private static final String GAME_URL = "http://updates.example:8701/cs/game/game.jad";

	private final int type;

	public ConfirmDialog(String title, String text, boolean oneButton, int type, Action textStyle, boolean fromPlay) {
		this.type = type;
		setAction(Styles.alertScreenStyle);
		setTitle(title);
		setTextWithAction(text, textStyle);
		// OK is the alert's exit command, which adding another command hides, so it comes last.
		if (!oneButton) {
			addCommand(Styles.cancelButton);
		}
		addCommand(Styles.okButton);
		setListener(null);
	}

	public void commandAction(AppCommand command, GameScreen screen) {
		if (command == Styles.okButton) {
			if (type == 0) {
				MainMidlet.instance.notifyDestroyed();
				return;
			}
			if (type == 2) {
				downloadQuests();
				return;
			}
			if (type == 3) {
				try {
					MainMidlet.instance.platformRequest(GAME_URL);
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		super.commandAction(command, screen);
	}

	/**
	 * Fetches the question set, one question a line as question+A+B+C+D+hint, stores it under
	 * "Quest" and says how it went in a one-button dialog that goes back where this one would.
	 */
	private void downloadQuests() {
		String body = new HttpClient().fetch(QUEST_URL);
		String text = "Hiện tại kết nối từ máy bạn đến hệ thống của chúng tôi đang bị lỗi. Bạn vui lòng thử lại sau.";
		if (body != null) {
			Vector quests = new Vector();
			String[] lines = StringUtil.split(body, '\n');
			for (int i = 0; i < lines.length; i++) {
				String[] fields = StringUtil.split(lines[i].trim(), '+');
				if (fields.length >= 6) {
					quests.addElement(new QuestRecord(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]));
				}
			}
			if (new RmsStorage().addQuest(quests, "Quest")) {
				text = "Bạn đã cập nhật thành công " + quests.size() + " câu hỏi mới.";
			}
		}
		ConfirmDialog result = new ConfirmDialog("", text, true, 4, null, false);
		result.returnScreen = returnScreen;
		returnScreen = null;
		GameCanvas.create(MainMidlet.instance).setScreen(result);
	}
}
