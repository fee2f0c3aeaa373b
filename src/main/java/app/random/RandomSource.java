package app.random;

import java.util.Random;

/**
 * Gives a Random to its callers.
 */
public abstract class RandomSource extends SuppressionStrategy {

    /**
     * Each subclass decides which Random is returned and whether it is shared.
     */
    public abstract Random getRandom();
}
