/*
 * Paints the rounded fill through the Highlight drawBox, then an Outline in the border colour and
 * width over the same box, so the edge lands on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rounded fill with a rounded edge in another colour.
 */
public class Shadow extends Highlight {
  private Outline edge;

  public Shadow(int color, int arcWidth, int arcHeight, int borderColor, int borderWidth) {
    super(color, arcWidth, arcHeight);
    edge = new Outline(borderColor, borderWidth, arcWidth, arcHeight);
  }

  public void drawBox(int x, int y, int width, int height, Graphics g) {
    super.drawBox(x, y, width, height, g);
    edge.drawBox(x, y, width, height, g);
  }
}
