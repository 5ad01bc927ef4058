/*
 * Converts SprintCallbackData to and from JSON. fromRasJson reads a statusCode and a urls array by
 * hand through org.json. fromString and toString round-trip the stored form through a Gson
 * instance that has the generated adapter factory registered. Dagger builds it as a singleton
 * through the injected no-argument constructor.
 */
package com.valsaro.tmoid.sdk.impl.store;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.GsonAdaptersSprintCallbackData;
import com.valsaro.tmoid.sdk.ImmutableSprintCallbackData;
import com.valsaro.tmoid.sdk.SprintCallbackData;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SprintCallbackDataSerializer {

   public final Gson gson;
   public JsonUtils jsonUtils;

   @Inject
   public SprintCallbackDataSerializer() {
      GsonBuilder builder = new GsonBuilder();
      // Registers the generated adapters so that Gson handles the immutable SprintCallbackData
      // types through them.
      builder.registerTypeAdapterFactory(new GsonAdaptersSprintCallbackData());
      this.gson = builder.create();
      jsonUtils = new JsonUtils();
   }

   public SprintCallbackData fromRasJson(String json) throws AuthenticationException {

      JSONObject result = null;
      try {
         result = new JSONObject(json);
         JSONArray jsonArray = result.getJSONArray("urls");
         Log.d("WEB_URL",result.getInt("statusCode")+"");
         // The URLs are read by position: entry 0 must hold webURL, entry 1 playStoreURL and entry
         // 2 appStoreURL. Fewer than three entries, or a key in the wrong entry, throws
         // JSONException.
         SprintCallbackData sprintCallbackData= ImmutableSprintCallbackData.builder()
                 .statusCode(result.getInt("statusCode"))
                 .webURL(jsonArray.getJSONObject(0).get("webURL").toString())
                 .playStoreURL(jsonArray.getJSONObject(1).get("playStoreURL").toString())
                 .appStorURL(jsonArray.getJSONObject(2).get("appStoreURL").toString())
                 .build();

          return sprintCallbackData;
      } catch (JSONException e) {
         // Any parse failure, such as a missing statusCode or a short urls array, becomes an
         // AuthenticationException that carries the raw input.
         throw new AuthenticationException("Failed to parse RAS result: " + json, e);
      }
   }

   public SprintCallbackData fromString(String json) {
      // Reads into the generated immutable class, which the registered adapters handle.
      return gson.fromJson(json, ImmutableSprintCallbackData.class);
   }

   public String toString(SprintCallbackData state) {
      return gson.toJson(state);
   }
}
