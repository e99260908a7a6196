/*
 * TimerTask whose run hands its SaveManager to SaveManager.performSave.
 */
package unnamed;

import java.util.TimerTask;

class SaveTask extends TimerTask {

	private final SaveManager owner;

	SaveTask(SaveManager owner) {
		this.owner = owner;
	}

	public void run() {
		SaveManager.performSave(owner);
	}
}
