/*
 * Immutable profile of a user: name, contact details and IDs, plus flags for biometrics,
 * keep-me-logged-in, primary user and logout. Store loads both the current user and the not-me
 * user through the user-info persister.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.immutables.value.Value;

@Value.Immutable
public abstract class UserInfo {
  public abstract String firstName();
  public abstract String displayType();
  public abstract String msisdn();
  public abstract String clientId();
  public abstract String userId();
  public abstract String email();
  public abstract boolean isBioEnabled();
  public abstract boolean isBioRegistered();
  public abstract boolean bioUpdateEmail();
  public abstract String transId();
  public abstract boolean keepMeLoggedIn();
  public abstract boolean needsBioChangedEmail();
  public abstract boolean isPrimaryUser();
  public abstract boolean logoutFlag();

  public String toJsonString() {
    // Uses plain Gson with pretty printing. Unlike UserInfoSerializer, it registers no generated
    // adapters.
    Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    return gson.toJson(this);
  }
}
