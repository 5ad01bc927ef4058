package com.valsaro.diagnostics.frameworks.tmocommons.operations;

/**
 * An operation with a main part that doesn't yield until it's finished (ie blocking I/O)
 *
 * @param <ResultType>
 */
public abstract class SynchronousOperation<ResultType> extends HandlerSynchronizedOperation<ResultType> implements Runnable {

    public SynchronousOperation() {
        super();
    }

    /**
     * Override this method to define the operation tasks and return the operation result after the
     *  operation ends
     *
     * @return the operation result, which will be subsequently called on the complete listeners.
     *         An exception thrown here will cause the operation to complete with that exception
     *         as its fail reason
     */
    public abstract ResultType performOperation();

    @Override
    public void run() {
        // Skips the work if the operation was already completed or cancelled before running.
        if (!isComplete()) {
            try {
                ResultType result = performOperation();
                complete(result);
            } catch (Exception e) {
                complete(e);
            }
        }
    }
}
