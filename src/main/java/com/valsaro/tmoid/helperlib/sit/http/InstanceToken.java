/*
 * Holds a service instance token and its expiration time. Gson maps them to the
 * "service-instance-token" and "expiration-time" keys, and the object travels between Android
 * components as a Parcelable that CREATOR rebuilds through the Parcel constructor.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InstanceToken extends BaseRequest
{
    @SerializedName("service-instance-token")
    public String serviceInstanceToken;
    @SerializedName("expiration-time")
    public String expirationTime;

    public InstanceToken(Parcel in)
    {
        // Read order must match writeToParcel: token first, then expiration time. Swapping either
        // side would put each value into the other field.
        serviceInstanceToken = in.readString();
        expirationTime = in.readString();
    }

    public String getExpirationTime()
    {
        return expirationTime;
    }

    public String getServiceInstanceToken()
    {
        return serviceInstanceToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(serviceInstanceToken);
        dest.writeString(expirationTime);
    }

    public static final Parcelable.Creator<InstanceToken> CREATOR = new Parcelable.Creator<InstanceToken>() {
        @Override
        public InstanceToken createFromParcel(Parcel in) {
            return new InstanceToken(in);
        }

        @Override
        public InstanceToken[] newArray(int size) {
            return new InstanceToken[size];
        }
    };
}
