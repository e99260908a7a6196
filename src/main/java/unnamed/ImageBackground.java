/*
 * Paints a box with a solid colour and then an image on top. The image is fetched through Styles
 * on each draw, and the repeat value chooses between one placed draw and tiling.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image over a colour: tiled over the box when repeat is 3, else drawn once at the anchor. A
 * missing image leaves the colour alone.
 */
public class ImageBackground extends Decor {
  private String url;
  private int repeat;
  private int anchor;
  private int offsetX;
  private int offsetY;

  public ImageBackground(int color, String url, int repeat, int anchor, int x, int y) {
    this.color = color;
    this.url = url;
    this.repeat = repeat;
    this.anchor = anchor;
    this.offsetX = x;
    this.offsetY = y;
  }

  public void drawBox(int x, int y, int width, int height, Graphics g) {
    g.setColor(color);
    g.fillRect(x, y, width, height);
    Image image;
    try {
      image = Styles.loadImage(url, this, true);
    }
    catch (IOException e) {
      return;
    }
    if (repeat != 3) {
      g.drawImage(image, x + offsetX, y + offsetY, anchor);
      return;
    }
    // The caller's clip is saved because clipRect only narrows it, and it must be restored
    // afterwards. Tiles that run past the box's right or bottom edge are cut off.
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();
    g.clipRect(x, y, width, height);
    // For a 16-pixel-wide image in a 40-pixel box, tiles start at x, x+16 and x+32, and the last
    // tile shows only 8 pixels.
    for (int iy = y; iy < y + height; iy += image.getHeight()) {
      for (int ix = x; ix < x + width; ix += image.getWidth()) {
        g.drawImage(image, ix, iy, Graphics.TOP | Graphics.LEFT);
      }
    }
    g.setClip(clipX, clipY, clipWidth, clipHeight);
  }
}
