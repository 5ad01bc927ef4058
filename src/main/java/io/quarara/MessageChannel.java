/*
 * Base for channels that pass incoming messages and errors to a single listener. Delivery happens
 * right away on the calling thread when no Handler is set, and is posted to the Handler otherwise.
 * Subclasses supply the type, name, frame handling and close. detachListener stops later
 * dispatches, but anything already posted still reaches the listener that was captured.
 */
package io.quarara;

import android.os.Handler;

/**
 * Abstract message channel that reports messages and errors to a listener,
 * optionally posting them on a handler.
 */

public abstract class MessageChannel {

    public MessageListener listener;
    public Handler handler;

    public MessageChannel(MessageListener listener) {
        this.listener = listener;
    }

    public MessageChannel(MessageListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public interface MessageListener {

        void onMessage(MessageChannel channel, byte[] message);

        void onError(MessageChannel channel, Error error);
    }


    public abstract int getType();

    public abstract String getName();

    public abstract void handleFrame(Frame frame);

    public void dispatchMessage(byte[] message) {
        // The listener is read into a local once, so the null check, the call and the posted
        // runnable all use the same reference, even if detachListener runs at the same time.
        MessageListener listener = this.listener;
        if (listener == null) {
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            listener.onMessage(this, message);
            return;
        }
        // The message is delivered later, on the Handler's thread, in the order of its queue. A
        // listener detached after this point still receives it.
        handler.post(() -> deliverMessage(listener, message));
    }

    public void dispatchError(Error error) {
        MessageListener listener = this.listener;
        if (listener == null) {
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            listener.onError(this, error);
            return;
        }
        // Errors follow the same capture-and-post path as messages, so messages and errors posted
        // to one Handler arrive in the order they were dispatched.
        handler.post(() -> deliverError(listener, error));
    }

    public void detachListener() {
        listener = null;
    }

    public abstract void close();

    private void deliverMessage(MessageListener listener, byte[] message) {
        listener.onMessage(this, message);
    }

    private void deliverError(MessageListener listener, Error error) {
        listener.onError(this, error);
    }
}
