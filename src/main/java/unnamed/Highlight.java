/*
 * Fills a box in the decor's colour with rounded corners, using the corner sizes fixed at
 * construction on every drawBox call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rounded fill.
 */
public class Highlight extends Decor {
  protected int arcWidth;
  protected int arcHeight;

  public Highlight(int color, int arcWidth, int arcHeight) {
    this.color = color;
    this.arcWidth = arcWidth;
    this.arcHeight = arcHeight;
  }

  public void drawBox(int x, int y, int width, int height, Graphics g) {
    g.setColor(color);
    g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }
}
