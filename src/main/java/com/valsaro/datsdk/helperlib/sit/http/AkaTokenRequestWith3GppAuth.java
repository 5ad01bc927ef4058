/*
 * Wraps one 3GPP authentication request in a parcelable multi-request and adds a typed accessor
 * for that request's type. Building the object and the Parcel round trip are both handed to
 * MultiRequestWith3GppAuth.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AkaTokenRequestWith3GppAuth class represent aka-token request with 3gpp auth request details.
 *
 * @see MultiRequestWith3GppAuth
 */
public class AkaTokenRequestWith3GppAuth extends MultiRequestWith3GppAuth {

	// super-class field
	// - X3GppAuthenticationRequest request;

	public AkaTokenRequestWith3GppAuth(String clientId, String imsi)
	{
		super(clientId, imsi);
	}

	public AkaTokenRequestWith3GppAuth(String clientId, String imsi, String nextBaseTokenB64, int keyId)
	{
		super(clientId, imsi, nextBaseTokenB64, keyId);
	}

	/**
	 * Reads requestType from the inner request that the superclass constructor created and
	 * appended to requests.
	 */
	public final int getRequestType()
	{
		return request.requestType;
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AkaTokenRequestWith3GppAuth> CREATOR =
			new Parcelable.Creator<AkaTokenRequestWith3GppAuth>()
			{
				@Override
				public AkaTokenRequestWith3GppAuth createFromParcel(Parcel in)
				{
					return new AkaTokenRequestWith3GppAuth(in);
				}

				@Override
				public AkaTokenRequestWith3GppAuth[] newArray(int size)
				{
					return new AkaTokenRequestWith3GppAuth[size];
				}
			};

	/**
	 * Passes the Parcel up the chain, which reads back the inherited list of raw JSON request
	 * strings.
	 */
	public AkaTokenRequestWith3GppAuth(Parcel in)
	{
		super(in);
	}

}
