/*
 * Sends a PIN check to the server as a JSON POST to the configured BRAS base plus
 * /pin/v1/validate. The body holds the access token's uuid, the PIN and the user's transaction id,
 * and all three are read from the store each time buildPostBody runs. prepare builds the body to
 * add auth headers, and postStream builds it again to write it. setRemTransaction separately opens
 * a PUSH REM transaction with a PIN_VALIDATE or PIN_CANCEL action.
 */
package com.valsaro.tmoid.sdk.impl.push;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.StringNetworkCallable;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NativePinValidationTask extends StringNetworkCallable {
  public String pin;

  @Inject
  public IAMAgentStateHolder iamAgentStateHolder;

  @Inject
  public IAMHttpUtils iamHttpUtils;

  @Inject
  public NetworkUtils networkUtils;

  @Inject
  public RemActionFactory remActionFactory;

  /**
   * Read once from the state holder in the constructor, so the URL uses the configuration current
   * at construction.
   */
  public Configuration configuration;

  public final AuthUtil authUtil;

  /**
   * Injection must run first because the next step reads the injected iamAgentStateHolder.
   */
  public NativePinValidationTask(String pin) {
    this.pin = pin;
    Injection.instance().getComponent().inject(this);
    configuration = iamAgentStateHolder.getConfiguration();
    authUtil = new AuthUtil();
  }

  /**
   * toJsonString serializes the map, and here the string is parsed and serialized again; a parse
   * failure becomes an AgentException. A null value, such as a null pin, is dropped from the body
   * rather than failing, because JSONObject.put removes a key whose value is null.
   */
  private String buildPostBody() throws AgentException {
    final HashMap<String, String> oauthParams = new HashMap<>();
    oauthParams.put("uuid", Store.getInstance().getState().accessToken().uuid());
    oauthParams.put("pin", this.pin);
    oauthParams.put("trans_id", Store.getInstance().getState().userInfo().transId());
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(toJsonString(oauthParams));
    } catch (JSONException e) {
      throw new AgentException("failed to build postBody", e);
    }
    return jsonObject.toString();
  }

  public void appendOauthToJson(JSONObject jsonObject, HashMap<String, String> oauthParams)
      throws JSONException {
    for (Map.Entry<String, String> entry : oauthParams.entrySet()) {
      jsonObject.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Any auth type other than DAT throws IllegalStateException, so the task can only run under DAT.
   */
  @Override
  public String getUrl() {
    switch (authUtil.decideAuthType()) {
      case DAT:
        return configuration.getBRAS() + "/pin/v1/validate";

      default:
        throw new IllegalStateException("case not handled: " + authUtil.decideAuthType());
    }

  }

  @Override
  public void postStream(OutputStream outputStream) throws AgentException {
    String postBody = this.buildPostBody();
    // The body carries the PIN, so only its length is logged
    Timber.d("POST BODY length=" + postBody.length());
    PrintWriter writer = new PrintWriter(outputStream);
    writer.print(postBody);
    // Closing the PrintWriter flushes the body and also closes the connection's output stream.
    writer.close();
  }

  /**
   * Base preparation runs first. The method is then set to POST and output is enabled so
   * postStream can write a body, and AuthUtil.addAuthHeaders receives a body built from the same
   * store state that postStream will read.
   */
  @Override
  public void prepare(HttpURLConnection connection) throws AgentException {
    super.prepare(connection);

    try {
      connection.setRequestMethod("POST");
    } catch (ProtocolException e) {
      throw new AgentException(e);
    }
    connection.setDoOutput(true);

    HashMap<String, String> headers = new HashMap<>();
    final String postBody = buildPostBody();
    authUtil.addAuthHeaders(connection, postBody, headers);
  }

  /**
   * Opens a REM transaction from the store's user info with a random sdkId and the current time as
   * start, then adds PIN_CANCEL when isCancelled is true and PIN_VALIDATE otherwise.
   */
  public void setRemTransaction(boolean isCancelled) {
    ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
        .sdkId(UUID.randomUUID().toString())
        .userId(Store.getInstance().getState().userInfo().userId())
        .clientId(Store.getInstance().getState().userInfo().clientId())
        .transactionId(Store.getInstance().getState().userInfo().transId())
        .initiatingAction("PUSH")
        .startTime(AgentService.timeManager.timeNow())
        .endTime(0L)
        .ssoTtlRemaining("")
        .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
        .userJwt("")
        .userScope("")
        .userEntitlement("")
        .status("")
        .errorCode("")
        .errorDescription("")
        .actions(new ArrayList<>())
        .build();
    ActionCreator.getInstance().remTransStart(remTransaction);
    if (!isCancelled) {
      ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_VALIDATE",
          null));
    } else {
      ActionCreator.getInstance().remAction(remActionFactory.getRemAction("PIN_CANCEL",
          null));
    }
  }

  /**
   * A JSONException from put, such as for a null key, is rethrown as an unchecked
   * IllegalStateException.
   */
  public String toJsonString(HashMap<String, String> params) {
    JSONObject jsonObject = new JSONObject();

    try {
      appendOauthToJson(jsonObject, params);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }

    return jsonObject.toString();
  }
}
