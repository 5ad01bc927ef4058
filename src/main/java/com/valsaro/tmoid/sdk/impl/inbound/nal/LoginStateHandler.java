/*
 * Tracks login state through the shared Store and the WebView cookie jar. initState reads the
 * cookie header for the configured web host, marks the store as logged in when the IAM_SESSION_ID
 * name appears, and copies every cookie into authentication_cookies. change broadcasts the old and
 * new states locally and then updates the store. clearState logs out, forgets the user id and map,
 * and wipes all WebView cookies. The current state always lives in the Store, not in this object.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginStateHandler {
    // this is the cookie name we consider as an indicator for the user being authenticated/logged in
    public static final String AUTHENTICATION_COOKIE_NAME = "IAM_SESSION_ID";

    /**
     * matches() needs the whole string to match, so the leading and trailing .* turn it into a
     * contains test. "a=1; IAM_SESSION_ID=x" matches, as would any cookie whose name or value
     * contains that text.
     */
    public static Pattern AUTHENTICATION_COOKIE_PATTERN = Pattern.compile(".*" + AUTHENTICATION_COOKIE_NAME + ".*");
    public static final String ACTION_LOGIN_STATE_CHANGE = "login_state_change";
    public static final String EXTRA_LOGIN_CURRENT_STATE = "current_state";
    public static final String EXTRA_LOGIN_NEW_STATE = "new_state";
    public static final String EXTRA_USER_ID = "user_id";

    @Inject
    public Context context;

    /**
     * Maps cookie name to the text after its first '='. initState adds to it without clearing it
     * first; only clearState empties it.
     */
    public Map<String,String> authentication_cookies = new HashMap<>();
    public String userIdentifier;

    public LoginStateHandler(Context context) {
        // The parameter is used only to reach the application context for the component. The other
        // methods use the injected context field instead.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
    }

    private void logCookies() {
        Timber.v("[LoginStateHandler cookie store] {\n");
        for (Map.Entry<String, String> entry : authentication_cookies.entrySet()) {
            Timber.v("\t" + entry.getKey() + "=" + entry.getValue());
        }
        Timber.v("} [LoginStateHandler cookie store]");
    }

    public void change(LoginState new_state) {
        // Read before the store is updated, so the broadcast carries the real previous state.
        LoginState old_state = Store.getInstance().getState().loginState();

        Timber.i("changing login state from " + old_state + " to " + new_state);

        Intent intent = new Intent(ACTION_LOGIN_STATE_CHANGE);
        intent.putExtra(EXTRA_LOGIN_CURRENT_STATE, old_state.name());
        intent.putExtra(EXTRA_LOGIN_NEW_STATE, new_state.name());
        intent.putExtra(EXTRA_USER_ID, userIdentifier);

        // Sent before the store action below. The intent extras are what carry the transition to
        // receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Only LOGGED_IN logs in; LOGGED_OUT, UNKNOWN and LOGGED_IN_NOTME all dispatch logOut.
        if(new_state == LoginState.LOGGED_IN) {
            ActionCreator.getInstance().logIn();
        }
        else {
            ActionCreator.getInstance().logOut();
        }

        Timber.i("login state is now:" + Store.getInstance().getState().loginState());

        logCookies();
    }

    public void clearState() {
        Timber.v("LoginStateHandler: clearState");
        // The store is reset before the cookie calls, so the in-memory logout holds even if the
        // calls below fail.
        ActionCreator.getInstance().logOut();
        userIdentifier = null;
        authentication_cookies.clear();

        try {
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } catch(Exception e) {
            Timber.v(e.getMessage());
        }

    }

    public Map<String, String> getAuthentication_cookies() {
        return authentication_cookies;
    }

    public LoginState getCurrentState() {
        return Store.getInstance().getState().loginState();
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void initState(Configuration configuration) {
        Timber.v("LoginStateHandler: initState");
        try {
            CookieManager cm = CookieManager.getInstance();
            // Expired cookies are dropped first, so a stale session cookie cannot mark the user
            // logged in.
            cm.removeExpiredCookie();

            // The cookie header is fetched for the https URL of the configured web host. When no
            // cookie exists the result is null and nothing below runs.
            String cookies = cm.getCookie("https://" + configuration.getWEBVIEW());
            Timber.v("cookie = " + (cookies == null ? "null" : cookies));

            if(cookies != null) {
                if(AUTHENTICATION_COOKIE_PATTERN.matcher(cookies).matches()) {
                    Timber.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    ActionCreator.getInstance().logIn();
                }
                // Example: "a=1; b" gives a=1 and b="". A value containing '=' is kept whole.
                String[] separated = cookies.split(";");
                for (String s: separated) {
                    // trim leading spaces
                    while(s.startsWith(" ")) {
                        s = s.substring(1);
                    }
                    String[] parts = s.split("=", 2);
                    String value = "";
                    if(parts.length > 1) {
                        value = parts[1];
                    }
                    // A name that repeats in the header, or one already in the map, takes the
                    // latest value.
                    authentication_cookies.put(parts[0], value);
                }
                // Reset whenever any cookie header exists, whether or not the authentication
                // cookie was present.
                userIdentifier = null;
            }
        }
        catch(Exception e) {
            // Any failure is only logged. The map may be partly filled and the store may already
            // be logged in.
            Timber.e("LoginStateHandler: initState " + e);
        }
    }

    public void setUserIdentifier(String userIdentifier) {
        // Kept in two places, this field and the store, so both must change together through this
        // setter.
        this.userIdentifier = userIdentifier;
        ActionCreator.getInstance().setUserId(userIdentifier);
    }
}
