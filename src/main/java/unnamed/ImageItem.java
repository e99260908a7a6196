package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image with a label, placed by the given layout.
 */
public class ImageItem extends ItemPanel {

	public ImageItem(String label, Image image, int layout, String altText) {
		super(null, image);
		this.label = label;
		this.layout = layout;
	}
}
