/*
 * Drives the exit path from the running main menu. The right soft key opens the confirm dialog.
 * Its right soft key cancels back to the same menu, with the MIDlet still current. Its left soft
 * key ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

import midlet.MainMidlet;

public class ExitTest {

	@Test
	public void exitAsksFirstCancelReturnsOkEndsTheGame() throws Exception {
		TestGame.start();
		MainMenu menu = (MainMenu) TestGame.waitFor(MainMenu.class);
		TestGame.press(TestGame.RIGHT_SOFT);
		CommandLayer dialog = (CommandLayer) TestGame.waitFor(ConfirmDialog.class);
		assertEquals("Bạn có chắc là muốn thoát khỏi game không?", TestGame.text(dialog, 0));
		TestGame.press(TestGame.RIGHT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
		assertSame(MainMidlet.instance, MIDletBridge.getCurrentMIDlet());

		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(ConfirmDialog.class);
		TestGame.press(TestGame.LEFT_SOFT);
		assertNotSame(MainMidlet.instance, MIDletBridge.getCurrentMIDlet());
	}
}
