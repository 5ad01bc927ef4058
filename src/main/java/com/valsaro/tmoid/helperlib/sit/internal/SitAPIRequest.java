/*
 * Carries a service name, a fingerprint and an AKA token for a service instance token request
 * across a Parcel. CREATOR rebuilds the object through the Parcel constructor.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the helper library for a service instance token for one service.
 */
public class SitAPIRequest implements Parcelable {
    public String serviceName;
    public String fingerprint;
    public String akaToken;

    public SitAPIRequest(String serviceName, String fingerprint, String akaToken) {
        this.serviceName = serviceName;
        this.fingerprint = fingerprint;
        this.akaToken = akaToken;
    }

    public SitAPIRequest(Parcel in) {
        // Reads the three strings in the order writeToParcel writes them: service name,
        // fingerprint, AKA token. Swapping any two would put values in the wrong fields without
        // raising an error.
        serviceName = in.readString();
        fingerprint = in.readString();
        akaToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(fingerprint);
        dest.writeString(akaToken);
    }

    public static final Parcelable.Creator<SitAPIRequest> CREATOR = new Parcelable.Creator<SitAPIRequest>() {
        @Override
        public SitAPIRequest createFromParcel(Parcel in) {
            return new SitAPIRequest(in);
        }

        @Override
        public SitAPIRequest[] newArray(int size) {
            return new SitAPIRequest[size];
        }
    };
}
