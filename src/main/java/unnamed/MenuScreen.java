package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * An implicit list: choosing the focused item, with FIRE or the left soft key, sends
 * selectCommand to the listener, which reads getSelectedIndex.
 */
public class MenuScreen extends CommandLayer {
	public static final AppCommand selectCommand = new AppCommand("Chọn", Command.ITEM, 1);

	public MenuScreen(String title, int type, Action style) {
		super(title, style);
		addCommand(selectCommand);
	}

	public void addItem(String text, Image image, Action style) {
		contentPanel.add(new ItemPanel(text, image, style));
	}

	public int getSelectedIndex() {
		return contentPanel.getSelectedIndex();
	}

	public void fire() {
		handleCommand(selectCommand);
	}
}
