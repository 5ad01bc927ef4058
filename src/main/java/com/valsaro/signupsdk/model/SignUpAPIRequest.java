/*
 * Holds one sign-up request (request id, user id, token and a map of OAuth query parameters) so it
 * can travel between Android components as a Parcelable. The parameter map starts from defaults
 * built from the shared RunTimeVariables state, display mode and language, plus a fixed redirect
 * URI and response type. The four-argument constructor then merges caller overrides into those
 * defaults. writeToParcel and the Parcel constructor must agree on field order: request id, user
 * id, token, then the serialized map.
 */
package com.valsaro.signupsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SignUpAPIRequest implements Parcelable {

    public static final String KEY_DISPLAY = "display";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_RESPONSE_TYPE = "response_type";

    public static final String VALUE_DISPLAY = "sdk";
    public static final String VALUE_DISPLAY_APP = "app";
    public static final String VALUE_LANGUAGE = "en";
    public static final String VALUE_REDIRECT_URI = "https://localhost";
    public static final String VALUE_RESPONSE_TYPE = "code";

    public String requestId;

    public String userId;

    public String token;

    /**
     * writeToParcel casts this map to HashMap, so it has to be one. Each constructor that fills it
     * gets a fresh HashMap from getDefaultOathParams.
     */
    public Map<String, String> oauthParameters;

    /**
     * Reads the fields in the same order writeToParcel writes them. Reordering either side would
     * shift values into the wrong fields.
     */
    public SignUpAPIRequest(Parcel in) {
        this();
        requestId = in.readString();
        userId = in.readString();
        token = in.readString();

        //noinspection unchecked
        oauthParameters = (HashMap<String, String>) in.readSerializable();
    }

    public SignUpAPIRequest(String userId, String token, String requestId) {
        this();
        this.userId = userId;
        this.token = token;
        this.requestId = requestId;
        oauthParameters = getDefaultOathParams();
    }

    /**
     * A key missing from the defaults is added. An existing default is replaced only when the
     * override value is the literal "sdk N". For example, overrides {foo=bar, display=web} on
     * defaults with display=app add foo=bar and keep display=app.
     */
    public SignUpAPIRequest(String userId, String token, String requestId, Map<String, String> oauthOverrides) {
        this(userId, token, requestId);

        if (oauthOverrides != null && !oauthOverrides.isEmpty()) {
            AsdkLog.w("overriding OAUTH defaults");
            for (Map.Entry<String, String> oauthParam : oauthOverrides.entrySet()) {
                AsdkLog.w("%s=%s", oauthParam.getKey(), oauthParam.getValue());
                if ("sdk N".equals(oauthParam.getValue()) || !oauthParameters.containsKey(oauthParam.getKey())) {
                    oauthParameters.put(oauthParam.getKey(), oauthParam.getValue());
                }
            }
            // redirect_uri and response_type are always taken from the overrides when present,
            // even though the loop above skipped them as existing keys.
            if(oauthOverrides.containsKey(KEY_REDIRECT_URI)) {
                oauthParameters.put(KEY_REDIRECT_URI, oauthOverrides.get(KEY_REDIRECT_URI));
            }

            // A non-empty runtime display type is appended after a space: display "app" with type
            // "x" becomes "app x". This happens only when overrides were given.
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            if(runTimeVariables.getDisplayType() != null && !TextUtils.isEmpty(runTimeVariables.getDisplayType())){
                oauthParameters.put(KEY_DISPLAY, oauthParameters.get(KEY_DISPLAY) + " "+runTimeVariables.getDisplayType());
            }
            if(oauthOverrides.containsKey(KEY_RESPONSE_TYPE)) {
                oauthParameters.put(KEY_RESPONSE_TYPE, oauthOverrides.get(KEY_RESPONSE_TYPE));
            }
        } else {
            // With no overrides, the defaults are rebuilt, replacing the map the delegated
            // constructor already made.
            oauthParameters = getDefaultOathParams();
        }
    }

    public SignUpAPIRequest() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two requests are equal when both user id and request id match. hashCode uses only the
     * request id, so equal requests always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof SignUpAPIRequest) {
            SignUpAPIRequest request = (SignUpAPIRequest) o;
            return userId.equals(request.userId) && requestId.equals(request.requestId);
        } else {
            return false;
        }
    }

    /**
     * display is "app" when the runtime access-token flag is off and "sdk" when it is on. language
     * is the runtime language mapped through AppLocale. Each call returns a new map.
     */
    public Map<String, String> getDefaultOathParams() {
        Map<String, String> oauthParameters = new HashMap();
        oauthParameters.put(KEY_DISPLAY, (!RunTimeVariables.getInstance().isAccessToken()?VALUE_DISPLAY_APP:VALUE_DISPLAY));
        oauthParameters.put(KEY_LANGUAGE, AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        oauthParameters.put(KEY_REDIRECT_URI, VALUE_REDIRECT_URI);
        oauthParameters.put(KEY_RESPONSE_TYPE, VALUE_RESPONSE_TYPE);
        return oauthParameters;
    }

    public Map<String, String> getOauthParameters() {
        return oauthParameters;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    /**
     * Prints id, user id and parameters but leaves out the token.
     */
    @Override
    public String toString() {
        return "APIRequest{" +
                "id='" + requestId + '\'' +
                ", userId='" + userId + '\'' +
                ", oauthParameters=" + oauthParameters +
                '}';
    }

    /**
     * flags is not used. The order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(userId);
        dest.writeString(token);
        dest.writeSerializable((HashMap<String, String>) oauthParameters);
    }

    /**
     * Required by Parcelable; it rebuilds requests through the Parcel constructor.
     */
    public static final Creator<SignUpAPIRequest> CREATOR = new Creator<SignUpAPIRequest>() {
        @Override
        public SignUpAPIRequest createFromParcel(Parcel in) {
            return new SignUpAPIRequest(in);
        }

        @Override
        public SignUpAPIRequest[] newArray(int size) {
            return new SignUpAPIRequest[size];
        }
    };
}
