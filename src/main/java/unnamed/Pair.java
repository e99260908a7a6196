package unnamed;

/**
 * Two colours, blended from the first at the top to the second at the bottom.
 */
public class Pair extends Gradient {

  public Pair(MappedInt first, MappedInt second, int mode) {
    super(first.resolve(), second.resolve(), 0, 0, 100, true);
  }
}
