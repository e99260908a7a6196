/*
 * A static painter for one shared root item, which paint draws at the given height only while
 * visible is set. The cached coordinates are passed when hasCache is set, and zeros otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScreenRenderer {
  public static GameItem rootItem = new ItemPanel(null, null, Styles.screenInfoStyle);

  private static boolean visible = true;

  private static int cachedX;
  private static int cachedY;
  private static boolean hasCache;

  private ScreenRenderer() {
  }

  public static boolean isVisible() {
    return visible;
  }

  /**
   * The root item is static, so setting its owner affects every later paint call.
   */
  public static void setOwner(CommandLayer owner) {
    rootItem.owner = owner;
  }

  public static void paint(Graphics g, int width, int height) {
    if (!visible) {
      return;
    }

    if (hasCache) {
      rootItem.paint(cachedY, cachedX, cachedY, height, g);
    }
    else {
      rootItem.paint(0, 0, 0, height, g);
    }
  }
}
