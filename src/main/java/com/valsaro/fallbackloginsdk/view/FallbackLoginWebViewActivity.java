/*
 * Runs a fallback login inside a web view. Each resume builds the login URL from the request in
 * the launching intent, signs it with extra headers and loads it, and the cookie watcher runs
 * before and after page loads. Results return through the inner WebViewCallbacks, where an error
 * or a token response is recorded as session actions for the report and sent to the static
 * responseListener, and then the activity finishes. The close item, the back press and the back
 * key set bits in stateFlags, and onPause acts on them. onCreate sets up the view model, cookie
 * watcher, login handler and sessionActions that the later steps use, while networkTime is
 * assigned only in onResume.
 */
package com.valsaro.fallbackloginsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.R;
import com.valsaro.fallbackloginsdk.fallbackloginwebview.FallbackHttpUtils;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.remmodule.GenerateRemReport;

import fall.FallbackSingleton;
import fall.FallbackViewModel;
import fall.LoginHandler;
import fall.WebClientConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import kotlin.Pair;

import sign.CookieWatcher;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Fallback Login activity/Android Web View to support native login.
 */
@SuppressWarnings("ALL")
public class FallbackLoginWebViewActivity extends AppCompatActivity {

    /**
     * Cancel bit. It is set by the close menu item, by the back press, and by the back key when
     * the web view has history but no request is held. When this bit is set, onPause stops loading
     * and reports USER_CLOSED_UI.
     */
    private static final int STATE_FLAGS_CANCEL_API = 0x02;
    /**
     * Set by onUserLeaveHint. In this class it is only read by the log line in onPause.
     */
    private static final int STATE_FLAGS_IGNORE_CHANGES = 0x01;
    /**
     * Static, so every instance shares one listener. It must be assigned before any result or
     * error arrives, because recordError and the callbacks call it with no null check.
     */
    public static FallbackResponseListener responseListener;
    /**
     * Raw list. onDestroy casts each element to Disposable and disposes it, so every element must
     * be a Disposable.
     */
    public final ArrayList disposables = new ArrayList<>();
    public FallbackViewModel viewModel;
    public NetworkTime networkTime;
    public WebView webView;
    public Toolbar toolbar;
    public SessionAction.Builder sessionActionBuilder;
    public ProgressBar progressBar;
    public AlertDialog alertDialog;
    /**
     * Read from the "apiRequest" intent extra. The callbacks serialise its OAuth parameters to
     * JSON for the report body.
     */
    public FallbackLoginAPIRequest apiRequest;
    public HashMap<String, String> oauthParameters;
    public CookieWatcher cookieWatcher;
    /**
     * Read from the "datToken" intent extra. It is sent as the authorization header and also
     * passed to LoginHandler and to the access-token parser.
     */
    public String datToken;
    /**
     * Created in onCreate and appended to by every recorded action. Back press clears it, and the
     * parse utilities and LoginHandler receive it along with the result.
     */
    public ArrayList sessionActions;
    public RasPrefs rasPrefs;
    /**
     * Bitmask made from the two STATE_FLAGS constants. Bits are only ever set with |=, never
     * cleared.
     */
    public int stateFlags = 0;
    public LoginHandler loginHandler;

    /**
     * Builds a "web_close" action stamped with the network or cached time, then adds it to
     * sessionActions and to the report. It reads networkTime, which onResume assigns.
     */
    public final void recordCloseAction() {
        try {
            SessionAction sessionAction = new SessionAction.Builder()
                    .addExtraAction(new Pair<>("actionName", "web_close"))
                    .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
                    .build();

            sessionActions.add(sessionAction);
            GenerateRemReport.addSessionAction(FallbackLoginWebViewActivity.this, sessionAction, viewModel.getRemPrefs());
        } catch (ASDKException e) {
            AsdkLog.i(e.getMessage());
        }
    }

    /**
     * Logs the error, folds it into the current session builder, then stores the built action. It
     * always ends with a close action and a call to responseListener.onError with the original
     * exception, even when the reporting step failed.
     */
    public final void recordError(final Exception exception) {
        if (exception.getMessage() != null)
            AsdkLog.d(exception.getMessage());

        try {
            // Uses the builder created by startLoad. If the error comes before any load, a new
            // builder is created here.
            if (sessionActionBuilder == null) {
                sessionActionBuilder = new SessionAction.Builder();
            }
            // If startLoad ran, this builder already holds its FallBackLogin route extras and
            // start time, so the error action is tied to the last load.
            GenerateRemReport.handleCheckedException(sessionActionBuilder, exception,
                    networkTime.getSystemOrCachedTime(), viewModel.getRemPrefs());
            SessionAction sessionAction = sessionActionBuilder.build();
            sessionActions.add(sessionAction);
            GenerateRemReport.addSessionAction(FallbackLoginWebViewActivity.this, sessionAction, viewModel.getRemPrefs());
        } catch (ASDKException ex) {
            if (ex.getMessage() != null) {
                AsdkLog.e(ex.getMessage());
            } else {
                AsdkLog.e("Fallback Login: Error occurred with no error message.");
            }
        }
        // Runs after the try/catch, so every recorded error is followed by a web_close action.
        recordCloseAction();
        responseListener.onError(exception);
    }

    //=============================================================================================
    // Class Methods
    //=============================================================================================
    public final void startLoad(final String urlToLoad) throws ASDKException {
        // Without a network, a non-cancelable dialog with one OK button is shown, and the method
        // returns before any headers, session action or load. onResume calls this again, so the
        // load is retried on the next resume.
        if (!NetworkUtils.isNetworkAvailable()) {
            String title = getResources().getString(R.string.app_name);
            String message = getResources().getString(R.string.no_network_notice);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FallbackLoginWebViewActivity.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(getString(R.string.btn_ok), new DismissDialogListener());

            // Kept in a field so that onDestroy can dismiss it if it is still showing.
            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return;
        }

        try {
            String dveceAgent;
            // Holds datToken and becomes the authorization header below.
            final String loginURL = datToken;
            final HashMap<String, String> extraHeaders = new HashMap<>();

            // For example, with Build.VERSION.RELEASE "13" this gives "IAM_Device_Agent/2.0
            // Android/13".
            dveceAgent = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;
            extraHeaders.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
            AsdkLog.v("result DEVICE_AGENT: " + dveceAgent);
            extraHeaders.put("Device-Agent", dveceAgent);
            extraHeaders.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
            extraHeaders.put("authorization", loginURL);
            extraHeaders.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(FallbackLoginWebViewActivity.this));
            // The signature is made over the URL and the headers put so far. x-authorization is
            // put after the call, so it is not in the map at signing time. Any header that must be
            // signed has to be added before this line.
            PopImpl pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
            String popToken = pop.signGetWithPop(urlToLoad, extraHeaders);
            extraHeaders.put("x-authorization", popToken);

            /* Let the cookie watcher handle the cookies before the page is requested */
            CookieWatcher cookieWatcher = FallbackLoginWebViewActivity.this.cookieWatcher;
            AsdkLog.v("CookieWatcher: beforeLoad(\"" + urlToLoad + "\")");
            AsdkLog.v(">>>>>>>>>>>> REQUEST");
            // The watcher sees the URL before loadUrl requests the page.
            cookieWatcher.beforeLoad(urlToLoad);
            AsdkLog.v(">>>>>>>>>>>>");

            // A fresh builder for each load replaces the earlier one. Later error and success
            // actions therefore carry only this load's extras.
            sessionActionBuilder = new SessionAction.Builder();
            sessionActionBuilder.addExtraAction(
                    new Pair<>("actionName", "FallBackLogin"),
                    new Pair<>("apiRoute", urlToLoad),
                    new Pair<>("apiProvider", "eui")
            ).addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());

            // The view model receives the same URL and header map that the web view loaded.
            webView.loadUrl(urlToLoad, extraHeaders);
            viewModel.prepareRequest(urlToLoad, extraHeaders);

            // The cached redirect URI is reset before parseRedirectUri reads the new URL.
            FallbackSingleton.getInstance().cachedRedirectUri = null;
            FallbackSingleton.getInstance().parseRedirectUri(urlToLoad);

        } catch (Exception e) {
            // Any exception from header building, signing, watching or loading is reported as
            // NO_WEB_VIEW, whatever its real cause.
            ExceptionHandler.getInstance().handleCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
    }

    /**
     * Only the close item acts. The method returns true for every item, so each click counts as
     * handled.
     */
    private boolean handleMenuItem(MenuItem item) {
        if (R.id.closeFL == item.getItemId()) {
            // The cancel bit is set before finish() so that the following onPause stops loading
            // and reports the user close.
            stateFlags |= STATE_FLAGS_CANCEL_API;
            AsdkLog.d("FallbackLogin Close Button Pressed");
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(true);
            TmoAnalytics.iconClickEvent("Close", "page", "FALLBACK").action("Close").controlName("Close").build();
            finish();
        }
        return true;
    }

    /**
     * Sends the id token of a direct password login to the push value check, unless a "not me" user is set.
     */
    private void checkAlmostDone(RunTimeVariables instance, HashMap<String, String> idTokens) {
        // Only the "id_token.direct" entry is used. A missing entry or a "not me" user skips the
        // call.
        String idToken = idTokens.get("id_token.direct");
        if (!instance.isNotMeUser() && idToken != null) {
            InternalRequestAgentKt.InternalRequestAgent(instance.getClientId(),
                    Environment.valueOf(instance.getEnvironment()))
                    .checkPushValues(idToken, "passwordAuth");
        }
    }

    @Override
    public final void onBackPressed() {
        // Sets the cancel bit and drops the actions collected so far before the default back
        // handling closes the activity.
        stateFlags |= STATE_FLAGS_CANCEL_API;
        AsdkLog.d("onBackPressed");

        sessionActions.clear();

        super.onBackPressed();
    }

    //=============================================================================================
    // Android Activity Lifecycle methods
    //=============================================================================================

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AsdkLog.d("FallbackLoginActivity: %s", newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.disableScreenShot(this);

        setContentView(R.layout.activity_fallbacklogin_webview);
        AppLifeCycle initializeSDK = new AppLifeCycle();
        initializeSDK.initializeAnalyticsSDK();

        TmoAnalytics.activityLaunch("FallbackLoginWebViewActivity").componentId(getClass().getName()).build();

        // ViewModelProviders keeps the same FallbackViewModel across configuration changes of this
        // activity.
        viewModel = ViewModelProviders.of(this).get(FallbackViewModel.class);
        // If RasPrefs cannot be obtained, rasPrefs stays null and the failure is only logged.
        // returnAuthorizationCode reads it later.
        try {
            rasPrefs = RasPrefs.getInstance();
        } catch (Exception e) {
            AsdkLog.e(e);
        }

        // Find the Web View
        webView = findViewById(R.id.webview);

        //find the progress bar for the web view
        progressBar = findViewById(R.id.webview_progress_bar);

        //find the toolbar
        toolbar = findViewById(R.id.toolbar);

        // When the flag is off, the toolbar is neither made the action bar nor given the close
        // listener.
        if (RunTimeVariables.getInstance().isWebFlowToolbarVisibility()) {

            setSupportActionBar(toolbar);

            if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
                toolbar.setBackgroundColor(RunTimeVariables.getInstance().getWebFlowToolbarColor());
            }

            // Not null, because setSupportActionBar was called just above.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            toolbar.setVisibility(View.VISIBLE);

            //toolbar menu item click listener
            toolbar.setOnMenuItemClickListener(this::handleMenuItem);
        }

        //Get the bundle out of the intent
        final Bundle intentBundle = getIntent().getExtras();

        // Created here, before any load or callback that adds actions to it.
        sessionActions = new ArrayList<>();

        // With no extras, apiRequest, oauthParameters and datToken stay null and are passed on as
        // null to LoginHandler and to the URL builder.
        if (intentBundle != null) {
            apiRequest = intentBundle.getParcelable("apiRequest");

            if (apiRequest != null) {
                oauthParameters = apiRequest.getOauthParameters();
            }
            datToken = intentBundle.getString("datToken");
        }

        // Empty anonymous class, so every callback of the listener keeps the interface's default.
        final WebClientConfig.WebClientListener fallbackLoginSdkViewBuilderListener = new WebClientConfig.WebClientListener() {
        };
        final WebClientConfig config = new WebClientConfig(fallbackLoginSdkViewBuilderListener);

        /*
         * The cookie watcher is called before each page load and after each page load of the web view.
         * When loading finishes, every cookie it collected is removed and its map is cleared.
         */
        cookieWatcher = new CookieWatcher(new CookieWatcher.CookieWatcherCallback() {
            @Override
            public final void onCookieAdded() {
            }

            @Override
            public final void onCookiesCleared() {
                CookieWatcher cookieWatcher = FallbackLoginWebViewActivity.this.cookieWatcher;
                for (String key : cookieWatcher.cookies.keySet()) cookieWatcher.removeCookie(key);
                cookieWatcher.cookies.clear();
            }
        });

        // The handler receives the current values of these fields. If a field is reassigned later,
        // the handler does not see the new value.
        loginHandler = new LoginHandler(cookieWatcher, oauthParameters, new WebViewCallbacks(), this, datToken);

        // The current orientation is passed to setupWebView together with the view, config and
        // handler.
        int orientation = getResources().getConfiguration().orientation;

        viewModel.setupWebView(webView, config, loginHandler, orientation);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.fallback_login_toolbar_menu, menu);

        if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
            // Uses the first menu item, so the customised close icon depends on the close item
            // being first in the menu resource.
            MenuItem items = menu.getItem(0);
            items.setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing a dialog that is still showing keeps it from outliving its destroyed activity
        // window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // Disposes each subscription, but the list itself is not emptied.
        for (Object disposable : disposables) {
            Disposable disposable1 = (Disposable) disposable;
            disposable1.dispose();
        }

        TmoAnalytics.activityDestroy("FallbackLoginWebViewActivity").componentId(getClass().getName()).build();
    }

    /**
     * Called when a key is pressed. The back key goes back in the web view history when it can.
     *
     * @param keyCode Type of Key.
     * @param event   KeyEvent.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key cases: with history and a request, the key steps back a page and is consumed.
        // With history but no request, the cancel bit is set, the request is re-read from the
        // intent, and the key goes on to default handling. Without history, the key goes straight
        // to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                // Set only when the key falls through to close the activity, so going back in page
                // history does not count as a cancel.
                AsdkLog.d("onBackPressed");
                if (apiRequest != null) {
                    webView.goBack(); // goes to previous screen.
                    return true;
                } else {
                    stateFlags |= STATE_FLAGS_CANCEL_API;
                    final Bundle intentBundle = getIntent().getExtras();
                    if (intentBundle != null) {
                        apiRequest = intentBundle.getParcelable("apiRequest");
                    }
                }
            }
        }
        // Keys not consumed above go to the default activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Logs both bits as booleans. For example, after the close button this shows "true/false".
        AsdkLog.d("Agent activity paused: " + ((stateFlags & STATE_FLAGS_CANCEL_API) != 0) + "/"
                + ((stateFlags & STATE_FLAGS_IGNORE_CHANGES) != 0));
        // A pause without the cancel bit, such as leaving with the home button, only logs.
        if ((stateFlags & STATE_FLAGS_CANCEL_API) != 0) {
            AsdkLog.d("Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }

            // The reporting and finish happen only in the catch block, that is, only when
            // handleCustomException throws.
            try {
                ExceptionHandler instance = ExceptionHandler.getInstance();
                ExceptionCode code = ExceptionCode.USER_CLOSED_UI;
                instance.handleCustomException(code, code.getErrorDescription());
            } catch (Exception e) {
                AsdkLog.d("onPause Current fallback page, finish()");
                // Set before recordError so the failure reason is in place when the error action
                // is built. recordError also calls responseListener.onError.
                GenerateRemReport.getPrimaryAppParams(viewModel.getRemPrefs()).setFAILUREREASON("User terminated app");
                recordError(e);
                finish();
            }

        }
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "FALLBACK").componentId(getClass().getName()).build();
        AsdkLog.d("onPause");
    }

    /**
     * When an activity resumes or starts we need to decide what to load in the web view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Assigned before startLoad and before any callback stamps a time, since every session
            // action reads it.
            networkTime = NetworkTime.getInstance();
            // If buildFallbackLoginUrl throws, the initial value is kept and MISSING_INPUT is
            // reported. Any ASDKException thrown in this block, including one from that report or
            // from startLoad, reaches recordError.
            String urlToLoad = "";

            FallbackLoginAPIRequest request = apiRequest;
            try {
                urlToLoad = new FallbackHttpUtils().buildFallbackLoginUrl(
                        request,
                        RunTimeVariables.getInstance().getEnvironment(),
                        RunTimeVariables.getInstance().isAccessToken()
                );
            } catch (ASDKException exception) {
                AsdkLog.e(exception);
                ExceptionHandler exceptionHandler = ExceptionHandler.getInstance();
                ExceptionCode code = ExceptionCode.MISSING_INPUT;
                exceptionHandler.handleCustomException(code, "url for fallback is missing");
            }
            // Called on every resume, so the login page is requested again each time the activity
            // returns to the foreground.
            startLoad(urlToLoad);

        } catch (ASDKException e) {
            recordError(e);
        }

        // Runs whether or not the load succeeded.
        TmoAnalytics.pageViewStart("True Native", "FALLBACK").componentId(getClass().getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "FALLBACK").componentId(getClass().getName()).build();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AsdkLog.d("FallbackLoginActivity: onStop");
    }

    @Override
    public final void onUserLeaveHint() {
        AsdkLog.d("onUserLeaveHint");
        // Only this bit is set when the user leaves, so leaving alone does not trigger
        // cancellation in onPause.
        stateFlags |= STATE_FLAGS_IGNORE_CHANGES;
        super.onUserLeaveHint();
    }

    /**
     * WebView Activity Interface. Callbacks from the web view client into this activity.
     */
    public final class WebViewCallbacks implements ASDKWebViewClient.ActivityInterface {

        @Override
        public final void afterPageLoad(String url) {
            // Passes the web view's current URL, not the url argument, to the watcher after a
            // load.
            FallbackLoginWebViewActivity activity = FallbackLoginWebViewActivity.this;
            CookieWatcher cookieWatcher = activity.cookieWatcher;
            AsdkLog.v("CookieWatcher: afterLoad");
            AsdkLog.v("<<<<<<<<<<<< RESPONSE");
            /* Capture the cookies set by the web resource */
            cookieWatcher.beforeLoad(activity.webView.getUrl());
            AsdkLog.v("<<<<<<<<<<<<");
        }

        @Override
        public final void beforePageLoad(String url) {
            AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
            AsdkLog.v(">>>>>>>>>>>> REQUEST");
            // Uses the outer activity's cookieWatcher field directly.
            cookieWatcher.beforeLoad(url);
            AsdkLog.v(">>>>>>>>>>>>");
        }

        @Override
        public final void contactUsBrowser(String url) {
            try {
                // Opens the URL in an external app. If no app can handle it, the exception is
                // logged and the login page stays open.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                AsdkLog.e("ActivityNotFoundException: " + e.getMessage());
            }
        }

        @Override
        @Nullable
        public final Context getApplicationContext() {
            // Returns the activity itself, not the application context.
            return FallbackLoginWebViewActivity.this;
        }

        @Override
        public final void loading(int progress) {
            // Example: 0 shows the bar. A first report of 100 only sets the value to 100, and the
            // bar hides on the next report of 100, once getProgress already returns 100.
            if (progress == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (progressBar.getProgress() == 100 && progress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(progress);
        }

        @Override
        public final void onReceivedError(int errorCode, String errorMessage, String failingUrl) {
            // The error is built from errorMessage parsed as JSON, then given the failing URL and
            // the current access-token flag.
            FallbackLoginError loginError = FallbackLoginError.fromJson(errorMessage);
            loginError.setFailingUrl(failingUrl);
            loginError.setAccessToken(RunTimeVariables.getInstance().isAccessToken());

            try {
                GenerateRemReport.getPrimaryAppParams(viewModel.getRemPrefs()).setStatus("failed");
                // Example: errorCode -1 is recorded as "500", while 404 is recorded as "404". The
                // builder is the one from the last startLoad.
                sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", errorCode == -1 ? "500" : String.valueOf(errorCode)));
                SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(
                        sessionActionBuilder,
                        errorMessage,
                        new JSONObject(apiRequest.getOauthParameters()).toString(),
                        networkTime.getSystemOrCachedTime(),
                        failingUrl,
                        viewModel.getRemPrefs());
                sessionActions.add(sessionAction);
                loginError.setSessionActions(sessionActions);

                GenerateRemReport.addSessionAction(FallbackLoginWebViewActivity.this, sessionAction, viewModel.getRemPrefs());
                recordCloseAction();
            } catch (Exception e) {
                AsdkLog.d(e);
            }

            responseListener.onError(loginError);

            FallbackLoginWebViewActivity.this.finish();
        }

        @Override
        public final void returnAuthorizationCode(String jsonResponse) {
            // An empty body is ignored entirely: nothing is reported, no listener is called, and
            // the activity does not finish.
            if (jsonResponse.isEmpty()) {
                return;
            }

            try {
                // Same reporting as the error path, but with status "success", HTTP "200" and an
                // empty failing URL.
                GenerateRemReport.getPrimaryAppParams(viewModel.getRemPrefs()).setStatus("success");
                sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", "200"));
                SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(
                        sessionActionBuilder,
                        jsonResponse,
                        new JSONObject(apiRequest.getOauthParameters()).toString(),
                        networkTime.getSystemOrCachedTime(),
                        "",
                        viewModel.getRemPrefs());
                sessionActions.add(sessionAction);

                GenerateRemReport.addSessionAction(FallbackLoginWebViewActivity.this, sessionAction, viewModel.getRemPrefs());
                recordCloseAction();
            } catch (Exception e) {
                AsdkLog.d(e.getMessage());
            }

            // The user id is the "not me" id when one is set, otherwise the stored
            // "com.valsaro.userId" value. A missing stored id ends the flow through recordError
            // and finish.
            String userId;
            try {
                RunTimeVariables instance = RunTimeVariables.getInstance();
                if (instance.isNotMeUser()) {
                    userId = instance.getNotMeUserId();
                } else {
                    userId = rasPrefs.readString("com.valsaro.userId", null);

                    if (userId == null) {
                        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "User id is null");
                    }
                }
            } catch (ASDKException e) {
                recordError(e);
                finish();
                return;
            }

            // The access-token flag chooses the parser: false parses an auth code response, and
            // true takes the access-token branches below.
            boolean accessToken = RunTimeVariables.getInstance().isAccessToken();

            if (!accessToken) {
                try {
                    Response<AuthCodeResponse> response = new Response<>(Utility.parseRasAuthCodeResponse(
                            userId,
                            jsonResponse,
                            sessionActions,
                            rasPrefs));

                    /* Send the response to the requesting module */
                    responseListener.onSuccess(response);

                } catch (Exception e) {
                    // A parse failure is reported through recordError, and the finish below still
                    // runs.
                    recordError(e);
                }
            } else {
                // A plain substring check picks the path. A 303 status without an access_token
                // goes to LoginHandler, and any other body is reported as an error before the
                // activity finishes.
                if (jsonResponse.contains("access_token")) {
                    try {
                        AccessTokenResponse accessTokenResponse = Utility.parseRasAccessTokenResponse(
                                userId,
                                jsonResponse,
                                sessionActions,
                                rasPrefs,
                                datToken);
                        Response<AccessTokenResponse> response = new Response<>(accessTokenResponse);

                        //check almost done
                        if (accessTokenResponse.getAccessToken() != null) {

                            // Reached only when the parsed response holds an access token.
                            HashMap<String, String> idTokens = accessTokenResponse
                                    .getAccessToken()
                                    .getIdTokens();

                            FallbackLoginWebViewActivity.this.checkAlmostDone(
                                    RunTimeVariables.getInstance(),
                                    idTokens
                            );
                        }

                        /* Send the response to the requesting module */
                        responseListener.onSuccess(response);

                    } catch (Exception ex) {
                        recordError(ex);
                    }
                } else if (jsonResponse.contains("\"statusCode\":303")) {
                    FallbackLoginWebViewActivity activity = FallbackLoginWebViewActivity.this;
                    LoginHandler loginHandler = activity.loginHandler;
                    // The handler receives the listener. This method sends nothing to the listener
                    // on this path.
                    loginHandler.handleSprintUsers(jsonResponse, userId, sessionActions, responseListener);
                } else {
                    try {
                        // The exception is thrown and caught at once to hand an ASDKException to
                        // recordError.
                        throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Access token is missing");
                    } catch (ASDKException e) {
                        recordError(e);
                    }
                }
            }

            // Reached on every non-empty response, after its listener callback.
            FallbackLoginWebViewActivity.this.finish();
        }
    }
}
