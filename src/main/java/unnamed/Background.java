package unnamed;

/**
 * One opaque colour, filled through PixelBuffer.
 */
public class Background extends PixelBuffer {

  public Background(MappedInt color) {
    super(0xFF000000 | color.resolve());
    this.color = color.resolve();
  }
}
