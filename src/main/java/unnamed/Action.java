package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A style: a name, MIDP Item layout bits, a background, a border and key/value pairs. Keys read
 * here: 1 focused style, 3 label style, 39 view, -17 font colour, -14 font style, -15 font size,
 * -16 font face, -6 padding.
 */
public class Action {
	public static final Boolean TRUE = Boolean.TRUE;
	public static final Boolean FALSE = Boolean.FALSE;

	public final String name;
	public final int layout;
	public final Decor background;
	public final BoxItem border;
	private final short[] keys;
	private final Object[] values;
	private Font font;

	public Action(String name, int layout, Decor background, BoxItem border, short[] keys, Object[] values) {
		this.name = name;
		this.layout = layout;
		this.background = background;
		this.border = border;
		this.keys = keys;
		this.values = values;
	}

	/**
	 * The value paired with the key, or null when the style has no such key.
	 */
	public Object get(int key) {
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] == key)
					return values[i];
			}
		}
		return null;
	}

	public String getString(int key) {
		Object value = get(key);
		return value instanceof String ? (String) value : null;
	}

	/**
	 * Integers, colours (MappedInt) and lengths (Dimension, percent of the screen width) as an
	 * int; def when the key is missing.
	 */
	public int getInt(int key, int def) {
		Object value = get(key);
		if (value instanceof Integer)
			return ((Integer) value).intValue();
		if (value instanceof MappedInt)
			return ((MappedInt) value).getValue().intValue();
		if (value instanceof Dimension)
			return ((Dimension) value).getValue(GameCanvas.getScreenWidth());
		return def;
	}

	public Font getFont() {
		if (font == null)
			font = Font.getFont(getInt(-16, Font.FACE_SYSTEM), getInt(-14, Font.STYLE_PLAIN),
					getInt(-15, Font.SIZE_MEDIUM));
		return font;
	}

	/**
	 * Drops the cached font and whatever the background and border cache.
	 */
	public void releaseResources() {
		font = null;
		if (background != null)
			background.reset();
		if (border != null)
			border.reset();
	}
}
