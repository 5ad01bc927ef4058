/*
 * Holds the server's answer to a getMSISDN request, namely the number and a service fingerprint.
 * Gson fills the fields from JSON by the annotated names, and the Parcel constructor and
 * writeToParcel carry the same fields in a fixed order.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

public class GetMsisdnResponse extends Response {
    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("service-fingerprint")
    public String serviceFingerprint;

    public GetMsisdnResponse(Parcel in) {
        // Reads must follow the order used in writeToParcel: parent data first, then msisdn, then
        // serviceFingerprint.
        super(in);
        msisdn = in.readString();
        serviceFingerprint = in.readString();
    }

    public boolean matchesRequest(GetMsisdnRequest request) {
        // A response belongs to a request only when their message ids are equal.
        return getMessageId() == request.getMessageId();
    }

    @Override
    public SitErrorType getSitErrorType() {
        // Errors from this response are always reported as the GET_MSISDN_DATA type.
        return SitErrorType.GET_MSISDN_DATA;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(msisdn);
        dest.writeString(serviceFingerprint);
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getServiceFingerprint() {
        return serviceFingerprint;
    }

    public static final Parcelable.Creator<GetMsisdnResponse> CREATOR = new Parcelable.Creator<GetMsisdnResponse>() {
        @Override
        public GetMsisdnResponse createFromParcel(Parcel in) {
            return new GetMsisdnResponse(in);
        }

        @Override
        public GetMsisdnResponse[] newArray(int size) {
            return new GetMsisdnResponse[size];
        }
    };
}
