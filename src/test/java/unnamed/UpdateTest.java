package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The update check and the question-set download against the update-server stand-in, started on
 * a free port and reached through the proxy settings.
 */
public class UpdateTest {
	private static File www;
	private static int port;
	private static Process server;
	private static MainMenu menu;

	@BeforeClass
	public static void start() throws Exception {
		www = Files.createTempDirectory("www").toFile();
		new File(www, "cs/game").mkdirs();
		Files.copy(new File("stubs/www/cs/game/quest.htm").toPath(), new File(www, "cs/game/quest.htm").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		TestGame.start();
		menu = (MainMenu) TestGame.waitFor(MainMenu.class);
	}

	@AfterClass
	public static void stop() {
		stopServer();
	}

	private static void startServer() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		server = new ProcessBuilder(java, "stubs/UpdateServer.java", String.valueOf(port), www.getPath())
				.redirectErrorStream(true).redirectOutput(new File("target/update-server.log")).start();
		// Polls up to 200 times at 50 ms, about 10 seconds, until a connection succeeds.
		for (int i = 0; i < 200; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
		fail("the update server stand-in did not start");
	}

	private static void stopServer() {
		if (server != null) {
			server.destroy();
			server = null;
		}
	}

	/**
	 * Overwrites version.htm with the given line in UTF-8, for the next check to read.
	 */
	private static void serveVersion(String line) throws Exception {
		OutputStream out = new FileOutputStream(new File(www, "cs/game/version.htm"));
		out.write(line.getBytes("UTF-8"));
		out.close();
	}

	@Before
	public void showMenu() throws Exception {
		if (server == null)
			startServer();
		TestGame.show(menu);
	}

	@Test
	public void newVersionCheckShowsUpdateNoUpdateOrConnectionError() throws Exception {
		// Against the installed 1.0, "game+1.1" brings the update offer, while "game+1.0" brings
		// the no-new-version text.
		serveVersion("game+1.1\n");
		CommandLayer dialog = TestGame.choose(4, ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).startsWith("Đã có phiên bản mới của phần mềm. Bạn có muốn cập nhật ko? (Phí"));
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));

		serveVersion("game+1.0\n");
		dialog = TestGame.choose(4, ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).startsWith("Hiện tại chưa có phiên bản mới"));
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));

		// With the server stopped, the check cannot connect and shows the connection error text.
		// showMenu starts the server again before the next test.
		stopServer();
		Thread.sleep(200);
		dialog = TestGame.choose(4, ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).startsWith("Hiện tại kết nối từ máy bạn"));
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
	}

	@Test
	public void questionSetDownloadStoresQuestionsAndClearsFlag() throws Exception {
		// Seeds a progress with the flag set and a free count of 1, so Play offers the download
		// and Left soft accepts it.
		RmsStorage storage = new RmsStorage();
		QuestProgress progress = new QuestProgress();
		progress.setNeedUpdate(true);
		storage.addQuestUsed(progress);
		ConfigRecord config = storage.getConfig();
		config.setQuestCount(1);
		storage.addConfig(config);
		TestGame.choose(0, ConfirmDialog.class);
		TestGame.press(TestGame.LEFT_SOFT);
		CommandLayer done = (CommandLayer) TestGame.waitFor(ConfirmDialog.class);
		// The served quest.htm gives 11 questions. They are stored from 001, the flag clears, and
		// the free count drops to 0.
		assertEquals("Bạn đã cập nhật thành công 11 câu hỏi mới.", TestGame.text(done, 0));
		assertEquals("Thủ đô của Việt Nam là thành phố nào?", storage.getQuestFrom("001", "Quest", 0).elementAt(0));
		assertNotNull(storage.getQuestFrom("011", "Quest", 0));
		assertFalse(storage.getQuestUsed().isNeedUpdate());
		assertEquals(0, storage.getConfig().getQuestCount());
		TestGame.press(TestGame.LEFT_SOFT);
		assertSame(menu, TestGame.waitFor(MainMenu.class));
	}

	@Test
	public void storedNewerVersionOffersUpdateByItself() throws Exception {
		RmsStorage storage = new RmsStorage();
		ConfigRecord config = storage.getConfig();
		// A stored latest version of 1.1 makes a menu built with false offer the update on its
		// own, without choosing Check. Right soft returns to that same menu, and the stored
		// version is blanked afterwards so other tests don't see it.
		config.setLatestVersion("1.1");
		storage.addConfig(config);
		final MainMenu[] fresh = new MainMenu[1];
		TestGame.onUiThread(new Runnable() {
			public void run() {
				fresh[0] = new MainMenu("Ai là triệu phú", false);
				GameCanvas.getInstance().setScreen(fresh[0]);
			}
		});
		CommandLayer dialog = (CommandLayer) TestGame.waitFor(ConfirmDialog.class);
		assertTrue(TestGame.text(dialog, 0).startsWith("Đã có phiên bản mới"));
		TestGame.press(TestGame.RIGHT_SOFT);
		assertSame(fresh[0], TestGame.waitFor(MainMenu.class));
		config.setLatestVersion("");
		storage.addConfig(config);
	}
}
