package m;

/**
 * Int arrays for the outlined enum helpers.
 */
public final class IntArrays {

    /** The ordinals 1 to n. */
    public static int[] range(int n) {
        // range(3) gives {1, 2, 3} and range(0) an empty array; a negative n throws.
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
