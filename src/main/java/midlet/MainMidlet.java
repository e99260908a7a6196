package midlet;

import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;
import unnamed.MainMenu;

/**
 * The game's MIDlet: the first start opens the main menu on the game canvas.
 */
public class MainMidlet extends MIDlet {

	public static MainMidlet instance;

	private boolean started;

	protected void startApp() {
		instance = this;
		if (!started) {
			started = true;
			GameCanvas.create(this).setScreen(new MainMenu("Ai là triệu phú", false));
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
