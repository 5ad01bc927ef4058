package io.quarara;

import android.app.ForegroundServiceStartNotAllowedException;

/**
 * Gives access to the ForegroundServiceStartNotAllowedException class.
 */

public abstract class ExceptionTypes {
    /**
     * Referencing the class here keeps the direct reference in one place, so callers can compare
     * exceptions against it.
     */
    public static Class getForegroundExceptionClass() {
        return ForegroundServiceStartNotAllowedException.class;
    }
}
