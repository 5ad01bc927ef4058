/*
 * Adds a response code, service names, ePDG addresses and a device configuration string to
 * SitBaseAPIResponse. It moves them through a Parcel after the superclass fields.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.http.ServiceNameInternal;

/**
 * The helper library's answer to a ManageConnectivityAPIRequest.
 */
public class ManageConnectivityAPIResponse extends SitBaseAPIResponse {
    /**
     * Stays -1 until something assigns it, so an unfilled response reports -1 rather than 0.
     */
    public int responseCode = -1;
    public ServiceNameInternal[] serviceNames;
    public String[] epdgAddresses;
    public String deviceConfig;

    public int getResponseCode() {
        return responseCode;
    }

    public ServiceNameInternal[] getServiceNames() {
        return serviceNames;
    }

    public String[] getEpdgAddresses() {
        return epdgAddresses;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public ManageConnectivityAPIResponse() {
    }

    /**
     * The superclass part comes first, and the four fields follow in the order writeToParcel
     * writes them.
     */
    public ManageConnectivityAPIResponse(Parcel in) {
        super(in);
        responseCode = in.readInt();
        // createTypedArray and createStringArray return null when the sender wrote a null array,
        // so absent results arrive as null, not as empty arrays.
        serviceNames = in.createTypedArray(ServiceNameInternal.CREATOR);
        epdgAddresses = in.createStringArray();
        deviceConfig = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(responseCode);
        // The nested Parcelables receive the same flags that this call received.
        dest.writeTypedArray(serviceNames, flags);
        dest.writeStringArray(epdgAddresses);
        dest.writeString(deviceConfig);
    }

    public static final Parcelable.Creator<ManageConnectivityAPIResponse> CREATOR = new Parcelable.Creator<ManageConnectivityAPIResponse>() {
        @Override
        public ManageConnectivityAPIResponse createFromParcel(Parcel in) {
            return new ManageConnectivityAPIResponse(in);
        }

        @Override
        public ManageConnectivityAPIResponse[] newArray(int size) {
            return new ManageConnectivityAPIResponse[size];
        }
    };
}
