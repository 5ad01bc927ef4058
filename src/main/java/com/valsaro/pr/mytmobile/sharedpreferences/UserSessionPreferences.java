package com.valsaro.pr.mytmobile.sharedpreferences;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.pr.androidcommon.jwt.decoder.JWT;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.GsonAdaptersAccessToken;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.BasePreferences;

/*
 * Shared Preferences to deal with the logic behind the user details and session that are needed session to session,
 * not the same as the DAT which is used during an active session.
 */
public final class UserSessionPreferences extends BasePreferences implements PreferenceKey.LoginSession {

    /**
     * <p>
     * checks that the JWT's "aud" contains the client id from the app configuration and that the JWT is not expired
     *
     * @param tmoIdAccessToken access token holding the id tokens
     * @return true if the token is valid and can access allowed resources
     */
    public final boolean isAccessTokenValid(@NonNull final AccessToken tmoIdAccessToken) {
        // The id tokens are keyed by JWT type, and the configured type selects which one is
        // checked.
        final java.util.HashMap<String, String> tokenMap = tmoIdAccessToken.idTokens();

        if (!Verify.isEmpty(tokenMap)) {
            final String jwtToken = tokenMap.get(AppConfiguration.getJWTType());

            if (!Verify.isEmpty(jwtToken)) {
                final JWT jwt = new JWT(jwtToken);
                // The audience is checked first; the expiry check runs only when the audience
                // matches.
                final boolean isTokenValid = hasValidAudience(jwt) && !isJwtExpired(jwt);
                TmoLog.d("<UserSession> is the JWT / Access Token valid: %b", isTokenValid);
                return isTokenValid;
            }
        }

        return false;
    }

    /**
     * <p>checks whether 30 minutes have passed since the last successful login, this is a check before a login
     * request is made
     *
     * @return true if 30 minutes or more have passed since the last login
     */
    public final boolean isLoginTimedOut() {
        // 30 minutes in milliseconds, that is 1,800,000.
        final long timeout = 1000 * 60 * 30;
        // Both times are compared in whole minutes; elapsedRealtime restarts at boot, so a stored
        // time from before a reboot can exceed now; such a negative gap counts as timed out.
        final long lastLoginTime = getLong("last_login_elapsed_time") / 60000;
        final long now = SystemClock.elapsedRealtime() / 1000 / 60;
        // For example a login stored at 600,000 ms (minute 10) times out from minute 40 onward.
        final boolean isLoginTimedOut = now < lastLoginTime || now - lastLoginTime >= timeout / 1000 / 60;
        TmoLog.d("<UserSession> has elapsed time threshold passed: %b", isLoginTimedOut);
        return isLoginTimedOut;
    }

    /**
     * clears an active authenticated user then clears any prefs that have to do with last login
     */
    public void clearLoginSession() {
        TmoLog.d("<UserSession> clearing access token and last login time from prefs DB");
        remove("valid_jwt_token");
        remove("last_login_elapsed_time");
        // Prefs are removed before the login manager is disposed, so a later check sees no stored
        // token.
        LoginManager.dispose();
    }

    /**
     * gets the access token from shared prefs, using the type adapter factory for <code>AccessToken</code>
     *
     * @return deserialized access token
     */
    public AccessToken getAccessToken() {
        final String strToken = getString("valid_jwt_token");
        // The custom adapter factory is needed to deserialize AccessToken; a missing key gives a
        // null string, which yields null.
        final Gson mGson = new GsonBuilder().registerTypeAdapterFactory(new GsonAdaptersAccessToken()).create();
        return mGson.fromJson(strToken, AccessToken.class);
    }

    @Override
    public String getPreferencesName() {
        return "login_session_shared_preferences";
    }

    /**
     * if a login is required before calling authorize on the agent, then this will return true. the last saved
     * access token is decoded with the localized library <code>JWT</code> and validated.
     *
     * @return true if there is no valid stored access token or the login session has timed out
     */
    public boolean isLoginRequired() {
        final AccessToken accessToken = getAccessToken();

        if (accessToken != null) {
            TmoLog.d("<UserSession> got access token from shared prefs DB");

            //if the jwt is not valid then we are in trouble
            if (!isAccessTokenValid(accessToken)) {
                TmoLog.d("<UserSession> jwt is not valid, requires user login");
                // An invalid token is cleared right away so the next check does not decode it
                // again.
                clearLoginSession();
                return true;
            }

            //check if the login time is still valid
            return isLoginTimedOut();
        }

        return true;
    }

    /**
     * Stores the last successful login in elapsed time in prefs DB, this is to be used to check of login has
     * expired or not
     */
    public void storeLastLoginElapsedTime() {
        final long elapsedRealtime = SystemClock.elapsedRealtime();

        TmoLog.d("<UserSession> saving last successful login elapsed time to prefs DB: %d", elapsedRealtime);

        // Stored as elapsed time since boot to match the clock isLoginTimedOut reads.
        putLong("last_login_elapsed_time", elapsedRealtime);
    }

    /**
     * stores the last logged in access token, do not consider this to be the same as the DAT that TMO ID SDK
     * returns in its callback.
     *
     * @param accessToken access token to serialize and store
     */
    public void storeLoginToken(@NonNull final AccessToken accessToken) {
        TmoLog.d("<UserSession> saving last successful login token");
        // Saved with a plain Gson, while getAccessToken reads with the adapter factory; both must
        // agree on the format.
        putString("valid_jwt_token", new Gson().toJson(accessToken));
    }

    public final boolean isJwtExpired(@NonNull final JWT jwt) {
        final long currentTime = System.currentTimeMillis();

        TmoLog.d("currentTime = " + currentTime);

        //Adding 10 min buffer to Current time
        Date todayTimeWithBuffer = new Date(currentTime + +600000);
        TmoLog.d("<UserSession> todayTimeWithBuffer = " + todayTimeWithBuffer);

        final Date expTime = jwt.getExpiresAt();
        TmoLog.d("<UserSession> expTime = " + expTime);
        if (expTime != null) {
            final boolean isExpired = todayTimeWithBuffer.after(expTime);
            TmoLog.d("<UserSession> is JWT expired: %b", isExpired);
            return isExpired;
        }

        // A token with no expiry claim is treated as expired.
        return true;
    }

    public final boolean hasValidAudience(@NonNull final JWT jwt) {
        final String clientIdForTID = AppConfiguration.getClientIdForTID();
        final List<String> audience = jwt.getAudience();

        if (!Verify.isEmpty(audience)) {
            //loop through the audience and find the ID that is the same as the configured client id
            for (String aud : audience) {
                // Case-insensitive match against any audience entry; an empty or missing audience
                // fails.
                if (clientIdForTID.equalsIgnoreCase(aud)) {
                    TmoLog.d("<UserSession> JWT is using the correct clientId: %s", clientIdForTID);
                    return true;
                }
            }
        }

        return false;
    }

}
