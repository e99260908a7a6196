package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Something drawn inside a CommandLayer: an optional label, then a box with the style's
 * background, border and padding around the subclass's content. Sizes come from measure, which
 * the container calls before every paint; size and crossSize are the width and height along the
 * container's main and cross axis, mainPos and crossPos the place the container gives it.
 */
public abstract class GameItem {
	public Vector commandFilter;
	public CommandLayer layer;
	public CommandLayer owner;
	public String name;
	public GameItem parent;
	public String label;
	public int width;
	public int height;
	public int size;
	public int crossSize;
	public int mainPos;
	public int crossPos;
	public int fill;
	public int layout;
	/** The style drawn now: the focused style (key 1) while focused, else plainStyle. */
	protected Action style;
	protected Action plainStyle;
	/** The label's height above the box, where the content starts and its size. */
	protected int labelHeight;
	protected int contentX;
	protected int contentY;
	protected int contentWidth;
	protected int contentHeight;
	private int paintX;
	private int paintY;

	protected GameItem(String label, Action style) {
		this.label = label;
		if (style != null)
			setStyle(style);
	}

	/**
	 * Returns the content's height for the given width, and sets contentWidth.
	 */
	protected abstract int measureContent(int availableWidth, int availableHeight);

	protected abstract void paintContent(int x, int y, int width, Graphics g);

	public void setStyle(Action style) {
		boolean focused = this.style != null && this.style != plainStyle;
		plainStyle = style;
		this.style = focused ? focusedStyle() : style;
		layout = style.layout;
	}

	/**
	 * Joins the item to its screen; an item without a style gets one from Styles.resolveStyle.
	 */
	void attach(CommandLayer layer) {
		this.layer = layer;
		if (plainStyle == null)
			setStyle(Styles.resolveStyle(this));
	}

	private Action focusedStyle() {
		Object focused = plainStyle.get(1);
		return focused instanceof Action ? (Action) focused : plainStyle;
	}

	/**
	 * Switches between the focused and the plain style, and returns the style it had.
	 */
	public Action focus(boolean on) {
		Action old = style;
		style = on ? focusedStyle() : plainStyle;
		return old;
	}

	/**
	 * What a FIRE press on the focused item does.
	 */
	public void activate() {
	}

	public String resolveName() {
		return plainStyle != null ? plainStyle.name : null;
	}

	public int measure(int firstLineWidth, int availableWidth, int availableHeight) {
		int padding = style.getInt(-6, 0);
		int labelWidth = 0;
		labelHeight = 0;
		if (label != null && label.length() > 0) {
			Font font = labelStyle().getFont();
			labelWidth = font.stringWidth(label);
			labelHeight = font.getHeight();
		}
		contentX = padding;
		contentY = labelHeight + padding;
		contentHeight = measureContent(availableWidth - 2 * padding, availableHeight);
		width = isStretchable() ? availableWidth : Math.max(contentWidth, labelWidth) + 2 * padding;
		height = contentY + contentHeight + padding;
		size = width;
		crossSize = height;
		return height;
	}

	private Action labelStyle() {
		Object labelStyle = style.get(3);
		return labelStyle instanceof Action ? (Action) labelStyle : style;
	}

	public boolean isStretchable() {
		return (layout & 0x800) != 0;
	}

	public boolean isCentered() {
		return (layout & 3) == 3;
	}

	public boolean isRightAligned() {
		return (layout & 3) == 2;
	}

	public int getLayoutFlags() {
		return layout;
	}

	public void markDirty(ClipRegion region, int x, int y, int width, int height) {
		region.include(paintX + x, paintY + y, width, height);
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		paintX = x;
		paintY = y;
		if (labelHeight > 0) {
			Action labelStyle = labelStyle();
			g.setFont(labelStyle.getFont());
			g.setColor(textColor(labelStyle));
			g.drawString(label, x + contentX, y, Graphics.TOP | Graphics.LEFT);
		}
		if (style.background != null)
			style.background.drawBox(x, y + labelHeight, width, height - labelHeight, g);
		paintContent(x + contentX, y + contentY, width - 2 * contentX, g);
		if (style.border != null)
			style.border.drawBox(x, y + labelHeight, width, height - labelHeight, g);
	}

	/**
	 * The style's font colour, else black or white, whichever reads on the background beneath.
	 */
	protected int textColor(Action textStyle) {
		int color = textStyle.getInt(-17, -1);
		if (color != -1)
			return color;
		Decor background = style.background;
		if (background == null && layer != null)
			background = layer.style.background;
		int under = background == null ? 0 : background.color;
		int light = ((under >> 16) & 0xFF) * 3 + ((under >> 8) & 0xFF) * 6 + (under & 0xFF);
		return light > 1280 ? 0 : 0xFFFFFF;
	}

	public void update(long time, ClipRegion region) {
		if (style != null && style.background != null)
			style.background.paintBackground(layer, this, time, region);
	}
}
