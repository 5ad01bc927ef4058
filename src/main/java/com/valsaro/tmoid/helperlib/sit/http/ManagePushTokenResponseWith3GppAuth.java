/*
 * Reads the reply to a ManagePushTokenRequestWith3GppAuth. setResponses hands the raw response
 * strings to the base, then asks getNextResponse for a ManagePushTokenResponse. Success needs both
 * the base and that inner reply to succeed. generateErrorException reports the base error first
 * and then the inner one, and matchesRequest checks the base match before comparing the inner
 * message ids.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

import java.util.ArrayList;

public class ManagePushTokenResponseWith3GppAuth extends MultiResponseWith3GppAuth
{
    public ManagePushTokenResponse managePushTokenResponse;

    public ManagePushTokenResponseWith3GppAuth()
    {
    }

    @Override
    public SitServerCommunicationErrorException generateErrorException()
    {
        // A base error takes priority. Only when the base returns none is the inner reply
        // examined, in the order: null, unsuccessful, otherwise a generic OTHER "unexpected
        // error". As a result, this method never returns null.
        SitServerCommunicationErrorException exc = super.generateErrorException();
        if(exc == null)
        {
            if(managePushTokenResponse == null)
                exc = new SitServerCommunicationErrorException(SitErrorType.MANAGE_PUSH_TOKEN_OPERATION, "null response");
            else if(!managePushTokenResponse.isSuccessful())
                exc = managePushTokenResponse.generateErrorException();
            else
                exc = new SitServerCommunicationErrorException(SitErrorType.OTHER, "unexpected error");
        }
        return exc;
    }

    @Override
    public boolean isSuccessful()
    {
        return super.isSuccessful() && managePushTokenResponse != null && managePushTokenResponse.isSuccessful();
    }

    public boolean matchesRequest(ManagePushTokenRequestWith3GppAuth manageReq)
    {
        // The && short-circuits, so the inner message ids are compared only after the base match
        // holds.
        return super.matchesRequest(manageReq) &&
                managePushTokenResponse.matchesRequest(manageReq.getManagePushTokenRequest());
    }

    @Override
    public void setResponses(ArrayList<String> responses)
    {
        super.setResponses(responses);
        // This runs after super.setResponses has received the strings. The result may be null, and
        // both isSuccessful and generateErrorException check for that case.
        managePushTokenResponse = getNextResponse(ManagePushTokenResponse.class);
    }

    public ManagePushTokenResponseWith3GppAuth(Parcel in)
    {
        super(in);
    }

    public static final Parcelable.Creator<ManagePushTokenResponseWith3GppAuth> CREATOR =
            new Parcelable.Creator<ManagePushTokenResponseWith3GppAuth>() {
                @Override
                public ManagePushTokenResponseWith3GppAuth createFromParcel(Parcel in)
                {
                    return new ManagePushTokenResponseWith3GppAuth(in);
                }

                @Override
                public ManagePushTokenResponseWith3GppAuth[] newArray(int size)
                {
                    return new ManagePushTokenResponseWith3GppAuth[size];
                }
            };
}
