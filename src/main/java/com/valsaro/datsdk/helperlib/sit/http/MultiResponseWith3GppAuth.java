/*
 * Specializes MultiResponse for a single 3GPP authentication response. Whenever responses arrive,
 * through setResponses or a Parcel, the first entry is parsed at once and cached in response.
 * matchesRequest then compares that cached response's request type with the type inside an
 * AkaTokenRequestWith3GppAuth.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * MultiResponseWith3GppAuth class
 *
 * @see MultiResponse
 */
public class MultiResponseWith3GppAuth extends MultiResponse {

    /*
     * super-class field
     * - ArrayList<String> responses;
     * - Iterator<String> responseIterator = null;
     * */
    public X3GppAuthenticationResponse response;

    public MultiResponseWith3GppAuth()
    {
        super();
    }

    @Override
    public final void setResponses(ArrayList<String> responses) {
        super.setResponses(responses);
        // Consumes the first entry through the inherited iterator, so a later nextResponse call
        // returns the second entry. response stays null if the list is empty or its first entry is
        // null.
        response = (X3GppAuthenticationResponse) nextResponse();
    }

    public final X3GppAuthenticationResponse getResponse()
    {
        return response;
    }

    public final boolean matchesRequest(AkaTokenRequestWith3GppAuth request)
    {
        // Requires response to be filled first; if response is null, reading requestType throws a
        // NullPointerException. Both sides are compared as ints.
        return (this.response.requestType == request.request.requestType);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MultiResponseWith3GppAuth> CREATOR =
            new Parcelable.Creator<MultiResponseWith3GppAuth>()
            {
                @Override
                public MultiResponseWith3GppAuth createFromParcel(Parcel in)
                {
                    return new MultiResponseWith3GppAuth(in);
                }

                @Override
                public MultiResponseWith3GppAuth[] newArray(int size)
                {
                    return new MultiResponseWith3GppAuth[size];
                }
            };

    public MultiResponseWith3GppAuth(Parcel in)
    {
        super(in);
        // Rebuilds response from the parceled JSON list, because writeToParcel stores only that
        // list and not the parsed object.
        response = (X3GppAuthenticationResponse) nextResponse();
    }

}
