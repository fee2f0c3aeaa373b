/*
 * Gives each thread its own Random, which initialValue creates lazily on that thread's first
 * getRandom call.
 */
package app.random

import java.util.Random

// Keeps one Random instance per thread.
class ThreadLocalRandomSource : RandomSource() {
    private val implStorage = RandomThreadLocal()

    public override fun getRandom(): Random {
        return implStorage.get()!!
    }

    class RandomThreadLocal internal constructor() : ThreadLocal<Random>() {
        public override fun initialValue(): Random {
            return Random()
        }
    }
}
