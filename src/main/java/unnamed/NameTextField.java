/*
 * Edits a text through the platform's TextBox. activate shows a box seeded with the current text
 * and limits, and commandAction, the box's listener, copies the entry back and returns to the game
 * canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * A text entry. Choosing it opens the platform's TextBox; its OK brings the text back to the
 * canvas.
 */
public class NameTextField extends ItemPanel implements CommandListener {
	private final int maxSize;
	private final int constraints;

	public NameTextField(String label, String text, int maxSize, int constraints) {
		super(text, null);
		this.label = label;
		this.maxSize = maxSize;
		this.constraints = constraints;
	}

	public void activate() {
		TextBox box = new TextBox(label, getText(), maxSize, constraints);
		box.addCommand(Styles.okButton);
		box.setCommandListener(this);
		DisplayWrapper.create(Styles.midlet).showDisplayable(box);
	}

	/**
	 * The command is not checked: whichever one arrives, the typed text is kept.
	 */
	public void commandAction(Command command, Displayable displayable) {
		setText(((TextBox) displayable).getString());
		DisplayWrapper.create(Styles.midlet).showPanel(GameCanvas.getInstance());
	}
}
