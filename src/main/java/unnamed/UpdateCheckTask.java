package unnamed;

import java.util.TimerTask;

/**
 * Offers the update that the stored config already knows of, without asking the server.
 */
class UpdateCheckTask extends TimerTask {

	private final MainMenu menu;

	UpdateCheckTask(MainMenu menu) {
		this.menu = menu;
	}

	public void run() {
		menu.checkUpdate(true);
	}
}
