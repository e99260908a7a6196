/*
 * Tests the layout, input, style lookup, game loop and painting pieces inside the MIDlet that
 * TestGame starts once, shared here through the static canvas. Helpers build containers of
 * selectable words on a throwaway form, read single pixels back from off-screen images, and
 * deliver key repeats on the UI thread. Several tests change shared state, such as the style
 * registry, the canvas screen or the tickable list, so their order can matter.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import midlet.MainMidlet;

/**
 * The framework parts the screens rest on, through the real classes in the running MIDlet.
 */
public class FrameworkTest {
	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		canvas = TestGame.start();
	}

	/** A container with the style, holding the items, on a new form. */
	private static ContainerItem container(Action style, GameItem[] items) {
		// The horizontal choice style gets an ItemListModel in mode 1 so the carousel tests can
		// select. Any other style gets a plain ContainerItem. Appending it to a BaseScreen gives
		// it a parent screen, which the style lookup in the selector test depends on.
		ContainerItem container = style == Styles.horizontalChoiceStyle ? new ItemListModel(null, 1, style)
				: new ContainerItem(null, style);
		for (int i = 0; i < items.length; i++)
			container.add(items[i]);
		new BaseScreen("", Styles.playerInfoScreenStyle).append(container, null);
		return container;
	}

	/**
	 * Each item's text is the prefix plus its index, e.g. "c0", "c1", "c2", so the items stay
	 * distinct.
	 */
	private static GameItem[] words(int count, String text) {
		GameItem[] items = new GameItem[count];
		for (int i = 0; i < count; i++)
			items[i] = new SelectableItem(text + i, Styles.choiceItemStyle);
		return items;
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte so results compare to plain 0xRRGGBB values; e.g. a fill of
		// 0xFF00FF00 reads back as 0x00FF00.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void scrollRowScrollsFocusedItemIntoViewAndClipsOverflow() {
		// Five items of "WWWWWW" plus an index are far wider than the 100 pixels the row gets, so
		// the row has to scroll.
		ContainerItem row = container(Styles.keyRowStyle, words(5, "WWWWWW"));
		assertTrue(row.view instanceof ScrollRowContainer);
		row.focus(true);
		row.measure(100, 100, 300);
		// Four Right presses walk from the first to the fifth item, and a fifth press is refused.
		// The last item's end plus the scroll position then equals 100, so it sits flush with the
		// right edge.
		for (int i = 0; i < 4; i++)
			assertTrue(row.handleKey(Canvas.RIGHT));
		assertFalse(row.handleKey(Canvas.RIGHT));
		GameItem last = row.getItem(4);
		assertEquals(100, last.mainPos + last.size + row.view.getScrollPosition());
		// Measuring again must keep the negative scroll rather than reset it.
		row.measure(100, 100, 300);
		assertTrue(row.view.getScrollPosition() < 0);
		assertEquals(100, last.mainPos + last.size + row.view.getScrollPosition());

		// Scrolling back to 0 shows the row from its first item. Every pixel from x = 102
		// rightward must stay black, which shows the overflowing items are clipped.
		row.view.setScrollOffset(0);
		row.measure(100, 100, 300);
		Image image = Image.createImage(300, 50);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 300, 50);
		row.paint(0, 0, 0, 100, g);
		for (int x = 102; x < 300; x++)
			for (int y = 0; y < 50; y++)
				assertEquals("pixel " + x + "," + y, 0, pixel(image, x, y));
	}

	@Test
	public void arrowCarouselKeysStopAtEndsArrowTapsWrapAndPageInModeTwo() {
		ItemListModel choice = (ItemListModel) container(Styles.horizontalChoiceStyle, words(3, "c"));
		choice.setIndex(0, true);
		choice.focus(true);
		choice.measure(200, 200, 300);
		// Keys stop at both ends. From index 0, Left is refused, two Rights reach index 2, and a
		// third Right is refused.
		assertFalse(choice.handleKey(Canvas.LEFT));
		assertTrue(choice.handleKey(Canvas.RIGHT));
		assertTrue(choice.handleKey(Canvas.RIGHT));
		assertFalse(choice.handleKey(Canvas.RIGHT));
		assertEquals(2, choice.getSelectedIndex());
		choice.measure(200, 200, 300);
		// A tap 3 pixels inside the right edge works as the right arrow and wraps from the last
		// choice, 2, to 0. A tap at x = 1 wraps from 0 back to 2.
		int right = choice.contentWidth - 3;
		choice.view.pointerPressed(right, 1);
		choice.view.pointerReleased(right, 1);
		assertEquals(0, choice.getSelectedIndex());
		choice.measure(200, 200, 300);
		choice.view.pointerPressed(1, 1);
		choice.view.pointerReleased(1, 1);
		assertEquals(2, choice.getSelectedIndex());

		// keys before any selection start from the first choice
		ItemListModel fresh = (ItemListModel) container(Styles.horizontalChoiceStyle, words(3, "f"));
		assertTrue(fresh.handleKey(Canvas.RIGHT));
		assertEquals(1, fresh.getSelectedIndex());

		// In mode 2, with eight wide items, a right-arrow tap scrolls the strip (negative scroll
		// position) without changing the selection. The left tap scrolls back to 0.
		ItemListModel paged = new ItemListModel(null, 2, Styles.horizontalChoiceStyle);
		GameItem[] items = words(8, "WWWWW");
		for (int i = 0; i < items.length; i++)
			paged.add(items[i]);
		new BaseScreen("", Styles.playerInfoScreenStyle).append(paged, null);
		paged.setIndex(0, true);
		paged.measure(200, 200, 300);
		paged.view.pointerPressed(paged.contentWidth - 3, 1);
		paged.view.pointerReleased(paged.contentWidth - 3, 1);
		assertTrue(paged.view.getScrollPosition() < 0);
		assertEquals(0, paged.getSelectedIndex());
		paged.view.pointerPressed(1, 1);
		paged.view.pointerReleased(1, 1);
		assertEquals(0, paged.view.getScrollPosition());
	}

	@Test
	public void resolveStyleTriesSelectorsInOrderAndCachesTheResult() {
		// Registers one style under the screen-qualified selector and one under the bare name.
		// Appending to the player-info screen picks the qualified one first.
		Action space = new Action("space", 0, null, null, null, null);
		Action byName = new Action("byname", 0, null, null, null, null);
		Styles.styleRegistry.put("playerinfoscreen zzitem", space);
		Styles.styleRegistry.put("zzitem", byName);
		ItemPanel item = new ItemPanel("x", null);
		item.name = "zzitem";
		new BaseScreen("", Styles.playerInfoScreenStyle).append(item, null);
		assertSame(space, item.style);
		// With the qualified entry removed, resolveStyle still returns it, so the first result is
		// cached per item.
		Styles.styleRegistry.remove("playerinfoscreen zzitem");
		assertSame(space, Styles.resolveStyle(item));
		ItemPanel other = new ItemPanel("y", null);
		other.name = "zzitem";
		// On a different screen the qualified selector cannot match, so the bare name wins. An
		// item with no name falls back to defaultStyle.
		new BaseScreen("", Styles.highScoreScreenStyle).append(other, null);
		assertSame(byName, other.style);
		assertSame(Styles.defaultStyle, Styles.resolveStyle(new ItemPanel("z", null)));
	}

	@Test
	public void gameLoopRunsATickableOncePerFrameAndRepaintsItsDirtyRegion() throws Exception {
		// times records each frame's time stamp. invalidated holds the last rectangle the screen
		// was asked to repaint.
		final Vector times = new Vector();
		final int[] invalidated = new int[4];
		final CommandLayer screen = new CommandLayer("", null) {
			// Captures the corners instead of repainting, so the test can read what the loop
			// invalidated.
			public void invalidate(int x1, int y1, int x2, int y2) {
				invalidated[0] = x1;
				invalidated[1] = y1;
				invalidated[2] = x2;
				invalidated[3] = y2;
			}
		};
		Tickable tickable = new Tickable() {
			public void update(long time, ClipRegion region) {
				times.addElement(new Long(time));
				// The loop reports include(10, 20, 30, 40) as corners 10,20 to 40,60, so the last
				// two arguments act as width and height: 10 + 30 = 40 and 20 + 40 = 60.
				region.include(10, 20, 30, 40);
			}
		};
		TestGame.onUiThread(new Runnable() {
			public void run() {
				// Setting the screen on the UI thread makes this anonymous screen the one that
				// receives the invalidate calls.
				canvas.setScreen(screen);
			}
		});
		// Adding the same tickable twice must still give one update per frame. If it ran twice in
		// a frame, two neighbouring time stamps would be equal, and the loop below would catch
		// that.
		GameLoopThread.addTickable(tickable);
		GameLoopThread.addTickable(tickable);
		Thread.sleep(500);
		// The first 200 ms wait lets any frame already in progress finish. The count taken then
		// must not grow over the next 200 ms.
		GameLoopThread.removeTickable(tickable);
		Thread.sleep(200);
		int count = times.size();
		Thread.sleep(200);
		assertEquals(count, times.size());
		assertTrue(count > 2);
		for (int i = 1; i < count; i++)
			assertFalse(times.elementAt(i).equals(times.elementAt(i - 1)));
		assertArrayEquals(new int[] { 10, 20, 40, 60 }, invalidated);

		// a frame that fails every time is retried once a frame, not in a busy loop
		final int[] failures = new int[1];
		Tickable failing = new Tickable() {
			public void update(long time, ClipRegion region) {
				failures[0]++;
				throw new IllegalStateException("frame " + failures[0]);
			}
		};
		GameLoopThread.addTickable(failing);
		Thread.sleep(500);
		GameLoopThread.removeTickable(failing);
		// More than two failures show the loop keeps running after an exception. Fewer than 50 in
		// half a second shows the failing tickable is paced per frame.
		assertTrue(failures[0] > 2 && failures[0] < 50);
	}

	/** Delivers the stray repeats on the UI thread, as the platform does, then lets it settle. */
	private static void repeat(final int times) throws Exception {
		// -2 is TestGame.DOWN. All the repeats go out in a single UI-thread task, as one burst.
		TestGame.onUiThread(new Runnable() {
			public void run() {
				for (int i = 0; i < times; i++)
					canvas.keyRepeated(-2);
			}
		});
		// Each round waits for what the rounds before queued: the hide and show take a few hops.
		for (int i = 0; i < 10; i++)
			TestGame.onUiThread(new Runnable() {
				public void run() {
				}
			});
	}

	/** The canvas is current again, its screen shown and moving its focus with Up and Down. */
	private static void assertMenuAnswersKeys(MainMenu menu) throws Exception {
		// Checks that the canvas is current on the display again after the restart, then that Down
		// and Up move the focus between indexes 0 and 1.
		assertSame(canvas, Display.getDisplay(MainMidlet.instance).getCurrent());
		assertSame(menu, canvas.getCurrentScreen());
		assertTrue(menu.isActive());
		TestGame.press(TestGame.DOWN);
		assertEquals(1, menu.getSelectedIndex());
		TestGame.press(TestGame.UP);
		assertEquals(0, menu.getSelectedIndex());
	}

	@Test
	public void strayRepeatsRestartTheViewOnceAfterOneHundred() throws Exception {
		// The Up press sets lastActivityTime. One hundred repeats must leave it alone, while the
		// 101st triggers the restart, seen as a new lastActivityTime.
		MainMenu menu = new MainMenu("Ai là triệu phú", true);
		TestGame.show(menu);
		TestGame.press(TestGame.UP);
		long shown = menu.lastActivityTime;
		repeat(100);
		assertEquals(shown, menu.lastActivityTime);
		repeat(1);
		assertTrue(menu.lastActivityTime != shown);
		assertMenuAnswersKeys(menu);

		// Until the counters are reset, repeats are ignored; then the guard triggers again.
		long pressed = menu.lastActivityTime;
		// Sends bursts of 101 with a 10-second cap, so the test fails instead of hanging if the
		// guard never fires again.
		long end = System.currentTimeMillis() + 10000;
		while (menu.lastActivityTime == pressed && System.currentTimeMillis() < end)
			repeat(101);
		assertTrue(menu.lastActivityTime != pressed);
		assertMenuAnswersKeys(menu);
	}

	@Test
	public void softKeysAreNeverDirectionsAndFireStaysFire() {
		// -6 and -7 are the same soft keys TestGame presses. -4 counts as a right soft key only
		// when no game action maps to it; with RIGHT it is a direction. -5 mapped to FIRE is not a
		// soft key, and its game action stays FIRE, while -6 has game action 0.
		assertTrue(canvas.isLeftSoftKey(-6, 0));
		assertTrue(canvas.isRightSoftKey(-7, 0));
		assertTrue(canvas.isRightSoftKey(-4, 0));
		assertFalse(canvas.isRightSoftKey(-4, Canvas.RIGHT));
		assertFalse(canvas.isLeftSoftKey(-1, Canvas.UP));
		assertFalse(canvas.isSoftKey(-5, Canvas.FIRE));
		assertEquals(Canvas.FIRE, canvas.getGameAction(-5));
		assertEquals(0, canvas.getGameAction(-6));
	}

	@Test
	public void commandsAreEqualByLabelTypeAndPriorityOnly() {
		// Equality ignores the second label. The same first label and the same numbers 4 and 2
		// equal Styles.okButton and hash alike, while changing the last number to 3 breaks
		// equality. dispatch with null arguments returns false.
		AppCommand ok = new AppCommand("Đồng ý", "Đồng ý nhé", 4, 2);
		assertEquals(Styles.okButton, ok);
		assertEquals(Styles.okButton.hashCode(), ok.hashCode());
		assertFalse(Styles.okButton.equals(new AppCommand("Đồng ý", 4, 3)));
		assertFalse(ok.dispatch(null, null));
	}

	@Test
	public void pixelBufferFillsClampedBoxInOneColour() {
		Image image = Image.createImage(40, 20);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 40, 20);
		// A box at x = -5 with width 20 is clamped to columns 0 to 14 and rows 2 to 11. Pixels
		// (0,2) and (14,11) turn green, while (15,2), (0,1) and (0,12) stay black.
		new PixelBuffer(0xFF00FF00).drawBox(-5, 2, 20, 10, g);
		assertEquals(0x00FF00, pixel(image, 0, 2));
		assertEquals(0x00FF00, pixel(image, 14, 11));
		assertEquals(0, pixel(image, 15, 2));
		assertEquals(0, pixel(image, 0, 1));
		assertEquals(0, pixel(image, 0, 12));
	}

	@Test
	public void mappedIntResolvesDisplayColoursButNeverMinusOne() {
		// Built with true, a MappedInt resolves a Display colour constant through the display, but
		// -1 comes back unchanged. Built with false, it holds a plain number, and toString gives
		// lowercase hex: 255 gives "ff".
		assertEquals(Display.getDisplay(MainMidlet.instance).getColor(Display.COLOR_FOREGROUND),
				new MappedInt(Display.COLOR_FOREGROUND, true).resolve());
		assertEquals(-1, new MappedInt(-1, true).resolve());
		assertEquals("ff", new MappedInt(255, false).toString());
	}

	@Test
	public void stylePartsSurviveASerializerRoundTrip() throws Exception {
		// A PixelBuffer and a MappedInt written as one Vector and read back still paint blue and
		// resolve to 0x123456.
		Vector parts = new Vector();
		parts.addElement(new PixelBuffer(0xFF0000FF));
		parts.addElement(new MappedInt(0x123456, false));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Serializer.writeObject(parts, new DataOutputStream(bytes));
		Vector read = (Vector) Serializer.readObject(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		Image image = Image.createImage(4, 4);
		((PixelBuffer) read.elementAt(0)).drawBox(0, 0, 4, 4, image.getGraphics());
		assertEquals(0x0000FF, pixel(image, 3, 3));
		assertEquals(0x123456, ((MappedInt) read.elementAt(1)).resolve());
	}

	@Test
	public void animatedBackgroundMarksItsItemOrTheWholeScreenDirty() {
		// A Highlight whose hasBackground is true, painted with no item, marks the region out to
		// the screen's bottom-right pixel. After a reset, a plain Highlight marks nothing.
		Decor animated = new Highlight(0, 0, 0) {
			public boolean hasBackground() {
				return true;
			}
		};
		ClipRegion region = new ClipRegion();
		animated.paintBackground(null, null, 0, region);
		assertEquals(CommandLayer.getScreenWidth() - 1, region.getX2());
		assertEquals(CommandLayer.getScreenHeight() - 1, region.getY2());
		region.reset();
		new Highlight(0, 0, 0).paintBackground(null, null, 0, region);
		assertFalse(region.isDirty());
	}
}
