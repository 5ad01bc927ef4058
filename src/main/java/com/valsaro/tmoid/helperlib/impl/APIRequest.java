/*
 * Abstract Parcelable base for requests that carry a transaction id, user id, action code, client
 * id, an OAuth parameter map and an optional APIResponse. Every constructor first runs dependency
 * injection through the no-argument constructor. The value constructors then require non-null ids
 * and fill the OAuth map from defaults that depend on the shared Store state, optionally merged
 * with caller parameters. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Parcelable request carrying user, client, transaction and OAuth parameters.
 *
 */

public abstract class APIRequest implements Parcelable {

    public static final String KEY_DISPLAY = "display";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_RESPONSE_TYPE = "response_type";
    public static final String VALUE_DISPLAY_APP = "app";
    public static final String VALUE_DISPLAY_APP_OPTIONAL = "app O";
    public static final String VALUE_DISPLAY = "sdk";
    public static final String VALUE_LANGUAGE = "en";
    public static final String VALUE_REDIRECT_URI = "https://localhost";


    public static final String VALUE_RESPONSE_TYPE = "code";
    public static final int NONE = 0;

    public String transId;
    public String userId;
    public int action;
    public String client_id;
    public HashMap<String, String> oauthParameters;
    public APIResponse response;

    public APIRequest() {
        Injection.instance().getComponent().inject(this);
    }

    public APIRequest(String userId, int action, String client_id, String transId) {
        this();
        // These three must be non-null because equals and hashCode call methods on userId,
        // client_id and transId.
        Preconditions.checkNotNull(userId);
        Preconditions.checkNotNull(client_id);
        Preconditions.checkNotNull(transId);
        this.userId = userId;
        this.action = action;
        this.client_id = client_id;
        this.transId = transId;
        oauthParameters =getDefaultOathParams();
    }

    public APIRequest(String userId, int action, String client_id, String transId, Map<String, String> oauthParameters) {
        this(userId, action, client_id, transId);
        // Caller parameters never replace a default except the redirect URI. Example: defaults
        // {display, language=en, redirect_uri, response_type=code} with caller {language=fr,
        // scope=x, redirect_uri=r} keep language=en, add scope=x and set redirect_uri=r.
        if (oauthParameters != null && !oauthParameters.isEmpty()) {
            Timber.w("overriding OAUTH defaults");
            for (Map.Entry<String, String> parameters : oauthParameters.entrySet()) {
                Timber.w("%s=%s", parameters.getKey(), parameters.getValue());
            }

            for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
                if (!this.oauthParameters.containsKey(entry.getKey())) {
                    this.oauthParameters.put(entry.getKey(), entry.getValue());
                }
            }

            if (oauthParameters.containsKey(KEY_REDIRECT_URI)) {
                this.oauthParameters.put(KEY_REDIRECT_URI, oauthParameters.get(KEY_REDIRECT_URI));
            }
        } else {
            // A null or empty caller map leaves the request with a freshly built default map.
            this.oauthParameters = getDefaultOathParams();
        }

    }

    public APIRequest(Parcel in) {
        // Injection runs first, then fields are read in exactly the order writeToParcel writes
        // them; the OAuth map travels as a serialized HashMap.
        this();
        transId = in.readString();
        userId = in.readString();
        action = in.readInt();
        client_id = in.readString();
        oauthParameters = (HashMap<String, String>) in.readSerializable();
        response = in.readParcelable(APIResponse.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof APIRequest)) return false;

        APIRequest request = (APIRequest) o;

        // OAuth parameters and response take no part in equality, so requests that differ only in
        // them compare equal.
        if (!userId.equals(request.userId)) return false;
        if (action != request.action) return false;
        if (!getClientId().equals(request.getClientId())) return false;
        if (!transId.equals(request.transId)) return false;


        return true;
    }

    @Override
    public int hashCode() {
        // Hashing uses only transId, which equality also compares, so equal requests hash alike.
        return transId.hashCode();
    }

    @Override
    public String toString() {
        return "APIRequest{" +
                "id='" + transId + '\'' +
                ", userId='" + userId + '\'' +
                ", action=" + action +
                ", client_id='" + client_id + '\'' +
                ", oauthParameters=" + oauthParameters +
                ", response=" + response +
                '}';
    }

    public void setResponse(APIResponse response) {
        this.response = response;
    }

    public APIResponse getResponse() {
        return response;
    }

    public HashMap<String, String> getDefaultOathParams(){
        HashMap<String, String> oathParams = new HashMap<>();
        // The display value depends on the global state: app when it is in auth-code mode, sdk
        // otherwise. Language, redirect URI and response type are fixed.
        State state = Store.getInstance().getState();

        if (state.isAuthCode()) {
            oathParams.put(KEY_DISPLAY, VALUE_DISPLAY_APP);
        } else {
            oathParams.put(KEY_DISPLAY, VALUE_DISPLAY);
        }
        oathParams.put(KEY_LANGUAGE, VALUE_LANGUAGE);
        oathParams.put(KEY_REDIRECT_URI, VALUE_REDIRECT_URI);
        oathParams.put(KEY_RESPONSE_TYPE, VALUE_RESPONSE_TYPE);

        return oathParams;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientId() {
        return client_id;
    }

    public String getUserId() { return userId; }

    public String getTransId() { return transId; }

    public HashMap<String, String> getOauthParameters() {
        // Returns the live map, so changes made by a caller alter this request's parameters.
        return oauthParameters;
    }

    public int getAction() { return action;}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these six values back in this order; changing one side
        // without the other corrupts every later field.
        dest.writeString(transId);
        dest.writeString(userId);
        dest.writeInt(action);
        dest.writeString(client_id);
        dest.writeSerializable(oauthParameters);
        dest.writeParcelable(response, flags);

    }
}
