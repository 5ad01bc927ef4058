/*
 * Base of the SIT method calls. Each new instance takes the next message id from a counter shared
 * by the whole process, and the Gson names below set the JSON keys. The Parcel constructor keeps
 * the id that was sent instead of drawing a new one, so a response can still be matched to it.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One SIT method call: the method name, the device identity it is made for and a message id that
 * its response repeats (see the responses' matchesRequest).
 */
public abstract class Request extends BaseRequest {
    public static final AtomicInteger NEXT_MESSAGE_ID = new AtomicInteger(1);

    @SerializedName("message-id")
    public int messageId;
    @SerializedName("method")
    public String method;
    @SerializedName("device-id")
    public String deviceId;

    public Request(String method, String deviceId) {
        // getAndIncrement gives concurrent callers distinct ids, starting at 1. Past
        // Integer.MAX_VALUE the ids wrap to negative values.
        this.messageId = NEXT_MESSAGE_ID.getAndIncrement();
        this.method = method;
        this.deviceId = deviceId;
    }

    public Request(Parcel in) {
        this.messageId = in.readInt();
        this.method = in.readString();
        this.deviceId = in.readString();
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMethod() {
        return method;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(messageId);
        out.writeString(method);
        out.writeString(deviceId);
    }
}
