package unnamed;

/**
 * The dirty rectangle of one frame: the union of every included area, with inclusive corners.
 */
public class ClipRegion {
	private boolean dirty;
	private int x1;
	private int y1;
	private int x2;
	private int y2;

	public void include(int x, int y, int width, int height) {
		if (!dirty) {
			dirty = true;
			x1 = x;
			y1 = y;
			x2 = x + width - 1;
			y2 = y + height - 1;
			return;
		}
		x1 = Math.min(x1, x);
		y1 = Math.min(y1, y);
		x2 = Math.max(x2, x + width - 1);
		y2 = Math.max(y2, y + height - 1);
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getX1() {
		return x1;
	}

	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}

	public int getY2() {
		return y2;
	}

	public void reset() {
		dirty = false;
	}
}
