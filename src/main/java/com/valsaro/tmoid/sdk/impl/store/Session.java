/*
 * Holds a single sign-on session id, its expiry time as a date string, and a first name.
 * isSessionValid parses that string with DATE_FORMAT and compares it with the agent's clock, so
 * the setters change what later validity checks return.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class Session {
  public String ssoSessionId;
  public String ssoSessionTtl;
  public String firstName;
  /**
   * Parsed with Locale.US, so day and month names in ssoSessionTtl must be English or the parse
   * fails.
   */
  public static final String DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";

  public Session(String ssoSessionId, String ssoSessionTtl) {
    this(ssoSessionId, ssoSessionTtl, "");
  }

  public Session(String ssoSessionId, String ssoSessionTtl, String firstName) {
    this.ssoSessionId = ssoSessionId;
    this.ssoSessionTtl = ssoSessionTtl;
    this.firstName = firstName;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getSsoSessionId() {
    return ssoSessionId;
  }

  public String getSsoSessionTtl() {
    return ssoSessionTtl;
  }

  /**
   * True only for a non-empty id whose parsed expiry is strictly after now; an expiry equal to now
   * counts as expired.
   */
  public boolean isSessionValid() {
    if (ssoSessionId != null && ssoSessionId.length() > 0) {
      DateUtil du = DateUtil.getInstance();
      try {
        Date pd = du.stringToDate(new SimpleDateFormat(DATE_FORMAT, Locale.US), ssoSessionTtl);
        long now = AgentService.timeManager.timeNow();
        // fall back to the device clock when no server time is known
        Date expireDate = now > 0L ? new Date(now) : new Date();
        return pd.after(expireDate);
      } catch (AgentException e) {
        // A TTL that fails to parse is logged and the session is reported invalid.
        Timber.e(e);
      }
    }
    return false;
  }

  public void setSsoSessionId(String ssoSessionId) {
    this.ssoSessionId = ssoSessionId;
  }

  public void setSsoSessionTtl(String ssoSessionTtl) {
    this.ssoSessionTtl = ssoSessionTtl;
  }
}
