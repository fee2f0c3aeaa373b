package app.particle;

/** The water a lotus floats on: its waves are higher towards the middle of the pond. */
public class LotusPondWaves {

    /** How high flower index of count bobs. */
    public float height(int index, int count) {
        // With count 5, middle is 2: index 0 bobs 0.006, 1 bobs 0.009, 2 bobs 0.012. A single
        // flower has middle 0 and gets 0.012, with no divide by zero.
        float middle = (count - 1) / 2f;
        return 0.012f - (middle == 0 ? 0 : Math.abs(index - middle) / middle * 0.006f);
    }
}
