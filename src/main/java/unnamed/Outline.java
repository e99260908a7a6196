package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A border: lines of the given width along the box's edge, with rounded corners.
 */
public class Outline extends BoxItem {
  private int color;
  private int lineWidth;
  private int arcWidth;
  private int arcHeight;

  public Outline(int color, int lineWidth, int arcWidth, int arcHeight) {
    this.color = color;
    this.lineWidth = lineWidth;
    this.arcWidth = arcWidth;
    this.arcHeight = arcHeight;
  }

  public void drawBox(int x, int y, int width, int height, Graphics g) {
    g.setColor(color);
    for (int i = 0; i < lineWidth; i++) {
      g.drawRoundRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i, arcWidth, arcHeight);
    }
  }
}
