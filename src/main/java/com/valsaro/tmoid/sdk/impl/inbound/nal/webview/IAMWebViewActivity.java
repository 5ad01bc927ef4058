/*
 * Hosts a WebView for an IAM flow and answers the waiting SDK call when the flow ends. onCreate
 * injects fields and turns on JavaScript and DOM storage. It hands this activity to both the web
 * view client and the chrome client, creates the presenter with a fresh CompositeDisposable, and
 * starts the flow from the intent's APIRequest. onNewIntent restarts the flow with the new intent.
 * Pages load through startWebViewUrl, which resets the redirect helper first. returnToAgent
 * answers the runner at most once, guarded by the answered flag. Back navigation walks the page
 * history before answering with a cancel.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows the IAM web pages (login, sign up, forgot password, server actions, notifications,
 * profile) for the APIRequest it is started with; the redirect back to the app ends the flow and
 * answers the waiting SDK call (IAMWebViewClient).
 */
public class IAMWebViewActivity extends Activity implements IAMWebView, IAMWebChromeClient.ActivityInterface {
    /**
     * Matches NalActivity.EXTRA_API_REQUEST, the key NalActivity uses when it starts this screen.
     */
    public static final String KEY_API_REQUEST = "apiRequest";

    @Inject public NetworkUtils networkUtils;
    @Inject public DevLog devLog;
    @Inject public RemActionFactory remActionFactory;
    @Inject public IAMHttpUtils iamHttpUtils;
    @Inject public IAMAgentStateHolder iamAgentStateHolder;
    @Inject public AccessTokenSerializer accessTokenSerializer;
    @Inject public SprintCallbackDataSerializer sprintCallbackDataSerializer;
    @Inject public AuthCodeSerializer authCodeSerializer;
    @Inject public SsoManager ssoManager;
    @Inject public AndroidUtils androidUtils;

    public APIRequest api_request;
    public IAMWebPresenter presenter;
    public WebView webView;
    public IAMWebViewClient webViewClient;
    /**
     * Set once, it is never reset, not even by onNewIntent, so this instance answers the runner
     * only once.
     */
    public boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injection.create(getApplicationContext()).getComponent().inject(this);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Kept in a field because returnToAgent reaches the async call runner through this client.
        webViewClient = new IAMWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new IAMWebChromeClient(this));
        setContentView(webView);
        presenter = new IAMWebPresenter(this);
        // The container is in place before startFlow, so presenter work started there can be added
        // to it and cleared in onDestroy.
        presenter.disposable = new CompositeDisposable();
        startFlow(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new request.
        setIntent(intent);
        startFlow(intent);
    }

    public void startFlow(Intent intent) {
        APIRequest request = intent.getParcelableExtra(KEY_API_REQUEST);
        // With no request there is nothing to load, so the screen finishes without answering the
        // runner.
        if (request == null) {
            Timber.e("no API request, nothing to show");
            finish();
            return;
        }
        presenter.startWebViewFlow(this, request);
    }

    public void startWebViewUrl(String url) {
        // A null URL is only logged, and the current page stays as it is.
        if (url == null) {
            Timber.e("no URL for action %s", api_request == null ? null : api_request.getAction());
            return;
        }
        // The helper is cleared and then given the new URL, so nothing it holds comes from an
        // earlier page.
        IAMWebViewRedirectHelper.getInstance().clearRedirectUri();
        IAMWebViewRedirectHelper.getInstance().getRedirectUriValue(url);
        webView.loadUrl(url);
    }

    public void openDashboardPage() {
        // The dashboard URL comes from the WEBVIEW entry of the agent configuration.
        startWebViewUrl(iamAgentStateHolder.getConfiguration().getWEBVIEW());
    }

    public void startAppToWebBrowser(String url) {
        try {
            // With no browser installed the error is only logged. Either way the screen finishes
            // without calling returnToAgent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no browser for %s", url);
        }
        finish();
    }

    /** Answers the SDK call that opened this screen, once, and closes it. */
    public void returnToAgent(APIResponse response) {
        // A second call skips the runner but still finishes the screen.
        if (!answered) {
            answered = true;
            webViewClient.asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
        }
        finish();
    }

    @Override
    public void startBioDeRegister() {
        presenter.deregisterBioWithMail(this, true);
    }

    @Override
    public void loading(int val) {
        Timber.v("loading %d", val);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and cancels only when no earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        APIResponse response = new APIResponse(this);
        // The canceled flag tells the waiting call that the user left the flow.
        response.setRequestHasBeenCanceled(true);
        returnToAgent(response);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null && presenter.disposable != null) {
            // clear() disposes pending subscriptions while leaving the container usable.
            presenter.disposable.clear();
        }
        super.onDestroy();
    }
}
