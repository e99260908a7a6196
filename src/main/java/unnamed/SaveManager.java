package unnamed;

/**
 * Owner of something that a SaveTask saves on a timer.
 */
public abstract class SaveManager {

	protected abstract void save();

	static void performSave(SaveManager owner) {
		owner.save();
	}
}
