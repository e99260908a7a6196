/*
 * Main menu list with five items and an exit command; it acts as its own listener, and each choice
 * builds a screen or ConfirmDialog and hands it to GameCanvas.setScreen. On construction it stores
 * a default config record in RMS on first run, or schedules an UpdateCheckTask when the stored
 * latest version differs from the installed one. checkUpdate asks the update server for the latest
 * version and then shows either an update offer or a notice.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import midlet.MainMidlet;

public class MainMenu extends MenuScreen implements CommandListener2 {

	AppCommand exitCommand;
	boolean skipUpdateCheck;

	public MainMenu(String title, boolean skipUpdateCheck) {
		super(title, List.IMPLICIT, Styles.mainScreenStyle);
		this.skipUpdateCheck = skipUpdateCheck;
		// Item order matters: commandAction picks the action by the selected index, 0 through 4.
		addItem("Bắt đầu chơi", null, Styles.menuCommandStyle);
		addItem("Tùy chọn", null, Styles.menuCommandStyle);
		addItem("Bảng xếp hạng", null, Styles.menuCommandStyle);
		addItem("Hướng dẫn", null, Styles.menuCommandStyle);
		addItem("Phiên bản mới", null, Styles.menuCommandStyle);
		exitCommand = new AppCommand("Thoát", Command.EXIT, 0);
		addCommand(exitCommand);
		setListener(this);

		RmsStorage rmsStore = new RmsStorage();
		ConfigRecord config = rmsStore.getConfig();
		// On first run a default record is stored with an empty latest version, and no update
		// check is scheduled on this path.
		if (config == null) {
			config = new ConfigRecord();
			config.setAutoUpdate(false);
			config.setInstalledVersion("1.0");
			config.setQuestCount(0);
			config.setUpdateType(0);
			config.setPaidUpdate(false);
			config.setLatestVersion("");
			rmsStore.addConfig(config);
		} else if (!skipUpdateCheck && config.getLatestVersion() != null
				&& !config.getLatestVersion().trim().equals("")
				&& !config.getLatestVersion().toLowerCase().trim()
						.equals(config.getInstalledVersion().toLowerCase().trim())) {
			// a newer version is already known: offer the update shortly after the menu opens
			Timer timer = new Timer();
			// The version comparison ignores case and surrounding spaces; when the versions
			// differ, the task runs on the Timer's own thread about 100 ms later, after the
			// constructor has returned.
			timer.schedule(new UpdateCheckTask(this), 100L);
		}
	}

	public void commandAction(AppCommand command, GameScreen gameScreen) {
		// Choosing a menu item arrives as MenuScreen.selectCommand, and the selected index picks the
		// action.
		if (command == MenuScreen.selectCommand) {
			switch (getSelectedIndex()) {
			case 0:
				boolean needNewQuests = false;

				RmsStorage rmsStorage = new RmsStorage();
				QuestProgress questProgress = rmsStorage.getQuestUsed();
				// New quests are needed when the stored progress is flagged, or when both the
				// quest index and the set index have reached their totals; with no stored progress
				// the score screen opens directly.
				if (questProgress != null)
					if (questProgress.isNeedUpdate()) {
						needNewQuests = true;
					} else if (questProgress.getQuestIndex() == questProgress.getQuestTotal()
							&& questProgress.getSetIndex() == questProgress.getSetTotal()) {
						needNewQuests = true;
					}
				if (needNewQuests) {
					// The flag is written to RMS before the dialog appears.
					questProgress.setNeedUpdate(true);
					rmsStorage.addQuestUsed(questProgress);
					System.out.println("MainMenu_SetNeedUpdateNewQuest=True");
					ConfigRecord config = rmsStorage.getConfig();
					ConfirmDialog confirmDialog = null;
					// A questCount above 0 selects the first dialog text; otherwise, including
					// when there is no config, the second is used.
					if (config != null && config.getQuestCount() > 0) {
						confirmDialog = new ConfirmDialog("",
								"Kho câu hỏi của bạn đã hết. Bạn được tải miễn phí bộ câu hỏi mới do lần tải trước có sự cố đường truyền. Bạn có muốn cập nhật không?",
								false, 2, null, true);
					} else {
						confirmDialog = new ConfirmDialog("",
								"Kho câu hỏi của bạn đã hết. Bạn có muốn cập nhật bộ câu hỏi mới 5000đ/bộ?", false, 2,
								null, true);
					}
					GameCanvas.create(MainMidlet.instance).setScreen(confirmDialog);
				} else {
					showScore();
				}
				break;
			case 1:
				showOptions();
				break;
			case 2:
				showRanking();
				break;
			case 3:
				showHelp();
				break;
			case 4:
				checkUpdate(false);
				break;
			}
		} else if (command == exitCommand) {
			confirmExit();
		}
	}

	public void showScore() {
		ScoreDialog scoreDialog = new ScoreDialog("Số điểm hiện tại: 0", null);
		GameCanvas.create(MainMidlet.instance).setScreen(scoreDialog);
	}

	public void showHelp() {
		HelpScreen helpScreen = new HelpScreen("Trợ giúp", 0, null);
		GameCanvas.create(MainMidlet.instance).setScreen(helpScreen);
	}

	public void showRanking() {
		RankingScreen rankingScreen = new RankingScreen("Bảng xếp hạng", null);
		GameCanvas.create(MainMidlet.instance).setScreen(rankingScreen);
	}

	public void showOptions() {
		OptionsScreen optionsScreen = new OptionsScreen("Tùy chọn");
		GameCanvas.create(MainMidlet.instance).setScreen(optionsScreen);
	}

	public void confirmExit() {
		ConfirmDialog confirmDialog = new ConfirmDialog("", "Bạn có chắc là muốn thoát khỏi game không?", false, 0,
				null, false);
		GameCanvas.create(MainMidlet.instance).setScreen(confirmDialog);
	}

	/**
	 * With skipServerCheck true no request is made and the update offer is shown straight away,
	 * based on the stored update type. The method returns true only when the offer is shown; an
	 * exception at any step is printed and gives false.
	 */
	public boolean checkUpdate(boolean skipServerCheck) {
		try {
			System.out.println("Chuan bi Update new version thoi, he he he!");
			boolean hasUpdate = true;
			boolean connectionFailed = false;
			RmsStorage rmsStorage = new RmsStorage();
			ConfigRecord config = rmsStorage.getConfig();
			if (!skipServerCheck) {
				HttpClient httpClient = new HttpClient();
				String response = httpClient
						.fetch("http://updates.example:8701/cs/game/version.htm");
				if (response == null) {
					connectionFailed = true;
					hasUpdate = false;
					System.out.println("Update new version content from server is null!");
				} else {
					System.out.println("Update new version content from server=" + response);
					// the second '+'-separated field holds the latest version
					String[] fields = StringUtil.split(response, '+');
					if (fields == null || fields.length < 2 || config == null
							|| config.getInstalledVersion() == null || config.getInstalledVersion().toLowerCase()
									.equals(fields[1].toLowerCase().trim()))
						hasUpdate = false;
				}
			}

			if (hasUpdate) {
				ConfirmDialog confirmDialog;
				// Update type 0 picks the first offer text, and any other value picks the second.
				if (config.getUpdateType() == 0) {
					confirmDialog = new ConfirmDialog("",
							"Đã có phiên bản mới của phần mềm. Bạn có muốn cập nhật ko? (Phí cập nhật là 15.000 đồng)",
							false, 3, null, false);
				} else {
					confirmDialog = new ConfirmDialog("",
							"Đã có phiên bản mới của phần mềm. Bạn được tải miễn phí do lần tải trước có sự cố đường truyền. Bạn có muốn câp nhật ko?",
							false, 3, null, false);
				}
				GameCanvas.create(MainMidlet.instance).setScreen(confirmDialog);
				return true;
			}
			System.out.println("Ko update new version!");
			ConfirmDialog confirmDialog = null;
			// A null response shows the connection-error notice; otherwise the no-new-version
			// notice is shown.
			if (connectionFailed) {
				confirmDialog = new ConfirmDialog("",
						"Hiện tại kết nối từ máy bạn đến hệ thống của chúng tôi đang bị lỗi. Bạn vui lòng thử lại sau.",
						true, 4, null, false);
			} else {
				confirmDialog = new ConfirmDialog("",
						"Hiện tại chưa có phiên bản mới của game. Khi có phiên bản mới chúng tôi sẽ gửi thông báo tới bạn",
						true, 4, null, false);
			}
			GameCanvas.create(MainMidlet.instance).setScreen(confirmDialog);
			return false;
		} catch (Exception exception) {
			System.out.println("UpdateApp Err : ");
			exception.printStackTrace();
		} 
		return false;
	}
}
