/*
 * Carries the reply to a manageConnectivity request: epdg addresses, an array of
 * ServiceNameInternal entries and a device configuration string, mapped from their JSON keys by
 * Gson. Parceling extends the Response base by writing the three fields after it, in an order the
 * Parcel constructor mirrors. A reply is paired with its request by message id, and its failures
 * are reported under the MANAGE_CONNECTIVITY_OPERATION error type.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

public class ManageConnectivityResponse extends Response
{
    @SerializedName("epdg-addresses")
    public String[] epdgAddresses;
    @SerializedName("service-names")
    public ServiceNameInternal[] serviceNames;
    @SerializedName("device-config")
    public String deviceConfig;

    public ManageConnectivityResponse(Parcel in)
    {
        super(in);
        epdgAddresses = in.createStringArray();
        // createTypedArray rebuilds each element through ServiceNameInternal.CREATOR. This matches
        // the writeTypedArray call in writeToParcel, so both sides must keep using typed arrays.
        serviceNames = in.createTypedArray(ServiceNameInternal.CREATOR);
        deviceConfig = in.readString();
    }

    public String getDeviceConfig()
    {
        return deviceConfig;
    }

    public String[] getEpdgAddresses()
    {
        return epdgAddresses;
    }

    public ServiceNameInternal[] getServiceNames()
    {
        return serviceNames;
    }

    public boolean matchesRequest(ManageConnectivityRequest req)
    {
        // A reply belongs to a request only when both report the same message id. Nothing else
        // about the two objects is compared.
        return getMessageId() == req.getMessageId();
    }

    @Override
    public SitErrorType getSitErrorType()
    {
        return SitErrorType.MANAGE_CONNECTIVITY_OPERATION;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeStringArray(epdgAddresses);
        dest.writeTypedArray(serviceNames, flags);
        dest.writeString(deviceConfig);
    }

    public static final Parcelable.Creator<ManageConnectivityResponse> CREATOR = new Parcelable.Creator<ManageConnectivityResponse>() {
        @Override
        public ManageConnectivityResponse createFromParcel(Parcel in) {
            return new ManageConnectivityResponse(in);
        }

        @Override
        public ManageConnectivityResponse[] newArray(int size) {
            return new ManageConnectivityResponse[size];
        }
    };
}
