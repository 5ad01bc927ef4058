/*
 * Holds a batch of responses as raw JSON strings. It can render them as one JSON array, or hand
 * them out one at a time as X3GppAuthenticationResponse objects through Gson. The default
 * constructor leaves responses null, so setResponses or the Parcel constructor must supply the
 * list before toJson or nextResponse is called. nextResponse keeps a lazily created iterator as
 * shared state, so successive calls walk the list in order.
 */
package com.valsaro.datsdk.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MultiResponse class
 *
 * @see BaseResponse
 */
public class MultiResponse extends BaseResponse {

    public ArrayList<String> responses;

    /**
     * Created on the first nextResponse call and then reused; calling setResponses later does not
     * reset it.
     */
    public Iterator<String> responseIterator = null;

    public MultiResponse() {
        responses = null;
    }

    /**
     * Builds raw json string from collected X3GPPAuthenticationResponse.
     *
     * @return raw json string, or null if any collected response is not valid JSON.
     *
     * @see X3GppAuthenticationResponse
     */
    @Override
    public final String toJson() {

        JSONArray jsonArray = new JSONArray();

        try {
            for (String rawJson : responses) {
                jsonArray.put(new JSONObject(rawJson));
            }
        } catch (JSONException e) { /* ignored */ }

        String jsonString;
        // A parse failure breaks the loop and leaves fewer elements than entries, which is how
        // null is chosen. An empty list gives "[]".
        if (jsonArray.length() == responses.size()) {
            jsonString = jsonArray.toString();
        } else {
            jsonString = null;
        }

        return jsonString;
    }

    /**
     * Extracts individual X3GppAuthenticationResponse from responses collection.
     *
     * @return X3GppAuthenticationResponse
     *
     * @see X3GppAuthenticationResponse
     */
    public final Object nextResponse() {
        // Returns null both when the list is used up and when the next entry is null, and a null
        // entry is still consumed. For ["a", null, "b"], the calls return parsed a, then null,
        // then parsed b. Callers cast the Object result.
        if (responseIterator == null)
            responseIterator = responses.iterator();
        if (responseIterator.hasNext()) {
            String rawJsonResponse = responseIterator.next();
            if (rawJsonResponse != null)
                return new Gson().fromJson(rawJsonResponse,
                        X3GppAuthenticationResponse.class);
        }
        return null;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setResponses(ArrayList<String> responses) {
        this.responses = responses;
    }

    @Override
    public final String toString() {
        return toJson();
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MultiResponse> CREATOR =
            new Parcelable.Creator<MultiResponse>()
            {
                @Override
                public MultiResponse createFromParcel(Parcel in)
                {
                    return new MultiResponse(in);
                }

                @Override
                public MultiResponse[] newArray(int size)
                {
                    return new MultiResponse[size];
                }
            };

    public MultiResponse(Parcel in)
    {
        responses = in.createStringArrayList();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringList(responses);
    }
}
