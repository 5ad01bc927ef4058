/*
 * Holds one recorded step of a tracked operation as an Immutables value and turns it into the JSON
 * object that RemTransaction.toRemJson places in its SESSION_ACTIONS array. The constants supply
 * the action names callers pass as name(), and the ACTION_* keys used in the output. toRemJson
 * always writes the name and a UTC timestamp, then adds the value, API name, keep-login flag and
 * error fields only when their conditions hold, so an empty string means the field is left out.
 * RemActionFactory builds instances and sets all eight attributes on each one.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.immutables.value.Value;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Immutables processor generates ImmutableRemAction with a builder; each abstract accessor
 * below is a required attribute, and by default the builder rejects null or missing values.
 */
@Value.Immutable
public abstract class RemAction {

  /**
   * These are the values passed as name(); a constant's identifier does not always match its text,
   * e.g. RAT_NAL_LAUNCH is "NAL_Render", so compare against the constant rather than a guessed
   * string.
   */
  public static final String AKA_TOKEN_RESPONSE = "Aka_Token_Response";
  public static final String AKA_TOKEN_SEND = "Aka_Token_Send";
  public static final String BAS_RESPONSE = "BAS_Response";
  public static final String BAS_SEND = "BAS_Send";
  public static final String BIO_PUSH = "BIO_PUSH";
  public static final String BIO_PUSH_STATUS_REQUEST = "BIO_PUSH_STATUS_REQUEST";
  public static final String BIO_PUSH_STATUS_RESPONSE = "BIO_PUSH_STATUS_RESPONSE";
  public static final String RAT_RAS_SEND = "RAS_Send";
  public static final String RAT_RAS_RESPONSE = "RAS_Response";
  public static final String RAT_BIO_REG_RENDER = "BIO_REG_Render";
  public static final String RAT_WV_LAUNCH = "WV_Launch";
  public static final String RAT_WV_CLOSE = "WV_Close";
  public static final String RAT_NAL_LAUNCH = "NAL_Render";
  public static final String DAT_SEND = "DAT_Send";
  public static final String DAT_ENRICH = "DAT_Enrichment";
  public static final String DAT_ENRICH_RESPONSE = "DAT_Enrichment_Response";
  public static final String DAT_RESPONSE = "DAT_Response";
  public static final String EUI_SEND = "EUI_Send";
  public static final String MANAGE_CONNECTIVITY_RESPONSE = "Manage_connectivity_Response";
  public static final String EUI_RESPONSE = "EUI_Response";
  public static final String FCM_TIMEOUT = "FcmTimeout";
  public static final String MANAGE_CONNECTIVITY_SEND = "Manage_connectivity_send";
  public static final String FCM_GET_TOKEN = "FCM_Get_Token";
  public static final String FCM_DAT_PUSH = "FCM_DAT_Push";
  public static final String GET_DAT = "GetDat";
  public static final String ACTION_API_NAME = "ACTION_API_NAME";
  public static final String ACTION_BIO_PUSH = "ACTION_BIO_PUSH";
  public static final String ACTION_ERROR_CODE = "ACTION_ERROR_CODE";
  public static final String ACTION_ERROR_DESCRIPTION = "ACTION_ERROR_DESCRIPTION";
  public static final String ACTION_EVENT_TIME = "ACTION_EVENT_TIME";
  public static final String ACTION_KEEP_LOGIN = "ACTION_KEEP_LOGIN";
  /**
   * The ACTION_* constants are the key names in the JSON that toRemJson produces, so changing one
   * changes the reported payload.
   */
  public static final String ACTION_NAME = "ACTION_NAME";
  public static final String ACTION_VALUE = "ACTION_VALUE";
  public static final String ACTION_RESPONSE_BODY = "ACTION_RESPONSE_BODY";
  public static final String LOGOUT = "Logout";
  public static final String MANAGE_PUSH_RESPONSE = "Manage_Push_Token_Response";
  public static final String MANAGE_PUSH_TOKEN_SEND = "Manage_Push_Token_Send";
  public static final String MSISDN_RESPONSE = "Msisdn_Response";
  public static final String MSISDN_SEND = "Msisdn_send";
  public static final String DORROTRO = "Nok_Nok";
  public static final String NSE_SEND = "NSE_send";
  public static final String PIN_CANCEL = "PIN_CANCEL";
  public static final String PIN_REQUEST = "PIN_REQUEST";
  public static final String PIN_RESPONSE = "PIN_RESPONSE";
  public static final String PIN_VALIDATE = "PIN_VALIDATE";
  public static final String PROFILE_ACTION = "PROFILE_ACTION";
  public static final String PROFILE_REQUEST = "Profile_Send";
  public static final String PROFILE_RESPONSE = "Profile_Response";
  public static final String PUSH_RESPONSE = "PUSH_RESPONSE";
  public static final String PUSH_SEND = "PUSH_SEND";
  public static final String PUSH_VALIDATE = "PUSH_VALIDATE";
  public static final String SIT_RESPONSE = "SIT_Response";
  public static final String SIT_SEND = "SIT_Send";
  public static final String SET_BIO_ENABLED = "SetBioEnabled";


  public abstract String name();

  public abstract String value();

  public abstract String apiName();

  /**
   * getTimeStamp reads this as milliseconds since the epoch.
   */
  public abstract long eventTime();

  public abstract String errorCode();

  public abstract String errorDescription();

  public abstract boolean keepLogIn();

  /**
   * Stored on the value but not written by toRemJson.
   */
  public abstract JSONObject responseBody();

  /**
   * The quoted 'Z' is literal text, not a zone pattern, so the output is correct only because
   * getTimeStamp sets the formatter to UTC; e.g. 0 formats as 1970-01-01T00:00:00.000Z.
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";


  /**
   * A new SimpleDateFormat is created on each call because that class is not thread-safe, so it
   * must not be moved into a shared field.
   */
  private String getTimeStamp(long eventTime){
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFormat.format(new Date(eventTime));
  }

  /**
   * Empty value, apiName and errorCode are omitted instead of being written as empty strings.
   * errorDescription is written only together with a non-empty errorCode, so the factory's "no
   * message" default never appears for a successful action. The JSONException is not caught here;
   * it propagates to the caller.
   */
  public JSONObject toRemJson() throws  JSONException{
    JSONObject action = new JSONObject();

    action.put(ACTION_NAME,name());

    if(!value().isEmpty()){
      action.put(ACTION_VALUE, value());
    }

    if(!apiName().isEmpty()){
      action.put(ACTION_API_NAME, apiName());
    }

    // keep-login flag is only reported for RAS token requests
    if(name().equals(RAT_RAS_SEND) && apiName().contains("/ras/v3/token")){
      action.put(ACTION_KEEP_LOGIN, keepLogIn());
    }

    action.put(ACTION_EVENT_TIME,getTimeStamp(eventTime()));

    if(!errorCode().isEmpty()) {
      action.put(ACTION_ERROR_CODE, errorCode());
      action.put(ACTION_ERROR_DESCRIPTION, errorDescription());
    }
    return action;
  }
}
