/*
 * Runs serial dispatch on one looper's thread: a call made on that thread dispatches at once, and
 * a call from any other thread is posted to the looper's Handler and repeated there.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.signaling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LooperBasedDispatchingStrategy<MessageType> extends SerialDispatchingStrategy<MessageType> {

    private Handler handler;
    private Looper looper;

    public LooperBasedDispatchingStrategy(Looper looper) {
        this.handler = new Handler(looper);
        this.looper = looper;
    }

    @Override
    public void dispatch(final MessageType message, final CopyOnWriteArrayList<Signal.SignalListener<MessageType>> listeners) {
        if (looper.getThread() == Thread.currentThread())
            super.dispatch(message, listeners);
        else handler.post(new Runnable() {
            @Override
            public void run() {
                // On the looper thread this call takes the direct branch, so the message then
                // passes through the inherited serial queue.
                dispatch(message, listeners);
            }
        });
    }
}
