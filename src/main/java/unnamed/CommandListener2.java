package unnamed;

/**
 * Receives the AppCommands of a GameScreen.
 */
public interface CommandListener2 {
  void commandAction(AppCommand command, GameScreen screen);
}
