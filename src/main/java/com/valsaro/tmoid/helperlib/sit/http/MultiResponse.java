/*
 * Wraps a server reply that is a JSON array, holding each element as its own JSON string. Callers
 * read elements by index with getResponse, or in order with getNextResponse, which keeps a cursor
 * across calls until resetIterator clears it. Both turn the chosen string into the requested type
 * with Gson. generateErrorException reports only a missing list, not failures inside single
 * elements. The parcel form carries just the string list.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.valsaro.tmoid.helperlib.sit.SitErrorType;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This wraps an array of responses.
 */
public class MultiResponse extends BaseResponse {
    public ArrayList<String> responses = null;
    /**
     * Cursor for getNextResponse, created on first use; setResponses does not clear it, so call
     * resetIterator after replacing the list.
     */
    public Iterator<String> iterator = null;

    public MultiResponse() {
        super();
    }

    public ArrayList<String> getResponses() {
        return responses;
    }

    public void setResponses(ArrayList<String> responses) {
        this.responses = responses;
    }

    /**
     * Follows the same rules as MultiRequest.toJson: the result is null if any element fails to
     * parse as a JSON object.
     */
    @Override
    public String toJson() {
        JSONArray array = new JSONArray();
        for (String json : responses) {
            try {
                array.put(new JSONObject(json));
            } catch (JSONException e) {
                array = null;
                break;
            }
        }

        return (array != null && array.length() == responses.size()) ? array.toString() : null;
    }

    @Override
    public String toString() {
        return toJson();
    }

    /**
     * Checks whether any responses are present.
     *
     * @return a SitServerCommunicationErrorException instance if there are no responses,
     * null otherwise.
     */
    public SitServerCommunicationErrorException generateErrorException() {
        return (responses == null) ? new SitServerCommunicationErrorException(SitErrorType.OTHER,
                "null response") : null;
    }

    /**
     * An index outside 0..size-1, a null list or a null element all give null instead of throwing.
     * For a three-element list, index 3 returns null, and a new Gson is built for each call.
     */
    public <T> T getResponse(int index, Class<T> classZ) {
        T retObj = null;
        if (responses != null && index >= 0 && index < responses.size()) {
            String json = responses.get(index);
            if (json != null) {
                retObj = new Gson().fromJson(json, classZ);
            }
        }
        return retObj;
    }


    /**
     * Each call advances the shared cursor by one element, whatever type is asked for. After the
     * last element it keeps returning null until resetIterator is called.
     */
    public <T> T getNextResponse(Class<T> classZ) {

        T retObj = null;

        if (iterator == null) {
            iterator = responses.iterator();
        }

        if (iterator.hasNext()) {
            String json = iterator.next();
            if (json != null) {
                retObj = new Gson().fromJson(json, classZ);
            }
        }

        return retObj;
    }

    public void resetIterator() {
        iterator = null;
    }

    /**
     * The cursor is not parcelled, so a restored object starts reading from the first element.
     */
    public MultiResponse(Parcel in) {
        responses = in.createStringArrayList();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(responses);
    }

    public static final Parcelable.Creator<MultiResponse> CREATOR = new Parcelable.Creator<MultiResponse>() {
        public MultiResponse createFromParcel(Parcel source) {
            return new MultiResponse(source);
        }

        public MultiResponse[] newArray(int size) {
            return new MultiResponse[size];
        }
    };
}
