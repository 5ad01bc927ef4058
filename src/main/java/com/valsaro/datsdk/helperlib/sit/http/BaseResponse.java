package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * BaseResponse class: a SIT response whose JSON form is its Gson form unless a subclass builds it
 * (MultiResponse keeps the raw JSON of each response).
 */
public abstract class BaseResponse implements Parcelable
{
	public BaseResponse()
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
