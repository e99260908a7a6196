package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Writes a type byte followed by the value's data. Handles null, String, Vector (elements
 * written recursively), Image (as ARGB pixels) and Persistable (as its class name and
 * fields). Any other type throws IOException.
 */
public class Serializer {
	private static final byte TYPE_NULL = 0;
	private static final byte TYPE_STRING = 1;
	private static final byte TYPE_VECTOR = 4;
	private static final byte TYPE_IMAGE = 5;
	private static final byte TYPE_PERSISTABLE = 6;

	/**
	 * A Persistable is created through its public no-arg constructor, so a missing or
	 * non-instantiable class throws IOException. An unknown type byte also throws IOException.
	 */
	public static Object readObject(DataInputStream in) throws IOException {
		byte type = in.readByte();
		switch (type) {
		case TYPE_NULL:
			return null;
		case TYPE_STRING:
			return in.readUTF();
		case TYPE_VECTOR: {
			int size = in.readInt();
			Vector vector = new Vector();
			for (int i = 0; i < size; i++) {
				vector.addElement(readObject(in));
			}
			return vector;
		}
		case TYPE_IMAGE: {
			int width = in.readInt();
			int height = in.readInt();
			int[] rgb = new int[width * height];
			for (int i = 0; i < rgb.length; i++) {
				rgb[i] = in.readInt();
			}
			return Image.createRGBImage(rgb, width, height, true);
		}
		case TYPE_PERSISTABLE: {
			String className = in.readUTF();
			Persistable object;
			try {
				object = (Persistable) Class.forName(className).newInstance();
			} catch (ClassNotFoundException e) {
				throw new IOException("Class not found: " + className);
			} catch (InstantiationException e) {
				throw new IOException("Cannot instantiate: " + className);
			} catch (IllegalAccessException e) {
				throw new IOException("Cannot access: " + className);
			}
			object.readFields(in);
			return object;
		}
		default:
			throw new IOException("Unknown type: " + type);
		}
	}

	public static void writeObject(Object o, DataOutputStream out) throws IOException {
		if (o == null) {
			out.writeByte(TYPE_NULL);
		} else if (o instanceof String) {
			out.writeByte(TYPE_STRING);
			out.writeUTF((String) o);
		} else if (o instanceof Vector) {
			Vector vector = (Vector) o;
			out.writeByte(TYPE_VECTOR);
			out.writeInt(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				writeObject(vector.elementAt(i), out);
			}
		} else if (o instanceof Image) {
			Image image = (Image) o;
			int width = image.getWidth();
			int height = image.getHeight();
			int[] rgb = new int[width * height];
			image.getRGB(rgb, 0, width, 0, 0, width, height);
			out.writeByte(TYPE_IMAGE);
			out.writeInt(width);
			out.writeInt(height);
			for (int i = 0; i < rgb.length; i++) {
				out.writeInt(rgb[i]);
			}
		} else if (o instanceof Persistable) {
			out.writeByte(TYPE_PERSISTABLE);
			out.writeUTF(o.getClass().getName());
			((Persistable) o).writeFields(out);
		} else {
			throw new IOException("Cannot serialize: " + o.getClass().getName());
		}
	}
}
