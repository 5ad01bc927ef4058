/*
 * Wraps the server's reply to an AKA token request and judges it from the embedded 3GPP
 * authentication response. A reply counts as successful if the device was challenged for AKA or a
 * valid token came back. When an error exception is requested, the parent's exception is used
 * first, and an authentication error is built only if the parent supplies none.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

public class AkaTokenResponseWith3GppAuth extends MultiResponseWith3GppAuth {
    public AkaTokenResponseWith3GppAuth() {
    }

    @Override
    public SitServerCommunicationErrorException generateErrorException() {
        // The parent's exception takes priority; the checks below run only when it returns null.
        SitServerCommunicationErrorException exception = super.generateErrorException();
        if (exception == null) {
            if (!isSuccessful()) {
                // Failure case: the exception carries the response code of the 3GPP authentication
                // response.
                exception = new SitServerCommunicationErrorException(SitErrorType.AUTHENTICATION, getX3GppAuthenticationResponse().getResponseCode());
            } else {
                // Reached when the reply counts as successful yet an error exception is still
                // requested, so a fixed message stands in for a response code.
                exception = new SitServerCommunicationErrorException(SitErrorType.AUTHENTICATION, "unexpected error");
            }
        }
        return exception;
    }

    public String getAkaToken() {
        return getX3GppAuthenticationResponse().getAkaToken();
    }

    public boolean hasValidAkaToken() {
        return getX3GppAuthenticationResponse().hasValidAkaToken();
    }

    @Override
    public boolean isSuccessful() {
        // A challenge alone is enough, even without a token. For example, challenged with no token
        // gives true, and not challenged with a valid token also gives true.
        return isUeChallengedForAka() || hasValidAkaToken();
    }

    public boolean isUeChallengedForAka() {
        return getX3GppAuthenticationResponse().isUeChallengedForAka();
    }

    public AkaTokenResponseWith3GppAuth(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AkaTokenResponseWith3GppAuth> CREATOR = new Parcelable.Creator<AkaTokenResponseWith3GppAuth>() {
        @Override
        public AkaTokenResponseWith3GppAuth createFromParcel(Parcel in) {
            return new AkaTokenResponseWith3GppAuth(in);
        }

        @Override
        public AkaTokenResponseWith3GppAuth[] newArray(int size) {
            return new AkaTokenResponseWith3GppAuth[size];
        }
    };
}
