package unnamed;

/**
 * An animation that a screen updates every frame.
 */
public interface Animation extends Tickable {
}
