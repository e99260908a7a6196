package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Checks once whether drawRGB repeats a single row when the scan length is 0, as PixelBuffer's
 * fill needs.
 */
final class DeviceCheck {
  private static Boolean fallback;

  private DeviceCheck() {
  }

  static boolean needsRgbFallback() {
    if (fallback == null) {
      boolean broken;
      try {
        Image probe = Image.createImage(2, 2);
        probe.getGraphics().drawRGB(new int[] { 0xFF00FF00, 0xFF00FF00 }, 0, 0, 0, 0, 2, 2, true);
        int[] pixels = new int[4];
        probe.getRGB(pixels, 0, 2, 0, 0, 2, 2);
        broken = (pixels[3] & 0xFFFFFF) != 0x00FF00;
      }
      catch (Throwable e) {
        broken = true;
      }
      fallback = broken ? Boolean.TRUE : Boolean.FALSE;
    }
    return fallback.booleanValue();
  }
}
