package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Throwaway full-screen canvas that measures the screen before GameCanvas exists.
 */
class HeightProbe extends Canvas {

	HeightProbe() {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
	}
}
