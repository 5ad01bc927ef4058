/*
 * Holds a service instance token result (token, expiry time, service instance id) for its trip
 * back across a Parcel, behind the error the base class carries. toSessionInstanceToken turns the
 * three strings into a SessionInstanceToken.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SessionInstanceToken;

/**
 * The helper library's answer to a SitAPIRequest: the service instance token, or the error.
 */
public class SitAPIResponse extends SitBaseAPIResponse {
    public String token;
    public String expirationTime;
    public String serviceInstanceId;

    /**
     * Builds the token from the fields as they stand. On a failed response made by
     * SitRequestManager.failed, all three strings are still null.
     */
    public SessionInstanceToken toSessionInstanceToken() {
        return new SessionInstanceToken(token, expirationTime, serviceInstanceId);
    }

    public SitAPIResponse() {
    }

    public SitAPIResponse(Parcel in) {
        // Base fields come first, to match writeToParcel.
        super(in);
        token = in.readString();
        expirationTime = in.readString();
        serviceInstanceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeString(expirationTime);
        dest.writeString(serviceInstanceId);
    }

    public static final Parcelable.Creator<SitAPIResponse> CREATOR = new Parcelable.Creator<SitAPIResponse>() {
        @Override
        public SitAPIResponse createFromParcel(Parcel in) {
            return new SitAPIResponse(in);
        }

        @Override
        public SitAPIResponse[] newArray(int size) {
            return new SitAPIResponse[size];
        }
    };
}
