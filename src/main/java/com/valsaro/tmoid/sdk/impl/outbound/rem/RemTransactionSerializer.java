/*
 * Converts RemTransaction to and from JSON with Gson, using the type adapter factories generated
 * by Immutables. The RemAction factory is registered alongside the transaction factory so that the
 * nested action list can also be read and written.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RemTransactionSerializer {
  public final Gson gson;

  public RemTransactionSerializer() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersRemTransaction());
    gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersRemAction());
    gson = gsonBuilder.create();
  }

  /**
   * Deserializes into ImmutableRemTransaction because the abstract RemTransaction cannot be
   * instantiated by Gson.
   */
  public RemTransaction fromString(String json) {
    return gson.fromJson(json, ImmutableRemTransaction.class);
  }

  public String toString(RemTransaction remTransaction) {
    return gson.toJson(remTransaction);
  }
}
