package unnamed;

import javax.microedition.lcdui.Form;

/**
 * Hides the canvas for GameCanvas.restartView by showing an empty native screen; restartView
 * shows the canvas again afterwards.
 */
class ExitTask implements Runnable {

	private final GameCanvas canvas;

	ExitTask(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		DisplayWrapper.create(canvas.midlet).showDisplayable(new Form(""));
	}
}
