/*
 * Tracks whether the user is logged in, using the IAM_SESSION_ID cookie in the WebView cookie
 * store and the login field of RunTimeVariables.getInstance(). initState reads the host's cookies,
 * marks LOGGED_IN when the session cookie appears and records every cookie by name. change
 * broadcasts a transition locally and then stores the new state. clearState wipes the in-memory
 * map, the user id and all WebView cookies. The login state itself lives in RunTimeVariables
 * rather than in this object.
 */
package com.valsaro.forgotpassword.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class LoginStateHandler {

    public static final String AUTHENTICATION_COOKIE_NAME = "IAM_SESSION_ID";

    /**
     * Matches when the session cookie name appears anywhere in the whole cookie string.
     */
    public static final Pattern AUTHENTICATION_COOKIE_PATTERN = Pattern.compile(".*" + AUTHENTICATION_COOKIE_NAME + ".*");

    public static final String ACTION_LOGIN_STATE_CHANGE = "login_state_change";
    public static final String EXTRA_LOGIN_CURRENT_STATE = "current_state";
    public static final String EXTRA_LOGIN_NEW_STATE = "new_state";
    public static final String EXTRA_USER_ID = "user_id";

    public String userId;
    public final Context context;
    public final RunTimeVariables runTimeVariables;

    /**
     * Keyed by cookie name; initState fills it, clearState empties it, and the getter returns this
     * same map.
     */
    public Map<String, String> authentication_cookies = new HashMap<>();

    /**
     * Default LoginStateHandler constructor
     * @param context application context
     */
    public LoginStateHandler(Context context) {
        this.context = context;
        runTimeVariables = RunTimeVariables.getInstance();
    }

    /**
     * Logs cookie names only, never their values.
     */
    public final void logCookieStore() {
        Timber.v("[LoginStateHandler cookie store] {\n");
        Iterator it = authentication_cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            Timber.v("\t" + pair.getKey());
        }
        Timber.v("} [LoginStateHandler cookie store]");
    }

    /**
     * Change the Login State
     * @param new_state login state
     */
    public void change(LoginState new_state) {
        // old_state.name() below needs a non-null stored state, or this throws a
        // NullPointerException before anything is broadcast or stored.
        LoginState old_state = runTimeVariables.getLogin();

        Timber.i("changing login state from " + old_state + " to " + new_state);
        Intent i = new Intent(ACTION_LOGIN_STATE_CHANGE);
        i.putExtra(EXTRA_LOGIN_CURRENT_STATE, old_state.name());
        i.putExtra(EXTRA_LOGIN_NEW_STATE, new_state.name());
        i.putExtra(EXTRA_USER_ID, userId);
        // The broadcast is sent before the new state is stored and carries both state names plus
        // the current userId, which may be null.
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);

        // Any state other than LOGGED_IN is stored as LOGGED_OUT, while the broadcast above still
        // carries the original name.
        if (new_state == LoginState.LOGGED_IN)
            runTimeVariables.setLogin(LoginState.LOGGED_IN);
        else
            runTimeVariables.setLogin(LoginState.LOGGED_OUT);

        Timber.i("login state is now:" + runTimeVariables.getLogin());
        logCookieStore();
    }

    /**
     * Process to clear login state
     */
    public void clearState() {
        Timber.v("LoginStateHandler: clearState");
        // In-memory state is reset before the cookie store is touched, so it is cleared even if
        // the cookie calls throw.
        runTimeVariables.setLogin(LoginState.LOGGED_OUT);
        userId = null;
        authentication_cookies.clear();

        try {
            // Removes every WebView cookie, not only this host's; a failure is logged at verbose
            // level and swallowed.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
        catch (Exception e){
            Timber.v(e.getMessage());
        }
    }

    /**
     * get IAM authenticationCookies
     * @return Map of IAM authenticationCookies
     */
    public Map<String, String> getAuthentication_cookies() {
        return authentication_cookies;
    }

    /**
     * gets current LoginState
     * @return LoginState object
     */
    public LoginState getCurrentState() {
        return runTimeVariables.getLogin();
    }

    /**
     * Gets User Identifier
     * @return UserId
     */
    public String getUserIdentifier() {
        return userId;
    }

    /**
     * Initialises LoginState
     * @param host Environment variable
     */
    public void initState(String host) {
        Timber.v("LoginStateHandler: initState");
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Expired cookies are dropped first so an expired session cookie cannot mark the user
            // logged in.
            cookieManager.removeExpiredCookie();

            String cookies = cookieManager.getCookie("https://" + host);
            Timber.v("cookie = " + (cookies == null ? "null" : "present"));
            if (cookies != null) {
                Matcher matcher = AUTHENTICATION_COOKIE_PATTERN.matcher(cookies);
                // Without a session cookie the stored state is left as it was, not set to
                // LOGGED_OUT.
                if (matcher.matches()) {
                    Timber.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    runTimeVariables.setLogin(LoginState.LOGGED_IN);
                }

                // Leading spaces are stripped and the value is the text after the first '='. For
                // example, "IAM_SESSION_ID=x; lang=en=US" gives {IAM_SESSION_ID: x,
                // lang: en=US}, and a cookie with no '=' gets "".
                String[] cookieArray = cookies.split(";");

                for (String cookie : cookieArray) {
                    while (cookie.startsWith(" ")) {
                        cookie = cookie.substring(1);
                    }
                    String[] keyValuePair = cookie.split("=", 2);
                    String key = keyValuePair[0];
                    String value = "";
                    if (keyValuePair.length > 1) {
                        value = keyValuePair[1];
                    }
                    // A repeated name keeps its last value, and entries from earlier calls stay
                    // because the map is not cleared here.
                    authentication_cookies.put(key, value);
                }
                // userId is reset only when some cookie was found; the user id held in
                // RunTimeVariables is untouched.
                userId = null; // Clear user id
            }

        } catch (Exception e) {
            // Any failure is only logged, so the map may be left partly filled.
            Timber.e("LoginStateHandler: initState " + e);
        }
    }

    /**
     * Sets User Identifier
     * @param user_identifier userId
     */
    public void setUserIdentifier(String user_identifier) {
        // Updates both the local copy and RunTimeVariables; clearState resets only the local copy.
        userId = user_identifier;
        runTimeVariables.setUserId(user_identifier);
    }
}
