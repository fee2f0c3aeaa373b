/*
 * Attaches a suppressed exception through a reflectively found Throwable method, skipping the call
 * when the lookup found none, and supplies a new ThreadLocalRandomSource as the default
 * SuppressionStrategy; both methods are open for subclasses to replace.
 */
package errors

import app.random.SuppressionStrategy
import app.random.ThreadLocalRandomSource
import java.lang.reflect.Method

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressed?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy {
        return ThreadLocalRandomSource()
    }

    // Resolved once, on first use; null when the runtime has no Throwable.addSuppressed(Throwable)
    private object ThrowableMethods {
        @JvmField
        val addSuppressed: Method? = Throwable::class.java.methods
            .find { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }
    }
}
