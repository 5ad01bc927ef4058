/*
 * Carries the fields of a 3gppAuthentication request in two forms. Gson maps the public fields to
 * the hyphenated JSON keys in their annotations, and the Parcelable methods copy them into and out
 * of an Android Parcel. Each constructor passes the fixed type name and the message id to Request
 * and sets only the fields it is given. The rest stay null, or 0 for the two int fields.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// implementation to store and access x3gpp authentication request data
public class X3GppAuthenticationRequest extends Request
{
    @SerializedName("device-type")
    public int deviceType = 0;

    @SerializedName("os-type")
    public int osType = 0;

    @SerializedName("imsi-eap")
    public String imsiEap;

    @SerializedName("aka-token")
    public String akaToken;

    @SerializedName("aka-challenge-rsp")
    public String akaChallengeRsp;

    public X3GppAuthenticationRequest(String message_id, String imsi, String eap, String rsp) {
        super("3gppAuthentication", message_id);

        this.imsiEap = imsi;
        this.akaToken = eap;
        this.akaChallengeRsp = rsp;
    }

    public X3GppAuthenticationRequest(String message_id, String imsi, String eap) {
        super("3gppAuthentication", message_id);

        this.imsiEap = imsi;
        this.akaToken = eap;
    }

    public X3GppAuthenticationRequest(String message_id, int device_type, int os_type) {
        super("3gppAuthentication", message_id);

        this.deviceType = device_type;
        this.osType = os_type;
    }

    public X3GppAuthenticationRequest(String message_id) {
        super("3gppAuthentication", message_id);
    }

    /**
     * Reads the Request fields first, then the two ints and the three strings, in exactly the
     * order writeToParcel writes them. Adding a field means changing both methods in step.
     */
    public X3GppAuthenticationRequest(Parcel in) {
        super(in);
        this.deviceType = in.readInt();
        this.osType = in.readInt();

        this.imsiEap = in.readString();
        this.akaToken = in.readString();
        this.akaChallengeRsp = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<X3GppAuthenticationRequest> CREATOR = new Parcelable.Creator<X3GppAuthenticationRequest>() {
        @Override
        public X3GppAuthenticationRequest createFromParcel(Parcel in) {
            return new X3GppAuthenticationRequest(in);
        }

        @Override
        public X3GppAuthenticationRequest[] newArray(int size) {
            return new X3GppAuthenticationRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.osType);

        dest.writeString(this.imsiEap);
        dest.writeString(this.akaToken);
        dest.writeString(this.akaChallengeRsp);
    }
}
