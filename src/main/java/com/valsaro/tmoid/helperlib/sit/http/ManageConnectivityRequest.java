/*
 * Describes a manageConnectivity call for one service line. It adds an integer operation and a
 * device group to the fields the Request base keeps. The constructor fixes the method name, Gson
 * maps the two fields to "operation" and "device-group", and parceling appends them after whatever
 * the base writes.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManageConnectivityRequest extends Request
{
    @SerializedName("operation")
    public int operation;
    @SerializedName("device-group")
    public String deviceGroup;

    public ManageConnectivityRequest(String serviceLineName, int operation, String deviceGroup)
    {
        super("manageConnectivity", serviceLineName);
        this.operation = operation;
        this.deviceGroup = deviceGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The base fields go first because the Parcel constructor calls super(in) before it reads
        // operation and deviceGroup. Writing in any other order would shift every value.
        super.writeToParcel(dest, flags);
        dest.writeInt(operation);
        dest.writeString(deviceGroup);
    }

    public static final Parcelable.Creator<ManageConnectivityRequest> CREATOR = new Parcelable.Creator<ManageConnectivityRequest>() {
        @Override
        public ManageConnectivityRequest createFromParcel(Parcel in) {
            return new ManageConnectivityRequest(in);
        }

        @Override
        public ManageConnectivityRequest[] newArray(int size) {
            return new ManageConnectivityRequest[size];
        }
    };

    public ManageConnectivityRequest(Parcel in)
    {
        super(in);
        operation = in.readInt();
        deviceGroup = in.readString();
    }
}
