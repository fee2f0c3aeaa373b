package app.random;

/**
 * What errors.ThrowableSuppressor creates for its callers.
 */
public abstract class SuppressionStrategy {
}
