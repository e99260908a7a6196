/*
 * Full-screen MIDP canvas, kept as a single instance, that first shows a splash and then hosts the
 * current GameScreen, routing key, pointer and command events to the active GameLayer. Every
 * screen change goes through setScreen: layers are drawn on this canvas, other screens are handed
 * to the Dispatcher, and a screen requested during the splash waits until run() ends it. A
 * rotation of 90, 180 or 270 degrees is applied throughout: paint renders into an off-screen
 * buffer and blits it turned, while getGameAction, toLogicalPoint, applySize and repaintRegion
 * translate directions, points, sizes and dirty rectangles between device and view.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable, CommandListener {

	/**
	 * Set once by create and read by getInstance and the static size helpers.
	 */
	private static GameCanvas instance;

	protected GameScreen currentScreen;

	protected GameLayer currentLayer;

	protected final MIDlet midlet;

	private Dispatcher dispatcher;

	/**
	 * Static, and applied to the first instance by create through setRotation.
	 */
	private static int initialRotation;

	/**
	 * Degrees the view is turned; the branches handle 90, 180 and 270, and 0 means no mapping.
	 */
	private int rotation;

	/**
	 * Device width from getWidth, cached by getScreenWidth; unlike viewWidth it is never swapped
	 * by rotation.
	 */
	private int baseWidth;

	private int baseHeight;

	/**
	 * Image the layer renders into when rotation is not 0; setRotation drops it, and paint
	 * rebuilds it when its width no longer matches the view width.
	 */
	private Image rotationBuffer;

	/**
	 * Size of the view that layers see; at 90 or 270 it is the device size with width and height
	 * swapped.
	 */
	private int viewWidth;

	private int viewHeight;

	private boolean showingSplash;

	private final PointBuffer pointBuffer;

	protected boolean active;

	/**
	 * Set by setScreen so the release of the key that caused a screen change is not delivered to
	 * the new layer; it also blocks repeats until the next press.
	 */
	private boolean skipKeyRelease;

	private int splashColor = 0xFFFFFF;

	private GameScreen deferredScreen;

	private long splashStartTime;

	private int lastKeyCode;

	/**
	 * Counts repeat events whose key code did not match the last pressed key; going over 100
	 * triggers a view restart.
	 */
	private int repeatCount;

	private boolean repeatLimitHit;

	/**
	 * True while restartView hides and reshows the canvas, so hideNotify and showNotify skip
	 * pausing and resuming the layer.
	 */
	private boolean transitioning;

	private CommandListener2 menuListener;

	protected int originalHeight;

	/**
	 * Non-null only while setScreen runs for that screen.
	 */
	private GameScreen requestedScreen;

	private GameCanvas(MIDlet midlet, Dispatcher dispatcher) {
		this.active = true;
		this.midlet = midlet;
		this.dispatcher = dispatcher;
		// Read before switching to full-screen mode; showNotify fills it in if this gives 0.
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
			// baseWidth is still 0 here, so setRotation only records the angle and drops the
			// buffer without resizing the view.
			instance.setRotation(initialRotation);
			// Set before showPanel so the first paint draws the splash and schedules run().
			instance.showingSplash = true;
			instance.splashStartTime = System.currentTimeMillis();
			instance.dispatcher.showPanel(instance);
		}
		return instance;
	}

	/**
	 * MappedInt.resolve reaches this through Styles.canvas to turn a mapped value into a color.
	 */
	public int getColor(int color) {
		return dispatcher.getColor(color);
	}

	public GameScreen getCurrentScreen() {
		return currentScreen;
	}

	public void setScreen(GameScreen newScreen) {
		requestedScreen = newScreen;
		// During the splash only the last requested screen is kept; run() passes it back here once
		// the splash ends.
		if (showingSplash) {
			deferredScreen = newScreen;
			return;
		}
		// Re-selecting the current screen only repaints it, with no hide or show calls.
		if (newScreen == currentScreen) {
			repaint();
			requestedScreen = null;
			return;
		}
		if (newScreen != null && newScreen instanceof GameLayer) {
			// An alert with no return screen is pointed at the screen it replaces.
			if (newScreen instanceof AlertScreen && currentScreen != newScreen) {
				AlertScreen alert = (AlertScreen) newScreen;
				if (alert.returnScreen == null)
					alert.returnScreen = instance.currentScreen;
			}
			GameLayer newLayer = (GameLayer) newScreen;
			if (isShown()) {
				// A menu listener set through setMenuListener is dropped when a layer takes over,
				// and full-screen mode is restored.
				if (menuListener != null) {
					menuListener = null;
					super.setFullScreenMode(true);
				}
				if (newLayer != null)
					newLayer.onShow();
				// viewWidth is 0 until the size has been read once; in that case the layer learns
				// its size from a later sizeChanged or showNotify.
				if (viewWidth != 0)
					newScreen.sizeChanged(viewWidth, viewHeight);
			}
			GameLayer oldLayer = currentLayer;
			currentLayer = newLayer;
			currentScreen = newScreen;
			// The new layer is shown before the old one is hidden.
			if (oldLayer != null)
				oldLayer.onHide();
			// The shared active layer is kept only if it is the new screen itself or the new
			// screen is a CommandLayer.
			if (Styles.activeLayer != newScreen && !(newScreen instanceof CommandLayer))
				Styles.activeLayer = null;
			skipKeyRelease = true;
			// If the canvas is not on the display yet, showPanel is asked to bring it up;
			// otherwise a repaint is enough.
			if (!isShown()) {
				dispatcher.showPanel(this);
			} else {
				repaint();
			}
			requestedScreen = null;
			return;
		}
		// Any other screen replaces the layer, which is hidden and cleared so events stop reaching
		// it; a null screen leaves currentScreen unchanged but is still passed to showScreen.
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
		// A direction key is never treated as a soft key, even if its code is in the list.
		if (gameAction == LEFT || gameAction == RIGHT || gameAction == UP || gameAction == DOWN)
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
		if (gameAction == LEFT || gameAction == RIGHT || gameAction == UP || gameAction == DOWN)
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

	public final boolean isMiddleKey(int keycode, int gameAction) {
		if (gameAction == LEFT || gameAction == RIGHT || gameAction == UP || gameAction == DOWN)
			return false;
		return false;
	}

	public boolean isSoftKey(int keycode, int gameAction) {
		return isLeftSoftKey(keycode, gameAction) || isRightSoftKey(keycode, gameAction)
				|| isMiddleKey(keycode, gameAction);
	}

	public int getGameAction(int keycode) {
		int action = super.getGameAction(keycode);
		// A soft key that the platform reports as FIRE becomes 0, so it never acts as fire.
		if (action == FIRE && (isLeftSoftKey(keycode, action) || isRightSoftKey(keycode, action)))
			action = 0;
		// remap directions so they follow the rotated screen
		if (rotation == 90) {
			// For example, at 90 degrees a LEFT press is delivered as DOWN.
			switch (action) {
			case UP:
				return LEFT;
			case LEFT:
				return DOWN;
			case RIGHT:
				return UP;
			case DOWN:
				return RIGHT;
			}
		} else if (rotation == 180) {
			// At 180 degrees each direction becomes its opposite.
			switch (action) {
			case RIGHT:
				return LEFT;
			case DOWN:
				return UP;
			case UP:
				return DOWN;
			case LEFT:
				return RIGHT;
			}
		} else if (rotation == 270) {
			// At 270 degrees the 90-degree table runs the other way, so a LEFT press arrives as
			// UP.
			switch (action) {
			case UP:
				return RIGHT;
			case LEFT:
				return UP;
			case RIGHT:
				return DOWN;
			case DOWN:
				return LEFT;
			}
		}
		return action;
	}

	protected void paint(Graphics g) {
		// callSerially makes run() execute after this paint, which ends the splash.
		if (showingSplash) {
			g.setColor(splashColor);
			g.fillRect(0, 0, viewWidth, viewHeight);
			g.setColor(0);
			Font font = g.getFont();
			g.drawString("powered by", viewWidth / 2, viewHeight / 2 - 2, Graphics.HCENTER | Graphics.BOTTOM);
			g.drawString("Example Studio", viewWidth / 2, viewHeight / 2 + font.getHeight() + 2,
					Graphics.HCENTER | Graphics.BOTTOM);
			dispatcher.runOnUiThread(this);
		} else if (currentLayer != null) {
			Graphics screen = null;
			int clipX = 0;
			int clipY = 0;
			int bufferX = 0;
			int bufferY = 0;
			int bufferWidth = 0;
			int bufferHeight = 0;
			if (rotation != 0) {
				// draw into an off-screen buffer, then blit it rotated
				Image buffer = rotationBuffer;
				// The buffer has the view's size, so at 90 or 270 it is the device size turned on
				// its side.
				if (buffer == null || buffer.getWidth() != getScreenWidth()) {
					buffer = Image.createImage(getScreenWidth(), getScreenHeight());
					rotationBuffer = buffer;
				}
				clipX = g.getClipX();
				clipY = g.getClipY();
				int clipWidth = g.getClipWidth();
				int clipHeight = g.getClipHeight();
				// The device clip is mapped into buffer coordinates; at 90 with baseWidth 240, a
				// device clip (0, 0, 240, 50) becomes buffer region (0, 0, 50, 240), because x =
				// clipY and y = 240 - (0 + 240).
				if (rotation == 90) {
					bufferX = clipY;
					bufferY = baseWidth - (clipX + clipWidth);
					bufferWidth = clipHeight;
					bufferHeight = clipWidth;
				} else if (rotation == 180) {
					bufferX = baseWidth - (clipX + clipWidth);
					bufferY = baseHeight - (clipY + clipHeight);
					bufferWidth = clipWidth;
					bufferHeight = clipHeight;
				} else if (rotation == 270) {
					bufferX = baseHeight - (clipY + clipHeight);
					bufferY = clipX;
					bufferWidth = clipHeight;
					bufferHeight = clipWidth;
				}
				screen = g;
				// The layer renders into the buffer as if the view were upright, clipped to the
				// region that will be copied back.
				g = buffer.getGraphics();
				g.setClip(bufferX, bufferY, bufferWidth, bufferHeight);
			}
			currentLayer.render(g);
			if (screen != null) {
				Image buffer = rotationBuffer;
				// The rotated region goes back at the device clip origin.
				if (buffer != null)
					screen.drawRegion(buffer, bufferX, bufferY, bufferWidth, bufferHeight, transformFor(rotation),
							clipX, clipY, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * The Sprite transform that turns the buffer by the rotation; any other angle gives
	 * TRANS_NONE.
	 */
	private int transformFor(int rotation) {
		switch (rotation) {
		case 90:
			return Sprite.TRANS_ROT90;
		case 180:
			return Sprite.TRANS_ROT180;
		case 270:
			return Sprite.TRANS_ROT270;
		}
		return Sprite.TRANS_NONE;
	}

	public static GameCanvas getInstance() {
		return instance;
	}

	/**
	 * Also registers this canvas as the command listener, so commands are forwarded through
	 * commandAction; setScreen clears the listener when a layer is shown.
	 */
	public void setMenuListener(CommandListener2 menuListener) {
		this.menuListener = menuListener;
		super.setCommandListener(this);
	}

	protected void hideNotify() {
		// Skipped during restartView so the deliberate hide does not pause the layer.
		if (transitioning)
			return;
		if (currentLayer != null)
			currentLayer.onPause();
	}

	protected void showNotify() {
		if (transitioning)
			return;
		// Fills originalHeight if the constructor read 0.
		if (originalHeight == 0)
			originalHeight = getHeight();
		setFullScreenMode(true);
		boolean startLoop = false;
		// The game loop thread is created on the first showNotify and kept in Styles.gameLoop; it
		// is started only after the layer has been shown and sized.
		if (Styles.gameLoop == null) {
			Styles.gameLoop = new GameLoopThread();
			startLoop = true;
		}
		// Called for their side effect of caching the device and view sizes before the layer is
		// told its size.
		getScreenWidth();
		getScreenHeight();
		if (currentLayer != null) {
			currentLayer.onShow();
			if (viewWidth != 0)
				currentLayer.sizeChanged(viewWidth, viewHeight);
		}
		if (startLoop)
			Styles.gameLoop.start();
	}

	protected void keyPressed(int keycode) {
		// A fresh press clears skipKeyRelease, so its release will reach the layer.
		lastKeyCode = keycode;
		skipKeyRelease = false;
		if (currentLayer != null)
			currentLayer.onKeyPressed(keycode);
	}

	protected void keyRepeated(int keycode) {
		if (currentLayer != null) {
			if (skipKeyRelease)
				return;
			// Repeats for any code other than the last pressed key are not passed on but counted,
			// and lastKeyCode becomes Integer.MAX_VALUE so later repeats also miss; the 101st
			// starts a RestartThread and restarts the view, and repeatLimitHit then stops further
			// counting.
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
		// Until the next press, every repeat now counts as a mismatch.
		lastKeyCode = Integer.MAX_VALUE;
		// The release that follows a screen change is swallowed once.
		if (skipKeyRelease) {
			skipKeyRelease = false;
			return;
		}
		if (currentLayer != null)
			currentLayer.onKeyReleased(keycode);
	}

	protected void pointerPressed(int x, int y) {
		if (currentLayer != null) {
			// The shared PointBuffer is overwritten by each call, so its x and y are read straight
			// away.
			PointBuffer point = toLogicalPoint(x, y);
			currentLayer.onPointerPressed(point.x, point.y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (currentLayer != null) {
			PointBuffer point = toLogicalPoint(x, y);
			currentLayer.onPointerReleased(point.x, point.y);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (currentLayer != null) {
			PointBuffer point = toLogicalPoint(x, y);
			currentLayer.onPointerDragged(point.x, point.y);
		}
	}

	// converts device coordinates into the rotated view's coordinates
	private PointBuffer toLogicalPoint(int x, int y) {
		if (rotation != 0) {
			// At 90 with viewHeight 240, device point (10, 30) becomes (30, 230): x takes y, and y
			// is measured back from the view's bottom edge.
			if (rotation == 90) {
				int temp = x;
				x = y;
				y = viewHeight - temp;
			} else if (rotation == 180) {
				x = viewWidth - x;
				y = viewHeight - y;
			} else if (rotation == 270) {
				int temp = x;
				x = viewWidth - y;
				y = temp;
			}
		}
		pointBuffer.x = x;
		pointBuffer.y = y;
		return pointBuffer;
	}

	public void sizeChanged(int width, int height) {
		// The platform reports device dimensions, so applySize is told to swap them at 90 and 270.
		applySize(width, height, false);
	}

	public void applySize(int w, int h, boolean abs) {
		// When abs is true, w and h are already in view order and are stored unchanged.
		if (!abs && (rotation == 90 || rotation == 270)) {
			int temp = w;
			w = h;
			h = temp;
		}
		viewWidth = w;
		viewHeight = h;
		if (currentLayer != null)
			currentLayer.sizeChanged(w, h);
		repaint();
	}

	public static int getScreenHeight() {
		int d = 0;
		if (instance != null) {
			int h = instance.viewHeight;
			// The cached height is used only once both the view and device heights are known;
			// otherwise the device height is read, stored as baseHeight, and replaced by the
			// device width at 90 or 270.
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
			// Before create has run there is no canvas, so a separate HeightProbe's height is
			// used.
			d = new HeightProbe().getHeight();
		}
		return d;
	}

	public static int getScreenWidth() {
		int d = 0;
		if (instance != null) {
			int i = instance.viewWidth;
			// Mirrors getScreenHeight: baseWidth keeps the device width, and at 90 or 270 the view
			// width is the device height.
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
			d = new WidthProbe().getWidth();
		}
		return d;
	}

	private void setRotation(int rotation) {
		int r = this.rotation;
		if (rotation == r)
			return;
		this.rotation = rotation;
		this.rotationBuffer = null;
		// Sizes change only once the device width is known and the turn is not a plain flip; 90 to
		// 270 keeps the view size because (90 + 180) % 360 is 270, while 0 to 90 swaps width and
		// height.
		if (baseWidth > 0 && (r + 180) % 360 != rotation)
			if (rotation == 90 || rotation == 270) {
				applySize(baseHeight, baseWidth, true);
			} else {
				applySize(baseWidth, baseHeight, true);
			}
		if (isShown())
			repaint();
	}

	public void repaintRegion(int i, int j, int k, int m) {
		// Maps a view rectangle to device coordinates, the inverse of the clip mapping in paint;
		// at 90 with baseWidth 240, view rectangle (0, 0, 50, 240) becomes device (0, 0, 240, 50).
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
		// Only AppCommand instances are handled, and a menu listener takes priority over a
		// CommandLayer; any other command is dropped.
		if (command instanceof AppCommand)
			if (menuListener != null) {
				menuListener.commandAction((AppCommand) command, currentScreen);
			} else if (currentLayer instanceof CommandLayer) {
				((CommandLayer) currentLayer).handleCommand((AppCommand) command);
			}
	}

	public void restartView() {
		// Hides the canvas through an ExitTask on the UI thread, waits 500 ms, shows it again and
		// waits 100 ms more, so the calling thread blocks for about 600 ms.
		transitioning = true;
		dispatcher.runOnUiThread(new ExitTask(this));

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
		showingSplash = false;
		if (deferredScreen != null) {
			setScreen(deferredScreen);
			deferredScreen = null;
		}
	}

	/**
	 * Package-level setters for the repeat counters, each returning the value it stored.
	 */
	static int setRepeatCount(GameCanvas canvas, int count) {
		canvas.repeatCount = count;
		return count;
	}

	static boolean setRepeatLimitHit(GameCanvas canvas, boolean limitHit) {
		canvas.repeatLimitHit = limitHit;
		return limitHit;
	}
}
