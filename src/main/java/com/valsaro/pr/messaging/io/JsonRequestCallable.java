/*
 * Network callable for JSON: prepare sets content and accept types, a time-zone offset and a fixed
 * language before the parent finishes preparing the connection, and getData parses the response
 * bytes into a JsonElement, also recording it on the current transaction when one is set.
 */
package com.valsaro.pr.messaging.io;

import com.google.gson.JsonElement;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.messaging.utils.DateTimeUtilsKt;

import java.io.IOException;
import java.net.HttpURLConnection;

public class JsonRequestCallable extends SecureNetworkCallable {

  @Override
  public JsonElement getData(HttpURLConnection connection) throws IOException {
    byte[] data = super.getDataBytes(connection);
    JsonElement jsonElement = ConnectionSdkUtils.parseJsonFromByteArray(data);
    // Read into a local so the null check and the call use the same reference.
    Transaction transaction = this.transaction;
    if (transaction != null) transaction.setResponse(jsonElement);
    return jsonElement;
  }

  @Override
  public void prepare(HttpURLConnection connection) throws Exception {
    connection.setRequestProperty(CallableConstants.CONTENT_TYPE, CallableConstants.APPLICATION_JSON);
    connection.setRequestProperty(CallableConstants.ACCEPT, CallableConstants.APPLICATION_JSON);
    connection.setRequestProperty(CallableConstants.REQUEST_TIMEZONE, DateTimeUtilsKt.getTimeZoneOffset());
    connection.setRequestProperty(CallableConstants.ACCEPT_LANGUAGE, CallableConstants.LANGUAGE);
    connection.setDoOutput(true);
    // Runs after the headers above; setRequestProperty replaces values, so a same-named header set
    // by the parent would win.
    super.prepare(connection);
  }

}
