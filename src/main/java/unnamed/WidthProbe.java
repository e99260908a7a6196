package unnamed;

/**
 * The same probe, asked for the width.
 */
class WidthProbe extends HeightProbe {
}
