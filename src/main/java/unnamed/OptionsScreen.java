package unnamed;

/**
 * The config's auto-update setting as a horizontal choice. OK saves it, Cancel leaves it; both go
 * back to the screen it was opened from.
 */
public class OptionsScreen extends BaseScreen implements CommandListener2 {
	private final RmsStorage storage = new RmsStorage();
	private final ItemListModel autoUpdate = new ItemListModel("Tự động cập nhật", 1, Styles.horizontalChoiceStyle);

	public OptionsScreen(String title) {
		super(title, Styles.playerInfoScreenStyle);
		autoUpdate.add(new SelectableItem("Bật", Styles.choiceItemStyle));
		autoUpdate.add(new SelectableItem("Tắt", Styles.choiceItemStyle));
		ConfigRecord config = storage.getConfig();
		autoUpdate.setIndex(config != null && config.isAutoUpdate() ? 0 : 1, true);
		append(autoUpdate, null);
		addCommand(Styles.okButton);
		addCommand(Styles.cancelButton);
		setListener(this);
	}

	public void commandAction(AppCommand command, GameScreen screen) {
		if (command == Styles.okButton) {
			ConfigRecord config = storage.getConfig();
			if (config == null) {
				config = new ConfigRecord();
			}
			config.setAutoUpdate(autoUpdate.getSelectedIndex() == 0);
			storage.addConfig(config);
		}
		GameCanvas.getInstance().setScreen(previousScreen);
	}
}
