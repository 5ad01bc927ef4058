/*
 * Wraps a single ManagePushTokenRequest in a MultiRequestWith3GppAuth. The constructors build the
 * inner request from their arguments and pass it to addRequest. One gives the base only the
 * service line name; the other also hands it an auth user and secret. getManagePushTokenRequest
 * returns the inner request, which ManagePushTokenResponseWith3GppAuth.matchesRequest uses to pair
 * replies.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ManagePushTokenRequestWith3GppAuth extends MultiRequestWith3GppAuth
{
    public ManagePushTokenRequest managePushTokenRequest;

    public ManagePushTokenRequestWith3GppAuth(String serviceLineName, String msisdn, String serviceName, int operation,
                                              String pushToken, String clientId)
    {
        super(serviceLineName);
        managePushTokenRequest = new ManagePushTokenRequest(serviceLineName, msisdn, serviceName, operation,
                pushToken, clientId);
        addRequest(managePushTokenRequest);
    }

    public ManagePushTokenRequest getManagePushTokenRequest()
    {
        return managePushTokenRequest;
    }

    /**
     * The argument order mixes the inner request's fields with auth values: authUser comes before
     * clientId, and authSecret comes last. Callers passing strings by position must follow this
     * order, not the order of the shorter constructor.
     */
    public ManagePushTokenRequestWith3GppAuth(String serviceLineName, String msisdn, String serviceName, int operation,
                                              String pushToken, String authUser, String clientId,
                                              String authSecret)
    {
        super(serviceLineName, authUser, authSecret);
        managePushTokenRequest = new ManagePushTokenRequest(serviceLineName, msisdn, serviceName, operation,
                pushToken, clientId);
        addRequest(managePushTokenRequest);
    }

    public ManagePushTokenRequestWith3GppAuth(Parcel in)
    {
        super(in);
    }

    public static final Parcelable.Creator<ManagePushTokenRequestWith3GppAuth> CREATOR =
            new Parcelable.Creator<ManagePushTokenRequestWith3GppAuth>() {
                @Override
                public ManagePushTokenRequestWith3GppAuth createFromParcel(Parcel in)
                {
                    return new ManagePushTokenRequestWith3GppAuth(in);
                }

                @Override
                public ManagePushTokenRequestWith3GppAuth[] newArray(int size)
                {
                    return new ManagePushTokenRequestWith3GppAuth[size];
                }
            };
}
