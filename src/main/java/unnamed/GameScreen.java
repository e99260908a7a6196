package unnamed;

/**
 * Anything GameCanvas.setScreen shows: a GameLayer drawn on the canvas, or a native Displayable.
 */
public interface GameScreen {
	void sizeChanged(int width, int height);
}
