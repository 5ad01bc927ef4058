/*
 * Holds a 3gppAuthentication reply, filled by Gson through the annotated keys or rebuilt from a
 * Parcel. It answers two questions for callers: whether the device must answer an AKA challenge,
 * and whether a usable AKA token came back. Success and the response code come from Response.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;

// implementation to store and access x3gpp authentication response data
public class X3GppAuthenticationResponse extends Response
{
    @SerializedName("app-token")
    public String appToken;

    @SerializedName("aka-challenge")
    public String akaChallenge;

    @SerializedName("aka-token")
    public String akaToken;

    /**
     * Reads the two strings after the Response fields, in the order writeToParcel writes them.
     */
    public X3GppAuthenticationResponse(Parcel in) {
        super(in);
        this.akaChallenge = in.readString();
        this.akaToken = in.readString();
    }

    public String getAkaChallenge() {
        return akaChallenge;
    }

    public String getAkaToken() {
        return akaToken;
    }

    public String getAppToken() {
        return appToken;
    }

    @Override
    public SitErrorType getSitErrorType() {
        return SitErrorType.AUTHENTICATION;
    }

    /**
     * True only when aka-token is non-empty and the base class reports success.
     */
    public boolean hasValidAkaToken() {
        return !TextUtils.isEmpty(getAkaToken()) && isSuccessful();
    }

    @Override
    public boolean isSuccessful() {
        return super.isSuccessful();
    }

    /**
     * Both must hold: an aka-challenge is present and the response code is 1003.
     */
    public boolean isUeChallengedForAka() {
        return !TextUtils.isEmpty(akaChallenge) && getResponseCode() == 1003;
    }

    /**
     * Checks whether this response belongs to the given request by message id
     */
    public boolean matchesRequest(X3GppAuthenticationRequest request)
    {
        return (this.getMessageId() == request.getMessageId());
    }

    public static final Parcelable.Creator<X3GppAuthenticationResponse> CREATOR = new Parcelable.Creator<X3GppAuthenticationResponse>() {
        @Override
        public X3GppAuthenticationResponse createFromParcel(Parcel in) {
            return new X3GppAuthenticationResponse(in);
        }

        @Override
        public X3GppAuthenticationResponse[] newArray(int size) {
            return new X3GppAuthenticationResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.akaChallenge);
        dest.writeString(this.akaToken);
    }
}
