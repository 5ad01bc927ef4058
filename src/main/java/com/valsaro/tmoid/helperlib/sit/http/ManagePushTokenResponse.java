/*
 * Represents the reply to a managePushToken request and adds no fields of its own; its content and
 * parceling come from the Response base. It pairs with a request when their message ids are equal,
 * and it reports failures under the MANAGE_PUSH_TOKEN_OPERATION error type.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.helperlib.sit.SitErrorType;

public class ManagePushTokenResponse extends Response
{
    public ManagePushTokenResponse(Parcel in)
    {
        super(in);
    }

    public boolean matchesRequest(ManagePushTokenRequest req)
    {
        return getMessageId() == req.getMessageId();
    }

    @Override
    public SitErrorType getSitErrorType()
    {
        return SitErrorType.MANAGE_PUSH_TOKEN_OPERATION;
    }

    public static final Parcelable.Creator<ManagePushTokenResponse> CREATOR = new Parcelable.Creator<ManagePushTokenResponse>() {
        @Override
        public ManagePushTokenResponse createFromParcel(Parcel in) {
            return new ManagePushTokenResponse(in);
        }

        @Override
        public ManagePushTokenResponse[] newArray(int size) {
            return new ManagePushTokenResponse[size];
        }
    };
}
