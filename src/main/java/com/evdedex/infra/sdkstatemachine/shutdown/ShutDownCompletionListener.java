package com.evdedex.infra.sdkstatemachine.shutdown;

/**
 * Told when a shut down (of a connection, of the SDK) has completed.
 */
public interface ShutDownCompletionListener {

    void shutDownCompleted();
}
