/*
 * Turns a client-side event, given either as an object or as a JSON string, into a one-level
 * String map whose keys are dotted and indexed paths under "adobe_app_event". Both flatten methods
 * first parse the event with the shared Gson instance and, when TmoAnalyticsSdk reports both a
 * tmoid and an access token, add a tmoid entry. They then pass the tree to two mutually recursive
 * helpers that fill one output map. printAdobeEvent logs such a map with access token values
 * masked, and the class also holds fixed codes for app ids, privacy and logging levels.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.typeadapters.UtcDateTypeAdapter;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A Utility class for Adobe related conversions.
 *
 */

public class TmoAdobeConstants {

  public static final String DEVELOPMENT_APP_ID = "YOUR_ADOBE_DEVELOPMENT_APP_ID";
  public static final String PRODUCTION_APP_ID = "YOUR_ADOBE_PRODUCTION_APP_ID";
  public static final String STAGING_APP_ID = "YOUR_ADOBE_STAGING_APP_ID";

  public static final int OPT_IN = 0;
  public static final int OPT_OUT = 1;
  public static final int UNKNOWN = 2;

  public static final int ERROR = 0;
  public static final int WARNING = 1;
  public static final int DEBUG = 2;
  public static final int VERBOSE = 3;


  @Retention(RetentionPolicy.SOURCE)
  public @interface TmoAdobeMobilePrivacy {
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface TmoAdobeLoggingMode {
  }

  /**
   * Date fields are serialized through the UtcDateTypeAdapter registered here, and both flatten
   * methods reuse this one instance.
   */
  private static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
      new UtcDateTypeAdapter()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

  protected static final String EVENT_PREFIX = "adobe_app_event";
  protected static final String TMOID_PREFIX = "event_device_data.tmoid";
  protected static final String BANValue = "ban_value";
  protected static final String MSISDNValue = "msisdn_value";

  /**
   * Method to convert JsonArray to flattened Map with key and value that represent the data in JsonArray
   */
  private static void convertJsonArrayToMap(String keyPrefix, JsonArray jsonArray,
      Map<String, String> adobeFormattedEventMap) {
    // The index advances only for arrays, objects and primitives, so JSON null elements are
    // skipped without using up a slot: [1,null,2] under "p" gives p[0]=1 and p[1]=2.
    int position = 0;
    for (JsonElement jsonElement : jsonArray) {
      if (jsonElement.isJsonArray()) {
        convertJsonArrayToMap(String.format("%s[%d]", keyPrefix, position++),
            (JsonArray) jsonElement, adobeFormattedEventMap);
      } else if (jsonElement.isJsonObject()) {
        convertJsonObjectToMap(String.format("%s[%d]", keyPrefix, position++),
            (JsonObject) jsonElement, adobeFormattedEventMap);
      } else if (jsonElement.isJsonPrimitive()) {
        // Numbers and booleans are stored through getAsString, so true becomes "true".
        adobeFormattedEventMap.put(String.format("%s[%d]", keyPrefix, position++),
            jsonElement.getAsString());
      }
    }
  }

  /**
   * Method to convert JsonObject to flattened Map with key and value that represent the data in JsonObject
   */
  private static void convertJsonObjectToMap(String keyPrefix, JsonObject jsonObject,
      Map<String, String> adobeFormattedEventMap) {
    // Each nesting level appends ".key", so {"a":{"b":1}} under the event prefix gives
    // adobe_app_event.a.b = "1". Null members match no branch and are dropped.
    for (String key : jsonObject.keySet()) {
      JsonElement elem = jsonObject.get(key);
      if (elem.isJsonArray()) {
        convertJsonArrayToMap(String.format("%s.%s", keyPrefix, key), (JsonArray) elem,
            adobeFormattedEventMap);
      } else if (elem.isJsonObject()) {
        convertJsonObjectToMap(String.format("%s.%s", keyPrefix, key), (JsonObject) elem,
            adobeFormattedEventMap);
      } else if (elem.isJsonPrimitive()) {
        String value = elem.getAsString();
        // Any primitive whose key merely contains page_name, such as "screen_page_name", is
        // dropped. An object or array under such a key is still flattened.
        if (key.contains("page_name")) {
          // page_name entries are left out of the map
        } else {
          adobeFormattedEventMap.put(String.format("%s.%s", keyPrefix, key), value);
        }
      }
    }
  }

  /**
   * Flattens an event with subobjects to a map with a single key and single value as Android Mobile Adobe SDK requires it
   *
   * @param eventObj      Object that is serializable into JSON.
   * @return Map of String-String pairs where data is extracted for android-mobile-sdk for Adobe from a nested event.
   */
  public static Map<String, String> flattenEventToAdobeFormat(ClientSideEvent eventObj) {
    // A null event, or one that serializes to a primitive or null, returns this empty map rather
    // than null.
    Map<String, String> adobeFormattedEventMap = new HashMap<>();
    if (eventObj != null) {
      JsonElement jsonElement = gson.toJsonTree(eventObj);
      if (jsonElement != null && (jsonElement instanceof JsonObject || jsonElement instanceof JsonArray)) {
        // The key holds a dot but is added as one member, so it still flattens to
        // adobe_app_event.event_device_data.tmoid. JsonObject.add replaces any member already
        // under that exact key.
        if (TmoAnalyticsSdk.getTmoidString() != null && TmoAnalyticsSdk.getAccessToken() != null &&
            jsonElement instanceof JsonObject) {
          ((JsonObject) jsonElement).add(TMOID_PREFIX, new JsonPrimitive(TmoAnalyticsSdk.getTmoidString()));
        }
        if (jsonElement.isJsonObject()) {
          convertJsonObjectToMap(EVENT_PREFIX, (JsonObject) jsonElement, adobeFormattedEventMap);
        } else if (jsonElement.isJsonArray()) {
          convertJsonArrayToMap(EVENT_PREFIX, (JsonArray) jsonElement, adobeFormattedEventMap);
        }
      }
    }
    return adobeFormattedEventMap;
  }

  public static Map<String, String> flattenJsonStringEventToAdobeFormat(String eventString) {
    Map<String, String> adobeFormattedEventMap = new HashMap<>();
    if (eventString != null) {
      // Malformed JSON makes Gson throw here instead of returning an empty map.
      JsonElement jsonElement = gson.fromJson(eventString, JsonElement.class);
      if (jsonElement != null && (jsonElement instanceof JsonObject || jsonElement instanceof JsonArray)) {
        if (TmoAnalyticsSdk.getTmoidString() != null && TmoAnalyticsSdk.getAccessToken() != null &&
            jsonElement instanceof JsonObject) {
          ((JsonObject) jsonElement).add(TMOID_PREFIX, new JsonPrimitive(TmoAnalyticsSdk.getTmoidString()));
        }
        if (jsonElement.isJsonObject()) {
          convertJsonObjectToMap(EVENT_PREFIX, (JsonObject) jsonElement, adobeFormattedEventMap);
        } else if (jsonElement.isJsonArray()) {
          convertJsonArrayToMap(EVENT_PREFIX, (JsonArray) jsonElement, adobeFormattedEventMap);
        }
      }
    }
    return adobeFormattedEventMap;
  }

  /**
   * Prints adobe related analytics event on the log.
   */
  public static void printAdobeEvent(String eventName, Map<String, String> analyticsAdobeEventMap) {
    if (analyticsAdobeEventMap != null) {
      AnalyticsSdkLog.d(String.format("AdobeLog: Sending event: %s to Adobe. {", eventName));
      for (String key : analyticsAdobeEventMap.keySet()) {
        // the access token is masked so it never reaches the log
        String value = key != null && key.endsWith(".accessToken") ? "***" : analyticsAdobeEventMap.get(key);
        AnalyticsSdkLog.d(String.format("AdobeLog: %s - %s", key, value));
      }
      AnalyticsSdkLog.d(String.format("\nAdobeLog: }"));
    }
  }
}
