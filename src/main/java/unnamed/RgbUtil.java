package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws ARGB pixels through an RGB image, for devices whose drawRGB can't be used.
 */
final class RgbUtil {

  private RgbUtil() {
  }

  static void drawRgb(int[] rgb, int x, int y, int width, int height, boolean alpha, Graphics g) {
    if (width <= 0 || height <= 0) {
      return;
    }
    g.drawImage(Image.createRGBImage(rgb, width, height, alpha), x, y, Graphics.TOP | Graphics.LEFT);
  }
}
