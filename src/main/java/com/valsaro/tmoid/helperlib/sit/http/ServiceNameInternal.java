/*
 * Holds one service's details as read from JSON: service name, client id, package name and app
 * store URL, each under a hyphenated key and each exposed through a plain getter. The only
 * constructor takes a Parcel. The four strings travel in a fixed order that the constructor and
 * writeToParcel must keep identical, since any reordering would shift values between fields
 * without an error.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceNameInternal extends BaseResponse {
    @SerializedName("service-name")
    public String serviceName;

    @SerializedName("client-id")
    public String clientId;

    @SerializedName("package-name")
    public String packageName;

    @SerializedName("appstore-url")
    public String appstoreUrl;

    public ServiceNameInternal(Parcel in) {
        this.serviceName = in.readString();
        this.clientId = in.readString();
        this.packageName = in.readString();
        this.appstoreUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(clientId);
        out.writeString(packageName);
        out.writeString(appstoreUrl);
    }

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public static final Parcelable.Creator<ServiceNameInternal> CREATOR = new Parcelable.Creator<ServiceNameInternal>() {
        public ServiceNameInternal createFromParcel(Parcel source) {
            return new ServiceNameInternal(source);
        }

        public ServiceNameInternal[] newArray(int size) {
            return new ServiceNameInternal[size];
        }
    };

}
