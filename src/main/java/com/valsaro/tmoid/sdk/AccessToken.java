/*
 * Holds one immutable session record for a signed-in user: tokens, identity fields, SSO session
 * data and ID tokens, with the concrete class generated by the Immutables processor from the
 * abstract accessors. Two records are equal when their token strings match case-insensitively.
 * isSessionValid requires a non-empty token and SSO session id, then parses ssoSessionTtl with
 * DATE_FORMAT and compares it with the current time from AgentService.timeManager. toJsonString
 * pretty-prints the record through Gson.
 */
package com.valsaro.tmoid.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.commonssdk.models.UserInfoDetails;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.immutables.value.Value;

import timber.log.Timber;

@Value.Immutable
public abstract class AccessToken extends CodeTokenDetails {

    /**
     * ssoSessionTtl must use this layout exactly: abbreviated weekday, day, month name, four-digit
     * year, 24-hour time and zone name. Any other text makes the parse fail, and the session is
     * then reported invalid.
     */
    public static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public abstract String token();
    public abstract String session_number();
    public abstract String refresh_token();
    public abstract String tokenType();
    public abstract int tokenTtl();
    public abstract String tmobileId();
    public abstract String firstName();
    public abstract String scope();
    public abstract UserInfoDetails userInfoDetails();
    public abstract UserInput userInput();
    public abstract String ssoSessionId();
    public abstract String ssoSessionTtl();
    public abstract String uuid();
    public abstract HashMap<String, String> idTokens();

    @Override
    public boolean equals(Object other) {
        // Only the token takes part in equality, so records that differ in every other field still
        // compare equal.
        return (other instanceof AccessToken
                && ((AccessToken) other).token().equalsIgnoreCase(token()));
    }

    public boolean isSessionValid() {

        // An empty token or SSO session id returns false at once, before any date parsing.
        boolean tokenExists =  token().length() > 0;
        boolean hasSsoSessionId =  ssoSessionId().length() > 0;

        // no token or ssoSessionId
        if (!tokenExists || !hasSsoSessionId) {
            return false;
        }

        boolean sessionTtlValid = false;
        Date tempSessionDate;

        DateUtil util = DateUtil.getInstance();
        try {

            // Locale.US keeps the weekday and month names in English whatever the device locale
            // is. A new formatter is built on each call because SimpleDateFormat is not
            // thread-safe.
            final SimpleDateFormat sdf =
                    new SimpleDateFormat(DATE_FORMAT, Locale.US);

            // An AgentException thrown during parsing or the time lookup is logged below, and
            // sessionTtlValid stays false.
            tempSessionDate = util.stringToDate(sdf, ssoSessionTtl());

            // TTL > today's date
            sessionTtlValid = tempSessionDate.after(new Date(AgentService.timeManager.timeNow()));

        } catch (AgentException e) {
            Timber.e(e);
        }

        return sessionTtlValid;

    }

    @Override
    public String toJsonString() {

        // convert java object to JSON format,
        // and returned as JSON formatted string
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Gson reflects over the fields of the runtime object, so the JSON keys come from the
        // generated implementation.
        return gson.toJson(this);
    }

}
