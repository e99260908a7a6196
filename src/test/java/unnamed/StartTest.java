/*
 * Checks the first screen after start: the titled menu with five entries and the first one focused
 * in the focused style. Down and Up move both the focus and the styles, and the stored config
 * holds installed version 1.0.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsMenuWithFirstItemFocusedAndKeysMoveFocus() throws Exception {
		TestGame.start();
		MainMenu menu = (MainMenu) TestGame.waitFor(MainMenu.class);
		assertEquals("Ai là triệu phú", menu.getTitle());
		assertEquals(5, menu.contentPanel.size());
		assertEquals(0, menu.getSelectedIndex());
		assertSame(Styles.menuCommandFocusedStyle, menu.contentPanel.getItem(0).style);
		TestGame.press(TestGame.DOWN);
		assertEquals(1, menu.getSelectedIndex());
		assertSame(Styles.menuCommandStyle, menu.contentPanel.getItem(0).style);
		assertSame(Styles.menuCommandFocusedStyle, menu.contentPanel.getItem(1).style);
		TestGame.press(TestGame.UP);
		assertEquals(0, menu.getSelectedIndex());
		assertEquals("1.0", new RmsStorage().getConfig().getInstalledVersion());
	}
}
