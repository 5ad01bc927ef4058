package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * BaseRequest class: a SIT request whose JSON form is its Gson form unless a subclass builds it
 * (MultiRequest sends a JSON array of its requests).
 */
public abstract class BaseRequest implements Parcelable
{
	public BaseRequest()
	{
	}

	public String toJson()
	{
		return new Gson().toJson(this);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
