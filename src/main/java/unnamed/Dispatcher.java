package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Shows what GameCanvas asks for; DisplayWrapper does it on the MIDlet's Display.
 */
public interface Dispatcher {
   void showPanel(GameCanvas canvas);

   void showScreen(GameScreen screen);

   void showDisplayable(Displayable displayable);

   void runOnUiThread(Runnable runnable);

   int getColor(int color);
}
