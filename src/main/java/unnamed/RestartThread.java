package unnamed;

/**
 * Started by GameCanvas.keyRepeated when the repeat limit is hit: after a pause it clears the
 * repeat counters, so the guard can trigger again later.
 */
class RestartThread extends Thread {

	private final GameCanvas canvas;

	RestartThread(GameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		GameCanvas.setRepeatCount(canvas, 0);
		GameCanvas.setRepeatLimitHit(canvas, false);
	}
}
