/*
 * Fills a rectangle with one color by drawing an int array with drawRGB and processed alpha.
 * Normally it keeps a single row of width pixels and passes a scan length of 0, so that row is
 * repeated for every line. On devices flagged by DeviceCheck, or after that call throws, it keeps
 * a full width-by-height buffer drawn through RgbUtil. The buffer is rebuilt only when the size it
 * was built for changes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class PixelBuffer extends Decor {
  private transient int[] pixels;
  private transient int cachedWidth;
  private int fillColor;
  private int cachedHeight;
  private boolean useFullBuffer;

  public PixelBuffer(int color) {
    this.useFullBuffer = DeviceCheck.needsRgbFallback();
    this.fillColor = color;
  }

  public void drawBox(int x, int y, int width, int height, Graphics graphics) {
    if (this.useFullBuffer) {
      // Full-buffer mode rebuilds when either dimension changes. Row mode tracks only the width,
      // since one row serves any height.
      if (width != this.cachedWidth || height != this.cachedHeight) {
        this.cachedWidth = width;
        this.cachedHeight = height;
        int[] newPixels = new int[width * height];
        for (int i = newPixels.length - 1; i >= 0; i--) {
          newPixels[i] = this.fillColor;
        }
        this.pixels = newPixels;
      }
    } else if (width != this.cachedWidth) {
      this.cachedWidth = width;
      int[] newPixels = new int[width];
      for (int i = newPixels.length - 1; i >= 0; i--) {
        newPixels[i] = this.fillColor;
      }
      this.pixels = newPixels;
    }

    if (this.useFullBuffer) {
      RgbUtil.drawRgb(this.pixels, x, y, width, height, true, graphics);
    } else {
      // Negative x and y are clipped by shrinking the size. For example, x -10 with width 30 draws
      // 20 pixels from x 0. Nothing is drawn once a side reaches zero or less.
      if (x < 0) {
        width += x;
        x = 0;
      }

      if (width <= 0) {
        return;
      } else {
        if (y < 0) {
          height += y;
          y = 0;
        }

        if (height <= 0) {
          return;
        } else {
          try {
            graphics.drawRGB(this.pixels, 0, 0, x, y, width, height, true);
          } catch (Exception exception) {
            exception.printStackTrace();
            this.useFullBuffer = true;
            this.cachedWidth = width;
            this.cachedHeight = height;
            int[] newPixels = new int[width * height];

            for (int i = newPixels.length - 1; i >= 0; i--) {
              newPixels[i] = this.fillColor;
            }

            this.pixels = newPixels;
            RgbUtil.drawRgb(newPixels, x, y, width, height, true, graphics);
          }
        }
      }
    }
  }

  /**
   * The next draw sees a width change and rebuilds the pixels. cachedHeight is left as it was.
   */
  public void reset() {
    this.pixels = null;
    this.cachedWidth = 0;
  }

  public PixelBuffer() {
  }

  /**
   * Parent fields come first, then fillColor, cachedHeight and useFullBuffer, in the order
   * writeFields uses. The pixels and cachedWidth are not stored and are rebuilt on the next draw.
   */
  public void readFields(DataInputStream stream) throws IOException {
    super.readFields(stream);
    this.fillColor = stream.readInt();
    this.cachedHeight = stream.readInt();
    this.useFullBuffer = stream.readBoolean();
  }

  public void writeFields(DataOutputStream stream) throws IOException {
    super.writeFields(stream);
    stream.writeInt(this.fillColor);
    stream.writeInt(this.cachedHeight);
    stream.writeBoolean(this.useFullBuffer);
  }
}
