package com.jallevia.launcher.util;

import android.util.LongSparseArray;

/**
 * A map from long ids to values.
 */
public class LongArrayMap<E> extends LongSparseArray<E> {
}
