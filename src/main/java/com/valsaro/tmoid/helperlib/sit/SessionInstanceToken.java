/*
 * Holds a service instance token, its expiry as the server's string, the service instance id and a
 * validity flag, and passes all four through a Parcel. The three-argument constructor leaves valid
 * false, so only setValid or reading a Parcel can make it true.
 */
package com.valsaro.tmoid.helperlib.sit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service instance token (SIT) the SIT server issued for one service, with its expiry.
 */
public class SessionInstanceToken implements Parcelable {
    public String token;
    public String expirationTime;
    public String serviceInstanceId;
    /**
     * This is not a server field. It is false until setValid is called, and it crosses the Parcel
     * as an int.
     */
    public boolean valid;

    public SessionInstanceToken(String token, String expirationTime, String serviceInstanceId) {
        this.token = token;
        this.expirationTime = expirationTime;
        this.serviceInstanceId = serviceInstanceId;
    }

    public SessionInstanceToken(Parcel in) {
        token = in.readString();
        expirationTime = in.readString();
        serviceInstanceId = in.readString();
        // The flag arrives as 1 or 0, and any nonzero int reads as true. The read order here must
        // match writeToParcel.
        valid = in.readInt() != 0;
    }

    public String getToken() {
        return token;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getServiceInstanceId() {
        return serviceInstanceId;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(expirationTime);
        dest.writeString(serviceInstanceId);
        dest.writeInt(valid ? 1 : 0);
    }

    public static final Parcelable.Creator<SessionInstanceToken> CREATOR = new Parcelable.Creator<SessionInstanceToken>() {
        @Override
        public SessionInstanceToken createFromParcel(Parcel in) {
            return new SessionInstanceToken(in);
        }

        @Override
        public SessionInstanceToken[] newArray(int size) {
            return new SessionInstanceToken[size];
        }
    };
}
