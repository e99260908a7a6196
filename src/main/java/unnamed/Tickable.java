package unnamed;

/**
 * Something GameLoopThread updates every frame; it adds what it changed to the region.
 */
public interface Tickable {
	void update(long time, ClipRegion region);
}
