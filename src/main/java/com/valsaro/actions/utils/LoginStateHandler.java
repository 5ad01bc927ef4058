package com.valsaro.actions.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import timber.log.Timber;

/*
 * Class keeps track of the login state.
 * On login the cookies are checked for AUTHENTICATION cookie.
 */
public class LoginStateHandler {

    public static final String AUTHENTICATION_COOKIE_NAME = "IAM_SESSION_ID";

    public static final String ACTION_LOGIN_STATE_CHANGE = "login_state_change";
    public static final String EXTRA_LOGIN_CURRENT_STATE = "current_state";
    public static final String EXTRA_LOGIN_NEW_STATE = "new_state";
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * Cookie name to value, filled by initState; a repeated name overwrites the earlier value, and
     * entries are removed only by clearState.
     */
    public Map<String, String> authenticationCookies = new HashMap<>();

    public String userIdentifier;

    /**
     * The leading and trailing .* let matches() succeed when the name occurs anywhere in the
     * header, so "a=1; IAM_SESSION_ID=x" matches.
     */
    public static Pattern authCookiePattern = Pattern.compile(".*"+AUTHENTICATION_COOKIE_NAME+".*");

    public final Context context;

    public final RunTimeVariables runTimeVariables;

    public LoginStateHandler(Context context) {
        this.context = context;
        this.runTimeVariables = RunTimeVariables.getInstance();
    }

    public final void logCookieStore() {
        Timber.v("[LoginStateHandler cookie store] {\n");
        for(Map.Entry<String, String> entry : authenticationCookies.entrySet()) {
            // only cookie names are logged, values may hold session secrets
            Timber.v("\t" + entry.getKey());
        }

        Timber.v("} [LoginStateHandler cookie store]");
    }

    public void change(LoginState newState) {

        LoginState currentState = runTimeVariables.getLogin();

        Timber.i("changing login state from " + currentState + " to " + newState);

        Intent intent = new Intent(ACTION_LOGIN_STATE_CHANGE);
        // The stored state must be non-null here, since name() is called on it.
        intent.putExtra(EXTRA_LOGIN_CURRENT_STATE, currentState.name());
        intent.putExtra(EXTRA_LOGIN_NEW_STATE, newState.name());
        intent.putExtra(EXTRA_USER_ID, this.userIdentifier);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Any state other than LOGGED_IN is stored as LOGGED_OUT.
        if(newState == LoginState.LOGGED_IN) {
            runTimeVariables.setLogin(LoginState.LOGGED_IN);
        } else {
            runTimeVariables.setLogin(LoginState.LOGGED_OUT);
        }

        Timber.i("login state is now:" + runTimeVariables.getLogin());

        logCookieStore();
    }

    public void clearState() {
        Timber.v("LoginStateHandler: clearState");

        runTimeVariables.setLogin(LoginState.LOGGED_OUT);
        userIdentifier = null;
        authenticationCookies.clear();

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            // createInstance must come before getInstance, which throws if no instance was
            // created.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Timber.v(e.getMessage());
        }
    }

    public Map<String, String> getAuthenticationCookies() {
        return authenticationCookies;
    }

    public LoginState getCurrentState() {
        return runTimeVariables.getLogin();
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * Initialize login state from current device cookies.
     * For the given domain get the cookies. If a AUTHENTICATION_COOKIE_NAME cookie exists
     * assume user already logged in. Also set the cookie store with the domain cookies.
     *
     * @param domain base domain without http/s
     */
    public void initState(String domain) {

        Timber.v("LoginStateHandler: initState");

        try {

            CookieManager cookieManager = CookieManager.getInstance();
            // Expired cookies are dropped first so an expired session cookie does not count as
            // logged in.
            cookieManager.removeExpiredCookie();

            String cookieDomain = "https://" + domain;

            String cookies = cookieManager.getCookie(cookieDomain);
            Timber.v("cookie = " + (cookies == null ? "null" : "present"));

            if (cookies != null) {

                // With no match the stored state is left as it was; it is not set to LOGGED_OUT.
                if(authCookiePattern.matcher(cookies).matches()) {
                    Timber.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    runTimeVariables.setLogin(LoginState.LOGGED_IN);
                }

                String[] cookieList = cookies.split(";");
                for(String cookie : cookieList) {

                    // The header separates cookies with "; ", so each piece after the first starts
                    // with a space.
                    while(cookie.startsWith(" ")) {
                        cookie = cookie.substring(1);
                    }

                    // A limit of 2 keeps any '=' inside the value: "t=a=b" gives name "t" and
                    // value "a=b", while "t" alone gives an empty value.
                    String[] cookieParts = cookie.split("=", 2);
                    String cookieName = cookieParts[0];
                    String cookieValue = "";
                    if (cookieParts.length > 1) {
                        cookieValue = cookieParts[1];
                    }

                    authenticationCookies.put(cookieName, cookieValue);

                }

                // Whenever cookies are found the id is cleared, so setUserIdentifier must be
                // called again after initState.
                userIdentifier = null;

            }

        } catch (Exception e) {
            Timber.e("LoginStateHandler: initState " + e);
        }
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        // The id is also copied into RunTimeVariables; clearState nulls only the field, not this
        // copy.
        runTimeVariables.setUserId(userIdentifier);
    }

}
