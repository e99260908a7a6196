/*
 * A form showing a logo, a save label and a player name field. OK builds a high score record from
 * the trimmed name and the fourth element of playerData, stores it, and opens the ranking screen
 * with the same playerData. Back opens a new main menu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import midlet.MainMidlet;

public class HighScoreEntryScreen extends BaseScreen implements CommandListener2 {
    AppCommand backCommand = new AppCommand("Quay lại", Command.BACK, 1);
    AppCommand okCommand = new AppCommand("Đồng ý", Command.OK, 1);
    
    Vector playerData;
    NameTextField nameField = new NameTextField("Tên người chơi", "", 100, 0);
    SaveLabel saveLabel = new SaveLabel("", "Lưu danh");
    
    public HighScoreEntryScreen(String title, Vector playerData) {
        super(title, Styles.playerInfoScreenStyle);
        
        // A missing or unreadable logo is ignored, so the form still opens without it.
        try {
            Image image = Image.createImage("/Logo.png");
            append(new ImageItem("", image, 3, "image"), Styles.logoStyle);
        } catch (Exception ex) {
        }
        
        this.playerData = playerData;
        append(saveLabel, Styles.hocenverTopLabelStyle);
        append(nameField, Styles.itemTextInputStyle);
        addCommand(okCommand);
        addCommand(backCommand);
        setListener(this);
    }
    
    public void commandAction(AppCommand command, GameScreen screen) {
        if (command == backCommand) {
            MainMenu mainMenu = new MainMenu("Ai là triệu phú" , true);
            GameCanvas.create(MainMidlet.instance).setScreen(mainMenu);
        } else if (command == okCommand) {
            
            // Any failure here, such as a score that is not a number or a playerData with fewer
            // than four elements, skips saving but still shows the ranking screen.
            try {
                HighScoreRecord record = new HighScoreRecord();
                record.setName(nameField.getText().trim());
                // The score is read through toString and parsed, so "1500" or an Integer 1500 both
                // give 1500.
                record.setScore(Integer.parseInt(playerData.elementAt(3).toString()));
                
                RmsStorage storage = new RmsStorage();
                storage.addHighScore(record);
            } catch (Exception e) {
            }
            RankingScreen rankingForm = new RankingScreen("Bảng xếp hạng", playerData);
            GameCanvas.create(MainMidlet.instance).setScreen(rankingForm);
            
        }
    }
    
}
