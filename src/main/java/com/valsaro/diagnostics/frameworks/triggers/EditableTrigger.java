package com.valsaro.diagnostics.frameworks.triggers;

/**
 * Implemented by triggers whose pending delay can change after creation.
 */
public interface EditableTrigger {

    /**
     * Allow to reschedule your timeout.
     *
     * @param delay How much should we wait.
     */
    void reschedule(long delay);
}
