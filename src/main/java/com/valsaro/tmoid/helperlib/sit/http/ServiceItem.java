/*
 * Identifies a service by its name and fingerprint, serialised by Gson under "service-name" and
 * "service-fingerprint". It is the target of a ManageServiceRequest built from an item. The parcel
 * form writes the name and then the fingerprint.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceItem extends BaseRequest {
    @SerializedName("service-name")
    public String serviceName;

    @SerializedName("service-fingerprint")
    public String serviceFingerprint;

    public ServiceItem(String serviceName, String serviceFingerprint) {
        this.serviceName = serviceName;
        this.serviceFingerprint = serviceFingerprint;
    }

    /**
     * Reads in the order writeToParcel writes; both are strings, so a mismatch would swap the
     * values without any error.
     */
    public ServiceItem(Parcel in) {
        this.serviceName = in.readString();
        this.serviceFingerprint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(serviceFingerprint);
    }

    public static final Parcelable.Creator<ServiceItem> CREATOR = new Parcelable.Creator<ServiceItem>() {
        public ServiceItem createFromParcel(Parcel source) {
            return new ServiceItem(source);
        }

        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };
}
