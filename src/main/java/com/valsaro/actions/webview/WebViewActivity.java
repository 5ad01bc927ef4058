/*
 * Hosts a server-action web flow in a WebView and reports its outcome through a shared view model.
 * onCreate reads the OAuth params and DAT token from the intent, then setupViewModel wires the
 * cookie watcher, the ActionsRepository client and the view model, and loadActionsUrl builds the
 * URL and hands it to startLoading, which configures the WebView and loads it with agent headers.
 * Page events come back through WebViewClientCallbacks, where errors go to returnError and results
 * to returnAuthorizationCode. The lifecycle handlers use pendingFlags to tell a user close from
 * leaving the app. onDestroy releases the static holder instances.
 */
package com.valsaro.actions.webview;

import action.ActionsRepository;
import action.DeviceAgentHelper;
import action.ProgressWebChromeClient;
import action.RedirectUriResolver;
import action.ServerActionWebViewModel;
import action.ViewModelFactory;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.actions.R;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.utils.IAMAgentStateHolder;
import com.valsaro.forgotpassword.utils.LoginStateHandler;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.remmodule.GenerateRemReport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import forg.CookieWatcher;

import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Fed each requested URL through beforeLoad; its listener mirrors cookie changes into
     * loginStateHolder's authentication_cookies.
     */
    private CookieWatcher cookieWatcher;
    private IAMAgentStateHolder loginStateHolder;
    private ServerActionWebViewModel viewModel;
    /**
     * Builds the request headers for the first load; its context and static instance are dropped
     * in onDestroy.
     */
    private DeviceAgentHelper iamAgentStateHolder;
    /**
     * Serves as both the WebView client and a view model dependency; setupWebView queues
     * orientation scripts on its pendingScripts.
     */
    private ActionsRepository webViewClient;
    private HashMap<String, String> oAuthParams;
    /**
     * One-shot headers: merged over the built headers in startLoading and cleared only after
     * loadUrl and redirect tracking succeed.
     */
    private HashMap extraHeaders;
    private String actionsUrl;
    private String datToken;
    private ProgressBar progressBar;
    private WebView webView;
    private AlertDialog alertDialog;
    /**
     * Selects buildAuthUrl when true and buildDisplayAuthUrl otherwise.
     */
    private boolean isBioFlow;
    /**
     * Last orientation sent to the page, so onConfigurationChanged injects a script only on a real
     * change.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    // Bit 0x1: the user left the app, bit 0x2: the user closed the flow or navigated back.
    private int pendingFlags = 0;
    private boolean beforeLoadReported = false;
    /**
     * Gates onBackPressed; it becomes true after the first finished page load, on a URL build
     * error, or when there is no network.
     */
    private boolean canFinish = false;
    private boolean stopReported = false;
    private static final String TAG = "Actions Activity ";

    /**
     * Forwards page progress to updateProgress.
     */
    private final ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient(this::updateProgress);

    /**
     * Creates the IAM helpers, the web view client and the view model.
     *
     * @throws ASDKException
     */
    private void setupViewModel() throws ASDKException {
        // Captured here because the loadingLiveData observer below needs it.
        ContentLoadingProgressBar loadingBar = findViewById(R.id.circular_progress_bar);
        AsdkLog.d(TAG + "Found webview UI element");
        webView = findViewById(R.id.webView);
        extraHeaders = new HashMap();
        iamAgentStateHolder = DeviceAgentHelper.getInstance(this.getApplicationContext());
        AsdkLog.d(TAG + "Created IAMAgentStateHolder & CookieWatcher instances");
        // Used only when this call creates the shared holder; an existing instance keeps the
        // endpoint it was built with.
        String endpoint = EnvironmentSdkImpl.INSTANCE
                .getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST");
        // Reuse the shared holder, creating it on first use.
        IAMAgentStateHolder holder;
        // Locking on the class stops two callers from each creating a holder; the first creator
        // binds the application context, not the activity.
        synchronized (IAMAgentStateHolder.class) {
            if (IAMAgentStateHolder.instance == null) {
                IAMAgentStateHolder.instance = new IAMAgentStateHolder(this.getApplicationContext(), endpoint);
            }
            holder = IAMAgentStateHolder.instance;
        }
        loginStateHolder = holder;
        cookieWatcher = new CookieWatcher(EnvironmentSdkImpl.INSTANCE
                .getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST"),
                new CookieWatcher.CookieListener() {
                    @Override
                    public void onCookieAdded(String name, String value) {
                        AsdkLog.v("cookie added: " + name + "=***");
                        // Keeps the holder's cookie map in step with the WebView cookie store so
                        // other login code sees the same values.
                        loginStateHolder.loginStateHandler.authentication_cookies.put(name, value);
                    }

                    @Override
                    public void onCookieRemoved(String name) {
                        AsdkLog.v("cookie removed: " + name);
                        loginStateHolder.loginStateHandler.authentication_cookies.remove(name);
                        // Losing IAM_SESSION_ID counts as a logout: a login_state_change broadcast
                        // carries the previous state, LOGGED_OUT and a null user_id, and then the
                        // new state is stored.
                        if ("IAM_SESSION_ID".equals(name)) {
                            LoginStateHandler handler = loginStateHolder.loginStateHandler;
                            LoginState newState = LoginState.LOGGED_OUT;
                            LoginState currentState = handler.runTimeVariables.getLogin();
                            AsdkLog.i("changing login state from " + currentState + " to " + newState);
                            Intent intent = new Intent("login_state_change");
                            intent.putExtra("current_state", currentState.name());
                            intent.putExtra("new_state", newState.name());
                            intent.putExtra("user_id", (String) null);
                            LocalBroadcastManager.getInstance(handler.context).sendBroadcast(intent);
                            if (newState == LoginState.LOGGED_IN) {
                                handler.runTimeVariables.setLogin(LoginState.LOGGED_IN);
                            } else {
                                handler.runTimeVariables.setLogin(newState);
                            }
                            AsdkLog.i("login state is now:" + handler.runTimeVariables.getLogin());
                            // Only cookie names are logged; values are masked as ***.
                            AsdkLog.v("[LoginStateHandler cookie store] {\n");
                            for (Map.Entry<String, String> entry : handler.authentication_cookies.entrySet()) {
                                AsdkLog.v("\t" + entry.getKey() + "=***");
                            }
                            AsdkLog.v("} [LoginStateHandler cookie store]");
                        }
                    }
                });
        AsdkLog.d(TAG + "Created IAMWebViewClient instance");
        // Depends on oAuthParams and datToken, which onCreate reads from the intent before calling
        // this method.
        webViewClient = new ActionsRepository(this, oAuthParams, cookieWatcher, new WebViewClientCallbacks(), datToken);
        // ViewModelProvider returns the existing ServerActionWebViewModel for this owner if one
        // exists, so the factory arguments count only at first creation.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(),
                        webViewClient, oAuthParams))
                .get(ServerActionWebViewModel.class);
        AsdkLog.d(TAG + "Created WebViewModel instance");
        // A false emission hides the spinner and also closes the task.
        viewModel.loadingLiveData.observe(this, visibility -> updateLoadingBar(loadingBar, visibility));
    }

    /**
     * Sets bit 0x2 before finish so the following onPause treats the exit as a user close; it
     * returns true for every item, including unhandled ones.
     */
    private boolean onToolbarItemClicked(RunTimeVariables runTimeVariables, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (R.id.closeActions == itemId) {
            pendingFlags = pendingFlags | 0x2;
            AsdkLog.d("Actions Close Button Pressed");
            runTimeVariables.setWebFlowToolbarCloseIconClicked(true);
            TmoAnalytics.iconClickEvent("Close", "page", "ACTIONS").action("Close").controlName("Close").build();
            finish();
        }
        return true;
    }

    /**
     * Shows the bar at 0 and hides it only on a repeated 100. For example, going from 40 to 100
     * leaves the bar visible at 100, and a second 100 then hides it.
     */
    private void updateProgress(int newProgress) {
        if (newProgress == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (progressBar.getProgress() == 100 && newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        progressBar.setProgress(newProgress);
    }

    private void updateLoadingBar(ContentLoadingProgressBar loadingBar, Boolean visibility) {
        loadingBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (!visibility) this.finishAndRemoveTask();
    }

    /**
     * Notifies the callback first, then records a failed REM report. An error code of -1 is
     * reported as apiHttpStatus "500", while 404 stays "404". REM failures are only logged, so the
     * task is still closed.
     */
    private void returnError(int errorCodeInt, String errorDescription, String failingUrl) {
        viewModel.callback.onError(errorCodeInt, errorDescription, failingUrl);
        try {
            AsdkLog.d("ReturnError REM webview close event captured");
            GenerateRemReport.getPrimaryAppParams(viewModel.remFlowName).setStatus("failed");
            viewModel.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus",
                    errorCodeInt == -1 ? "500" : String.valueOf(errorCodeInt)));
            SessionAction responseAction = GenerateRemReport.buildApiResponseBody(viewModel.sessionBuilder, errorDescription,
                    new JSONObject(viewModel.requestParams).toString(),
                    viewModel.networkTime.getSystemOrCachedTime(), "", viewModel.remFlowName);
            GenerateRemReport.addSessionAction(viewModel.context, responseAction, viewModel.remFlowName);
            viewModel.addWebCloseAction();
        } catch (Exception e) {
            AsdkLog.e(String.format("REM exception in ReturnError : %s %n %s ", e, e.getMessage()));
        }
        AsdkLog.d(TAG + "returnError, finish()");
        this.finishAndRemoveTask();
    }

    /**
     * Builds the actions URL from the intent extras and starts loading it.
     */
    private void loadActionsUrl() throws ASDKException {
        // All inputs come from intent extras; a missing isBioFlow means the display flow.
        isBioFlow = getIntent().getBooleanExtra("isBioFlow", false);
        AsdkLog.d(TAG + "Is Bio server action flow: " + isBioFlow);
        String userId = getIntent().getStringExtra("user_id");
        String action = getIntent().getStringExtra("actions");

        try {
            // Each check calls handleCustomException; if that throws ASDKException, the catch
            // below sets canFinish, reports through the view model and closes the task.
            if (oAuthParams == null) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NULL_VALUE, "OauthParams are missing");
            }
            if (datToken == null || TextUtils.isEmpty(datToken)) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NULL_VALUE, "Dat token is missing");
            }
            if (action == null || TextUtils.isEmpty(action)) {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NULL_VALUE, "Actions are missing");
            }

            AsdkLog.d(TAG + " Attempt to find actions url");
            if (isBioFlow) {
                actionsUrl = viewModel.buildAuthUrl(action, oAuthParams, userId);
            } else {
                actionsUrl = viewModel.buildDisplayAuthUrl(action, oAuthParams, userId);
            }
            AsdkLog.d(TAG + " Actions url: " + actionsUrl);
            startLoading(actionsUrl);
        } catch (ASDKException e) {
            AsdkLog.e(TAG + " Unable to build actions url " + e);
            canFinish = true;
            viewModel.returnError(e);
            AsdkLog.d(TAG + "returnException, finish()");
            finishAndRemoveTask();
        }
    }

    /**
     * Checks the network before touching the WebView; with no network it shows the settings
     * dialog, allows back, and returns without loading.
     */
    private void startLoading(String url) throws ASDKException {
        AsdkLog.d(TAG + " Start loading " + url);
        AsdkLog.d(TAG + "Checks network availability");
        if (!NetworkUtils.isNetworkAvailable()) {
            AsdkLog.d(TAG + "No internet");
            showErrorDialog(this.getResources().getString(R.string.app_name), getResources().getString(R.string.no_network_notice), WebViewActivity.this);
            canFinish = true;
            return;
        }
        AsdkLog.d(TAG + "Setup webview");
        setupWebView();
        AsdkLog.d(TAG + "Call cookie watcher beforLoadUrl");
        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        // Run before loadUrl so the watcher sees the requested URL ahead of any response cookies.
        cookieWatcher.beforeLoad(url);
        AsdkLog.v(">>>>>>>>>>>>");
        AsdkLog.d(TAG + "------ started WebView flow ------");
        try {
            // putAll lets a key in extraHeaders replace the header of the same name built by the
            // helper.
            HashMap headers = iamAgentStateHolder.buildHeaders(url, datToken);
            headers.putAll(extraHeaders);
            webView.loadUrl(url, headers);
            logUrlAndHeaders(url, headers);
            // Reuse the shared tracker, creating it on first use.
            RedirectUriResolver tracker;
            // Creates the shared resolver on first use, under a class lock like the IAM holder.
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = new RedirectUriResolver();
                }
                tracker = RedirectUriResolver.instance;
            }
            // Clears the previous flow's redirect URI before resolving the new URL.
            tracker.redirectUri = null;
            RedirectUriResolver.getInstance().resolveRedirectUri(url);
            extraHeaders.clear();
        } catch (Exception e) {
            AsdkLog.e("%s %s", TAG, e.getMessage() == null ? "No Message" : e.getMessage());
            viewModel.returnError(e);
            AsdkLog.d(TAG + "returnException, finish()");
            finishAndRemoveTask();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupWebView() throws ASDKException {
        AsdkLog.d("Setup webview method started");
        // Pushes pending cookie writes to storage before the cookie checks and the load.
        CookieManager.getInstance().flush();
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.webview_progress_bar);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar and its close handler exist only when the runtime flag turns them on;
        // otherwise it is never made the action bar.
        if (runTimeVariables.isWebFlowToolbarVisibility()) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setVisibility(View.VISIBLE);
            if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
                toolbar.setBackgroundColor(runTimeVariables.getWebFlowToolbarColor());
            }
            toolbar.setOnMenuItemClickListener(item -> this.onToolbarItemClicked(runTimeVariables, item));
        }
        // The clear-cache request is one-shot: the flag is reset first, so later launches keep the
        // cache. Cookies are deleted only when isShouldDeleteCookies is also set, and a failure
        // there goes to the exception handler without stopping setup.
        if (runTimeVariables.isClearCache()) {
            runTimeVariables.setClearCache(false);
            webView.clearCache(true);
            try {
                if (RunTimeVariables.getInstance().isShouldDeleteCookies()) {
                    CookieManager.getInstance().removeAllCookie();
                }
            } catch (Exception exception) {
                AsdkLog.v(exception.getMessage());
                ExceptionHandler.getInstance().handleSystemException(exception, exception.getMessage());
            }
        }

        // File access and saved passwords are off; JavaScript and DOM storage are on for the
        // hosted pages, and pinch zoom works with no on-screen controls.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Records the starting orientation as the baseline for onConfigurationChanged.
        orientation = getResources().getConfiguration().orientation;

        // A non-portrait start queues an orientationChanged script on the client instead of
        // injecting it now, since nothing has loaded yet.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            webViewClient.pendingScripts.add("javascript:if (IAMCallbacks) IAMCallbacks.orientationChanged('" +
                    (orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNDEFINED")) + "')");
        }
    }

    /**
     * Logs the URL and header names only; header values are masked.
     */
    private static void logUrlAndHeaders(String url, HashMap headers) {
        AsdkLog.v(TAG + "URL:" + url);
        if (headers.size() > 0) {
            AsdkLog.v("Additional headers");
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                AsdkLog.v(entry.getKey() + "=***");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or Android throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Blocks screenshots of the flow before any content is shown.
        KotlinExtenstionsKt.disableScreenShot(this);
        AsdkLog.d(TAG + "Xml attached");
        setContentView(R.layout.asdk_actions_web_view_activity);

        // Read before setupViewModel because the repository and the factory take these values.
        oAuthParams = (HashMap<String, String>) getIntent().getSerializableExtra("oAuthParams");
        datToken = getIntent().getStringExtra("dat_token");
        AppLifeCycle appLifeCycle = new AppLifeCycle();
        appLifeCycle.initializeAnalyticsSDK();
        TmoAnalytics.activityLaunch("WebViewActivity").componentId(this.getClass().getName()).build();
        // An ASDKException from setup is only logged; loadActionsUrl handles its own build errors
        // and closes the task.
        try {
            setupViewModel();
            loadActionsUrl();
        } catch (ASDKException e) {
            AsdkLog.e(e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actions_toolbar_menu, menu);
        // Replaces the icon of the first menu item, the close action, when the toolbar is
        // customized.
        if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
            menu.getItem(0).setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        AsdkLog.d(TAG + "onUserLeaveHint");
        // Marks that the user left the app; onPause reads this bit.
        pendingFlags = pendingFlags | 0x1;
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        // The close bit is set even when the press is ignored; until canFinish is true, back does
        // nothing.
        pendingFlags = pendingFlags | 0x2;
        AsdkLog.d("%s %s", TAG, "onBackPressed");
        if (!canFinish) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AsdkLog.d(TAG + "configuration changed");
        int newOrientation = newConfig.orientation;

        // Only a real change is sent, so portrait to landscape injects 'LANDSCAPE' and a repeated
        // landscape does nothing.
        if (newOrientation != orientation) {
            orientation = newOrientation;
            DeviceAgentHelper.injectJavascript(webView, "IAMCallbacks.orientationChanged('" +
                    (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNDEFINED")) + "')", new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and marks a user close; without history it
        // falls through to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                pendingFlags = pendingFlags | 0x2;
                AsdkLog.d(TAG + "onBackPressed");
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        AsdkLog.d(TAG + "Agent activity paused: " + ((pendingFlags & 0x2) != 0) + "/" + ((pendingFlags & 0x1) != 0));
        // Only the close bit, not the leave bit, stops loading and raises USER_CLOSED_UI. The
        // catch branch runs only if handleCustomException throws: it records the failure reason,
        // reports through the view model and finishes.
        if ((pendingFlags & 0x2) != 0) {
            AsdkLog.d(TAG + "Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }
            try {
                ExceptionHandler.getInstance().handleCustomException(ExceptionCode.USER_CLOSED_UI, ExceptionCode.USER_CLOSED_UI.getErrorDescription());
            } catch (Exception exception) {
                GenerateRemReport.getPrimaryAppParams(viewModel.getRemFlowName(oAuthParams)).setFAILUREREASON("User terminated app");
                viewModel.returnError(exception);
                AsdkLog.d("onReceivedError, finish()");
                finish();
            }
        }
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "ACTIONS").componentId(this.getClass().getName()).build();
        AsdkLog.d(TAG + "onPause");
    }

    @Override
    protected void onResume() {
        RunTimeVariables.getInstance().setFromNal(true);
        // A fresh or unloaded WebView resets both flags; a loaded page keeps them, which covers a
        // return from the lock screen.
        if (webView == null || webView.getUrl() == null) {
            pendingFlags = 0;
        } else {
            AsdkLog.d(TAG + "resuming from lock screen");
        }
        super.onResume();
        TmoAnalytics.pageViewStart("True Native", "ACTIONS").componentId(this.getClass().getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "ACTIONS").componentId(this.getClass().getName()).build();
        AsdkLog.d(TAG + "onResume");
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog keeps it from leaking the destroyed window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // The once-only flags are reset so a later instance starts clean.
        stopReported = false;
        canFinish = false;
        beforeLoadReported = false;
        // Nulling the static instances makes the next activity build new holders instead of
        // reusing ones tied to this activity's context.
        if (loginStateHolder != null) {
            loginStateHolder.context = null;
            IAMAgentStateHolder.instance = null;
        }
        iamAgentStateHolder.context = null;
        DeviceAgentHelper.instance = null;
        AsdkLog.d(TAG + "onDestroy");
        super.onDestroy();
        TmoAnalytics.activityDestroy("WebViewActivity").componentId(this.getClass().getName()).build();

    }

    @Override
    protected void onStop() {
        super.onStop();
        AsdkLog.d(TAG + "onStop");
        // The stop event is noted only once per activity lifetime.
        if (!stopReported) {
            AsdkLog.d(TAG + "Analytics Event Triggered for view stop");
            stopReported = true;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or back; OK opens system Settings and
     * leaves this activity in place.
     */
    private void showErrorDialog(String title, String msg, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(activity.getString(R.string.btn_ok), (dialog, which) -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Receives page events from ActionsRepository and routes them into this activity's state,
     * progress bar and error and success paths.
     */
    private final class WebViewClientCallbacks implements ASDKWebViewClient.ActivityInterface {

        @Override
        public void beforePageLoad(String requestedUrl) {
            // Only the first page request sets beforeLoadReported; every request is still passed
            // to the cookie watcher.
            if (!beforeLoadReported) {
                AsdkLog.d(TAG + "Analytics Event Triggered for before page load");
                beforeLoadReported = true;
            }
            AsdkLog.v("CookieWatcher: beforeLoad(\"" + requestedUrl + "\")");
            AsdkLog.v(">>>>>>>>>>>> REQUEST");
            cookieWatcher.beforeLoad(requestedUrl);
            AsdkLog.v(">>>>>>>>>>>>");
        }

        @Override
        public void afterPageLoad(@NonNull String returnedUrl) {
            AsdkLog.v("CookieWatcher: afterLoad");
            AsdkLog.v("<<<<<<<<<<<< RESPONSE");
            cookieWatcher.beforeLoad(webView.getUrl());
            AsdkLog.v("<<<<<<<<<<<<");
            if (!canFinish) {
                AsdkLog.d(TAG + "Analytics Event Triggered for After page load");
                canFinish = true;
            }
        }

        @Override
        public void contactUsBrowser(String url) throws ASDKException {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception exception) {
                AsdkLog.e(String.format("%s %s, %s", TAG, "ActivityNotFoundException", exception.getMessage() == null ? "No message" : exception.getMessage()));
                ExceptionHandler.getInstance().handleSystemException(exception, "ActivityNotFoundException");
            }
        }

        @Override
        public void loading(int newProgress) {
            if (newProgress == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (progressBar.getProgress() == 100 && newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedError(int errorCodeInt, String errorDescription, String failingUrl) {
            AsdkLog.e(TAG + "Server error errorCode = " + errorCodeInt + ", description = " + errorDescription);
            returnError(errorCodeInt, errorDescription, failingUrl);
        }

        @TargetApi(21)
        @Override
        public void returnAuthorizationCode(String json) {
            if (!json.isEmpty()) {
                viewModel.returnSuccess(json);
                if (RunTimeVariables.getInstance().isAuthCode() || json.contains("\"statusCode\":303")) {
                    AsdkLog.d("onReceivedSuccess, finish()");
                    finishAndRemoveTask();
                }
            }

        }

        @Override
        public Context getApplicationContext() {
            return WebViewActivity.this.getApplicationContext();
        }

    }
}
