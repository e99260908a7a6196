package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Single canvas that hosts every GameLayer. It shows a splash first, then renders the current
 * layer. For a non-zero rotation it renders through an off-screen buffer and maps keys, pointers
 * and repaint regions to match.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

	private static GameCanvas instance;

	protected GameScreen currentScreen;

	protected GameLayer currentLayer;

	protected final MIDlet midlet;

	private Dispatcher dispatcher;

	private static int initialRotation;

	private int rotation;

	private int baseWidth;

	private int baseHeight;

	private Image rotationBuffer;

	private int viewWidth;

	private int viewHeight;

	private boolean showingSplash;

	private final PointBuffer pointBuffer;

	protected boolean active;

	private boolean skipKeyRelease;

	private int splashColor = 0xFFFFFF;

	private GameScreen deferredScreen;

	private long splashStartTime;

	private int lastKeyCode;

	private int repeatCount;

	private boolean repeatLimitHit;

	private boolean transitioning;

	private CommandListener2 menuListener;

	protected int originalHeight;

	private GameScreen requestedScreen;

	/**
	 * Only create() calls this. The height is read before full-screen mode is switched on, so it
	 * keeps the non-full-screen value.
	 */
	private GameCanvas(MIDlet midlet, Dispatcher dispatcher) {
		this.active = true;
		this.midlet = midlet;
		this.dispatcher = dispatcher;
		this.originalHeight = super.getHeight();
		super.setFullScreenMode(true);
		this.pointBuffer = new PointBuffer();
	}

	/**
	 * Builds the instance on the first call only, so the midlet passed to later calls is ignored.
	 * It also publishes the canvas through Styles.canvas, which MappedInt needs in order
	 * to resolve.
	 */
	public static GameCanvas create(MIDlet midlet) {
		if (instance == null) {
			DisplayWrapper displayWrapper = DisplayWrapper.create(midlet);
			instance = new GameCanvas(midlet, displayWrapper);
			Styles.midlet = midlet;
			Styles.canvas = instance;
			instance.setRotation(initialRotation);
			instance.showingSplash = true;
			instance.splashStartTime = System.currentTimeMillis();
			instance.dispatcher.showPanel(instance);
		}
		return instance;
	}

	public int getColor(int color) {
		return dispatcher.getColor(color);
	}

	public GameScreen getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * While the splash shows, only the latest request is remembered and run() applies it
	 * afterwards. For a GameLayer, the new screen gets onShow and its size before becoming
	 * current, and the old layer gets onHide after the swap. Other screens are passed straight to
	 * the dispatcher.
	 */
	public void setScreen(GameScreen newScreen) {
		requestedScreen = newScreen;
		if (showingSplash) {
			deferredScreen = newScreen;
			return;
		}
		if (newScreen == currentScreen) {
			repaint();
			requestedScreen = null;
			return;
		}
		if (newScreen != null && newScreen instanceof GameLayer) {
			if (newScreen instanceof AlertScreen && currentScreen != newScreen) {
				AlertScreen popupScreen = (AlertScreen) newScreen;
				// An existing return screen is kept, so re-showing a popup does not overwrite
				// where it goes back to.
				if (popupScreen.returnScreen == null)
					popupScreen.returnScreen = instance.currentScreen;
			}
			GameLayer gameScreen = (GameLayer) newScreen;
			if (isShown()) {
				if (menuListener != null) {
					menuListener = null;
					super.setFullScreenMode(true);
				}
				if (gameScreen != null)
					gameScreen.onShow();
				if (viewWidth != 0)
					newScreen.sizeChanged(viewWidth, viewHeight);
			}
			GameLayer layer = currentLayer;
			currentLayer = gameScreen;
			currentScreen = newScreen;
			if (layer != null)
				layer.onHide();
			if (Styles.activeLayer != newScreen && !(newScreen instanceof CommandLayer))
				Styles.activeLayer = null;
			// Swallows the release of the key that caused this switch, so the new screen doesn't
			// receive it.
			skipKeyRelease = true;
			if (!isShown()) {
				dispatcher.showPanel(this);
			} else {
				repaint();
			}
			requestedScreen = null;
			return;
		}
		if (newScreen != null) {
			if (currentLayer != null) {
				currentLayer.onHide();
				currentLayer = null;
			}
			currentScreen = newScreen;
		}
		dispatcher.showScreen(newScreen);
		requestedScreen = null;
	}

	public final boolean isLeftSoftKey(int keycode, int gameAction) {
		// Game actions 1, 2, 5 and 6 are Canvas UP, LEFT, RIGHT and DOWN. A direction key is never
		// treated as a soft key, even if its code is in the list.
		if (gameAction == 2 || gameAction == 5 || gameAction == 1 || gameAction == 6)
			return false;
		if (keycode == -6)
			return true;
		if (keycode == -21)
			return true;
		if (keycode == 21)
			return true;
		if (keycode == 57345)
			return true;
		if (keycode == -1)
			return true;
		if (keycode == -202)
			return true;
		return false;
	}

	public final boolean isRightSoftKey(int keycode, int gameAction) {
		if (gameAction == 2 || gameAction == 5 || gameAction == 1 || gameAction == 6)
			return false;
		if (keycode == -7)
			return true;
		if (keycode == -22)
			return true;
		if (keycode == 22)
			return true;
		if (keycode == 57346)
			return true;
		if (keycode == -4)
			return true;
		if (keycode == -203)
			return true;
		return false;
	}

	/**
	 * This always returns false.
	 */
	public final boolean isMiddleKey(int keycode, int gameAction) {
		if (gameAction == 2 || gameAction == 5 || gameAction == 1 || gameAction == 6)
			return false;
		return false;
	}

	public boolean isSoftKey(int keycode, int gameAction) {
		return isLeftSoftKey(keycode, gameAction) || isRightSoftKey(keycode, gameAction)
				|| isMiddleKey(keycode, gameAction);
	}

	public int getGameAction(int keycode) {
		int action = super.getGameAction(keycode);
		// A soft key that the platform reports as FIRE (8) becomes 0, so it never acts as fire.
		if (action == 8 && (isLeftSoftKey(keycode, action) || isRightSoftKey(keycode, action)))
			action = 0;
		// remap directions so they follow the rotated screen
		if (rotation == 90) {
			// For example, at 90 degrees a LEFT press (2) is delivered as DOWN (6).
			switch (action) {
			case 1:
				return 2;
			case 2:
				return 6;
			case 5:
				return 1;
			case 6:
				return 5;
			}
		} else if (rotation == 180) {
			switch (action) {
			case 5:
				return 2;
			case 6:
				return 1;
			case 1:
				return 6;
			case 2:
				return 5;
			}
		} else if (rotation == 270) {
			switch (action) {
			case 1:
				return 5;
			case 2:
				return 1;
			case 5:
				return 6;
			case 6:
				return 2;
			}
		}
		return action;
	}

	protected void paint(Graphics gameScreen) {
		// callSerially makes run() execute after this paint, which ends the splash. Anchor 33 is
		// HCENTER|BOTTOM.
		if (showingSplash) {
			gameScreen.setColor(splashColor);
			gameScreen.fillRect(0, 0, viewWidth, viewHeight);
			gameScreen.setColor(0);
			Font font = gameScreen.getFont();
			gameScreen.drawString("powered by", viewWidth / 2, viewHeight / 2 - 2, 33);
			gameScreen.drawString("Example Studio", viewWidth / 2, viewHeight / 2 + font.getHeight() + 2, 33);
			dispatcher.runOnUiThread(this);
		} else if (currentLayer != null) {
			Graphics graphics2 = null;
			int i = 0;
			int j = 0;
			int k = 0;
			int m = 0;
			int clipW = 0;
			int clipH = 0;
			if (rotation != 0) {
				// draw into an off-screen buffer, then blit it rotated
				Image buffer = rotationBuffer;
				// The buffer is sized to the rotated view and rebuilt whenever the view width
				// changes.
				if (buffer == null || buffer.getWidth() != getScreenWidth()) {
					buffer = Image.createImage(getScreenWidth(), getScreenHeight());
					rotationBuffer = buffer;
				}
				i = gameScreen.getClipX();
				j = gameScreen.getClipY();
				int clipWidth = gameScreen.getClipWidth();
				int clipHeight = gameScreen.getClipHeight();
				int bh = baseHeight;
				int bw = baseWidth;
				// Device clip to buffer clip. For example, with baseWidth 240 and clip
				// (10,20,50,30), the buffer clip becomes (20,180,30,50).
				if (rotation == 90) {
					k = j;
					m = bw - (i + clipWidth);
					clipW = clipHeight;
					clipH = clipWidth;
				} else if (rotation == 180) {
					k = bw - (i + clipWidth);
					m = bh - (j + clipHeight);
					clipW = clipWidth;
					clipH = clipHeight;
				} else if (rotation == 270) {
					k = bh - (j + clipHeight);
					m = i;
					clipW = clipHeight;
					clipH = clipWidth;
				}
				graphics2 = gameScreen;
				gameScreen = buffer.getGraphics();
				gameScreen.setClip(k, m, clipW, clipH);
			}
			currentLayer.render(gameScreen);
			if (graphics2 != null) {
				Image buffer = rotationBuffer;
				// Anchor 20 is TOP|LEFT, placing the rotated region back at the device clip
				// origin.
				if (buffer != null)
					graphics2.drawRegion(buffer, k, m, clipW, clipH, angleIndex(rotation), i, j, 20);
			}
		}
	}

	/**
	 * These are Sprite TRANS_ROT90 (5), TRANS_ROT180 (3) and TRANS_ROT270 (6). Any other angle
	 * gives TRANS_NONE.
	 */
	private int angleIndex(int r) {
		switch (r) {
		case 90:
			return 5;
		case 180:
			return 3;
		case 270:
			return 6;
		}
		return 0;
	}

	public static GameCanvas getInstance() {
		return instance;
	}

	/**
	 * Commands go to this listener until setScreen shows a GameLayer while the canvas is visible.
	 */
	public void setMenuListener(CommandListener2 menuListener) {
		this.menuListener = menuListener;
		super.setCommandListener(this);
	}

	protected void hideNotify() {
		// During restartView, hide and show notifications are ignored, so the layer is not paused
		// or re-shown.
		if (transitioning)
			return;
		if (currentLayer != null)
			currentLayer.onPause();
	}

	protected void showNotify() {
		if (transitioning)
			return;
		if (originalHeight == 0)
			originalHeight = getHeight();
		setFullScreenMode(true);
		boolean flag = false;
		// The game loop thread is created and started only once for the whole application.
		if (Styles.gameLoop == null) {
			Styles.gameLoop = new GameLoopThread();
			flag = true;
		}
		// These calls cache the device and view sizes when they are still zero.
		getScreenWidth();
		getScreenHeight();
		if (currentLayer != null) {
			currentLayer.onShow();
			if (viewWidth != 0)
				currentLayer.sizeChanged(viewWidth, viewHeight);
		}
		if (flag)
			Styles.gameLoop.start();
	}

	protected void keyPressed(int keycode) {
		lastKeyCode = keycode;
		skipKeyRelease = false;
		if (currentLayer != null)
			currentLayer.onKeyPressed(keycode);
	}

	/**
	 * After a screen switch, repeats are ignored until a key is pressed. A repeat for a key other
	 * than the last one pressed is counted, and the 101st triggers a single view restart. The
	 * counters change only through the static setters below.
	 */
	protected void keyRepeated(int keycode) {
		if (currentLayer != null) {
			if (skipKeyRelease)
				return;
			if (keycode != lastKeyCode) {
				lastKeyCode = Integer.MAX_VALUE;
				if (!repeatLimitHit) {
					repeatCount = repeatCount + 1;
					if (repeatCount > 100) {
						repeatLimitHit = true;
						(new RestartThread(this)).start();
						restartView();
					}
				}
				return;
			}
			currentLayer.onKeyRepeated(keycode);
		}
	}

	protected void keyReleased(int keycode) {
		// Every release clears the last key, so repeats after it are counted rather than
		// delivered.
		lastKeyCode = Integer.MAX_VALUE;
		if (skipKeyRelease) {
			skipKeyRelease = false;
			return;
		}
		if (currentLayer != null)
			currentLayer.onKeyReleased(keycode);
	}

	protected void pointerPressed(int x, int y) {
		if (currentLayer != null) {
			PointBuffer point1 = toLogicalPoint(x, y);
			int px = point1.x;
			int py = point1.y;
			currentLayer.onPointerPressed(px, py);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (currentLayer != null) {
			PointBuffer point1 = toLogicalPoint(x, y);
			int px = point1.x;
			int py = point1.y;
			currentLayer.onPointerReleased(px, py);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (currentLayer != null) {
			PointBuffer point1 = toLogicalPoint(x, y);
			int px = point1.x;
			int py = point1.y;
			currentLayer.onPointerDragged(px, py);
		}
	}

	// converts device coordinates into the rotated view's coordinates
	private PointBuffer toLogicalPoint(int x, int y) {
		if (rotation != 0) {
			int vh = viewHeight;
			int vw = viewWidth;
			// For example, with viewHeight 320, device point (10,50) becomes (50,310).
			if (rotation == 90) {
				int temp = x;
				x = y;
				y = vh - temp;
			} else if (rotation == 180) {
				x = vw - x;
				y = vh - y;
			} else if (rotation == 270) {
				int temp = x;
				x = vw - y;
				y = temp;
			}
		}
		// This shared object is overwritten by the next pointer event.
		pointBuffer.x = x;
		pointBuffer.y = y;
		return pointBuffer;
	}

	public void sizeChanged(int width, int height) {
		applySize(width, height, false);
	}

	/**
	 * abs means w and h are already in view orientation. Platform sizes are swapped for 90 and 270
	 * degrees.
	 */
	public void applySize(int w, int h, boolean abs) {
		if (!abs && (rotation == 90 || rotation == 270)) {
			int i = w;
			w = h;
			h = i;
		}
		viewWidth = w;
		viewHeight = h;
		if (currentLayer != null)
			currentLayer.sizeChanged(w, h);
		repaint();
	}

	/**
	 * The first call caches baseHeight as the unrotated device height and viewHeight as the
	 * rotated height. For example, a 240x320 device at 90 degrees gives baseHeight 320 and
	 * viewHeight 240. Before the canvas exists, a probe supplies the value.
	 */
	public static int getScreenHeight() {
		int d = 0;
		if (instance != null) {
			int h = instance.viewHeight;
			if (h != 0 && instance.baseHeight != 0) {
				d = h;
			} else {
				d = instance.getHeight();
				instance.viewHeight = d;
				instance.baseHeight = d;
				if (instance.rotation == 90 || instance.rotation == 270)
					d = instance.getWidth();
				instance.viewHeight = d;
			}
		} else {
			HeightProbe heightProbe = new HeightProbe();
			d = heightProbe.getHeight();
		}
		return d;
	}

	public static int getScreenWidth() {
		int d = 0;
		if (instance != null) {
			int i = instance.viewWidth;
			if (i != 0 && instance.baseWidth != 0) {
				d = i;
			} else {
				d = instance.getWidth();
				instance.viewWidth = d;
				instance.baseWidth = d;
				if (instance.rotation == 90 || instance.rotation == 270)
					d = instance.getHeight();
				instance.viewWidth = d;
			}
		} else {
			WidthProbe widthProbe = new WidthProbe();
			d = widthProbe.getWidth();
		}
		return d;
	}

	private void setRotation(int rotation) {
		int r = this.rotation;
		if (rotation == r)
			return;
		this.rotation = rotation;
		this.rotationBuffer = null;
		// The size is only swapped once the base size is known, and not for a half turn. For
		// example, 90 to 270 keeps the same dimensions.
		if (baseWidth > 0 && (r + 180) % 360 != rotation)
			if (rotation == 90 || rotation == 270) {
				applySize(baseHeight, baseWidth, true);
			} else {
				applySize(baseWidth, baseHeight, true);
			}
		if (isShown())
			repaint();
	}

	/**
	 * This is the inverse of the clip mapping in paint. For example, at 90 degrees with baseWidth
	 * 240, view rect (20,180,30,50) becomes device rect (10,20,50,30).
	 */
	public void repaintRegion(int i, int j, int k, int m) {
		int bw = baseWidth;
		int bh = baseHeight;
		if (rotation == 90) {
			int temp = i;
			i = bw - (j + m);
			j = temp;
			int tmp = k;
			k = m;
			m = tmp;
		} else if (rotation == 180) {
			i = bw - (i + k);
			j = bh - (j + m);
		} else if (rotation == 270) {
			int temp = i;
			i = j;
			j = bh - (temp + k);
			int tmp = k;
			k = m;
			m = tmp;
		}
		repaint(i, j, k, m);
	}

	public void refresh() {
		repaint();
	}

	public void commandAction(Command command, Displayable displayable) {
		// Commands that are not AppCommands are ignored.
		if (command instanceof AppCommand)
			if (menuListener != null) {
				menuListener.commandAction((AppCommand) command, currentScreen);
			} else if (currentLayer instanceof CommandLayer) {
				((CommandLayer) currentLayer).handleCommand((AppCommand) command);
			}
	}

	public void restartView() {
		// This blocks the calling thread for about 600 ms while the canvas is hidden and shown
		// again.
		transitioning = true;
		ExitTask exitTask = new ExitTask(this);
		((DisplayWrapper) dispatcher).runOnUiThread(exitTask);

		try {
			Thread.sleep(500);
		} catch (Exception exception) {
		}
		dispatcher.showPanel(this);

		try {
			Thread.sleep(100);
		} catch (Exception exception) {
		}
		transitioning = false;
	}

	// called once after the splash has been painted; shows the screen requested meanwhile
	public void run() {
		// The flag is cleared first, so setScreen displays the deferred screen instead of
		// deferring it again.
		showingSplash = false;
		if (deferredScreen != null) {
			setScreen(deferredScreen);
			deferredScreen = null;
		}
	}

	static int setRepeatCount(GameCanvas canvas, int count) {
		canvas.repeatCount = count;
		return count;
	}

	static boolean setRepeatLimitHit(GameCanvas canvas, boolean limitHit) {
		canvas.repeatLimitHit = limitHit;
		return limitHit;
	}
}
