package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that GameCanvas draws itself and hands its keys and pointer events to. The handlers do
 * nothing unless a subclass needs them.
 */
public abstract class GameLayer implements GameScreen {

	public abstract void render(Graphics g);

	public void onShow() {
	}

	public void onHide() {
	}

	public void onPause() {
	}

	public void sizeChanged(int width, int height) {
	}

	public void onKeyPressed(int keyCode) {
	}

	public void onKeyRepeated(int keyCode) {
	}

	public void onKeyReleased(int keyCode) {
	}

	public void onPointerPressed(int x, int y) {
	}

	public void onPointerReleased(int x, int y) {
	}

	public void onPointerDragged(int x, int y) {
	}
}
