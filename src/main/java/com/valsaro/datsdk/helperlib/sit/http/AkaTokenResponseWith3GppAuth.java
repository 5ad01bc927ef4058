package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * AkaTokenResponseWith3GppAuth class: the SIT server's answer to an AkaTokenRequestWith3GppAuth.
 * The first call succeeds when the server challenges the device, the second when it hands out
 * the app token.
 *
 * @see MultiResponseWith3GppAuth
 */
public class AkaTokenResponseWith3GppAuth extends MultiResponseWith3GppAuth
{
	public AkaTokenResponseWith3GppAuth()
	{
		super();
	}

	public final X3GppAuthenticationResponse getX3GppAuthenticationResponse()
	{
		return getResponse();
	}

	public final boolean isFirstCallSuccessful()
	{
		X3GppAuthenticationResponse response = getResponse();
		return response != null
				&& response.getResponseCode() == X3GppAuthenticationResponse.STATUS_CODE_AKA_CHALLENGE_REQUEST
				&& !TextUtils.isEmpty(response.getAkaChallenge());
	}

	public final boolean isSecondCallSuccessful()
	{
		X3GppAuthenticationResponse response = getResponse();
		return response != null
				&& response.getResponseCode() == X3GppAuthenticationResponse.STATUS_CODE_REQUEST_SUCCESSFUL
				&& !TextUtils.isEmpty(response.getAppToken());
	}

	/**
	 * False when no response was parsed.
	 */
	public final boolean matchesMessageId(AkaTokenRequestWith3GppAuth request)
	{
		return getResponse() != null && matchesRequest(request);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AkaTokenResponseWith3GppAuth> CREATOR =
			new Parcelable.Creator<AkaTokenResponseWith3GppAuth>()
			{
				@Override
				public AkaTokenResponseWith3GppAuth createFromParcel(Parcel in)
				{
					return new AkaTokenResponseWith3GppAuth(in);
				}

				@Override
				public AkaTokenResponseWith3GppAuth[] newArray(int size)
				{
					return new AkaTokenResponseWith3GppAuth[size];
				}
			};

	public AkaTokenResponseWith3GppAuth(Parcel in)
	{
		super(in);
	}
}
