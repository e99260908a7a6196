/*
 * A command that keeps its own copy of label, long label, type, priority and an optional action,
 * and compares by label, type and priority. dispatch offers it first to the nearest enclosing item
 * whose command filter lists it, passing that item to this command's handler. Failing that, it
 * goes to the listener with the given screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class AppCommand extends Command {

  private String label;
  private String longLabel;
  private int commandType;
  private int priority;
  private Action action;

  private int marginX = 5;
  private int marginY = 5;
  private CommandHandler handler;
  private int slotIndex = -1;

  private CommandListener2 commandListener;

  public AppCommand(String label, int commandType, int priority) {
    this(label, label, commandType, priority, null);
  }

  public AppCommand(String label, String longLabel, int commandType, int priority) {
    this(label, longLabel, commandType, priority, null);
  }

  public AppCommand(String label, String longLabel, int commandType, int priority, Action action) {
    super(label, longLabel, commandType, priority);
    this.label = label;
    this.longLabel = longLabel;
    this.commandType = commandType;
    this.priority = priority;
    this.action = action;
  }

  public String getLabel() {
    return this.label;
  }

  public String getLongLabel() {
    return this.longLabel;
  }

  public int getCommandType() {
    return this.commandType;
  }

  public int getPriority() {
    return this.priority;
  }

  /**
   * Two commands with the same label, type and priority are equal even when their long labels or
   * actions differ, so any equals-based lookup treats them as one.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof AppCommand)) {
      return false;
    }
    AppCommand comm = (AppCommand)obj;

    return ((comm.priority == this.priority) &&
      (comm.commandType == this.commandType) &&
      (comm.label.equals(this.label)));
  }

  /**
   * The fields are combined with bitwise OR, so different commands can share a hash. Equal
   * commands always hash alike because equals compares the same three fields.
   */
  public int hashCode() {
    return (label.hashCode()
      | priority
      | (commandType << 3));
  }
  
  /**
   * The climb continues only while the item is a ContainerItem, so a plain item whose filter does
   * not list this command stops the search at once. Returns true when either the handler or the
   * listener received the command.
   */
  public boolean dispatch(GameItem item, GameScreen screen) {
    if (item != null && handler != null) {
      // walk up the containers until one accepts this command
      while (item instanceof ContainerItem
          && (item.commandFilter == null
              || !item.commandFilter.contains(this))) {
        item = ((ContainerItem)item).getParent();
      }

      if (item != null && item.commandFilter != null
          && item.commandFilter.contains(this)) {
        handler.handleCommand(this, item);
        return true;
      }
    }
    if (screen != null && commandListener != null) {
      commandListener.commandAction(this, screen);
      return true;
    }
    return false;
  }

  public Action getAction() {
    return action;
  }

}
