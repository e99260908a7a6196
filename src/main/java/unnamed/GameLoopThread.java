/*
 * A background frame loop. While the active layer is active and recently used, it updates that
 * layer and each registered tickable into one shared clip region, then invalidates and flushes the
 * dirty area. It aims for 50 ms frames and slows to 300 ms sleeps when the layer is idle or no
 * layer is active. A pending reset drops the layer and then resets styles. Exceptions from a frame
 * are printed and the loop restarts after 50 ms.
 */
package unnamed;

public class GameLoopThread extends Thread {
	protected static boolean needsReset;
	private static TickableList tickables;
	long frameOverrun = -1L;

  public void run() {
    long idleTime = 50;
    ClipRegion region = new ClipRegion();
    for (;;) {
      try {
        for (;;) {
          CommandLayer root = Styles.activeLayer;
          if (root != null && root.isActive()) {
            long startTime = System.currentTimeMillis();
            // pause updates after three minutes without activity
            if ((startTime - root.lastActivityTime) < 180000) {
              root.update(startTime, region);
              if (tickables != null) {
                // A null entry ends the pass, so any tickables after it are skipped for this
                // frame.
                Object[] snapshot = tickables.toArray();
                for (int i = 0; i < snapshot.length; ++i) {
                  Tickable tickable = (Tickable) snapshot[i];
                  if (tickable == null) {
                    break;
                  }
                  tickable.update(startTime, region);
                }
              }

              if (region.isDirty()) {
                root.invalidate(region.getX1(), region.getY1(), region.getX2() + 1, region.getY2() + 1);
                region.reset();
                root.flushRepaint();
              }
              // Example: a frame that took 20 ms sleeps 30 ms. One that took 50 ms or more sleeps
              // only 10 ms, which Integer.MIN_VALUE flags below.
              long elapsed = System.currentTimeMillis() - startTime;
              if (elapsed >= 50) {
                idleTime = Integer.MIN_VALUE;
              }
              else {
                idleTime = 50 - elapsed;
              }
            }
            else if (idleTime != 300) {
              idleTime = 300;
              continue;
            }
            // A pending reset clears the active layer once the canvas shows another screen. The
            // next pass then takes the no-layer branch, which runs resetStyles.
            if (needsReset && Styles.canvas.getCurrentScreen() != root) {
              Styles.activeLayer = null;
            }
            if (idleTime == Integer.MIN_VALUE) {
              Thread.sleep(10);
            }
            else {
              Thread.sleep(idleTime);
            }
            // This measures the whole pass including its sleep, so 20 ms of work plus a 30 ms
            // sleep gives about 0.
            frameOverrun = System.currentTimeMillis() - startTime - 50;
            continue;
          }
          if (needsReset) {
            Styles.resetStyles();
            needsReset = false;
          }
          idleTime = 300;
          Thread.sleep(idleTime);
        }
      }
      catch(InterruptedException ine) {
      }
      catch (Throwable ex) {
        // a failing frame is reported, and the loop waits a frame before it goes on
        ex.printStackTrace();
        try {
          Thread.sleep(50);
        }
        catch (InterruptedException ine) {
        }
      }
    }
  }

  public static void addTickable(Tickable t) {
    if (tickables == null) {
    	tickables = new TickableList();
    }
    // Duplicates are skipped, so a tickable registered twice is still updated once per frame.
    if (!tickables.contains(t)) {
    	tickables.add(t);
    }
  }

  public static void removeTickable(Tickable t) {
    if (tickables != null) {
    	tickables.remove(t);
    }
  }
}
