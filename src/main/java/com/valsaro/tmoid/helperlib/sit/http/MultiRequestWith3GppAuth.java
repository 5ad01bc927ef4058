/*
 * Starts a multi-request whose first entry is a 3GPP authentication request, so a subclass that
 * adds its own request after one of these constructors always places it second. The constructors
 * differ only in the authentication values they pass: the token alone, then IMSI and app id, then
 * an AUTN value. The last one also overrides the message id. The authentication request is kept as
 * a field for later reading, while the body uses the JSON captured when it was added.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiRequestWith3GppAuth extends MultiRequest {

    public X3GppAuthenticationRequest x3GppAuthenticationRequest;

    public MultiRequestWith3GppAuth(String accessToken) {
        super();
        x3GppAuthenticationRequest = new X3GppAuthenticationRequest(accessToken);
        addRequest(x3GppAuthenticationRequest);

    }

    public MultiRequestWith3GppAuth(String accessToken, String imsi, String appId) {
        super();
        x3GppAuthenticationRequest = new X3GppAuthenticationRequest(accessToken, imsi, appId);
        addRequest(x3GppAuthenticationRequest);
    }

    public MultiRequestWith3GppAuth(String accessToken, String imsi, String appId, String autn) {
        super();
        x3GppAuthenticationRequest = new X3GppAuthenticationRequest(accessToken, imsi, appId, autn);
        addRequest(x3GppAuthenticationRequest);
    }

    public MultiRequestWith3GppAuth(String accessToken, String imsi, String appId, String autn, int operation) {
        super();
        x3GppAuthenticationRequest = new X3GppAuthenticationRequest(accessToken, imsi, appId, autn);
        // The message id is set before addRequest because addRequest captures the JSON text;
        // setting it afterwards would not reach the sent body. Here the operation argument is used
        // as that message id.
        x3GppAuthenticationRequest.setMessageId(operation);
        addRequest(x3GppAuthenticationRequest);
    }

    public X3GppAuthenticationRequest getX3GppAuthenticationRequest() {
        return x3GppAuthenticationRequest;
    }


    public MultiRequestWith3GppAuth(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MultiRequestWith3GppAuth> CREATOR = new Parcelable.Creator<MultiRequestWith3GppAuth>() {
        public MultiRequestWith3GppAuth createFromParcel(Parcel source) {
            return new MultiRequestWith3GppAuth(source);
        }

        public MultiRequestWith3GppAuth[] newArray(int size) {
            return new MultiRequestWith3GppAuth[size];
        }
    };


}
