/*
 * Names a service instance by its service name and instance id, which Gson maps to "service-name"
 * and "service-instance-id". It is sent inside a ManageServiceRequest and read back from a
 * ManageServiceResponse. The parcel form writes the name and then the id, and the Parcel
 * constructor must read them in that same order.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceInstance extends BaseRequest {
    @SerializedName("service-name")
    public String serviceName;

    @SerializedName("service-instance-id")
    public String serviceInstanceId;

    public ServiceInstance(String serviceName, String serviceInstanceId) {
        this.serviceName = serviceName;
        this.serviceInstanceId = serviceInstanceId;
    }

    public String getServiceInstanceId() {
        return serviceInstanceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Both fields are strings, so swapping these two reads would silently exchange name and id
     * with no error.
     */
    public ServiceInstance(Parcel in) {
        this.serviceName = in.readString();
        this.serviceInstanceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceName);
        out.writeString(serviceInstanceId);
    }

    public static final Parcelable.Creator<ServiceInstance> CREATOR = new Parcelable.Creator<ServiceInstance>() {
        public ServiceInstance createFromParcel(Parcel source) {
            return new ServiceInstance(source);
        }

        public ServiceInstance[] newArray(int size) {
            return new ServiceInstance[size];
        }
    };
}
