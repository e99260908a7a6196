package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MappedInt implements Persistable {

	private int rawValue;

	private boolean isMapped;

	private transient Integer cachedValue;

	public MappedInt(int rawValue, boolean isMapped) {
		this.rawValue = rawValue;
		this.isMapped = isMapped;
	}

	/**
	 * The value is resolved on the first call and cached. The cache is not written by writeFields.
	 */
	public Integer getValue() {
		if (cachedValue == null)
			cachedValue = new Integer(resolve());
		return cachedValue;
	}

	/**
	 * Mapped values need the canvas to exist, or this throws IllegalStateException. -1 is never
	 * mapped.
	 */
	public int resolve() {
		if (!isMapped)
			return rawValue;
		if (rawValue == -1)
			return -1;
		GameCanvas canvas = Styles.canvas;
		if (canvas == null)
			throw new IllegalStateException();
		return canvas.getColor(rawValue);
	}

	/**
	 * The value is shown in hex, for example 255 gives "ff".
	 */
	public String toString() {
		try {
			return Integer.toHexString(resolve());
		} catch (IllegalStateException e) {
			return super.toString();
		}
	}

	public MappedInt() {
	}

	/**
	 * Fields are read in the order writeFields writes them: int, then boolean.
	 */
	public void readFields(DataInputStream inputStream) throws IOException {
		rawValue = inputStream.readInt();
		isMapped = inputStream.readBoolean();
	}

	public void writeFields(DataOutputStream outputStream) throws IOException {
		outputStream.writeInt(rawValue);
		outputStream.writeBoolean(isMapped);
	}
}
