package unnamed;

/**
 * A style length, in pixels or in percent of a base length.
 */
public class Dimension {
	private final int value;
	private final boolean percent;

	public Dimension(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
	}

	public int getValue(int base) {
		return percent ? base * value / 100 : value;
	}
}
