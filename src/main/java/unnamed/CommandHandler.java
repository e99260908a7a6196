package unnamed;

/**
 * Callback given a command and the item that accepted it.
 */
public interface CommandHandler {
  void handleCommand(AppCommand command, GameItem item);
}
