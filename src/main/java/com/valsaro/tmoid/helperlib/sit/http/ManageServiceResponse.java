/*
 * Holds the server's reply to a manageService request: the message id and response code from
 * Response, plus an optional service instance and instance token. The null-safe getters return
 * null when the server left either object out, so callers need not check the nested objects first.
 * Error exceptions built by the parent are tagged with the manage-service error type.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

public class ManageServiceResponse extends Response {
    @SerializedName("service-instance")
    public ServiceInstance serviceInstance;

    @SerializedName("instance-token")
    public InstanceToken instanceToken;

    public ManageServiceResponse(Parcel in) {
        super(in);
        serviceInstance = in.readParcelable(ServiceInstance.class.getClassLoader());
        instanceToken = in.readParcelable(InstanceToken.class.getClassLoader());
    }

    public InstanceToken getInstanceToken() {
        return instanceToken;
    }

    /**
     * Null when the response carried no instance-token object.
     */
    public String getInstanceTokenExpirationTime() {
        return instanceToken != null ? instanceToken.getExpirationTime() : null;
    }

    public String getInstanceTokenStr() {
        return instanceToken != null ? instanceToken.getServiceInstanceToken() : null;
    }

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public String getServiceInstanceId() {
        return serviceInstance != null ? serviceInstance.getServiceInstanceId() : null;
    }

    /**
     * Pairs a reply with its request by message id alone; the operation and service are not
     * compared, so any request with the same id matches.
     */
    public boolean matchesRequest(ManageServiceRequest req) {
        return this.getMessageId() == req.getMessageId();
    }

    @Override
    public SitErrorType getSitErrorType() {
        return SitErrorType.MANAGE_SERVICE_OPERATION;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parent fields go first, then the instance and the token, which is the order the Parcel
        // constructor reads them.
        super.writeToParcel(out, flags);
        out.writeParcelable(serviceInstance, flags);
        out.writeParcelable(instanceToken, flags);
    }

    public static final Parcelable.Creator<ManageServiceResponse> CREATOR = new Parcelable.Creator<ManageServiceResponse>() {
        public ManageServiceResponse createFromParcel(Parcel source) {
            return new ManageServiceResponse(source);
        }

        public ManageServiceResponse[] newArray(int size) {
            return new ManageServiceResponse[size];
        }
    };
}
