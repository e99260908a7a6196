package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen with a title, content and soft-key commands. It draws its style's background, the
 * title bar (titleStyle), the content panel, the command bar (menuBarStyle) and ScreenRenderer
 * last. The left soft key runs the first positive command, the right soft key the first back,
 * cancel, stop or exit command; UP and DOWN move the focus, FIRE chooses the focused item.
 * Content taller than the screen scrolls. A shown layer is Styles.activeLayer, the root that
 * GameLoopThread updates.
 */
public class CommandLayer extends GameLayer {
	public String name;
	public long lastActivityTime;
	protected ContainerItem contentPanel;
	protected Action style;
	private String title;
	private ItemPanel titleItem;
	private final Vector commands = new Vector();
	private CommandListener2 listener;
	private boolean active;
	private int scrollY;
	private int contentTop;
	private int barTop;

	public CommandLayer() {
		this(null, null);
	}

	public CommandLayer(String title, Action style) {
		this.title = title;
		name = getType();
		setAction(style != null ? style : Styles.lookupStyle(this));
		contentPanel = new ContainerItem(null, null);
		contentPanel.attach(this);
	}

	protected String getType() {
		return "screen";
	}

	public void setAction(Action style) {
		this.style = style;
		name = style.name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		titleItem = null;
	}

	public void addCommand(AppCommand command) {
		if (!commands.contains(command))
			commands.addElement(command);
	}

	public void removeCommand(AppCommand command) {
		commands.removeElement(command);
	}

	public void setListener(CommandListener2 listener) {
		this.listener = listener;
	}

	/**
	 * The command goes to the focused item's handler when AppCommand.dispatch finds one, else to
	 * the listener.
	 */
	public void handleCommand(AppCommand command) {
		if (!command.dispatch(contentPanel.getFocusedItem(), null) && listener != null)
			listener.commandAction(command, this);
	}

	/**
	 * FIRE: the focused item acts.
	 */
	public void fire() {
		GameItem item = contentPanel.getFocusedItem();
		if (item != null)
			item.activate();
	}

	/**
	 * The right soft key's command when back is true, else the left one's; null when none.
	 */
	private AppCommand getCommand(boolean back) {
		for (int i = 0; i < commands.size(); i++) {
			AppCommand command = (AppCommand) commands.elementAt(i);
			int type = command.getCommandType();
			if (back == (type == 2 || type == 3 || type == 6 || type == 7))
				return command;
		}
		return null;
	}

	/**
	 * Called when shown: this becomes the root the game loop updates, and the first item that
	 * takes focus gets it unless one has it already.
	 */
	public void prepare() {
		active = true;
		lastActivityTime = System.currentTimeMillis();
		Styles.activeLayer = this;
		ScreenRenderer.setOwner(this);
		if (contentPanel.getFocusedItem() == null)
			contentPanel.focus(true);
	}

	public void onShow() {
		prepare();
	}

	public void onHide() {
		active = false;
	}

	public void onPause() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void update(long time, ClipRegion region) {
		if (style.background != null)
			style.background.paintBackground(this, null, time, region);
		contentPanel.update(time, region);
	}

	public void invalidate(int x1, int y1, int x2, int y2) {
		GameCanvas.getInstance().repaintRegion(x1, y1, x2 - x1, y2 - y1);
	}

	public void flushRepaint() {
		GameCanvas.getInstance().serviceRepaints();
	}

	public static int getScreenWidth() {
		return GameCanvas.getScreenWidth();
	}

	public static int getScreenHeight() {
		return GameCanvas.getScreenHeight();
	}

	public void render(Graphics g) {
		int width = getScreenWidth();
		int height = getScreenHeight();
		if (style.background != null) {
			style.background.drawBox(0, 0, width, height, g);
		} else {
			g.setColor(0);
			g.fillRect(0, 0, width, height);
		}
		int top = 0;
		if (title != null && title.length() > 0) {
			if (titleItem == null)
				titleItem = new ItemPanel(title, null, Styles.titleStyle);
			titleItem.measure(width, width, height);
			titleItem.paint(0, 0, 0, width, g);
			top = titleItem.height;
		}
		Font barFont = Styles.menuBarStyle.getFont();
		barTop = height - barFont.getHeight() - 4;
		int areaHeight = barTop - top;
		int contentHeight = contentPanel.measure(width, width, areaHeight);
		if (contentHeight <= areaHeight) {
			scrollY = 0;
			if ((style.layout & 0x30) == 0x30)
				top += (areaHeight - contentHeight) / 2;
			else if ((style.layout & 0x20) != 0)
				top += areaHeight - contentHeight;
		} else {
			GameItem focused = contentPanel.view.selectedItem;
			if (focused != null && focused.crossPos < scrollY)
				scrollY = focused.crossPos;
			if (focused != null && focused.crossPos + focused.crossSize > scrollY + areaHeight)
				scrollY = focused.crossPos + focused.crossSize - areaHeight;
			scrollY = Math.max(0, Math.min(scrollY, contentHeight - areaHeight));
		}
		contentTop = top - scrollY;
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(0, top, width, barTop - top);
		contentPanel.paint(0, contentTop, 0, width, g);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		Styles.menuBarStyle.background.drawBox(0, barTop, width, height - barTop, g);
		paintCommand(getCommand(false), Styles.leftCommandStyle, 2, Graphics.TOP | Graphics.LEFT, g);
		paintCommand(getCommand(true), Styles.rightCommandStyle, width - 2, Graphics.TOP | Graphics.RIGHT, g);
		ScreenRenderer.paint(g, width, height);
	}

	private void paintCommand(AppCommand command, Action commandStyle, int x, int anchor, Graphics g) {
		if (command != null) {
			g.setFont(commandStyle.getFont());
			g.setColor(commandStyle.getInt(-17, 0xFFFFFF));
			g.drawString(command.getLabel(), x, barTop + 2, anchor);
		}
	}

	public void onKeyPressed(int keyCode) {
		lastActivityTime = System.currentTimeMillis();
		GameCanvas canvas = GameCanvas.getInstance();
		int action = canvas.getGameAction(keyCode);
		if (canvas.isLeftSoftKey(keyCode, action)) {
			AppCommand command = getCommand(false);
			if (command != null)
				handleCommand(command);
		} else if (canvas.isRightSoftKey(keyCode, action)) {
			AppCommand command = getCommand(true);
			if (command != null)
				handleCommand(command);
		} else if (action == Canvas.FIRE) {
			fire();
		} else if (!contentPanel.handleKey(action)) {
			if (action == Canvas.DOWN)
				scrollY += 20;
			else if (action == Canvas.UP)
				scrollY -= 20;
		}
		canvas.refresh();
	}

	/**
	 * A press on the command bar runs the command on that half; one on the content goes to the
	 * content's view.
	 */
	public void onPointerPressed(int x, int y) {
		lastActivityTime = System.currentTimeMillis();
		if (y >= barTop) {
			AppCommand command = getCommand(x >= getScreenWidth() / 2);
			if (command != null)
				handleCommand(command);
		} else {
			contentPanel.view.pointerPressed(x - contentPanel.contentX, y - contentTop - contentPanel.contentY);
		}
		GameCanvas.getInstance().refresh();
	}

	public void onPointerReleased(int x, int y) {
		if (y < barTop)
			contentPanel.view.pointerReleased(x - contentPanel.contentX, y - contentTop - contentPanel.contentY);
		GameCanvas.getInstance().refresh();
	}
}
