/*
 * Converts user data to and from JSON. fromString and toString round-trip a UserInfo through Gson
 * with the generated adapters. fromRasJson takes only the firstName string out of a response.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class UserInfoSerializer {

   public final Gson gson;

   @Inject public UserInfoSerializer() {
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapterFactory(new GsonAdaptersUserInfo());
      this.gson = builder.create();
   }

   public String fromRasJson(String json) throws AuthenticationException {

      JSONObject result = null;
      try {
         result = new JSONObject(json);
         // A missing firstName throws JSONException, which is rethrown as an
         // AuthenticationException that carries the raw JSON.
         return result.getString("firstName");
      } catch (JSONException e) {
         throw new AuthenticationException("Failed to parse RAS result: " + json, e);
      }
   }

   public UserInfo fromString(String json) {
      // Reads into the generated immutable class, which the registered adapters handle.
      return gson.fromJson(json, ImmutableUserInfo.class);
   }

   public String toString(UserInfo state) {
      return gson.toJson(state);
   }
}
