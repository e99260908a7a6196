/*
 * A thin adapter over the MIDlet's Display. Each method forwards to one Display call:
 * runOnUiThread queues work with callSerially, and the show methods make a canvas, screen or
 * displayable current.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class DisplayWrapper implements Dispatcher {
   Display display;

   protected DisplayWrapper(MIDlet midlet) {
      display = Display.getDisplay(midlet);
   }

   public void runOnUiThread(Runnable runnable) {
      display.callSerially(runnable);
   }

   public int getColor(int color) {
      return display.getColor(color);
   }

   public void showPanel(GameCanvas canvas) {
      display.setCurrent(canvas);
   }

   public void showScreen(GameScreen screen) {
      // The screen must also be a Displayable, or this cast throws ClassCastException.
      Displayable displayable = (Displayable)screen;
      display.setCurrent(displayable);
   }

   public void showDisplayable(Displayable displayable) {
      display.setCurrent(displayable);
   }

   public static DisplayWrapper create(MIDlet midlet) {
      return new DisplayWrapper(midlet);
   }
}
