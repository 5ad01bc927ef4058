/*
 * Holds the login request that is sent to the web view activity as a Parcelable: id, user id,
 * session token and a map of OAuth query parameters. The map starts from defaults built from
 * RunTimeVariables: display is "sdk" in access token mode and "app" otherwise, language comes from
 * AppLocale, and redirect_uri and response_type are fixed. A caller-supplied map only adds keys
 * that are not already set, except redirect_uri and response_type, which it may replace. The
 * parcel holds the fields in the order id, userId, sessionToken, then the map as a Serializable.
 */
package com.valsaro.fallbackloginsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;

import java.util.HashMap;
import java.util.Map;

/**
 * Request class for the fallback login
 */

public class FallbackLoginAPIRequest implements Parcelable {
    public String id;
    public String userId;
    public String sessionToken;
    public HashMap<String,String> oauthParameters;

    public static final String KEY_DISPLAY = "display";
    public static final String KEY_LANGUAGE = "language";
    public static final String VALUE_DISPLAY = "sdk";
    public static final String VALUE_DISPLAY_APP = "app";
    public static final String VALUE_LANGUAGE = "en";

    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_RESPONSE_TYPE = "response_type";

    public static final String VALUE_REDIRECT_URI = "https://localhost";
    public static final String VALUE_RESPONSE_TYPE = "code";

    public FallbackLoginAPIRequest(String userId, String sessionToken, String id){
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.id = id;
        // Defaults are read from RunTimeVariables when the object is built, so later changes there
        // do not affect this request.
        this.oauthParameters = this.getDefaultOathParams();
    }

    public FallbackLoginAPIRequest(String userId, String sessionToken, String id,
                                   Map<String,String> oauthParameters){
        this(userId, sessionToken, id);
        // A null or empty caller map leaves only the defaults.
        if(oauthParameters != null && !oauthParameters.isEmpty()){

            //iterate through oathParameters and add it if not contains in default parameters
            for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
                // Example: with caller map {display: "x", scope: "y"}, display keeps its default
                // and scope is added.
                if(!this.oauthParameters.containsKey(entry.getKey()))
                    this.oauthParameters.put(entry.getKey(),entry.getValue());
            }

            if(oauthParameters.containsKey(KEY_REDIRECT_URI)) {
                this.oauthParameters.put(KEY_REDIRECT_URI, oauthParameters.get(KEY_REDIRECT_URI));
            }

            if(oauthParameters.containsKey(KEY_RESPONSE_TYPE)) {
                this.oauthParameters.put(KEY_RESPONSE_TYPE, oauthParameters.get(KEY_RESPONSE_TYPE));
            }

        } else {
            this.oauthParameters = this.getDefaultOathParams();
        }
    }

    public FallbackLoginAPIRequest(Parcel in) {
        // The no-arg constructor sets nothing, so each field comes only from the parcel reads
        // below.
        this();
        // Reads must follow the exact order written in writeToParcel, or the fields get swapped.
        id = in.readString();
        userId = in.readString();
        sessionToken = in.readString();
        oauthParameters = (HashMap<String,String>) in.readSerializable();
    }

    public FallbackLoginAPIRequest() {
    }

    /**
     * Builds the default Oauth parameters
     * @return a HashMap object
     */
    public HashMap<String,String> getDefaultOathParams(){
        // A new map is built on each call, so changing the result does not affect any request's
        // stored parameters.
        HashMap<String,String> params = new HashMap<>();
        // display
        params.put(KEY_DISPLAY, RunTimeVariables.getInstance().isAccessToken()?VALUE_DISPLAY:VALUE_DISPLAY_APP);
        // language
        int lang = RunTimeVariables.getInstance().getLanguage();
        params.put(KEY_LANGUAGE,AppLocale.getValue(lang));

        params.put(KEY_REDIRECT_URI, VALUE_REDIRECT_URI);
        params.put(KEY_RESPONSE_TYPE, VALUE_RESPONSE_TYPE);
        return params;
    }

    /**
     * Returns the Oauth parameters
     *
     * @return a HashMap object
     */
    public HashMap<String,String> getOauthParameters(){
        return oauthParameters;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FallbackLoginAPIRequest)) return false;

        FallbackLoginAPIRequest that = (FallbackLoginAPIRequest) o;

        // Equality uses userId and id only; sessionToken and the parameter map are ignored.
        if (!userId.equals(that.userId)) return false;
        return id.equals(that.id);

    }

    @Override
    public int hashCode() {
        // Hashing on id alone stays consistent with equals, since equal requests share an id.
        return id.hashCode();
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // sessionToken is left out of the text.
        return "APIRequest{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", oauthParameters=" + oauthParameters +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(sessionToken);
        // The HashMap is written as a Serializable, which the parcel constructor casts back.
        dest.writeSerializable(oauthParameters);
    }

    public static final Creator<FallbackLoginAPIRequest> CREATOR = new Creator<FallbackLoginAPIRequest>() {
        @Override
        public FallbackLoginAPIRequest createFromParcel(Parcel in) {
            return new FallbackLoginAPIRequest(in);
        }

        @Override
        public FallbackLoginAPIRequest[] newArray(int size) {
            return new FallbackLoginAPIRequest[size];
        }
    };
}
