/*
 * Parses the 3GPP authentication response from the first raw response and judges the whole
 * multi-response by it. setResponses stores the list through the superclass, rewinds its iterator
 * and parses the auth entry, and the Parcel constructor runs the same step. So the parsed field is
 * rebuilt from the responses, not read from the Parcel. generateErrorException lets a superclass
 * error win; after that, a missing auth response is an error, and so is a failed one, unless it
 * challenges the UE for AKA.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

import java.util.ArrayList;

/**
 * The answer to a MultiRequestWith3GppAuth: its first response is the 3GPP authentication one,
 * the subclasses read the responses that follow it.
 */
public class MultiResponseWith3GppAuth extends MultiResponse {
    public X3GppAuthenticationResponse x3GppAuthenticationResponse;

    public MultiResponseWith3GppAuth() {
        super();
    }

    public MultiResponseWith3GppAuth(Parcel in) {
        super(in);
        if (responses != null) {
            setResponses(responses);
        }
    }

    @Override
    public void setResponses(ArrayList<String> responses) {
        super.setResponses(responses);
        // Rewinding first makes the auth response come from the start of the list, even if an
        // earlier read moved the iterator.
        resetIterator();
        x3GppAuthenticationResponse = getNextResponse(X3GppAuthenticationResponse.class);
    }

    public X3GppAuthenticationResponse getX3GppAuthenticationResponse() {
        return x3GppAuthenticationResponse;
    }

    @Override
    public SitServerCommunicationErrorException generateErrorException() {
        SitServerCommunicationErrorException exception = super.generateErrorException();
        if (exception == null) {
            if (x3GppAuthenticationResponse == null) {
                exception = new SitServerCommunicationErrorException(SitErrorType.AUTHENTICATION, "null response");
            } else if (!x3GppAuthenticationResponse.isSuccessful() && !x3GppAuthenticationResponse.isUeChallengedForAka()) {
                exception = x3GppAuthenticationResponse.generateErrorException();
            }
        }
        return exception;
    }

    public boolean isSuccessful() {
        // Returns false when no auth response could be parsed, rather than throwing.
        return x3GppAuthenticationResponse != null && x3GppAuthenticationResponse.isSuccessful();
    }

    public boolean matchesRequest(MultiRequestWith3GppAuth request) {
        // Delegates the message-id check to the auth response, and returns false when there is
        // none.
        return x3GppAuthenticationResponse != null
                && x3GppAuthenticationResponse.matchesRequest(request.getX3GppAuthenticationRequest());
    }

    public static final Parcelable.Creator<MultiResponseWith3GppAuth> CREATOR = new Parcelable.Creator<MultiResponseWith3GppAuth>() {
        @Override
        public MultiResponseWith3GppAuth createFromParcel(Parcel in) {
            return new MultiResponseWith3GppAuth(in);
        }

        @Override
        public MultiResponseWith3GppAuth[] newArray(int size) {
            return new MultiResponseWith3GppAuth[size];
        }
    };
}
