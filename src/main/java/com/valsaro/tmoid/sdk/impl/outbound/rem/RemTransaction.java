/*
 * Collects an operation's metadata and its list of RemAction steps as an Immutables value, and
 * renders the JSON report text. toRemJson writes fixed platform, device and component fields, then
 * the identity, timing and status attributes. It adds error fields only when the status is FAILED,
 * and serializes each action into SESSION_ACTIONS. JSON errors are logged rather than thrown, so
 * callers can receive an object holding only the fields written before the failure.
 * toRemJsonString turns a null result into an empty string.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.immutables.value.Value;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Immutables generates ImmutableRemTransaction from this class; every abstract accessor, including
 * actions, is a required attribute.
 */
@Value.Immutable
public abstract class RemTransaction{

  public static final String NETWORK_WIFI = "WiFi";
  public static final String NETWORK_MOBILE = "Mobile";
  public static final String INITIATING_ACTION = "INITIATING_ACTION";
  public static final String BIO_PUSH_ACTION = "BIO_PUSH_ACTION";
  public static final String AUTHENTICATE_BIO_AUTHCODE = "Authenticate bio AuthCode";
  public static final String REGISTER_BIO_AUTHCODE = "Register bio AuthCode";
  public static final String GET_MSISDN_ACTION = "Get Msisdn";
  public static final String GET_AKA_TOKEN_ACTION = "Get AKA Token";
  public static final String GET_DAT_ACTION = "Get DAT";
  public static final String MANAGE_CONNECTIVITY_ACTION = "Manage Connectivity";
  public static final String GET_SIT_ACTION = "Get SIT";
  public static final String RAT_ACTION = "Request access token";
  public static final String LOGOUT_ACTION = "Logout";
  public static final String PROFILE = "Request User Profile";
  public static final String GET_PUSH_STATUS = "Request ID Push Status";
  public static final String USER_LARGE = "Large";
  public static final String USER_SMALL = "Small";
  public static final String NATIVE_PIN_ACTION = "Native Pin Validation";
  public static final String AUTHENTICATE_BIO_ACTION = "Authenticate bio";
  public static final String REGISTER_BIO_ACTION = "Register bio";
  public static final String SET_BIO_ENABLED_ACTION = "Set bio enabled";
  public static final String RAC_ACTION = "Request Auth Code";
  public static final String PUSH = "PUSH";
  public static final String MANAGE_PUSH_TOKEN_ACTION = "Manage Push Token";
  public static final String SDK_VERSION = "SDK_VERSION";
  public static final String SESSION_ACTIONS = "SESSION_ACTIONS";
  public static final String TXSTATUS = "STATUS";
  public static final String TRANSACTION_ID = "TRANS_ID";
  public static final String REM_PLATFORM = "PLATFORM";
  /**
   * Evaluated once when the class loads, e.g. "android 13" on a device whose release string is
   * "13".
   */
  public static final String REM_PLATFORM_DEFAULT = "android " + Build.VERSION.RELEASE;
  public static final String DEVICE_MODEL = "DEVICE_MODEL";
  public static final String DEVICE_MODEL_DEFAULT = Build.MODEL;
  public static final String COMPONENT = "COMPONENT";
  public static final String COMPONENT_DEFAULT = "SDK";
  public static final String SDKID = "SDKID";
  public static final String USER_ID = "LOGIN_ID";
  public static final String CLIENT_ID = "CLIENT_ID";
  public static final String NETWORK_TYPE = "NETWORK_TYPE";
  public static final String SPRINT_DATA = "Sprint_Callback_Data";
  public static final String TRANS_START = "TRANS_START";
  public static final String TRANS_END = "TRANS_END";
  public static final String SSO_TTL_REMAINING = "SSO_TTL_REMAINING";
  /**
   * Only STATUS_FAILED triggers the error fields; any other status, SUCCESS included, omits them.
   */
  public static final String STATUS_SUCCESS = "SUCCESS";
  public static final String STATUS_FAILED = "FAILED";
  public static final String ERROR_CODE= "ERROR_CODE";
  public static final String ERROR_DESCRIPTION= "ERROR_DESCRIPTION";
  public static final String AUTH_CODE = "AUTH_CODE";


  public abstract ArrayList<RemAction> actions();

  public abstract String ssoTtlRemaining();

  public abstract String networkType();

  public abstract String userId();

  public abstract String clientId();


  public abstract String sdkId();

  /**
   * userScope, userEntitlement and userJwt are attributes of the value but are not written by
   * toRemJson.
   */
  public abstract String userScope();

  public abstract String userEntitlement();


  public abstract String initiatingAction();

  public abstract String userJwt();

  public abstract String status();

  public abstract String errorCode();

  public abstract String errorDescription();

  public abstract String transactionId();

  /**
   * startTime and endTime are read as milliseconds since the epoch and written as UTC strings
   * under TRANS_START and TRANS_END.
   */
  public abstract long startTime();

  public abstract long endTime();



  public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

  /**
   * Formats the same way as RemAction.getTimeStamp, e.g. 1000 becomes 1970-01-01T00:00:01.000Z.
   */
  private String getTimeStamp(long startTime){
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFormat.format(new Date(startTime));
  }

  public JSONObject toRemJson(){
    JSONObject remTransaction = null;
    try {
      remTransaction = new JSONObject();
      remTransaction.put(REM_PLATFORM, REM_PLATFORM_DEFAULT);
      remTransaction.put(DEVICE_MODEL, DEVICE_MODEL_DEFAULT);
      remTransaction.put(COMPONENT, COMPONENT_DEFAULT);
      remTransaction.put(SDKID, sdkId());
      remTransaction.put(USER_ID, userId());
      remTransaction.put(CLIENT_ID, clientId());
      remTransaction.put(TRANSACTION_ID,transactionId());
      remTransaction.put(INITIATING_ACTION, initiatingAction());
      remTransaction.put(TRANS_START, getTimeStamp(startTime()));
      remTransaction.put(TRANS_END, getTimeStamp(endTime()));
      remTransaction.put(SSO_TTL_REMAINING, ssoTtlRemaining());
      remTransaction.put(SDK_VERSION,"8.8.5-Hotfix3");
      remTransaction.put(NETWORK_TYPE, networkType());
      remTransaction.put(TXSTATUS, status());

      // equals is case-sensitive, so a status of "failed" would not add the error fields.
      if(status().equals(STATUS_FAILED)){
        remTransaction.put(ERROR_CODE, errorCode());
        remTransaction.put(ERROR_DESCRIPTION, errorDescription());
      }

      // If a ConcurrentModificationException escapes the copy or the loop, it is logged and
      // SESSION_ACTIONS is left out, while the fields already written are kept.
      try {
        JSONArray actions = new JSONArray();
        // iterate over a copy so concurrent additions don't break serialization
        ArrayList<RemAction> actionSnapshot = new ArrayList<>(actions());
        for (RemAction action : actionSnapshot) {
          // A JSONException from any action's toRemJson jumps to the outer catch, which skips
          // SESSION_ACTIONS and returns the fields written so far.
          actions.put(action.toRemJson());
        }
        remTransaction.put(SESSION_ACTIONS, actions);
      }catch (ConcurrentModificationException ex ){
        Timber.d("RemTransaction Runtime Error - ConcurrentModificationException", ex.getLocalizedMessage());
      }
    } catch (JSONException e) {
      Timber.e(e);
    }
    return remTransaction;
  }

  /**
   * Never returns null; a null object becomes "".
   */
  public String toRemJsonString(){
    JSONObject transaction = toRemJson();
    return transaction==null?"":transaction.toString();
  }

  /**
   * Ignores the map and returns this same instance unchanged.
   */
  public RemTransaction updateOauth(Map<String, String> stringMap) {
    return this;
  }
}
