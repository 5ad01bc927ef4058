/*
 * Parcelable holder of a device surrogate string, a SecretKey and an integer handshake offset. The
 * parcel order, shared by writeToParcel and readFromParcel, is the string, the Java-serialized
 * key, then the int. The Parcel constructor and CREATOR both go through readFromParcel, and
 * toString prints the key only as hidden or null.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import javax.crypto.SecretKey;

public class APIShieldHeaders implements Parcelable {
    public String deviceSurrogate;
    public SecretKey secretKey;
    public int handshakeOffset;

    public APIShieldHeaders(String deviceSurrogate, SecretKey secretKey, int handshakeOffset) {
        this.deviceSurrogate = deviceSurrogate;
        this.secretKey = secretKey;
        this.handshakeOffset = handshakeOffset;
    }

    public APIShieldHeaders(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<APIShieldHeaders> CREATOR = new Creator<APIShieldHeaders>() {
        @Override
        public APIShieldHeaders createFromParcel(Parcel in) {
            return new APIShieldHeaders(in);
        }

        @Override
        public APIShieldHeaders[] newArray(int size) {
            return new APIShieldHeaders[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSurrogate);
        // The key crosses the parcel through Java serialization, so its concrete class must be
        // serializable and loadable on the reading side.
        dest.writeSerializable(secretKey);
        dest.writeInt(handshakeOffset);
    }

    public void readFromParcel(Parcel source) {
        this.deviceSurrogate = source.readString();
        // Must mirror the order in writeToParcel; a mismatch shifts every later read.
        this.secretKey = (SecretKey) source.readSerializable();
        this.handshakeOffset = source.readInt();
    }

    public String getDeviceSurrogate() {
        return deviceSurrogate;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }
    public int getHandshakeOffset() {
        return handshakeOffset;
    }


    public String toString() {
        String
                s =
                "{" + "deviceSurrogate=" + deviceSurrogate;
        s += ",secretKey=";
        // Only whether a key is present is printed, never its contents.
        s += secretKey != null? "<hidden>":"null";
        s += ",handshakeOffset=" + handshakeOffset + "}";
        return s;
    }
}
