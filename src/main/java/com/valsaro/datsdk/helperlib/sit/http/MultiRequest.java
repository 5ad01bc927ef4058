/*
 * Collects requests as raw JSON text and joins them into a single JSON array on demand. A Parcel
 * carries the same string list, so the JSON form is the only state that crosses process
 * boundaries.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiRequest class
 *
 * @see BaseRequest
 */
public class MultiRequest extends BaseRequest
{
	/**
	 * Each entry is one request already turned into JSON text. toJson parses each entry back into
	 * an object, so the output is an array of objects rather than an array of quoted strings.
	 */
	public ArrayList<String> requests;

	public MultiRequest()
	{
		requests = new ArrayList<>();
	}

	// Returns null when any collected request is not valid JSON
	@Override
	public final String toJson()
	{
		JSONArray jsonArray = new JSONArray();

		try
		{
			for (String rawJson : requests)
			{
				jsonArray.put(new JSONObject(rawJson));
			}
		}
		catch (JSONException e) { /* ignored */ }

		String jsonString;
		// A parse failure ends the loop early, so there are fewer elements than entries. For
		// example, three entries with the second invalid give length 1 against size 3, which
		// returns null. An empty list returns "[]".
		if (jsonArray.length() == requests.size())
			jsonString = jsonArray.toString();
		else
			jsonString = null;

		return jsonString;
	}

	public final void addRequest(X3GppAuthenticationRequest x3GppAuthenticationRequest)
	{
		this.requests.add(x3GppAuthenticationRequest.toJson());
	}

	@Override
	public final String toString()
	{
		return toJson();
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<MultiRequest> CREATOR =
			new Parcelable.Creator<MultiRequest>()
			{
				@Override
				public MultiRequest createFromParcel(Parcel in)
				{
					return new MultiRequest(in);
				}

				@Override
				public MultiRequest[] newArray(int size)
				{
					return new MultiRequest[size];
				}
			};

	/**
	 * Reads the list in the same form that writeToParcel writes with writeStringList.
	 */
	public MultiRequest(Parcel in)
	{
		requests = in.createStringArrayList();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeStringList(requests);
	}

}
