package com.valsaro.diagnostics.frameworks.tmocommons.operations;

import android.os.Handler;
import android.os.Looper;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;

/**
 * An operation whose completion is handled directly when called from the main thread.
 *
 * If the results are being sent from any other thread, completion is posted to a handler
 * running on a handler thread.
 *
 * @param <ResultType>
 */
public abstract class HandlerSynchronizedOperation<ResultType> extends Operation<ResultType> {

    private Handler mainThreadHandler;

    public HandlerSynchronizedOperation() {
        super();
    }

    @Override
    public void complete(final Exception failReason) {
        // On the main thread, completion runs inline. Otherwise it is posted to a handler thread,
        // so listeners may run after this call returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.complete(failReason);
        } else {
            // A handler is fetched on every off-main completion and replaces whatever was stored
            // in the field.
            mainThreadHandler = ThreadUtils.getHandlerWithHandlerThreadLooper("SynchronizedOperation-failreason");
            mainThreadHandler.post(new Runnable() {
                public void run() {
                        HandlerSynchronizedOperation.super.complete(failReason);
                    }
                });
        }
    }

    @Override
    public void complete(final ResultType result) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            super.complete(result);
        } else {
            // Same dispatch as the failure path, under a different thread name.
            mainThreadHandler = ThreadUtils.getHandlerWithHandlerThreadLooper("SynchronizedOperation-result");
            mainThreadHandler.post(new Runnable() {
                public void run() {
                        HandlerSynchronizedOperation.super.complete(result);
                    }
                });
        }
    }
}
