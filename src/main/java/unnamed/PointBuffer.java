package unnamed;

/**
 * A point that GameCanvas reuses for every pointer event.
 */
final class PointBuffer {
	int x;
	int y;
}
