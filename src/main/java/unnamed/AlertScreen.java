/*
 * A timed message screen that returns to the screen shown before it. prepare records when it
 * appeared, turns a bare title into body text, and remembers the current screen. Each update frame
 * checks the elapsed time and, once it passes autoDismissMs, fires the exit command. commandAction
 * switches the canvas back to the remembered screen once and then clears it. Commands added
 * through addCommand replace the exit command, and removing all of them brings it back.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class AlertScreen extends CommandLayer implements
  CommandListener2 {

  public static final AppCommand exitCommand = Styles.okButton;

  private int commandCount;
  // shown this long, in ms, before the exit command runs by itself
  private int autoDismissMs = 5000;
  private long shownAt;
  private Action defaultAction;

  private Animation animator;
  private ItemPanel textItem;
  protected GameScreen returnScreen;


  /**
   * Adding a command hides the default exit command. Once more than one has been added,
   * auto-dismiss stays off, because removeCommand does not restore it.
   */
  public void addCommand(AppCommand command) {
    super.removeCommand(exitCommand);
    super.addCommand(command);

    commandCount++;
    if (commandCount > 1) {
      // -2: never dismiss automatically
      autoDismissMs = -2;
    }

  }

  /**
   * Counts down the commands added through addCommand. The exit command comes back only when the
   * count lands exactly on zero.
   */
  public void removeCommand(AppCommand command) {
    super.removeCommand(command);

    commandCount--;
    if (commandCount == 0) {
      super.addCommand(exitCommand);
    }
  }

  /**
   * With a null listener the alert handles its own commands, so any command returns to the
   * remembered screen through commandAction below.
   */
  public void setListener(CommandListener2 commandListener) {
    if (commandListener == null) {
      super.setListener(this);
    }
    else {
      super.setListener(commandListener);
    }
  }

  private void createText(String text, Image icon, Action action) {
    if (action == null) {
      textItem = new ItemPanel(text, icon);
    }
    else {
      textItem = new ItemPanel(text, icon, action);
    }
    textItem.layout = 0;
    contentPanel.add(textItem);
  }

  public void setText(String text) {
    setTextWithAction(text, null);
  }

  /**
   * A null action falls back to defaultAction. The first call creates the text item. Later calls
   * change its action only when a non-null action results, so with no defaultAction the existing
   * action is kept.
   */
  public void setTextWithAction(String text, Action action) {
    if (action == null) {
      action = defaultAction;
    }

    if (textItem == null) {
      createText(text, null, action);
    }
    else if (action != null) {
      textItem.setAction(action);
    }

    textItem.setText(text);
  }

  protected String getType() {
    return "alert";
  }

  public void update(long t, ClipRegion clipRegion) {
    super.update(t, clipRegion);

    if (textItem != null) {
      textItem.update(t, clipRegion);
    }

    if (animator != null) {
      animator.update(t, clipRegion);
    }

    // Example: shownAt 1000 and the default 5000 ms make a frame at t 6001 fire the exit command.
    // The test keeps passing on later frames, but commandAction then returns early because
    // returnScreen is null.
    if (autoDismissMs != -2
      && t - shownAt > autoDismissMs) {
      commandAction(exitCommand, this);
    }
  }


  public void commandAction(AppCommand command, GameScreen screen) {
    if (returnScreen == null) {
      return;
    }
    // The field is cleared before switching, so a repeated call, such as the next auto-dismiss
    // frame, returns at the null check instead of switching again.
    GameScreen tmp = returnScreen;
    returnScreen = null;
    Styles.canvas.setScreen(tmp);
  }

  /**
   * This must run before the alert is shown, because it starts the auto-dismiss clock and captures
   * the screen to return to.
   */
  public void prepare() {
    this.shownAt = System.currentTimeMillis();

    // A title with no body text becomes the body, and the title is removed so the text is not
    // shown twice.
    if (textItem == null && getTitle() != null) {
      setText(getTitle());
      setTitle(null);
    }

    // The current screen is captured only when no return screen is set and the current one is not
    // this alert, so showing the alert again never makes it return to itself.
    if (returnScreen == null) {
      GameScreen cur = Styles.canvas.getCurrentScreen();
      if (cur != this && cur != null) {
        returnScreen = cur;
      }
    }

    super.prepare();
  }

  public void setAction(Action action) {
    super.setAction(action);
  }
}
