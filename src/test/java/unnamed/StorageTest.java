/*
 * Exercises RmsStorage directly against the emulator's record stores, all of which are deleted
 * before each test. It covers config and progress records, question lookup and appending, the
 * high-score list, and the high-score entry screen that writes through them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import midlet.MainMidlet;

public class StorageTest {
	/**
	 * JUnit 4 builds one instance per test method, so each test gets its own RmsStorage.
	 */
	private final RmsStorage storage = new RmsStorage();

	@BeforeClass
	public static void start() throws Exception {
		TestGame.start();
	}

	@Before
	public void emptyStores() throws Exception {
		TestGame.deleteStores();
	}

	private static QuestRecord quest(String question) {
		// Every helper question has the same answers and hint, so only the question text tells
		// them apart.
		return new QuestRecord(question, "A", "B", "C", "D", "gợi ý");
	}

	private static String names(Vector scores) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < scores.size(); i++)
			names.append(((HighScoreRecord) scores.elementAt(i)).getName()).append(' ');
		// Joins the names with spaces, e.g. "c d a b", so one string comparison checks the order.
		return names.toString().trim();
	}

	@Test
	public void configAndProgressRoundTripAndAreNullWhenMissing() {
		// Empty stores give null for both config and progress, not defaults.
		assertNull(storage.getConfig());
		assertNull(storage.getQuestUsed());
		ConfigRecord config = new ConfigRecord();
		config.setInstalledVersion("1.0");
		config.setLatestVersion("1.2");
		config.setQuestCount(3);
		config.setUpdateType(1);
		config.setAutoUpdate(true);
		assertTrue(storage.addConfig(config));
		ConfigRecord loaded = storage.getConfig();
		assertEquals("1.0", loaded.getInstalledVersion());
		assertEquals("1.2", loaded.getLatestVersion());
		assertEquals(3, loaded.getQuestCount());
		assertEquals(1, loaded.getUpdateType());
		assertTrue(loaded.isAutoUpdate());
		QuestProgress progress = new QuestProgress();
		progress.setNeedUpdate(true);
		progress.setQuestTotal(22);
		storage.addQuestUsed(progress);
		assertTrue(storage.getQuestUsed().isNeedUpdate());
		assertEquals(22, storage.getQuestUsed().getQuestTotal());
	}

	@Test
	public void getQuestFromMatchesNumberBeforePlusIgnoringCase() throws Exception {
		// The lookup key is the part before '+'. "A01 + 5" matches the stored number "a01" despite
		// case and gives six strings: the question, four answers and the hint.
		assertNull(storage.getQuestFrom("001", "Quest", 0));
		Vector quests = new Vector();
		QuestRecord first = new QuestRecord("Câu hỏi?", "A", "B", "C", "D", "gợi ý");
		first.setNumber("a01");
		quests.addElement(first);
		// Writes the record through RecordManager with its number set by hand.
		new RecordManager().save(quests, "Quest");
		Vector found = storage.getQuestFrom("A01 + 5", "Quest", 0);
		assertEquals(6, found.size());
		assertEquals("Câu hỏi?", found.elementAt(0));
		assertEquals("A", found.elementAt(1));
		assertEquals("D", found.elementAt(4));
		assertEquals("gợi ý", found.elementAt(5));
		assertNull(storage.getQuestFrom("a02", "Quest", 0));
	}

	@Test
	public void addQuestAppendsRenumbersCutsToElevensAndUsesUpFreeDownload() throws Exception {
		ConfigRecord config = new ConfigRecord();
		config.setQuestCount(2);
		storage.addConfig(config);
		Vector quests = new Vector();
		for (int i = 0; i < 12; i++)
			quests.addElement(quest("q" + i));
		// The store keeps the newest multiple of 11 questions. Twelve become 11 by dropping q0, so
		// 001 holds q1. The free count drops from 2 to 1, and the progress total is 11 with the
		// flag clear.
		assertTrue(storage.addQuest(quests, "Quest"));
		assertEquals("q1", storage.getQuestFrom("001", "Quest", 0).elementAt(0));
		assertEquals("q11", storage.getQuestFrom("011", "Quest", 0).elementAt(0));
		assertNull(storage.getQuestFrom("012", "Quest", 0));
		assertEquals(1, storage.getConfig().getQuestCount());
		assertEquals(11, storage.getQuestUsed().getQuestTotal());
		assertFalse(storage.getQuestUsed().isNeedUpdate());

		quests = new Vector();
		for (int i = 0; i < 11; i++)
			quests.addElement(quest("r" + i));
		// A second set of 11 is appended as 012 to 022, bringing the total to 22 over two sets and
		// the free count to 0.
		assertTrue(storage.addQuest(quests, "Quest"));
		assertEquals("r0", storage.getQuestFrom("012", "Quest", 0).elementAt(0));
		assertEquals("r10", storage.getQuestFrom("022", "Quest", 0).elementAt(0));
		assertEquals(0, storage.getConfig().getQuestCount());
		assertEquals(22, storage.getQuestUsed().getQuestTotal());
		assertEquals(2, storage.getQuestUsed().getCount());

		// 35 questions lose the two oldest
		quests = new Vector();
		for (int i = 0; i < 13; i++)
			quests.addElement(quest("s" + i));
		// 35 are cut to 33: q1 and q2 go, so q3 is at 001 and s12, the last of all 13 new ones, is
		// at 033.
		assertTrue(storage.addQuest(quests, "Quest"));
		assertEquals("q3", storage.getQuestFrom("001", "Quest", 0).elementAt(0));
		assertEquals("q4", storage.getQuestFrom("002", "Quest", 0).elementAt(0));
		assertEquals("s12", storage.getQuestFrom("033", "Quest", 0).elementAt(0));

		// with no stored config the questions and the progress are still saved
		TestGame.deleteStores();
		// Reuses the 13 s questions; with no config, the progress total becomes 11.
		assertTrue(storage.addQuest(quests, "Quest"));
		assertEquals(11, storage.getQuestUsed().getQuestTotal());
		assertNull(storage.getConfig());
	}

	@Test
	public void addHighScoreInsertsOnceInOrderAndKeepsTwentyOne() {
		// With no store, the result is null, not an empty Vector.
		assertNull(storage.getTopHighScore(10));
		storage.addHighScore(TestGame.score("a", 500));
		storage.addHighScore(TestGame.score("b", 200));
		storage.addHighScore(TestGame.score("c", 900));
		storage.addHighScore(TestGame.score("d", 500));
		// The two 500s come out as d before a, so on a tie the newer entry goes first.
		assertEquals("c d a b", names(storage.getTopHighScore(10)));
		assertEquals("c d", names(storage.getTopHighScore(2)));
		// Twenty scores of 300 would make 24 entries. Trimming to 21 drops b at 200, and the x
		// entries sit after a.
		for (int i = 0; i < 20; i++)
			storage.addHighScore(TestGame.score("x", 300));
		Vector all = storage.getTopHighScore(100);
		assertEquals(21, all.size());
		assertTrue(names(all).startsWith("c d a x x"));
		assertEquals(-1, names(all).indexOf("b"));
		// A score of 1, below the 21st entry, leaves the list unchanged.
		storage.addHighScore(TestGame.score("low", 1));
		assertEquals(names(all), names(storage.getTopHighScore(100)));
	}

	private static HighScoreEntryScreen showEntry(final String points) throws Exception {
		final HighScoreEntryScreen[] screen = new HighScoreEntryScreen[1];
		TestGame.onUiThread(new Runnable() {
			public void run() {
				// The player data is three empty strings, then the points as the fourth element.
				Vector playerData = new Vector();
				for (int i = 0; i < 3; i++)
					playerData.addElement("");
				playerData.addElement(points);
				screen[0] = new HighScoreEntryScreen("Lưu danh", playerData);
				GameCanvas.getInstance().setScreen(screen[0]);
			}
		});
		return (HighScoreEntryScreen) TestGame.waitFor(HighScoreEntryScreen.class);
	}

	@Test
	public void highScoreEntryTypesNameSavesWithOkAndLeavesWithBack() throws Exception {
		final HighScoreEntryScreen entry = showEntry("500");
		assertSame(entry.nameField, entry.contentPanel.getFocusedItem());
		// FIRE on the focused name field opens a native TextBox. The loop polls up to 2 seconds
		// (100 × 20 ms) for it to become current.
		TestGame.press(TestGame.FIRE);
		Display display = Display.getDisplay(MainMidlet.instance);
		for (int i = 0; i < 100 && !(display.getCurrent() instanceof TextBox); i++)
			Thread.sleep(20);
		final TextBox box = (TextBox) display.getCurrent();
		box.setString("An");
		// Delivers the OK command by hand on the UI thread, as if the player had chosen it in the
		// TextBox.
		TestGame.onUiThread(new Runnable() {
			public void run() {
				entry.nameField.commandAction(Styles.okButton, box);
			}
		});
		assertEquals("An", entry.nameField.getText());
		// Left soft saves and opens the ranking with the new entry on top. On the second entry,
		// Right soft returns to the menu without saving, so one score remains.
		TestGame.press(TestGame.LEFT_SOFT);
		CommandLayer ranking = (CommandLayer) TestGame.waitFor(RankingScreen.class);
		assertEquals("1. An - 500", TestGame.text(ranking, 0));

		showEntry("700");
		TestGame.press(TestGame.RIGHT_SOFT);
		TestGame.waitFor(MainMenu.class);
		assertEquals(1, storage.getTopHighScore(10).size());
	}
}
