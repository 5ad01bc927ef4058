/*
 * Holds an MSISDN and the service fingerprint reported with it, and carries both through a Parcel.
 * The Parcel constructor reads the two strings in the order writeToParcel writes them, so the two
 * methods must change together.
 */
package com.valsaro.tmoid.helperlib.sit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The line's MSISDN as the SIT server reports it, with the service fingerprint it came with.
 */
public class MsisdnData implements Parcelable {
    public String msisdn;
    public String serviceFingerprint;

    public MsisdnData(String msisdn, String serviceFingerprint) {
        this.msisdn = msisdn;
        this.serviceFingerprint = serviceFingerprint;
    }

    /**
     * Used by CREATOR on the receiving side. It reads msisdn first and then serviceFingerprint.
     */
    public MsisdnData(Parcel in) {
        msisdn = in.readString();
        serviceFingerprint = in.readString();
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getServiceFingerprint() {
        return serviceFingerprint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msisdn);
        dest.writeString(serviceFingerprint);
    }

    /**
     * Lets Android rebuild MsisdnData from a Parcel and size typed arrays of it. The field must
     * keep the name CREATOR.
     */
    public static final Parcelable.Creator<MsisdnData> CREATOR = new Parcelable.Creator<MsisdnData>() {
        @Override
        public MsisdnData createFromParcel(Parcel in) {
            return new MsisdnData(in);
        }

        @Override
        public MsisdnData[] newArray(int size) {
            return new MsisdnData[size];
        }
    };
}
