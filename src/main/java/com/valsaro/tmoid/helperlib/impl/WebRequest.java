/*
 * A web API request that adds to APIRequest only constructors and a Parcelable CREATOR. Its second
 * constructor merges OAuth parameters supplied by the caller into the inherited oauthParameters
 * map.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import timber.log.Timber;

public class WebRequest extends APIRequest {

    public static final Parcelable.Creator<WebRequest> CREATOR = new Parcelable.Creator<WebRequest>() {
        public WebRequest createFromParcel(Parcel in) {
            // Reading is left entirely to APIRequest's parcel constructor, so the field layout is
            // defined there.
            return new WebRequest(in);
        }

        public WebRequest[] newArray(int size) {
            return new WebRequest[size];
        }
    };

    public WebRequest(String baseUrl, int apiEndpointId, String clientId, String sdkVersion) {
        super(baseUrl, apiEndpointId, clientId, sdkVersion);
    }

    public WebRequest(String baseUrl, int apiEndpointId, String clientId, String sdkVersion, Map<String, String> oauthParams) {
        super(baseUrl, apiEndpointId, clientId, sdkVersion, oauthParams);
        // A null or empty map replaces the inherited oauthParameters with the defaults from
        // getDefaultOathParams.
        if (oauthParams == null || oauthParams.isEmpty()) {
            oauthParameters = getDefaultOathParams();
            return;
        }
        // Every supplied key and value is written to the warn log before merging.
        Timber.w("overriding OAUTH defaults", new Object[0]);
        for (Map.Entry<String, String> item : oauthParams.entrySet()) {
            Timber.w("%s=%s", item.getKey(), item.getValue());
        }
        // Keys already present in oauthParameters keep their values, and only new keys are added.
        // If the map holds {scope=a} and the caller passes {scope=b, state=s}, the result is
        // {scope=a, state=s}.
        for (Map.Entry<String, String> item2 : oauthParams.entrySet()) {
            if (!oauthParameters.containsKey(item2.getKey())) {
                oauthParameters.put(item2.getKey(), item2.getValue());
            }
        }
        // redirect_uri is the exception: the caller's value overwrites any existing one, even
        // though the loop above skipped it.
        if (oauthParams.containsKey("redirect_uri")) {
            oauthParameters.put("redirect_uri", oauthParams.get("redirect_uri"));
        }
    }

    public WebRequest(Parcel in) {
        super(in);
    }
}
