/*
 * Handles a bio push notification. onCreate builds a progress-and-status layout in code and reads
 * the notification URL and authentication order from the intent. It then calls
 * presenter.callRequestTask at once when the stored DAT is still valid, or first fetches a new
 * Fdat through presenter.doDatCall. As the IBioPushView of its BioPushPresenter, it shows progress
 * and status, opens AuthenticateBioDialog for biometrics, and connects the agent to report REM
 * data. sendBioPushStatus takes the dialog's outcome and hands it, with the request id read in
 * onCreate, to presenter.startBioPushAuth.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Opened from a bio push notification: checks the pushed request with the server, asks the user
 * for biometrics (AuthenticateBioDialog) and sends the outcome (approved, cancelled, denied) back
 * for the request.
 */
public class BioPushActivity extends Activity implements IBioPushView {
    /**
     * This intent extra holds the push URL; when it is absent the activity finishes at once.
     */
    public static final String KEY_NOTIFICATION_URL = "notification_url";
    /**
     * This string array extra goes to the presenter unchanged and is null when absent.
     */
    public static final String KEY_AUTHENTICATION_ORDER = "notification_authentication_order";

    @Inject
    public Context context;
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    public BioPushPresenter presenter;
    /**
     * Taken from the requestId parameter of the notification URL and sent back in
     * sendBioPushStatus; it stays null when onCreate finishes early.
     */
    public String requestId;
    public ProgressBar progressBar;
    public TextView statusText;
    public Prefs prefs;
    /**
     * Only logs the REM payload at debug level; the same listener is passed to every presenter
     * call.
     */
    public final Agent.RemListener remListener = new Agent.RemListener() {
        @Override
        public void onReport(String s) {
            Timber.d("REM Report Payload Json = " + s);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before prefs and the presenter are built, using the application context
        // rather than the activity.
        Injection.create(getApplicationContext()).getComponent().inject(this);
        prefs = new Prefs(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(statusText);
        setContentView(layout);
        // The presenter receives this activity as both its context and its view.
        presenter = new BioPushPresenter(this, this);
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString(KEY_NOTIFICATION_URL);
        // With no extras or no URL, the activity finishes before any presenter call, so nothing is
        // sent for the push.
        if (url == null) {
            finish();
            return;
        }
        requestId = Util.getRequestIdValue(url, "requestId");
        String[] authenticationOrder = extras.getStringArray(KEY_AUTHENTICATION_ORDER);
        // When the stored DAT has expired, a new Fdat is fetched first, and doDatCall gets the
        // same URL and order to carry on with.
        if (!Store.getInstance().getState().datInfo().isExpired()) {
            presenter.callRequestTask(url, authenticationOrder, remListener);
        } else {
            presenter.doDatCall(new GetDatCall(this, DatType.Fdat, true, false), url, authenticationOrder);
        }
    }

    @Override
    public void showProgress(boolean val) {
        // GONE, not INVISIBLE, so the centred status text takes the freed space.
        progressBar.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBioPushStatus(String status, int responseCode) {
        // Each status also ends the spinner.
        showProgress(false);
        statusText.setText(status);
        Timber.d("bio push status %s (%d)", status, responseCode);
    }

    @Override
    public void validateBioAuthentication() {
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        // The user is built from the stored transId, userId and clientId, with the other arguments
        // given as an empty string, false and an empty map.
        IAMUser iamUser = new IAMUser(userInfo.transId(), userInfo.userId(), "", false, userInfo.clientId(),
                new HashMap<String, String>());
        new AuthenticateBioDialog(3, this, iamUser, true, true);
    }

    /** Called by AuthenticateBioDialog with the outcome of the biometric check. */
    public void sendBioPushStatus(String status, String authCode) {
        // requestId is the one read in onCreate, so the outcome is tied to the pushed request.
        presenter.startBioPushAuth(requestId, authCode, status, remListener);
    }

    @Override
    public void connectAgentInstance(final Agent.RemListener remListener, final RunnerResponse<String> response) {
        AgentServiceStatus agentServiceStatus = AgentServiceStatus.getAgentServiceStatus(
                AgentService.getAgentServiceStatus(this, Store.getInstance().getState().userInfo().clientId(),
                        Store.getInstance().getState().userInfo().transId(),
                        Store.getInstance().getState().datInfo().pushType()));
        // Any status other than SUCCESS shows its message in a short toast and returns without
        // connecting.
        if (agentServiceStatus != AgentServiceStatus.SUCCESS) {
            Toast.makeText(this, agentServiceStatus.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored connection_type must equal an enum constant name, as enum valueOf requires,
        // else it throws IllegalArgumentException; the default is LOCAL's value.
        AgentService.getInstance().connectAgent(
                AgentServiceConnectionMode.valueOf(prefs.fetch("connection_type", AgentServiceConnectionMode.LOCAL.getValue())),
                new AgentService.ConnectAgentCallback() {
                    @Override
                    public void onSuccess(Agent connectedAgent) {
                        ((AgentImpl) connectedAgent).reportRem(remListener, response);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onError(AgentException e) {
                        Timber.e(e, "agent not connected");
                    }
                });
    }
}
