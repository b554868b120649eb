// Stand-in for the Kotlin runtime helpers the libraries call (outside code, not served here).
package component;

import time.TimeUnitKind;

public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    /**
     * The failed outcome of a call, holding its exception.
     */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    /**
     * A duration in milliseconds.
     */
    public static long toDuration(int value, TimeUnitKind unit) {
        return value * unit.millis;
    }
}
