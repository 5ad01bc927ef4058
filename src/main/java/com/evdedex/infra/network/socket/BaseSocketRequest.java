package com.evdedex.infra.network.socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A request sent over the messaging socket of socketUrl. Each request has its own id, which the
 * answer carries back; getResponseHandler reads that answer.
 */
public abstract class BaseSocketRequest<RESPONSE, REQUEST> {

    private static final AtomicLong NEXT_REQUEST_ID = new AtomicLong();

    private final long requestId = NEXT_REQUEST_ID.incrementAndGet();
    private final List<ResponseCallback<RESPONSE>> callbacks = new CopyOnWriteArrayList<>();
    protected String mSocketUrl;

    protected BaseSocketRequest(String socketUrl) {
        mSocketUrl = socketUrl;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getSocketUrl() {
        return mSocketUrl;
    }

    /** The message to send (JSON text). */
    public abstract String getData();

    public abstract String getRequestName();

    /** Reads the answer; null when the request expects none. */
    public abstract BaseResponseHandler<RESPONSE, REQUEST> getResponseHandler();

    public void addCallback(ResponseCallback<RESPONSE> callback) {
        callbacks.add(callback);
    }

    void notifySuccess(RESPONSE response) {
        for (ResponseCallback<RESPONSE> callback : callbacks) {
            callback.onSuccess(response);
        }
    }

    void notifyError() {
        for (ResponseCallback<RESPONSE> callback : callbacks) {
            callback.onError();
        }
    }

    /** Sends this request over its socket. */
    public void execute() {
        SocketManager.getInstance().send(this);
    }
}
