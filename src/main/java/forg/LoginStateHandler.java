package forg;

import android.content.Context;
import android.webkit.CookieManager;

import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class LoginStateHandler {
    /**
     * Pattern to validate that we are in authenticated state from within cookie
     */
    public static final Pattern authSessionPattern = Pattern.compile(".*IAM_SESSION_ID.*");

    /**
     * Map that stores cookie key values
     */
    public final HashMap cookies;

    public final Context context;

    public final RunTimeVariables runTimeVariables;

    public LoginStateHandler(Context context) {
        this.cookies = new HashMap<>();
        this.context = context;
        this.runTimeVariables = RunTimeVariables.getInstance();
    }

    /**
     * This method intialize Login State Reads cookie and sets it to SDK
     *
     * @param domain domain name to be used to retrieve cookie
     */
    public final void initState(String domain) {
        AsdkLog.v("LoginStateHandler: initState");
        try {

            CookieManager cookieManager = CookieManager.getInstance();
            // Expired cookies are dropped first, so an expired session cookie cannot switch the
            // state to LOGGED_IN.
            cookieManager.removeExpiredCookie();
            String urlPath = "https://" + domain;
            String cookie = cookieManager.getCookie(urlPath);
            AsdkLog.v("cookie = " + (cookie == null ? "null" : "<redacted>"));

            if (cookie != null) {

                // With ".*" on both sides, any cookie string that holds IAM_SESSION_ID anywhere
                // matches, even inside a value. This only ever sets LOGGED_IN and never resets it.
                if (authSessionPattern.matcher(cookie).matches()) {
                    AsdkLog.v("Got AUTHENTICATION cookie, change to LOGGED_IN");
                    this.runTimeVariables.setLogin(LoginState.LOGGED_IN);

                }
                String[] cookieValues = cookie.split(";");
                for (String aCookieValue : cookieValues) {
                    String s = aCookieValue;
                    while (s.startsWith(" ")) {
                        s = s.substring(1);
                    }

                    // The text after the first '=' is kept, so "a=b=c" stores
                    // "b=c". A pair without '=' stores "". The map is not cleared between calls, and
                    // repeated names keep the last value.
                    String keyValueStr[] = s.split("=", 2);
                    cookies.put(keyValueStr[0], keyValueStr.length > 1 ? keyValueStr[1] : "");

                }


            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and state set before the failure stays.
            AsdkLog.e("LoginStateHandler: initState " + e);

        }
    }


}
