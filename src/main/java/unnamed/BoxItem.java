/*
 * An abstract rectangle with a position and size that subclasses draw through drawBox. It can be
 * saved and restored as four ints, and its background hooks default to no background.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class BoxItem implements Persistable {
  protected int width;
  protected int height;
  protected int posX;
  protected int posY;

  public BoxItem(int x, int y, int width, int height) {
    this.posX = x;
    this.posY = y;
    this.width = width;
    this.height = height;
  }

  public abstract void drawBox(int x, int y, int width, int height, Graphics g);

  /**
   * Runs only when a subclass reports a background. It marks the item's whole area dirty, or the
   * owner's whole screen when there is no item, so that area is repainted.
   */
  public void paintBackground(CommandLayer owner, GameItem item, long timestamp, ClipRegion clipRegion) {
    if (hasBackground()) {
      if (item != null) {
        item.markDirty(clipRegion, 0, 0, item.width, item.height);
      }
      else {
        clipRegion.include(0, 0, owner.getScreenWidth(), owner.getScreenHeight());
      }
    }
  }

  public boolean hasBackground() {
    return false;
  }

  public void reset() {
  }

  public void onActivate() {
  }

  public BoxItem() {
  }

  /**
   * The read order height, x, y, width must stay the same as in writeFields, or restored boxes get
   * their fields swapped.
   */
  public void readFields(DataInputStream dis) throws IOException {
    this.height = dis.readInt();
    this.posX = dis.readInt();
    this.posY = dis.readInt();
    this.width = dis.readInt();
  }

  public void writeFields(DataOutputStream dos) throws IOException {
    dos.writeInt(height);
    dos.writeInt(posX);
    dos.writeInt(posY);
    dos.writeInt(width);
  }
}
