/*
 * Bundles a manageService request behind a 3GPP authentication request in one multi-request. The
 * parent constructor adds the authentication entry first, and each constructor here then builds
 * the ManageServiceRequest and appends it, so the array holds authentication, then service. The
 * same access token goes into both entries. The imsi and appId overloads pass those values only to
 * the authentication entry.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageServiceRequestWith3GppAuth extends MultiRequestWith3GppAuth {
    /**
     * Kept so callers can read the request, for example its message id for
     * ManageServiceResponse.matchesRequest. addRequest stores its JSON text at that moment, so
     * changing this object later does not change what is sent.
     */
    public ManageServiceRequest manageServiceRequest;

    public ManageServiceRequestWith3GppAuth(ServiceItem item, int operation, String accessToken) {
        super(accessToken);
        manageServiceRequest = new ManageServiceRequest(item, operation, accessToken);
        addRequest(manageServiceRequest);
    }

    public ManageServiceRequestWith3GppAuth(ServiceItem item, int operation, String accessToken, String imsi, String appId) {
        super(accessToken, imsi, appId);
        manageServiceRequest = new ManageServiceRequest(item, operation, accessToken);
        addRequest(manageServiceRequest);
    }

    public ManageServiceRequestWith3GppAuth(ServiceInstance inst, int operation, String accessToken) {
        super(accessToken);
        manageServiceRequest = new ManageServiceRequest(inst, operation, accessToken);
        addRequest(manageServiceRequest);
    }

    public ManageServiceRequestWith3GppAuth(ServiceInstance inst, int operation, String accessToken, String imsi, String appId) {
        super(accessToken, imsi, appId);
        manageServiceRequest = new ManageServiceRequest(inst, operation, accessToken);
        addRequest(manageServiceRequest);
    }

    public ManageServiceRequest getManageServiceRequest() {
        return manageServiceRequest;
    }

    public ManageServiceRequestWith3GppAuth(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ManageServiceRequestWith3GppAuth> CREATOR = new
            Parcelable.Creator<ManageServiceRequestWith3GppAuth>() {
                public ManageServiceRequestWith3GppAuth createFromParcel(Parcel source) {
                    return new ManageServiceRequestWith3GppAuth(source);
                }

                public ManageServiceRequestWith3GppAuth[] newArray(int size) {
                    return new ManageServiceRequestWith3GppAuth[size];
                }
            };
}
