/*
 * Screen that completes an app-to-web sign-in started by a deep link. onCreate injects
 * dependencies and records the VIEW intent's URI in the store as the app-to-web deep link. If the
 * agent is not connected, it shows a toast and finishes at once. Otherwise it copies the URI's
 * query parameters into an OAuth parameter map and asks the agent for an access token, finishing
 * on success or error. onDestroy clears the app-to-web flag that handleIntent set.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AgentUtil;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity to complete the Deeplink to web app (app-to-web) authentication.
 */
public class AuthenticationActivity extends AppCompatActivity {

  public final String USER_ID_KEY = "user.id";
  public static final String TRANSACTION_ID_KEY = "transaction.id";
  public static final String CLIENT_ID_KEY = "client.id";
  public final String OAUTH_PARAMS_KEY = "oauth.params";

  /**
   * Set by handleIntent and read by performAuthentication, so handleIntent must run first.
   */
  public Uri intentUri;
  public TextView authenticationMsg;
  public Agent agent;
  public CompositeDisposable disposable;
  @Inject
  public RxUtils rxUtils;
  @Inject
  public IAMAgentStateHolder iamAgentStateHolder;
  @Inject
  public RemActionFactory remActionFactory;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Injection.create(this.getApplicationContext())
        .getComponent()
        .inject(this);

    new AgentUtil().checkAgent(this);
    setContentView(R.layout.authentication_activity);
    authenticationMsg = findViewById(R.id.authentication_msg_tv);

    final DevLog devLog = new DevLog();
    devLog.init();

    disposable = new CompositeDisposable();

    // Runs before the connection check, so the app-to-web flag is set even when the activity
    // finishes early; onDestroy is what clears it.
    handleIntent();

    State state = Store.getInstance().getState();
    if (!state.isAgentConnected()) {
      // If the user is not yet connected to the agent we cannot do an app-to-web authentication
      Timber.d("App to web authentication failed: Agent is not connected");
      Toast.makeText(
          this,
          "Apptoweb auth failed: Agent is not connected",
          Toast.LENGTH_SHORT)
          .show();
      finish();
      return;
    }

    agent = AgentService.getInstance()
        .getAgent();

    performAuthentication();
  }

  private void handleIntent() {
    final Intent intent = getIntent();
    final String action = intent.getAction();
    Timber.d("action= %s", action);

    // A missing action leaves intentUri unset. Any action other than VIEW throws
    // IllegalStateException, and a VIEW without data throws NullPointerException.
    if (action != null) {
      switch (action) {
        case Intent.ACTION_VIEW:
          intentUri = getIntent().getData();
          if (intentUri == null) {
            throw new NullPointerException("No redirectUri found");
          }
          ActionCreator.getInstance()
              .setIsAppToWeb(true);
          ActionCreator.getInstance()
              .setDeepLinkUrl(intentUri.toString());

          break;
        default:
          throw new IllegalStateException("Unhandled action:" + action);
      }
    }
  }

  private void performAuthentication() {
    authenticationMsg.setVisibility(View.VISIBLE);
    Map<String, String> oauthParams = new HashMap<>();
    // Each distinct parameter name becomes one entry, and getQueryParameter returns the first
    // value, so with a=1&a=2 the map holds a=1.
    for (String name : intentUri.getQueryParameterNames()) {
      String value = intentUri.getQueryParameter(name);
      oauthParams.put(name, value);
    }

    // The second argument is passed as null. Both the success and the error listener close the
    // activity, while the report listener only logs the status code.
    agent.requestAccessToken(
        this,
        null,
        oauthParams,
        new Agent.TokenListener() {
          @Override
          public void onSuccess(AccessToken accessToken) {
            Timber.d("RAS Success: %s", accessToken);
            finish();
          }
        },
        new ErrorListener() {
          @Override
          public void onError(AgentException e) {
            Timber.e(e);
            finish();
          }
        },
        new Agent.RemListener() {

          @Override
          public void onReport(String statusCode) {
            Timber.d("RAS report payload: %s", statusCode);
          }
        });
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Resets the flag set in handleIntent whenever the activity is destroyed, including after the
    // early finish in onCreate.
    ActionCreator.getInstance()
        .setIsAppToWeb(false);
  }

}
