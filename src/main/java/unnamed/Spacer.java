package unnamed;

/**
 * The view of the vertical choice styles: the base layout, items one under another.
 */
public class Spacer extends ItemContainer {
}
