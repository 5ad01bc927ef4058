/*
 * Immutable value holding the result of an authorization code exchange, built through the
 * ImmutableAuthCode builder. Equality compares only the code, ignoring case. isSessionValid checks
 * that the SSO session TTL lies after the agent's current time, and toJsonString renders the
 * object as pretty-printed JSON.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.CodeTokenDetails;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.immutables.value.Value;

import timber.log.Timber;

@Value.Immutable
public abstract class AuthCode extends CodeTokenDetails {
  
    public abstract String code();
    public abstract String redirectUri();
    public abstract String refreshToken();
    public abstract String session_number();
    public abstract String ssoSessionId();
    public abstract String ssoSessionTtl();
    public abstract String statusCode();
    public abstract UserInput userInput();
    public abstract String uuid();

  @Override
  public boolean equals(Object obj) {
    // Any two instances whose codes match ignoring case, such as abc and ABC, are equal regardless
    // of their other fields.
    if (((AuthCode)obj).code().equalsIgnoreCase(code())) {
      return true;
    } else {
      return  false;
    }
  }

  public boolean isSessionValid() {

    String ssoCode = code();
    if(ssoCode == null) {
      return false;
    }
    // An empty code or session id skips the expiry check and returns false.
    if(code().length() > 0
        && ssoSessionId().length() > 0) {
      final DateUtil dateUtil = DateUtil.getInstance();
      try {
        // The TTL must match EEE, dd MMM yyyy HH:mm:ss zzz with US day and month names. A TTL one
        // second before the agent's current time gives false, and a parse failure is logged and
        // also gives false.
        final Date stringToDate =
            dateUtil.stringToDate(
                new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US),
                ssoSessionTtl());
        final Date nowDate = new Date(AgentService.timeManager.timeNow());
        return stringToDate.after(
            nowDate);
      } catch (AgentException e) {
        Timber.e(e);
      }
    }
    return false;
  }

    @Override
    public String toJsonString() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }
}
