package unnamed;

/**
 * A background. color is the colour it shows most, which picks a readable text colour on it.
 */
public abstract class Decor extends BoxItem {
  protected int color;
}
