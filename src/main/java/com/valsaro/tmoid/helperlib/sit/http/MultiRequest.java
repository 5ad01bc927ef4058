/*
 * Collects several requests into one JSON array body. Each request is turned into its JSON text
 * when added, and the list holds only those strings, so later changes to an added request object
 * are not sent. toJson parses every string back into an object and joins them into an array. The
 * parcel form carries just that string list.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiRequest extends BaseRequest {
    public ArrayList<String> requests = new ArrayList<>();

    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(requests);
    }

    public MultiRequest() {
        super();
    }

    /**
     * Null entries are skipped, so the list can be shorter than the arguments.
     */
    public MultiRequest(Request... reqs) {
        for (Request req : reqs) {
            if (req != null) {
                requests.add(req.toJson());
            }
        }

    }

    public MultiRequest(Parcel in) {
        requests = in.createStringArrayList();
    }

    public boolean addRequest(Request req) {
        return req != null ? requests.add(req.toJson()) : false;
    }

    public MultiRequest(ArrayList<Request> reqs) {
        for (Request req : reqs) {
            if (req != null) {
                requests.add(req.toJson());
            }
        }
    }

    /**
     * Returns null rather than a partial array if any stored string is not a JSON object; an empty
     * list gives "[]". For two requests {"a":1} and {"b":2} the result is [{"a":1},{"b":2}].
     */
    @Override
    public String toJson() {
        JSONArray array = new JSONArray();
        for (String json : requests) {
            try {
                array.put(new JSONObject(json));
            } catch (JSONException e) {
                array = null;
                break;
            }
        }

        return (array != null && array.length() == requests.size()) ? array.toString() : null;
    }

    @Override
    public String toString() {
        return toJson();
    }


    public static final Parcelable.Creator<MultiRequest> CREATOR = new Parcelable.Creator<MultiRequest>() {
        public MultiRequest createFromParcel(Parcel source) {
            return new MultiRequest(source);
        }

        public MultiRequest[] newArray(int size) {
            return new MultiRequest[size];
        }
    };


}
