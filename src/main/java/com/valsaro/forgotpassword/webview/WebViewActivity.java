/*
 * Hosts a forgot-password web flow in a WebView. onCreate reads the oAuthParams and dat_token
 * extras, then initAgent wires up the state holders, the cookie watcher, the web view client and
 * the view model. The view model then builds the URL, and startLoading configures the WebView and
 * loads that URL with headers. Cookie changes on the configured host are mirrored into the agent
 * session's login state, and losing IAM_SESSION_ID broadcasts a switch to logged out. Back
 * presses, the toolbar close item and user-leave hints set bits in exitFlags; onPause treats the
 * user-intent bit as a cancel, reporting USER_CLOSED_UI and finishing. Server errors and the view
 * model's loading flag also end the activity.
 */
package com.valsaro.forgotpassword.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.R;
import com.valsaro.forgotpassword.utils.IAMAgentStateHolder;
import com.valsaro.forgotpassword.utils.ForgotPasswordPrefs;
import com.valsaro.forgotpassword.utils.LoginStateHandler;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.remmodule.GenerateRemReport;

import forg.CookieWatcher;
import forg.SessionTracker;
import forg.IamChromeClient;
import forg.IamStateHolder;
import forg.IamWebViewClient;
import forg.WebViewModel;
import forg.WebViewModelFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    public IAMAgentStateHolder agentSession;
    public IamStateHolder stateHolder;
    public IamWebViewClient webViewClient;
    /**
     * Extra headers merged over the built headers for the next load; they are cleared only after
     * loadUrl returns without throwing, so each set is used once.
     */
    public HashMap additionalHeaders;
    public HashMap<String, String> oAuthParams;
    public boolean isAuthCodeFlow;
    public String forgotPasswordUrl;
    public ProgressBar webviewProgressBar;
    public ContentLoadingProgressBar circularProgressBar;
    public Toolbar toolbar;
    public WebView webView;
    public String datToken;
    public WebViewModel viewModel;
    /**
     * Last orientation seen, so onConfigurationChanged can notify the page only when the
     * orientation really differs.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Bit set of USER_BEHAVIOR_FLAG (0x1) and USER_INTENT_FLAG (0x2); for example, a back press
     * followed by the home key leaves 0x3.
     */
    public int exitFlags = 0;
    private static final int USER_BEHAVIOR_FLAG = 0x1;
    private static final int USER_INTENT_FLAG = 0x2;
    public boolean resumeFlag = false;
    /**
     * Back presses close the activity only when this is true; it is set after the no-network
     * dialog or a failed URL build, when no page is shown.
     */
    public boolean finishOnBack = false;
    public CookieWatcher cookieWatcher;
    public AlertDialog noNetworkDialog;
    /**
     * Makes the view-stop log fire once per activity; onDestroy resets it.
     */
    public boolean viewStopTracked = Boolean.FALSE;

    /**
     * Forwards page load progress to updateProgress; the cast gives the method reference its
     * ProgressListener target type.
     */
    public final IamChromeClient chromeClient = new IamChromeClient((ProgressListener) this::updateProgress);

    /**
     * Receives the page load progress of the chrome client.
     */
    public interface ProgressListener extends IamChromeClient.ChromeCallback {
        void onProgressChanged(int progress);
    }


    /**
     * Must run after oAuthParams and datToken are read, because both are handed to the
     * IamWebViewClient constructor here; startLoading later depends on the stateHolder,
     * cookieWatcher and viewModel set up here.
     */
    public final void initAgent() throws ASDKException {

        AsdkLog.d("ForgotPassword Activity Found webview UI element");
        webView = findViewById(R.id.webView);

        additionalHeaders = new HashMap();

        stateHolder = IamStateHolder.getInstance(getApplicationContext());
        AsdkLog.d("ForgotPassword Activity Created IAMAgentStateHolder & CookieWatcher instances");

        Context context = getApplicationContext();
        String url = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST");
        // The agent session is obtained for the WEBVIEW_HOST of the current runtime environment.
        agentSession = IAMAgentStateHolder.getInstance(context, url);



        // Watches cookies for the same host and keeps the login state's authentication cookie map
        // in step with the WebView's cookies.
        cookieWatcher = new CookieWatcher(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST"), new CookieWatcher.CookieListener() {
            @Override
            public final void onCookieRemoved(String name) {
                AsdkLog.v("cookie removed: " + name);
                // The cookie is removed from the map first, so the cookie-store dump below no
                // longer lists it.
                agentSession.getLogin_state().getAuthentication_cookies().remove(name);
                // Losing the session cookie means the session is over, so receivers of
                // login_state_change are told the old and new state names, with a null user id.
                if ("IAM_SESSION_ID".equals(name)) {
                    LoginStateHandler loginStateHandler = agentSession.getLogin_state();
                    LoginState newLoginState = LoginState.LOGGED_OUT;
                    LoginState currentLoginState = loginStateHandler.runTimeVariables.getLogin();
                    AsdkLog.i("changing login state from " + currentLoginState + " to " + newLoginState);
                    Intent intent = new Intent("login_state_change");
                    intent.putExtra("current_state", currentLoginState.name());
                    intent.putExtra("new_state", newLoginState.name());
                    LoginState state = newLoginState;
                    intent.putExtra("user_id", (String) null);
                    LocalBroadcastManager.getInstance(loginStateHandler.context).sendBroadcast(intent);

                    // state is LOGGED_OUT here, so the else branch stores it in the shared runtime
                    // variables.
                    if (LoginState.LOGGED_IN == state) {
                        loginStateHandler.runTimeVariables.setLogin(state);
                    } else {
                        loginStateHandler.runTimeVariables.setLogin(state);
                    }
                    AsdkLog.i("login state is now:" + loginStateHandler.runTimeVariables.getLogin());
                    AsdkLog.v("[LoginStateHandler cookie store] {\n");
                    // Only cookie names are logged; values may hold session secrets
                    for (Object item : loginStateHandler.authentication_cookies.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        AsdkLog.v("\t" + (String) entry.getKey());
                    }
                    AsdkLog.v("} [LoginStateHandler cookie store]");
                }
            }

            @Override
            public final void onCookieAdded(String cookie, String value) {
                AsdkLog.v("cookie added: " + cookie);
                // put overwrites any earlier value stored under the same cookie name.
                agentSession.getLogin_state().getAuthentication_cookies().put(cookie, value);
            }
        });

        AsdkLog.d("ForgotPassword Activity Created IAMWebViewClient instance");

        webViewClient = new IamWebViewClient(this, cookieWatcher, new ServerErrorHandler(), oAuthParams, datToken);
        // ViewModelProvider reuses an existing WebViewModel for this activity if there is one; the
        // factory is used only to create the first one.
        viewModel = new ViewModelProvider(this, new WebViewModelFactory(getApplication(), webViewClient)).get(WebViewModel.class);

        AsdkLog.d("ForgotPassword Activity Created WebViewModel instance");
        // The extra defaults to false when it is missing.
        isAuthCodeFlow = getIntent().getBooleanExtra("isAuthCode", false);
        // When isLoading turns false, updateLoadingState hides the spinner and closes the task.
        viewModel.isLoading.observe(this, loading -> updateLoadingState(loading));
        AsdkLog.d("ForgotPassword Activity Is AuthCode flow: " + isAuthCodeFlow);
    }

    /**
     * A value of 0 shows the bar. The bar hides only when it already reads 100 and another 100
     * arrives: for 30, then 100, then 100, the first 100 just sets the value and the second hides
     * the bar.
     */
    public final void updateProgress(int progress) {
        AsdkLog.v("" + progress);

        if (progress == 0) {
            this.webviewProgressBar.setVisibility(View.VISIBLE);
        } else if ((this.webviewProgressBar.getProgress() == 100) && (progress == 100)) {
            this.webviewProgressBar.setVisibility(View.INVISIBLE);
        }

        // The progress is set after the visibility check, so that check compares against the
        // previous value.
        this.webviewProgressBar.setProgress(progress);
    }

    /*
     * This is the starting point for loading the LogonURL into the webView
     *   */
    public final void startLoading(String url) {
        AsdkLog.d("ForgotPassword Activity  Start loading " + url);
        AsdkLog.d("Checks network availability");
        // With no network, the app shows a non-cancelable notice, lets back close the activity,
        // and returns before any WebView setup or load.
        if (!NetworkUtils.isNetworkAvailable()) {
            AsdkLog.d("ForgotPassword Activity No internet");
            String title = getResources().getString(R.string.app_name);
            String message = getResources().getString(R.string.no_network_notice);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.btn_ok), new DismissListener());
            this.noNetworkDialog = builder.create();
            this.noNetworkDialog.show();
            this.finishOnBack = true;
            return;
        }

        AsdkLog.d("ForgotPassword Activity Setup webview");
        // The WebView is set up first so the chrome and web view clients are attached before
        // beforeLoad and loadUrl run.
        setupWebView();
        AsdkLog.d("ForgotPassword Activity Call cookie watcher beforLoadUrl");
        this.cookieWatcher.beforeLoad(url);
        AsdkLog.d("------ started WebView flow ------");

        try {
            HashMap h = stateHolder.buildHeaders(url, this.datToken);
            // additionalHeaders is applied after the built headers, so any key present in both
            // takes the additional value.
            h.putAll(additionalHeaders);
            /*=======================   REM ===========================*/
            AsdkLog.d("REM webview open event captured");
            webView.loadUrl(url, h);
            logHeaders(url, h);
            // The redirect URI is reset before it is resolved again from the URL being loaded.
            SessionTracker.getInstance().redirectUri = null;
            SessionTracker.getInstance().resolveRedirectUri(url);

            additionalHeaders.clear();
        } catch (Exception ex) {
            AsdkLog.e(ex, "AgentException :");
            AsdkLog.e(ex);
            viewModel.onWebViewException(ex);
            finish();
        }
    }

    /**
     * Logs header names at verbose level, one line each; an empty map logs only the
     * URL.
     */
    public static void logHeaders(String url, HashMap<String, String> headers) {
        AsdkLog.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        AsdkLog.v("URL:" + url);
        if (headers.size() > 0) {
            AsdkLog.v("Additional headers");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                AsdkLog.v(header.getKey());
            }
        }
        AsdkLog.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screenshots are disabled before the layout is attached.
        KotlinExtenstionsKt.disableScreenShot(WebViewActivity.this);
        AsdkLog.d("ForgotPassword Activity Xml attached");
        setContentView(R.layout.asdk_forgotpassword_web_view_activity);

        AppLifeCycle lifeCycle = new AppLifeCycle();
        lifeCycle.initializeAnalyticsSDK();

        TmoAnalytics.activityLaunch("WebViewActivity")
                .componentId(this.getClass().getName())
                .build();
        oAuthParams = (HashMap<String, String>) getIntent().getSerializableExtra("oAuthParams");
        datToken = getIntent().getStringExtra("dat_token");
        try {
            initAgent();
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        // Falls back to an empty login id when the extra is absent.
        String loginId = getIntent().getExtras().getString("user_id","");
        try {
            // Without oAuthParams no URL can be built; the NULL_VALUE exception is caught below,
            // which leaves the page unloaded and lets back exit.
            if (oAuthParams == null) {
                throw ExceptionHandler.getInstance().
                        getCustomException(ExceptionCode.NULL_VALUE,
                                "OauthParams are missing");
            }
            AsdkLog.d("ForgotPassword Activity  Attempt to find forgot password url");
            forgotPasswordUrl = viewModel.buildWebViewUrl
                    (isAuthCodeFlow, oAuthParams,loginId);
            AsdkLog.d("ForgotPassword Activity  Forgot password url: " + forgotPasswordUrl);
            startLoading(forgotPasswordUrl);
        } catch (ASDKException e) {
            AsdkLog.e(e, "ForgotPassword Activity Unable to build forgot password url");
            finishOnBack = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        AsdkLog.d("Setup webview method started");
        // Flushes the legacy cookie store before the WebView is configured.
        CookieSyncManager.getInstance().sync();
        RunTimeVariables runTime = RunTimeVariables.getInstance();
        WebSettings settings;
        webView = findViewById(R.id.webView);

        webviewProgressBar = findViewById(R.id.webview_progress_bar);
        circularProgressBar = findViewById(R.id.circular_progress_bar);

        toolbar = findViewById(R.id.toolbar);

        // The toolbar is shown only when the runtime variables ask for it; its title is hidden,
        // and its colour is changed only when it is customized.
        if (runTime.isWebFlowToolbarVisibility()) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
                toolbar.setBackgroundColor(runTime.getWebFlowToolbarColor());
            }
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setOnMenuItemClickListener(menuItem -> onToolbarItemClick(runTime, menuItem));
        }

        // A one-shot request: the flag is cleared before use, so the value persisted below is
        // false and a later setup will not clear again.
        if (runTime.isClearCache()) {
            runTime.setClearCache(false);
            webView.clearCache(true);

            // clear Cookies
            try {
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception e1) {
                AsdkLog.v(e1.getMessage());

            }
            // Persist the reset clear-cache flag
            ForgotPasswordPrefs.getInstance().writeBoolean("clearcache", runTime.isClearCache());
        }

        // JavaScript and DOM storage are on; file access, password saving and script-opened
        // windows are off. Pinch zoom works, but the zoom controls are hidden.
        settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Portrait queues nothing. Any other orientation queues a guarded orientationChanged call
        // on the client's pendingScripts; for example, landscape queues
        // orientationChanged('LANDSCAPE').
        orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default: {
                final String orientationString;
                switch (orientation) {
                    case Configuration.ORIENTATION_LANDSCAPE:
                        orientationString = "LANDSCAPE";
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        orientationString = "PORTRAIT";
                        break;
                    default:
                        orientationString = "UNDEFINED";
                }
                webViewClient.pendingScripts.add("javascript:if (IAMCallbacks) IAMCallbacks.orientationChanged('" + orientationString + "')");
            }
            break;
        }
    }

    /*Called when the user has touched the back button of the device.
     * Override the method to handle back button taps. Use onBackPressed()
     * to modify the default behavior of the back button.
     * */
    @Override
    public final void onBackPressed() {
        // The user-intent bit is recorded even when the press is ignored, so the next onPause
        // cancels the flow and finishes, unless onResume clears the flags first.
        exitFlags |= USER_INTENT_FLAG;
        AsdkLog.d("onBackPressed");

        if (!finishOnBack) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AsdkLog.d("configuration changed");
        // Only a real change is sent, and it is injected straight into the current page with the
        // IAMCallbacks name, not queued as it is in setupWebView.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            final String orientationString;
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    orientationString = "LANDSCAPE";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    orientationString = "PORTRAIT";
                    break;
                default:
                    orientationString = "UNDEFINED";
            }
            IamStateHolder.injectJavascript(webView, "IAMCallbacks.orientationChanged('" + orientationString + "')",
                    new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AsdkLog.d("onStop");
        // Logs the view-stop event only the first time the activity stops.
        if (!viewStopTracked) {
            AsdkLog.e("Analytics Event Triggered for view stop");
            viewStopTracked = Boolean.TRUE;
        }
    }

    @Override
    public final void onDestroy() {
        // A no-network dialog that is still showing is dismissed before the activity's window goes
        // away.
        if(null != noNetworkDialog) {
            if(noNetworkDialog.isShowing())
                noNetworkDialog.dismiss();
        }
        viewStopTracked = Boolean.FALSE;
        finishOnBack = false;
        resumeFlag = false;
        // Both the activity's state holder and the client's state holder are cleared, and the
        // agent session is released, before super.onDestroy.
        stateHolder.nullifyIAM();
        IamStateHolder clientStateHolder = webViewClient.stateHolder;
        if (clientStateHolder != null) {
            clientStateHolder.nullifyIAM();
        }
        agentSession.release();

        AsdkLog.d("onDestroy");
        super.onDestroy();

        TmoAnalytics.activityDestroy("WebViewActivity")
                .componentId(getClass().getName())
                .build();
    }

    /*
     * called when the activity will start interacting with the user.
     */
    @Override
    public final void onResume() {
        // Exit flags are kept only when a page is already loaded in the webview
        if (webView != null && webView.getUrl() != null) {
            AsdkLog.d("resuming from lock screen");
        } else {
            // With no page loaded, stale bits are dropped; for example, a back press while the
            // no-network dialog was up would otherwise make the next pause finish the activity.
            exitFlags = 0;
        }
        super.onResume();
        AsdkLog.d("onResume");
        TmoAnalytics.pageViewStart("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();

        TmoAnalytics.pageViewAdobe("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();
    }

    @Override
    public final void onUserLeaveHint() {
        AsdkLog.d("onUserLeaveHint");
        // Set when the user leaves by their own action, such as the home key; onPause only logs
        // this bit and does not act on it.
        exitFlags |= USER_BEHAVIOR_FLAG;
        super.onUserLeaveHint();
    }

    @Override
    public final void onPause() {
        // Logs both bits as intent/behavior; exitFlags 0x3 logs "true/true".
        AsdkLog.d("Agent activity paused: " +
                ((exitFlags & USER_INTENT_FLAG) != 0) + "/" +
                ((exitFlags & USER_BEHAVIOR_FLAG) != 0));

        // Only the user-intent bit cancels. The app stops the load, creates the USER_CLOSED_UI
        // exception by throwing and catching it, marks the REM report failed, passes the exception
        // to the view model and finishes.
        if ((exitFlags & USER_INTENT_FLAG) != 0) {
            AsdkLog.d("Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }
            try {
                throw ExceptionHandler.getInstance()
                        .getCustomException(ExceptionCode.USER_CLOSED_UI,
                                ExceptionCode.USER_CLOSED_UI.getErrorDescription());
            } catch (Exception exception) {
                GenerateRemReport.getPrimaryAppParams(viewModel.getRemFlowName(oAuthParams))
                        .setFAILUREREASON("User terminated app");
                viewModel.onWebViewException(exception);
                AsdkLog.d("onReceivedError, finish()");
                finish();
            }
        }
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();
        AsdkLog.d("onPause");
    }


    /**
     * Only the closeFP item sets the intent bit, flags the close click in the runtime variables
     * and finishes. Every item click is reported as handled.
     */
    private boolean onToolbarItemClick(RunTimeVariables runTimeVariables, MenuItem menuItem) {
        if (R.id.closeFP == menuItem.getItemId()) {
            exitFlags |= USER_INTENT_FLAG;
            AsdkLog.d("Forgot Password Close Button Pressed");
            runTimeVariables.setWebFlowToolbarCloseIconClicked(true);
            TmoAnalytics.iconClickEvent("Close","page","FORGOT_PASSWORD")
                    .action("Close")
                    .controlName("Close")
                    .build();
            finish();
        }
        return true;
    }

    /**
     * true shows the spinner. false hides it and finishes the whole task, not just this activity.
     */
    public final void updateLoadingState(Boolean isLoading) {
        circularProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            // Do Nothing
        } else {
            finishAndRemoveTask();
        }
    }

    /**
     * Reports a server error to the view model and finishes the activity. A JSON statusCode, when
     * present and non-zero, replaces the HTTP code, and a non-blank trimmed error_description
     * replaces the raw body. For example, 400 with {"statusCode":401,"error_description":" bad "}
     * reports 401 and "bad"; a body that is not JSON reports 400 and the raw body.
     */
    public final class ServerErrorHandler implements IamWebViewClient.ErrorCallback {
        @Override
        public void onServerError(int errorCode, String responseBody, String requestUrl) {
            AsdkLog.e("Server error errorCode = " + errorCode + ", description = " + responseBody);
            int oAuthCode = 0;
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("statusCode"))
                    oAuthCode = jsonObject.getInt("statusCode");
            } catch (JSONException e) {
                AsdkLog
                        .e(e, "unexpected JSON can't be parsed");
            }
            // Prefer the server's non-blank error_description over the raw body
            String description = responseBody;
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("error_description")) {
                    String errorDescription = jsonObject.getString("error_description").trim();
                    if (!errorDescription.isEmpty()) {
                        description = errorDescription;
                    }
                }
            } catch (JSONException e) {
                AsdkLog.e(e, "unexpected JSON can't be parsed");
            }
            // A statusCode of 0, or one that could not be parsed, falls back to the HTTP error
            // code.
            if (oAuthCode != 0) {
                viewModel.onWebViewError(oAuthCode,
                        description,
                        requestUrl);
            } else {
                viewModel.onWebViewError(errorCode,
                        description,
                        requestUrl);
            }
            AsdkLog.d("onReceivedError, finish()");
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // When the toolbar is customized, the first item's icon is replaced, so the menu resource
        // must hold at least one item.
        getMenuInflater().inflate(R.menu.forgot_password_toolbar_menu, menu);

        if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
            menu.getItem(0).setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With page history, back steps the WebView back and consumes the key; otherwise the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            AsdkLog.d("onBackPressed");
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
