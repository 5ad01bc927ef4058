/*
 * Holds the result of a profile-link call as five nullable strings: session id, session TTL,
 * status code, message and payload. It can be sent between processes as a Parcelable and turned
 * into a RunnerResponse. writeToParcel and readFromParcel use the same fixed order, so a new field
 * must be added to both at the same position.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

import dagger.internal.Preconditions;

public class SUPLinkProfileResponse implements Parcelable {

    public static final Creator<SUPLinkProfileResponse> CREATOR = new Creator<SUPLinkProfileResponse>() {
        public SUPLinkProfileResponse createFromParcel(Parcel in) {
            // A null parcel fails here through checkNotNull, before the constructor tries to read
            // from it.
            Preconditions.checkNotNull(in);
            return new SUPLinkProfileResponse(in);
        }

        public SUPLinkProfileResponse[] newArray(int size) {
            return new SUPLinkProfileResponse[size];
        }
    };

    public String code;
    public String message;
    public String payload;
    public String ssoSessionId;
    public String ssoSessionTtl;

    public SUPLinkProfileResponse() {
    }

    public SUPLinkProfileResponse(Parcel in) {
        readFromParcel(in);
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getSsoSessionId() {
        return this.ssoSessionId;
    }

    public String getSsoSessionTtl() {
        return this.ssoSessionTtl;
    }

    public boolean hasErrors() {
        // Success needs a code of "200", compared without case. A code of "200" gives false;
        // "201", "OK" or null gives true.
        return this.code == null || !this.code.equalsIgnoreCase(String.valueOf(200));
    }

    /**
     * The read order must match writeToParcel: session id, TTL, code, message, then payload. A
     * swap would silently put values into the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        setSsoSessionId(in.readString());
        setSsoSessionTtl(in.readString());
        setCode(in.readString());
        setMessage(in.readString());
        setPayload(in.readString());
    }

    public void setCode(String code2) {
        this.code = code2;
    }

    public void setMessage(String message2) {
        this.message = message2;
    }

    public void setPayload(String payload2) {
        this.payload = payload2;
    }

    public void setSsoSessionId(String ssoSessionId2) {
        this.ssoSessionId = ssoSessionId2;
    }

    public void setSsoSessionTtl(String ssoSessionTtl2) {
        this.ssoSessionTtl = ssoSessionTtl2;
    }

    public RunnerResponse<String> toRunnerResponse() {
        // The payload is used both as the success value and as the AgentException message; code
        // and message are not carried into the RunnerResponse.
        return hasErrors() ? RunnerResponse.error(new AgentException(this.payload)) : RunnerResponse.success(this.payload);
    }

    public String toString() {
        ChainedStringWriter chainedStringWriter = new ChainedStringWriter();
        // Each field is followed by a comma, so the text ends in ",}", for example
        // {ssoSessionId:a,ssoSessionTtl:b,code:200,message:m,payload:p,}.
        chainedStringWriter.print("{");
        chainedStringWriter.print("ssoSessionId:").print(this.ssoSessionId).print(",");
        chainedStringWriter.print("ssoSessionTtl:").print(this.ssoSessionTtl).print(",");
        chainedStringWriter.print("code:").print(this.code).print(",");
        chainedStringWriter.print("message:").print(this.message).print(",");
        chainedStringWriter.print("payload:").print(this.payload).print(",");
        chainedStringWriter.print("}");
        return chainedStringWriter.getString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSsoSessionId());
        dest.writeString(getSsoSessionTtl());
        dest.writeString(getCode());
        dest.writeString(getMessage());
        dest.writeString(getPayload());
    }
}
