package unnamed;

/**
 * A border with square corners.
 */
public class Alignment extends Outline {

  public Alignment(int color, int lineWidth) {
    super(color, lineWidth, 0, 0);
  }
}
