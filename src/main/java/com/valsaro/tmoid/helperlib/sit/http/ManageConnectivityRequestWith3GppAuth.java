/*
 * Wraps one ManageConnectivityRequest in a MultiRequestWith3GppAuth. Each building constructor
 * creates the inner request from its arguments and passes it to addRequest. The two differ only in
 * whether an auth user and secret are also handed to the base. getManageConnectivityRequest
 * exposes the inner request so a reply can be checked against it.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageConnectivityRequestWith3GppAuth extends MultiRequestWith3GppAuth
{
    public ManageConnectivityRequest manageConnectivityRequest;

    public ManageConnectivityRequestWith3GppAuth(String msisdn, int operation, String deviceGroup) {
        super(msisdn);
        // The msisdn serves as the service line name of the inner request. It is the same value
        // the base constructor receives.
        manageConnectivityRequest = new ManageConnectivityRequest(msisdn, operation, deviceGroup);
        addRequest(manageConnectivityRequest);
    }

    public ManageConnectivityRequest getManageConnectivityRequest()
    {
        return manageConnectivityRequest;
    }

    public ManageConnectivityRequestWith3GppAuth(String msisdn, int operation, String deviceGroup, String auth_user, String auth_secret)
    {
        super(msisdn, auth_user, auth_secret);
        manageConnectivityRequest = new ManageConnectivityRequest(msisdn, operation, deviceGroup);
        addRequest(manageConnectivityRequest);
    }

    public ManageConnectivityRequestWith3GppAuth(Parcel in)
    {
        super(in);
    }

    public static final Parcelable.Creator<ManageConnectivityRequestWith3GppAuth> CREATOR = new Parcelable.Creator<ManageConnectivityRequestWith3GppAuth>() {
        @Override
        public ManageConnectivityRequestWith3GppAuth createFromParcel(Parcel in)
        {
            return new ManageConnectivityRequestWith3GppAuth(in);
        }

        @Override
        public ManageConnectivityRequestWith3GppAuth[] newArray(int size)
        {
            return new ManageConnectivityRequestWith3GppAuth[size];
        }
    };
}
