/*
 * Describes a managePushToken call for a given msisdn and service name on one service line,
 * carrying an operation code and a push token. The two value constructors fix the method name and
 * differ only in setting clientId, which the shorter one leaves null. Gson maps the five fields to
 * their JSON keys, and parceling appends them after the Request base fields in the order the
 * Parcel constructor reads them.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManagePushTokenRequest extends Request
{
    /**
     * Constants for the operation field, named for registering (0) and removing (1) a token. The
     * constructors store whatever int they are given without checking it against these.
     */
    public static final int OPERATION_REGISTER = 0;
    public static final int OPERATION_REMOVE = 1;

    @SerializedName("msisdn")
    public String msisdn;
    @SerializedName("service-name")
    public String serviceName;
    @SerializedName("operation")
    public int operation;
    @SerializedName("push-token")
    public String pushToken;
    @SerializedName("client-id")
    public String clientId;

    public ManagePushTokenRequest(String serviceLineName, String msisdn, String serviceName, int operation,
                                  String pushToken)
    {
        super("managePushToken", serviceLineName);
        this.msisdn = msisdn;
        this.serviceName = serviceName;
        this.operation = operation;
        this.pushToken = pushToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(msisdn);
        dest.writeString(serviceName);
        dest.writeInt(operation);
        dest.writeString(pushToken);
        // clientId is written even when null, so the reader always finds five entries after the
        // base fields.
        dest.writeString(clientId);
    }

    public ManagePushTokenRequest(String serviceLineName, String msisdn, String serviceName, int operation,
                                  String pushToken, String clientId)
    {
        super("managePushToken", serviceLineName);
        this.msisdn = msisdn;
        this.serviceName = serviceName;
        this.operation = operation;
        this.pushToken = pushToken;
        this.clientId = clientId;
    }

    public static final Parcelable.Creator<ManagePushTokenRequest> CREATOR = new Parcelable.Creator<ManagePushTokenRequest>() {
        @Override
        public ManagePushTokenRequest createFromParcel(Parcel in) {
            return new ManagePushTokenRequest(in);
        }

        @Override
        public ManagePushTokenRequest[] newArray(int size) {
            return new ManagePushTokenRequest[size];
        }
    };

    public ManagePushTokenRequest(Parcel in)
    {
        super(in);
        msisdn = in.readString();
        serviceName = in.readString();
        operation = in.readInt();
        pushToken = in.readString();
        clientId = in.readString();
    }
}
