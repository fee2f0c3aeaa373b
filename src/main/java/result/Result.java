package result;

import java.io.Serializable;

/**
 * The outcome of a call that may have failed.
 */
public final class Result {

    /** A failed outcome with its exception. */
    public static final class Failure implements Serializable {
        /**
         * Throwable is Serializable, so a Failure serializes with its exception.
         */
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
