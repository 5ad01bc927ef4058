/*
 * Converts between JSON text and the SDK's maps, model objects and org.json response bodies, using
 * Gson for typed serialization and org.json for hand-built objects. The class holds no state and
 * each method creates its own parser, so calls are independent. Most bad or empty input gives back
 * an empty map, an empty string or a default object rather than an exception.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.commonssdk.models.UserInfoDetails;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

  public String convertHashMapToJsonString(HashMap<String, String> hashMap) {
    Gson gson = new GsonBuilder().create();
    return gson.toJson(hashMap);
  }

  /**
   * Null or empty input returns an empty map without parsing; the literal JSON null makes Gson
   * return null, which is also replaced by an empty map below.
   */
  public HashMap<String, String> convertJsonStringToHashMap(String
      dataJsonString) {
    if (dataJsonString == null || dataJsonString.equals("")) {
      return new HashMap<String, String>();
    }
    Gson gson = new Gson();
    HashMap result = gson
        .fromJson(dataJsonString, new HashMap<String, String>().getClass());
    if (result == null) {
      result = new HashMap<String, String>();
    }
    return result;
  }

  /**
   * Flattens a JSON array of single-entry objects into one map, e.g. [{"a":"1"},{"b":"2"}] becomes
   * {a=1, b=2}. Only the first key of each object is read, and a later duplicate key overwrites an
   * earlier one.
   */
  public HashMap<String, String> convertListOfHashMapJsonStringToHashMap(
      String jsonString) {

    if (jsonString == null || jsonString.equals("")) {
      return new HashMap<String, String>();
    }

    HashMap<String, String> result = new HashMap<>();
    // Every backslash and double quote is removed, so JSONArray parses unquoted tokens; its
    // toString writes them back out quoted before Gson reads them.
    String escapedString = jsonString.replace("\\", "").replace("\"", "");
    JSONArray jsonArray;
    try {
      jsonArray = new JSONArray(escapedString);
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic element type, which a plain class
      // literal would erase.
      Type type = new TypeToken<List<HashMap<String, String>>>() {
      }.getType();
      List<HashMap<String, String>> data = gson
          .fromJson(jsonArray.toString(), type);
      for (HashMap<String, String> mapData : data) {
        String key = mapData.keySet().iterator().next();

        result.put(key, mapData.get(key));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns the payload of the parsed token as a string, or an empty string when parse throws
   * CryptoException.
   */
  public String getJwtToken(String jsonstring) {
    String payLoad = "";
    CryptoUtils.JWT jwt = new CryptoUtils.JWT(jsonstring);
    try {
      jwt.parse();
    } catch (CryptoException e) {
      e.printStackTrace();
      return "";
    }
    payLoad = jwt.getPayloadString();
    return payLoad;
  }

  /**
   * Fills UUID and Session_Number from the token; if a put throws, the exception is logged and the
   * object comes back with whatever keys were already set.
   */
  public JSONObject getResponseBody(AccessToken response) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("UUID", response.uuid());
      jsonObject
          .put("Session_Number", response.session_number());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonObject;

  }
    public JSONObject getResponseBodyAuthCode(AuthCode response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UUID", response.uuid());
            jsonObject
                    .put("Session_Number", response.session_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

  /**
   * Same pattern as above, mapping the status code and the web, Play Store and App Store URLs to
   * upper-case keys.
   */
  public JSONObject getResponseBodySprintData(SprintCallbackData response) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("STATUS_CODE", response.statusCode());
      jsonObject.put("WEB_URL", response.webURL());
      jsonObject.put("PLAYSTORE_URL", response.playStoreURL());
      jsonObject.put("APPSTORE_URL", response.appStorURL());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  public String getUserInfoDetails(UserInfoDetails
      userInfoDetails) {
    Gson gson = new Gson();
    return gson.toJson(userInfoDetails);
  }

  /**
   * Gson returns null for empty or null-literal input; that case becomes a default
   * UserInfoDetails, so this method does not return null.
   */
  public UserInfoDetails getUserInfoDetailsObject(String jsonString) {
    Gson gson = new Gson();
    UserInfoDetails userInfoDetails = gson.fromJson(jsonString,
        UserInfoDetails.class);
    if (userInfoDetails == null) {
      userInfoDetails = new UserInfoDetails();
    }
    return userInfoDetails;
  }

  public String getUserInput(UserInput userInput) {
    Gson gson = new Gson();
    return gson.toJson(userInput);
  }

  /**
   * Only the exact empty string is short-circuited to a default UserInput; any other text goes
   * straight to Gson.
   */
  public UserInput getUserInputObject(String jsonString) {
    if (jsonString.equals("")) {
      return new UserInput();
    }
    Gson gson = new Gson();
    UserInput userInput = gson.fromJson(jsonString, UserInput.class);
    return userInput;
  }
}
