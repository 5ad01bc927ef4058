/*
 * Handle returned to callers, with a UUID, a finished flag, and finish to stop the trigger.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import java.util.UUID;

public interface Trigger {

    void finish();

    UUID getUniqueId();

    boolean hasFinished();
}
