/*
 * Shows help text as a form: each page from the given index to the last becomes one text item
 * stacked down the screen. Its only command, Back, returns to the screen that was showing when
 * this one was built.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * How to play and which keys do what, from the given page on; Back returns to the screen it was
 * opened from.
 */
public class HelpScreen extends BaseScreen implements CommandListener2 {
	private static final String[] PAGES = {
			"Cách chơi: trả lời lần lượt các câu hỏi trắc nghiệm. Mỗi câu có bốn phương án A, B, C, D và chỉ một phương án đúng. Trả lời đúng để được cộng điểm và sang câu tiếp theo; trả lời sai thì lượt chơi kết thúc. Khi chưa chắc chắn, bạn có thể xem gợi ý.",
			"Phím: Lên/Xuống để di chuyển, phím giữa để chọn. Phím mềm trái thực hiện lệnh bên trái màn hình, phím mềm phải để quay lại hoặc thoát.",
			"Hết câu hỏi, bạn có thể tải bộ câu hỏi mới. Chọn \"Phiên bản mới\" trong menu chính để kiểm tra phiên bản mới của game." };

	private final AppCommand backCommand = new AppCommand("Quay lại", Command.BACK, 1);

	public HelpScreen(String title, int page, Action style) {
		super(title, style);
		// A page of PAGES.length or more adds no items and leaves only the Back command.
		for (int i = page; i < PAGES.length; i++) {
			append(new ItemPanel(PAGES[i], null), null);
		}
		addCommand(backCommand);
		setListener(this);
	}

	public void commandAction(AppCommand command, GameScreen screen) {
		if (command == backCommand) {
			GameCanvas.getInstance().setScreen(previousScreen);
		}
	}
}
