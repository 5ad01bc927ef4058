/*
 * Builds the "manageService" request, which asks the server to act on one service by sending an
 * operation code with either a service item or a service instance. Each pair of constructors fills
 * only one of those two fields and leaves the other null. Gson writes the filled one under its
 * hyphenated key. The Parcel constructor reads fields in the same order writeToParcel writes them:
 * parent fields first, then the operation, the item and the instance.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManageServiceRequest extends Request {
    /**
     * Values of the "operation" field as sent in the JSON; changing one of these numbers changes
     * what the request asks for.
     */
    public static final int OPERATION_PROVISION = 0;
    public static final int OPERATION_RENEW = 1;
    public static final int OPERATION_REMOVE = 2;
    public static final int OPERATION_SUSPEND = 3;
    public static final int OPERATION_AUTHORIZATION = 6;
    public static final int OPERATION_INSTANCE_TOKEN = 5;

    @SerializedName("operation")
    public int operation;

    @SerializedName("service-item")
    public ServiceItem serviceItem;

    @SerializedName("service-instance")
    public ServiceInstance serviceInstance;

    public ManageServiceRequest(ServiceItem item, int operation, String accessToken) {
        super("manageService", accessToken);
        this.operation = operation;
        this.serviceItem = item;
    }

    public ManageServiceRequest(ServiceInstance instance, int operation, String accessToken) {
        super("manageService", accessToken);
        this.operation = operation;
        this.serviceInstance = instance;
    }

    /**
     * A null item or instance survives the round trip, because writeParcelable records a null
     * marker and readParcelable returns null for it.
     */
    public ManageServiceRequest(Parcel in) {
        super(in);
        this.operation = in.readInt();
        this.serviceItem = in.readParcelable(ServiceItem.class.getClassLoader());
        this.serviceInstance = in.readParcelable(ServiceInstance.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.operation);
        dest.writeParcelable(this.serviceItem, flags);
        dest.writeParcelable(this.serviceInstance, flags);
    }

    public static final Parcelable.Creator<ManageServiceRequest> CREATOR = new Parcelable.Creator<ManageServiceRequest>() {
        public ManageServiceRequest createFromParcel(Parcel source) {
            return new ManageServiceRequest(source);
        }

        public ManageServiceRequest[] newArray(int size) {
            return new ManageServiceRequest[size];
        }
    };
}
