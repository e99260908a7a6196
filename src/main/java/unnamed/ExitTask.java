package unnamed;

import javax.microedition.lcdui.Form;

/**
 * Hides the canvas for GameCanvas.restartView by showing an empty native screen, and shows the
 * canvas again from a later UI event, once the hide has been delivered: when restartView runs on
 * the UI thread, this task runs only after restartView has returned.
 */
class ExitTask implements Runnable {

	private final GameCanvas canvas;

	private boolean hidden;

	ExitTask(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		DisplayWrapper display = DisplayWrapper.create(canvas.midlet);
		if (hidden) {
			display.showPanel(canvas);
			return;
		}
		hidden = true;
		display.showDisplayable(new Form(""));
		display.runOnUiThread(this);
	}
}
