/*
 * Wraps a text block beside an optional image. measureContent wraps the text to the width left
 * after the image and keeps the lines. paintContent draws those kept lines, so it needs
 * measureContent to have run on the current text and width; setText does not rewrap.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text, wrapped to the width, with an optional icon on its left. The lines follow the layout's
 * horizontal alignment.
 */
public class ItemPanel extends GameItem {
	private String text;
	private Image image;
	private Vector lines = new Vector();

	public ItemPanel(String text, Image image) {
		this(text, image, null);
	}

	public ItemPanel(String text, Image image, Action style) {
		super(null, style);
		this.text = text;
		this.image = image;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setAction(Action style) {
		setStyle(style);
	}

	protected int measureContent(int availableWidth, int availableHeight) {
		// The 2 is the gap between icon and text, and paintContent uses the same gap.
		int imageWidth = image == null ? 0 : image.getWidth() + 2;
		Font font = style.getFont();
		lines = wrap(text, font, availableWidth - imageWidth);
		int textWidth = 0;
		for (int i = 0; i < lines.size(); i++)
			textWidth = Math.max(textWidth, font.stringWidth((String) lines.elementAt(i)));
		contentWidth = imageWidth + textWidth;
		int textHeight = lines.size() * font.getHeight();
		// The height is the taller of icon and text. For example, a 20-pixel icon beside two
		// 12-pixel lines gives max(20, 24) = 24.
		return image == null ? textHeight : Math.max(image.getHeight(), textHeight);
	}

	protected void paintContent(int x, int y, int width, Graphics g) {
		if (image != null) {
			// The icon is centred only under centred layout with no text lines; otherwise it sits
			// at the left and the text shifts past it.
			g.drawImage(image, isCentered() && lines.size() == 0 ? x + (width - image.getWidth()) / 2 : x, y,
					Graphics.TOP | Graphics.LEFT);
			x += image.getWidth() + 2;
			width -= image.getWidth() + 2;
		}
		Font font = style.getFont();
		g.setFont(font);
		g.setColor(textColor(style));
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int lineX = x;
			if (isCentered())
				lineX += (width - font.stringWidth(line)) / 2;
			else if (isRightAligned())
				lineX += width - font.stringWidth(line);
			g.drawString(line, lineX, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Breaks the text at newlines and, between words, where a line would pass the width. A word
	 * wider than the width stands on its own line.
	 */
	static Vector wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		if (text == null)
			return lines;
		int start = 0;
		// Because the test is <=, a trailing newline adds a final empty line, and empty text
		// yields one empty line.
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			String line = "";
			int pos = start;
			while (pos < end) {
				int space = text.indexOf(' ', pos);
				if (space < 0 || space > end)
					space = end;
				String word = text.substring(pos, space);
				String joined = line.length() == 0 ? word : line + " " + word;
				// For a width of 50, where "ab" measures 20 and "ab cd" measures 55, "ab" is
				// emitted and "cd" starts the next line.
				if (line.length() > 0 && font.stringWidth(joined) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = joined;
				}
				// This skips a single separator, so consecutive spaces give empty words that join
				// as extra spaces.
				pos = space + 1;
			}
			lines.addElement(line);
			start = end + 1;
		}
		return lines;
	}
}
