/*
 * Adds a success flag to SitBaseAPIResponse and carries it through a Parcel after the superclass
 * fields.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The helper library's answer to a ManagePushTokenAPIRequest.
 */
public class ManagePushTokenAPIResponse extends SitBaseAPIResponse {
    /**
     * False unless set, so a response built with the no-argument constructor reports failure.
     */
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public ManagePushTokenAPIResponse() {
    }

    public ManagePushTokenAPIResponse(Parcel in) {
        super(in);
        // The flag crosses the Parcel as an int, and any nonzero value reads as true. It must
        // follow the superclass fields, as in writeToParcel.
        success = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(success ? 1 : 0);
    }

    public static final Parcelable.Creator<ManagePushTokenAPIResponse> CREATOR = new Parcelable.Creator<ManagePushTokenAPIResponse>() {
        @Override
        public ManagePushTokenAPIResponse createFromParcel(Parcel in) {
            return new ManagePushTokenAPIResponse(in);
        }

        @Override
        public ManagePushTokenAPIResponse[] newArray(int size) {
            return new ManagePushTokenAPIResponse[size];
        }
    };
}
