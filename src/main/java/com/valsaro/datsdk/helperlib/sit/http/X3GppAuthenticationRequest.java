/*
 * Models one 3GPP AKA authentication request whose fields map to hyphenated JSON keys through Gson
 * SerializedName annotations. The constructor fills in the subscriber identity and the optional
 * challenge response, and setKeyId adds the key id later. writeToParcel writes the inherited
 * requestType, clientId and requestId first. super(in) must therefore read exactly those three, in
 * that order, before this class reads its own fields in the same order they were written.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * X3GppAuthenticationRequest class
 *
 * @see Request
 */
public class X3GppAuthenticationRequest extends Request {

    // super-class fields
    // - int requestType;
    // - String clientId;
    // - String requestId;

    @SerializedName("device-type")
    public int deviceType = 0;

    @SerializedName("os-type")
    public int osType = 0;

    @SerializedName("imsi-eap")
    public final String imsiEap;

    // Not used for now
    @SerializedName("aka-token")
    public final String akaToken;

    @SerializedName("aka-challenge-rsp")
    public final String akaChallengeRsp;

    // the message id of the request whose challenge this request answers
    @SerializedName("key-id")
    public Integer keyId;

    public X3GppAuthenticationRequest(String clientId, String imsi,
            String nextBaseTokenB64)
    {
        super(clientId);
        this.imsiEap = imsi;
        this.akaToken = null;
        // The challenge response is the only value taken from nextBaseTokenB64. This constructor
        // always leaves akaToken null.
        this.akaChallengeRsp = nextBaseTokenB64;
    }

    /**
     * Autoboxes the value into the Integer field. Until this is called, keyId stays null.
     */
    public final void setKeyId(int keyId)
    {
        this.keyId = keyId;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<X3GppAuthenticationRequest> CREATOR =
            new Parcelable.Creator<X3GppAuthenticationRequest>()
            {
                @Override
                public X3GppAuthenticationRequest createFromParcel(Parcel in)
                {
                    return new X3GppAuthenticationRequest(in);
                }

                @Override
                public X3GppAuthenticationRequest[] newArray(int size)
                {
                    return new X3GppAuthenticationRequest[size];
                }
            };

    public X3GppAuthenticationRequest(Parcel in)
    {
        super(in);
        // deviceType and osType start at 0 but are overwritten here with whatever was parceled.
        deviceType = in.readInt();
        osType = in.readInt();
        imsiEap = in.readString();
        akaToken = in.readString();
        akaChallengeRsp = in.readString();
        // readValue returns null where writeValue wrote null, so an unset key id stays null after
        // the round trip, which writeInt could not express.
        keyId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Inherited fields go first because the Parcel constructor hands the stream to super(in)
        // before reading this class's fields.
        dest.writeInt(requestType);
        dest.writeString(clientId);
        dest.writeString(requestId);
        dest.writeInt(deviceType);
        dest.writeInt(osType);
        dest.writeString(imsiEap);
        dest.writeString(akaToken);
        dest.writeString(akaChallengeRsp);
        dest.writeValue(keyId);
    }

}
