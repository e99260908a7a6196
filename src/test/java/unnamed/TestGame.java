package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

import midlet.MainMidlet;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless mode, presses keys on the
 * canvas from the UI thread and waits for screens.
 */
final class TestGame {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static GameCanvas canvas;

	private TestGame() {
	}

	static synchronized GameCanvas start() throws Exception {
		if (canvas == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", MainMidlet.class.getName() });
			waitFor(MainMenu.class);
			canvas = GameCanvas.getInstance();
		}
		return canvas;
	}

	/** Runs the task on the UI thread and waits for it. */
	static void onUiThread(final Runnable task) throws Exception {
		final Throwable[] failure = new Throwable[1];
		final boolean[] done = new boolean[1];
		Display.getDisplay(MainMidlet.instance).callSerially(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Throwable e) {
					failure[0] = e;
				}
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			long end = System.currentTimeMillis() + 10000;
			while (!done[0] && System.currentTimeMillis() < end)
				done.wait(100);
		}
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
	}

	/** Presses and releases a key, as a player does. */
	static void press(final int keyCode) throws Exception {
		onUiThread(new Runnable() {
			public void run() {
				GameCanvas.getInstance().keyPressed(keyCode);
				GameCanvas.getInstance().keyReleased(keyCode);
			}
		});
	}

	static void tap(final int x, final int y) throws Exception {
		onUiThread(new Runnable() {
			public void run() {
				GameCanvas.getInstance().pointerPressed(x, y);
				GameCanvas.getInstance().pointerReleased(x, y);
			}
		});
	}

	/** Shows the menu and waits until it is current. */
	static void show(final GameScreen menu) throws Exception {
		onUiThread(new Runnable() {
			public void run() {
				GameCanvas.getInstance().setScreen(menu);
			}
		});
		waitFor(MainMenu.class);
	}

	/** Moves the menu's focus to the item, chooses it with FIRE and waits for the screen. */
	static CommandLayer choose(int index, Class screen) throws Exception {
		for (int i = 0; i < 5; i++)
			press(UP);
		for (int i = 0; i < index; i++)
			press(DOWN);
		press(FIRE);
		return (CommandLayer) waitFor(screen);
	}

	/** Waits until the canvas shows a screen of the type, and returns it. */
	static GameScreen waitFor(Class type) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			GameCanvas canvas = GameCanvas.getInstance();
			GameScreen screen = canvas == null ? null : canvas.getCurrentScreen();
			if (type.isInstance(screen))
				return screen;
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getName() + " shown, current: "
				+ (GameCanvas.getInstance() == null ? null : GameCanvas.getInstance().getCurrentScreen()));
	}

	/** The text of the screen's first item, as an ItemPanel shows it. */
	static String text(CommandLayer screen, int index) {
		return ((ItemPanel) screen.contentPanel.getItem(index)).getText();
	}

	static HighScoreRecord score(String name, int points) {
		HighScoreRecord record = new HighScoreRecord();
		record.setName(name);
		record.setScore(points);
		return record;
	}

	static void deleteStores() throws Exception {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++)
			RecordStore.deleteRecordStore(names[i]);
	}
}
