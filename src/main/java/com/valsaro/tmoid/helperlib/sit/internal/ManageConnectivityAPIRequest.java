/*
 * Carries a manageConnectivity operation code, the device group and an EAP-AKA token through a
 * Parcel. Nothing here checks the values, and the operation is passed on as a plain int.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the helper library to run a manageConnectivity operation for a device group.
 */
public class ManageConnectivityAPIRequest implements Parcelable {
    public int operation;
    public String deviceGroup;
    public String akaToken;

    public ManageConnectivityAPIRequest(int operation, String deviceGroup, String akaToken) {
        this.operation = operation;
        this.deviceGroup = deviceGroup;
        this.akaToken = akaToken;
    }

    /**
     * Reads operation, deviceGroup and akaToken in the order writeToParcel writes them. A change
     * to one side needs the same change to the other.
     */
    public ManageConnectivityAPIRequest(Parcel in) {
        operation = in.readInt();
        deviceGroup = in.readString();
        akaToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(operation);
        dest.writeString(deviceGroup);
        dest.writeString(akaToken);
    }

    /**
     * Rebuilds the request on the receiving side of the binder.
     */
    public static final Parcelable.Creator<ManageConnectivityAPIRequest> CREATOR = new Parcelable.Creator<ManageConnectivityAPIRequest>() {
        @Override
        public ManageConnectivityAPIRequest createFromParcel(Parcel in) {
            return new ManageConnectivityAPIRequest(in);
        }

        @Override
        public ManageConnectivityAPIRequest[] newArray(int size) {
            return new ManageConnectivityAPIRequest[size];
        }
    };
}
