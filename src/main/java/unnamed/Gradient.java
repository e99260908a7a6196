/*
 * Fills a box row by row, moving each red, green and blue channel from top towards bottom; color
 * reports top for text contrast.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Blends from the top colour to the bottom colour, line by line.
 */
public class Gradient extends Decor {
  private int top;
  private int bottom;

  public Gradient(int top, int bottom, int start, int end, int percent, boolean vertical) {
    this.top = top;
    this.bottom = bottom;
    this.color = top;
  }

  public void drawBox(int x, int y, int width, int height, Graphics g) {
    for (int i = 0; i < height; i++) {
      int color = 0;
      for (int shift = 0; shift <= 16; shift += 8) {
        int a = (top >> shift) & 0xFF;
        int b = (bottom >> shift) & 0xFF;
        // For example, a channel going from 0 to 255 over height 4 gives rows 0, 63, 127 and 191.
        color |= (a + (b - a) * i / height) << shift;
      }
      g.setColor(color);
      g.drawLine(x, y + i, x + width - 1, y + i);
    }
  }
}
