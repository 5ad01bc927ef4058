package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * X3GppAuthenticationResponse class: the SIT server's answer to an X3GppAuthenticationRequest. The
 * first answer carries the EAP-AKA challenge, the answer to the challenge response carries the
 * tokens.
 *
 * @see BaseResponse
 */
public class X3GppAuthenticationResponse extends BaseResponse
{
	/**
	 * 1003 asks the device to answer an AKA challenge; only 1000 counts as success.
	 */
	public static final int STATUS_CODE_REQUEST_SUCCESSFUL = 1000;
	public static final int STATUS_CODE_AKA_CHALLENGE_REQUEST = 1003;

	// the message id of the request this response answers
	@SerializedName("message-id")
	public int requestType;

	@SerializedName("response-code")
	public int responseCode = -1;

	@SerializedName("aka-challenge")
	public String akaChallenge;

	@SerializedName("aka-token")
	public String akaToken;

	@SerializedName("app-token")
	public String appToken;

	public X3GppAuthenticationResponse()
	{
	}

	public final int getMessageId()
	{
		return requestType;
	}

	public final int getResponseCode()
	{
		return responseCode;
	}

	public final String getAkaChallenge()
	{
		return akaChallenge;
	}

	public final String getAkaToken()
	{
		return akaToken;
	}

	public final String getAppToken()
	{
		return appToken;
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<X3GppAuthenticationResponse> CREATOR =
			new Parcelable.Creator<X3GppAuthenticationResponse>()
			{
				@Override
				public X3GppAuthenticationResponse createFromParcel(Parcel in)
				{
					return new X3GppAuthenticationResponse(in);
				}

				@Override
				public X3GppAuthenticationResponse[] newArray(int size)
				{
					return new X3GppAuthenticationResponse[size];
				}
			};

	public X3GppAuthenticationResponse(Parcel in)
	{
		requestType = in.readInt();
		responseCode = in.readInt();
		akaChallenge = in.readString();
		akaToken = in.readString();
		appToken = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(requestType);
		dest.writeInt(responseCode);
		dest.writeString(akaChallenge);
		dest.writeString(akaToken);
		dest.writeString(appToken);
	}
}
