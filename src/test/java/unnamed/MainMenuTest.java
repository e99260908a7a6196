/*
 * Walks each main-menu entry through TestGame.choose, which moves the focus to an index and fires
 * it. Every test starts from the one shared menu, shown again before each test. Tests seed or
 * delete record stores first, since each screen's text comes from what storage holds.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
	private static MainMenu menu;

	@BeforeClass
	public static void start() throws Exception {
		TestGame.start();
		menu = (MainMenu) TestGame.waitFor(MainMenu.class);
	}

	@Before
	public void showMenu() throws Exception {
		TestGame.show(menu);
	}

	/**
	 * Deletion errors, such as a store that does not exist, are swallowed, so a test starts from
	 * an empty store either way.
	 */
	private static void delete(String store) {
		try {
			RecordStore.deleteRecordStore(store);
		} catch (Exception e) {
		}
	}

	@Test
	public void playWithoutProgressShowsScoreUntilOkOrTimeout() throws Exception {
		// With no QuestUsed store, Play shows the score dialog at 0. Left soft returns to the menu
		// with Play still focused.
		delete("QuestUsed");
		CommandLayer dialog = TestGame.choose(0, ScoreDialog.class);
		assertEquals("Số điểm hiện tại: 0", TestGame.text(dialog, 0));
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
		assertEquals(0, menu.getSelectedIndex());

		// Left alone, the dialog still shows after one second, then returns to the menu by itself
		// within waitFor's ten seconds.
		dialog = TestGame.choose(0, ScoreDialog.class);
		Thread.sleep(1000);
		assertSame(dialog, GameCanvas.getInstance().getCurrentScreen());
		TestGame.waitFor(MainMenu.class);
	}

	@Test
	public void playWithSpentQuestionsSavesFlagAndOffersNewSet() throws Exception {
		// A stored progress plus a question count of 1 make Play offer the free download and save
		// the need-update flag. With a count of 0, the offer names the paid set instead.
		RmsStorage storage = new RmsStorage();
		storage.addQuestUsed(new QuestProgress());
		ConfigRecord config = storage.getConfig();
		config.setQuestCount(1);
		storage.addConfig(config);
		CommandLayer dialog = TestGame.choose(0, ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).indexOf("tải miễn phí") > 0);
		assertTrue(storage.getQuestUsed().isNeedUpdate());
		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(MainMenu.class);

		config.setQuestCount(0);
		storage.addConfig(config);
		dialog = TestGame.choose(0, ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).indexOf("5000đ/bộ") > 0);
		TestGame.press(TestGame.RIGHT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
		// Removes the progress store so later tests see no spent questions.
		delete("QuestUsed");
	}

	@Test
	public void optionsSavesAutoUpdateWithOkOnly() throws Exception {
		// Options opens at index 1. Left moves to 0, and Left soft saves it, after which the
		// stored config reports auto update on.
		CommandLayer options = TestGame.choose(1, OptionsScreen.class);
		ItemListModel choice = (ItemListModel) options.contentPanel.getItem(0);
		assertEquals(1, choice.getSelectedIndex());
		TestGame.press(TestGame.LEFT);
		assertEquals(0, choice.getSelectedIndex());
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
		assertEquals(1, menu.getSelectedIndex());
		assertTrue(new RmsStorage().getConfig().isAutoUpdate());

		// The screen reopens at the saved 0. Right changes it, but Right soft leaves without
		// saving, so auto update stays on.
		options = TestGame.choose(1, OptionsScreen.class);
		choice = (ItemListModel) options.contentPanel.getItem(0);
		assertEquals(0, choice.getSelectedIndex());
		TestGame.press(TestGame.RIGHT);
		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(MainMenu.class);
		assertTrue(new RmsStorage().getConfig().isAutoUpdate());
	}

	@Test
	public void rankingListsStoredScoresBestFirst() throws Exception {
		// With no HighScore store, the ranking shows the empty-list line. After two scores, 900 is
		// listed before 200, though 200 was stored first.
		delete("HighScore");
		CommandLayer ranking = TestGame.choose(2, RankingScreen.class);
		assertEquals("Chưa có điểm cao nào.", TestGame.text(ranking, 0));
		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(MainMenu.class);
		assertEquals(2, menu.getSelectedIndex());

		RmsStorage storage = new RmsStorage();
		storage.addHighScore(TestGame.score("An", 200));
		storage.addHighScore(TestGame.score("Bình", 900));
		ranking = TestGame.choose(2, RankingScreen.class);
		assertEquals("1. Bình - 900", TestGame.text(ranking, 0));
		assertEquals("2. An - 200", TestGame.text(ranking, 1));
		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(MainMenu.class);
	}

	@Test
	public void helpShowsHowToPlayAndGoesBack() throws Exception {
		// Help's first item starts with the how-to-play heading. Right soft returns with index 3
		// still focused.
		CommandLayer help = TestGame.choose(3, HelpScreen.class);
		assertTrue(TestGame.text(help, 0).startsWith("Cách chơi"));
		TestGame.press(TestGame.RIGHT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
		assertEquals(3, menu.getSelectedIndex());
	}
}
