/*
 * Carries the nine inputs of a push token registration or removal through a Parcel. They include
 * the service, the MSISDN, the token, the client id, a flags int, credentials and an EAP-AKA
 * token. The constructor stores them unchecked, and the Parcel constructor and writeToParcel share
 * one field order.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Asks the helper library to register or remove a push token for a service.
 */
public class ManagePushTokenAPIRequest implements Parcelable {
    public String serviceName;
    public String msisdn;
    public int operation;
    public String pushToken;
    public String clientId;
    /**
     * A field of this request, not the Parcelable write flags. The writeToParcel parameter of the
     * same name hides it.
     */
    public int flags;
    public String authUser;
    public String authSecret;
    public String akaToken;

    public ManagePushTokenAPIRequest(String serviceName, String msisdn, int operation, String pushToken,
                                     String clientId, int flags, String authUser, String authSecret,
                                     String akaToken) {
        this.serviceName = serviceName;
        this.msisdn = msisdn;
        this.operation = operation;
        this.pushToken = pushToken;
        this.clientId = clientId;
        this.flags = flags;
        this.authUser = authUser;
        this.authSecret = authSecret;
        this.akaToken = akaToken;
    }

    /**
     * Strings and ints alternate here exactly as writeToParcel writes them. A mismatch would read
     * one field's bytes as another field.
     */
    public ManagePushTokenAPIRequest(Parcel in) {
        serviceName = in.readString();
        msisdn = in.readString();
        operation = in.readInt();
        pushToken = in.readString();
        clientId = in.readString();
        flags = in.readInt();
        authUser = in.readString();
        authSecret = in.readString();
        akaToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(msisdn);
        dest.writeInt(operation);
        dest.writeString(pushToken);
        dest.writeString(clientId);
        // this.flags is required here, because plain flags would write the Parcelable write flags
        // instead of the request's value.
        dest.writeInt(this.flags);
        dest.writeString(authUser);
        dest.writeString(authSecret);
        dest.writeString(akaToken);
    }

    public static final Parcelable.Creator<ManagePushTokenAPIRequest> CREATOR = new Parcelable.Creator<ManagePushTokenAPIRequest>() {
        @Override
        public ManagePushTokenAPIRequest createFromParcel(Parcel in) {
            return new ManagePushTokenAPIRequest(in);
        }

        @Override
        public ManagePushTokenAPIRequest[] newArray(int size) {
            return new ManagePushTokenAPIRequest[size];
        }
    };
}
