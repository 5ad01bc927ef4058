package com.valsaro.diagnostics.frameworks.tmocommons.thread;

/**
 * An operation that can be aborted.
 */
public interface Cancellable {

    /**
     * @return true if this call cancelled the operation
     */
    boolean cancel();

    boolean isCancelled();
}
