package unnamed;

import java.util.Vector;

/**
 * String helpers missing from CLDC.
 */
public class StringUtil {

	/**
	 * Splits s at every separator. Empty fields are kept, so "a++b" gives "a", "", "b", and a
	 * string without the separator gives one field.
	 */
	public static String[] split(String s, char separator) {
		Vector fields = new Vector();
		int start = 0;
		int pos;
		while ((pos = s.indexOf(separator, start)) >= 0) {
			fields.addElement(s.substring(start, pos));
			start = pos + 1;
		}
		fields.addElement(s.substring(start));
		String[] result = new String[fields.size()];
		fields.copyInto(result);
		return result;
	}
}
