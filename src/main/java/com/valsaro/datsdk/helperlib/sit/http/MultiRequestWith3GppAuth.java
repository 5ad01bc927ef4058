/*
 * Builds a multi-request that holds exactly one 3GPP authentication request. A reference to that
 * request is kept for typed access, while its JSON text goes into the inherited requests list.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MultiRequestWith3GppAuth class
 *
 * @see MultiRequest
 */
public class MultiRequestWith3GppAuth extends MultiRequest
{
	public X3GppAuthenticationRequest request;

	public MultiRequestWith3GppAuth(String clientId, String imsi)
	{
		super();
		// A null challenge response is used for a request that answers no earlier challenge. The
		// JSON text is captured once, when addRequest runs.
		this.request = new X3GppAuthenticationRequest(clientId, imsi, null);
		this.addRequest(request);
	}

	public MultiRequestWith3GppAuth(String clientId, String imsi, String nextBaseTokenB64,
			int keyId)
	{
		super();
		this.request = new X3GppAuthenticationRequest(clientId, imsi, nextBaseTokenB64);
		// The key id must be set before addRequest, because the stored JSON string is a snapshot
		// taken at that call; later changes to request do not reach requests.
		request.setKeyId(keyId);
		this.addRequest(request);
	}

	public final X3GppAuthenticationRequest getRequest()
	{
		return request;
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<MultiRequestWith3GppAuth> CREATOR =
			new Parcelable.Creator<MultiRequestWith3GppAuth>()
			{
				@Override
				public MultiRequestWith3GppAuth createFromParcel(Parcel in)
				{
					return new MultiRequestWith3GppAuth(in);
				}

				@Override
				public MultiRequestWith3GppAuth[] newArray(int size)
				{
					return new MultiRequestWith3GppAuth[size];
				}
			};

	public MultiRequestWith3GppAuth(Parcel in)
	{
		super(in);
	}
}
