/*
 * Adds the EAP-AKA token to the fields of SitBaseAPIResponse and carries both through a Parcel.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The helper library's answer to an AkaAuthAPIRequest: the EAP-AKA token.
 */
public class AkaAuthAPIResponse extends SitBaseAPIResponse {
    public String akaToken;

    public String getAkaToken() {
        return akaToken;
    }

    public AkaAuthAPIResponse() {
    }

    public AkaAuthAPIResponse(Parcel in) {
        // The superclass reads its part first, so its fields must come before akaToken here,
        // exactly as writeToParcel writes them.
        super(in);
        akaToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor: superclass fields first, then the token.
        super.writeToParcel(dest, flags);
        dest.writeString(akaToken);
    }

    public static final Parcelable.Creator<AkaAuthAPIResponse> CREATOR = new Parcelable.Creator<AkaAuthAPIResponse>() {
        @Override
        public AkaAuthAPIResponse createFromParcel(Parcel in) {
            return new AkaAuthAPIResponse(in);
        }

        @Override
        public AkaAuthAPIResponse[] newArray(int size) {
            return new AkaAuthAPIResponse[size];
        }
    };
}
