/*
 * Base class for single replies. Gson fills the message id and response code from the hyphenated
 * JSON keys, and the parcel form stores the same two ints in that order. Only code 1000 counts as
 * success. Any other code, including the challenge and failure codes below, makes
 * generateErrorException return an exception tagged with the subclass's error type and that code.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

/**
 * This class is a parcelable wrapper around a json http response
 */
public abstract class Response extends BaseResponse {
    public final static int STATUS_CODE_REQUEST_SUCCESSFUL = 1000;
    public final static int STATUS_CODE_AKA_CHALLENGE_REQUEST = 1003;
    public final static int STATUS_CODE_AKA_AUTH_FAILED = 1006;

    @SerializedName("message-id")
    public int messageId;

    @SerializedName("response-code")
    public int responseCode = -1;

    /**
     * Subclasses call this first and then read their own fields, matching writeToParcel, which
     * subclasses also call first.
     */
    public Response(Parcel in) {
        this.messageId = in.readInt();
        this.responseCode = in.readInt();
    }

    public SitServerCommunicationErrorException generateErrorException() {
        return (!isSuccessful()) ? new SitServerCommunicationErrorException(
                getSitErrorType(), responseCode) : null;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public abstract SitErrorType getSitErrorType();

    public boolean isSuccessful() {
        return responseCode == STATUS_CODE_REQUEST_SUCCESSFUL;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(messageId);
        out.writeInt(responseCode);
    }
}
