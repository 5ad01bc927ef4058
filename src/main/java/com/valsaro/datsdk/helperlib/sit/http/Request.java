package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request class: one SIT request made for a device. requestType is the request's message id,
 * numbered per process; the server repeats it in its response (see
 * MultiResponseWith3GppAuth.matchesRequest).
 *
 * @see BaseRequest
 */
public abstract class Request extends BaseRequest
{
	private static final AtomicInteger NEXT_MESSAGE_ID = new AtomicInteger(1);

	@SerializedName("message-id")
	public int requestType;

	@SerializedName("device-id")
	public String clientId;

	@SerializedName("request-id")
	public String requestId;

	public Request(String clientId)
	{
		this.requestType = NEXT_MESSAGE_ID.getAndIncrement();
		this.clientId = clientId;
		this.requestId = UUID.randomUUID().toString();
	}

	/**
	 * Reads requestType, clientId and requestId in the order the subclasses' writeToParcel writes
	 * them.
	 */
	public Request(Parcel in)
	{
		requestType = in.readInt();
		clientId = in.readString();
		requestId = in.readString();
	}

	public int getMessageId()
	{
		return requestType;
	}
}
