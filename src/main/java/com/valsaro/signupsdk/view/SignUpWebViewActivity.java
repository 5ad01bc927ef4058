/*
 * Shows the sign-up web page in a WebView and turns its outcome into a call on the static
 * responseListener. onCreate reads the request and token from the launch intent and wires a
 * CookieWatcher, a SessionFlowHandler with a WebFlowCallback, and a SessionViewModel. startLoad
 * then builds signed headers and loads the URL produced by viewModel.build. The callback's
 * onUrlLoaded and onUrlFailed record REM session actions through GenerateRemReport, report success
 * or error, and usually finish the activity. Back and close set bit 2 of flags, which onPause
 * turns into a user-closed error. networkTime must be set before any step that reads the time.
 */
package com.valsaro.signupsdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProviders;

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
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.signupsdk.R;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.model.SignUpError;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONObject;

import sign.CookieWatcher;
import sign.ProgressListener;
import sign.SessionFlowHandler;
import sign.SessionRegistry;
import sign.SessionViewModel;

public class SignUpWebViewActivity extends AppCompatActivity {

    /**
     * Receives the sign up result, either success or failure
     */
    public static SignUpResponseListener responseListener;
    /**
     * Holds subscriptions from access-token requests. onDestroy disposes each one, so their
     * callbacks do not run after the activity is gone.
     */
    public final ArrayList<Disposable> disposables = new ArrayList<>();
    /**
     * Bit 2: closed by the user (close button or back), bit 1: the user left the app
     */
    public int flags = 0;
    /**
     * Token sent in the authorization header
     * It's value is read from the launch intent
     */
    public String datToken;
    /**
     * Request object holds OAuth params, request ID and userId
     * It's value is read from the launch intent
     */
    public SignUpAPIRequest apiRequest;
    /**
     * This variable used for the REM report
     * It builds the action of the current API call and holds its start time
     */
    public SessionAction.Builder sessionActionBuilder;
    /**
     * This variable used for the REM report
     * This is to get the time details
     */
    public NetworkTime networkTime;
    /**
     * RAS preferences passed on when parsing the auth code response
     */
    public RasPrefs rasPrefs;
    /**
     * Session actions passed on with the auth code response
     * Cleared when the user closes the flow or an error occurs
     */
    public final ArrayList<SessionAction> sessionActions = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Circular progress shown while the access token is requested
     */
    public ContentLoadingProgressBar loadingBar;
    public WebView webView;
    public AlertDialog dialog;
    /**
     * Object to handle controll of the session flow
     */
    public SessionFlowHandler sessionFlowHandler;
    public ProgressListener progressListener;
    public CookieWatcher cookieWatcher;
    public SessionViewModel viewModel;
    public Toolbar toolbar;

    /**
     * Given to the ProgressListener in onCreate as the progress sink.
     */
    private void setProgressValue(int progress) {
        this.updateProgress(progress);
    }

    /**
     * 0 shows the bar. The bar hides only when 100 arrives while it already shows 100, so the
     * first 100 still draws a full bar. Values in between only set the progress.
     */
    public final void updateProgress(int toProgress) {
        if (toProgress == 0) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
        } else if (progressBar.getProgress() == 100 && toProgress == 100) {
            progressBar.setVisibility(ProgressBar.INVISIBLE);
        }
        progressBar.setProgress(toProgress);
    }

    public final void startLoad(String url) throws ASDKException {

        // Without a network, only a dialog is shown: nothing loads, no listener is called, and the
        // activity stays open.
        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.no_network_notice), SignUpWebViewActivity.this);
        } else {
            try {
                Context context = getApplicationContext();

                String token = datToken;

                Map<String, String> headersMap = new HashMap<>();
                String DEVICE_AGENT = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;
                AsdkLog.v("result DEVICE_AGENT: " + DEVICE_AGENT);

                headersMap.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
                headersMap.put("Device-Agent", DEVICE_AGENT);
                headersMap.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                headersMap.put("authorization", token);
                // The signature is computed over the URL and the headers put so far, so those must
                // come first. x-device-id, added afterwards, is not part of its input.
                headersMap.put("x-authorization", new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, headersMap));
                headersMap.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));

                cookieWatcher.beforeLoad(url);

                // Starts the REM action and its start time before the load, so the callbacks find
                // sessionActionBuilder set.
                beginApiAction(url);
                webView.loadUrl(url, headersMap);
                viewModel.setHeaders(url, headersMap);
                SessionRegistry.getInstance().session = null;
                SessionRegistry.getInstance().setCurrentUrl(url);
            } catch (Exception e) {
                AsdkLog.e(e);
                handleError(e);
                finish();
            }
        }
    }

    /**
     * Records a REM failure for e, then a web_close action that empties sessionActions. The
     * listener, if set, is notified even when the REM recording throws.
     */
    public final void handleError(Exception e) {
        try {
            AsdkLog.d("REM webview close event captured");
            // If no action was begun, for instance because header building failed before
            // beginApiAction, one is started with an empty route so the report has a builder.
            if (sessionActionBuilder == null) {
                beginApiAction("");
            }
            GenerateRemReport.handleCheckedException(sessionActionBuilder, e, networkTime.getSystemOrCachedTime(), viewModel.getSessionData());
            GenerateRemReport.addSessionAction(getApplicationContext(), sessionActionBuilder.build(), viewModel.getSessionData());
            addWebCloseAction(true);
        } catch (Exception ex) {
            AsdkLog.e(ex, "REM exception :" + ex.getMessage());
        }
        if (responseListener != null) responseListener.onError(e);
    }

    /**
     * Replaces any earlier builder, so each load gets its own SignUp action with its route and
     * start time. networkTime must already be set.
     */
    public final void beginApiAction(String url) throws ASDKException {
        sessionActionBuilder = new SessionAction.Builder();
        sessionActionBuilder
                .addExtraAction(
                        new Pair<>("actionName", "SignUp"),
                        new Pair<>("apiRoute", url),
                        new Pair<>("apiProvider", "eui"))
                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
    }

    /**
     * Kept in the dialog field so onDestroy can dismiss it. It cannot be cancelled, so only the OK
     * button closes it.
     */
    public final void showErrorDialog(String title, String message, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.btn_ok), (dialog, which) -> dialog.dismiss());
        dialog = builder.create();
        dialog.show();
    }

    /**
     * clear=true empties sessionActions (error path). clear=false appends the close action after a
     * successful load. Either way the action goes to the REM report.
     */
    public final void addWebCloseAction(boolean clear) throws ASDKException {
        SessionAction sessionAction = new SessionAction.Builder()
                .addExtraAction(new Pair<>("actionName", "web_close"))
                .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
                .build();
        if (clear) {
            sessionActions.clear();
        } else {
            sessionActions.add(sessionAction);
        }
        GenerateRemReport.addSessionAction(this, sessionAction, viewModel.getSessionData());
    }

    /**
     * Callback for sign up Web Flow
     */
    public final class WebFlowCallback implements SessionFlowHandler.FlowCallback {
        /**
         * An empty URL does nothing and leaves the activity open. Otherwise a success action with
         * HTTP status 200 and the OAuth parameters as JSON is recorded, followed by a web_close
         * action. One of three result paths then runs, depending on access-token mode and on the
         * URL's text.
         */
        @Override
        public final void onUrlLoaded(String url) {
            // If UserInfo cannot be had, the failure is only logged and the MSISDN below stays
            // null.
            UserInfo userInfo = null;
            try {
                userInfo = UserInfo.getInstance(getApplicationContext());
            } catch (Exception exception) {
                AsdkLog.e(exception);
            }
            if (!url.isEmpty()) {
                try {
                    GenerateRemReport.getPrimaryAppParams(viewModel.getSessionData()).setStatus("success");
                    sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", "200"));

                    SessionAction sessionAction = GenerateRemReport
                            .buildApiResponseBody(
                                    sessionActionBuilder,
                                    url,
                                    new JSONObject(apiRequest.getOauthParameters()).toString(),
                                    networkTime.getSystemOrCachedTime(),
                                    "",
                                    viewModel.getSessionData()
                            );

                    sessionActions.add(sessionAction);
                    GenerateRemReport.addSessionAction(SignUpWebViewActivity.this, sessionAction, viewModel.getSessionData());
                    addWebCloseAction(false);
                } catch (Exception exception) {
                    // REM failures are only logged and do not stop the result from being
                    // delivered.
                    AsdkLog.d(exception.getMessage());
                }

                // Outside access-token mode, the URL is parsed into an auth code response carrying
                // sessionActions, and parse errors go to onError. With no listener the method
                // returns early and the activity stays open.
                if (!viewModel.isAccessToken()) {
                    // check is responseListener is initialized or not
                    if (responseListener == null) return;

                    try {
                        String MSISDN = null;
                        if (userInfo != null) {
                            MSISDN = userInfo.getMsisdn();
                        }
                        AuthCodeResponse authCodeResponse = Utility.parseRasAuthCodeResponse(MSISDN, url, sessionActions, rasPrefs);
                        Response<AuthCodeResponse> response = new Response<>(authCodeResponse);
                        responseListener.onSuccess(response);
                    } catch (Exception exception) {
                        AsdkLog.e(exception);
                        responseListener.onError(exception);
                    }
                } else if (responseListener == null) {
                    return;
                } else if (!url.contains("\"statusCode\":303")) {
                    loadingBar.setVisibility(ProgressBar.VISIBLE);

                    AsdkLog.d("AccessToken call for SignUp webFlow");
                    final Disposable disposable = sessionFlowHandler
                            .saveSessionAndRequestAccessToken(url, responseListener, "passwordAuth")
                            .doOnComplete(this::hideLoadingAndFinish)
                            .subscribe(unit -> { }, throwable -> {
                                AsdkLog.e(throwable);
                                loadingBar.setVisibility(ProgressBar.GONE);
                            });
                    disposables.add(disposable);
                    return;
                } else {
                    // The URL contains "statusCode":303: it goes to the flow handler together with
                    // the MSISDN and session actions, and the activity then finishes below.
                    String MSISDN = null;
                    if (userInfo != null) {
                        MSISDN = userInfo.getMsisdn();
                    }
                    sessionFlowHandler.handleSprintUsers(
                            url,
                            MSISDN,
                            sessionActions,
                            responseListener
                    );
                }

                // Reached by the auth-code path and the 303 path. The access-token path returned
                // earlier and finishes on completion.
                finish();
            }
        }

        private void hideLoadingAndFinish() {
            loadingBar.setVisibility(ProgressBar.GONE);
            finish();
        }

        /**
         * A non-null parsed error is sent with the failing URL and the current access-token mode.
         * A null parse becomes a server-error exception naming the failing URL. REM gets status
         * failed, HTTP status 500, and an emptied sessionActions. The activity always finishes
         * here, listener or not.
         */
        @Override
        public final void onUrlFailed(final String errorResponse, final String failingUrl) {
            SignUpError error = SignUpError.fromJson(errorResponse);
            if (error != null) {
                error.setFailingUrl(failingUrl);
                error.setAccessToken(RunTimeVariables.getInstance().isAccessToken());
            }
            try {
                GenerateRemReport.getPrimaryAppParams(viewModel.getSessionData()).setStatus("failed");
                sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", "500"));

                SessionAction sessionAction = GenerateRemReport
                        .buildApiResponseBody(
                                sessionActionBuilder,
                                errorResponse,
                                new JSONObject(apiRequest.getOauthParameters()).toString(),
                                networkTime.getSystemOrCachedTime(),
                                failingUrl,
                                viewModel.getSessionData()
                        );
                GenerateRemReport.addSessionAction(SignUpWebViewActivity.this, sessionAction, viewModel.getSessionData());
                addWebCloseAction(true);
            } catch (Exception exception) {
                AsdkLog.d(exception.getMessage());
            }

            if (responseListener != null) {
                if (error != null) {
                    responseListener.onError(error);
                } else {
                    ServiceException.ServerErrorException serverErrorException = new ServiceException.ServerErrorException(
                            ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
                            "Signup failed for Invalid URL: " + failingUrl
                    );
                    responseListener.onError(serverErrorException);
                }
            }

            finish();
        }
    }

    /**
     * Only the close item acts. It sets bit 2 so that the onPause following finish reports a
     * user-closed error, and it marks the close in RunTimeVariables and analytics. Returns true
     * for any item.
     */
    private boolean onToolbarItemClicked(MenuItem item) {
        // Handle item selection
        if (R.id.closeSignUp == item.getItemId()) {
            flags |= 2;
            AsdkLog.d("SignUp Close Button Pressed");
            sessionActions.clear();
            RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(true);
            
            TmoAnalytics
                    .iconClickEvent("Close", "page", "SIGN_UP")
                    .action("Close")
                    .controlName("Close")
                    .build();
            finish();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Set before super, so the onPause that follows the finish sees a user close.
        // sessionActions is emptied first.
        flags |= 2;
        AsdkLog.d("onBackPressed");
        sessionActions.clear();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.disableScreenShot(this);
        setContentView(R.layout.asdk_sign_up_web_view_activity);

        new AppLifeCycle().initializeAnalyticsSDK();
        TmoAnalytics
                .activityLaunch("SignUpWebViewActivity")
                .componentId(getClass().getName())
                .build();

        viewModel = ViewModelProviders.of(this).get(SessionViewModel.class);

        // If RasPrefs cannot be had, the field stays null and is passed as null to the auth-code
        // parser.
        try {
            rasPrefs = RasPrefs.getInstance();
        } catch (Exception exception) {
            AsdkLog.e(exception);
        }

        webView = findViewById(R.id.webview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.webview_progress_bar);
        loadingBar = findViewById(R.id.circular_progress_bar);

        // The toolbar is set up only when the runtime asks for it. Its color changes only when the
        // runtime marks it customized.
        if (RunTimeVariables.getInstance().isWebFlowToolbarVisibility()) {
            setSupportActionBar(toolbar);
            toolbar.setVisibility(View.VISIBLE);

            if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
                toolbar.setBackgroundColor(RunTimeVariables.getInstance().getWebFlowToolbarColor());
            }

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setOnMenuItemClickListener(item -> onToolbarItemClicked(item));
        }

        // The launch intent must carry apiRequest, because the flow handler below reads its OAuth
        // parameters.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            apiRequest = extras.getParcelable("apiRequest");
            datToken = extras.getString("datToken");
        }

        progressListener = new ProgressListener(i -> setProgressValue(i));

        // Cookie additions need no action. When cookies are cleared, each tracked cookie is
        // removed through the watcher and the tracking map is emptied.
        cookieWatcher = new CookieWatcher(new CookieWatcher.CookieWatcherCallback() {
            @Override
            public void onCookieAdded() {
            }

            @Override
            public void onCookiesCleared() {
                Set<String> cookieNames = cookieWatcher.cookies.keySet();
                for (String key : cookieNames) {
                    cookieWatcher.removeCookie(key);
                }
                cookieWatcher.cookies.clear();
            }
        });

        sessionFlowHandler = new SessionFlowHandler(
                cookieWatcher,
                new WebFlowCallback(),
                getApplicationContext(),
                apiRequest.getOauthParameters(),
                datToken
        );

        int orientation = this.getResources().getConfiguration().orientation;
        viewModel.init(webView, progressListener, sessionFlowHandler, orientation);

        // networkTime must be set before startLoad, because beginApiAction reads it. If getting it
        // fails, the load is skipped and the error is only logged.
        try {
            networkTime = NetworkTime.getInstance();
            startLoad(viewModel.build(apiRequest));
        } catch (ASDKException asdkException) {
            AsdkLog.e(asdkException);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.signup_toolbar_menu, menu);

        // With a customized toolbar, the first menu item's icon is swapped for the runtime close
        // icon.
        if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
            MenuItem menuItem = menu.getItem(0);
            menuItem.setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is dismissed so it does not outlive the window, and pending
        // access-token requests are disposed.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        for (Disposable disposable : disposables) {
            disposable.dispose();
        }

        TmoAnalytics
                .activityDestroy("SignUpWebViewActivity")
                .componentId(getClass().getName())
                .build();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back within web history only navigates back a page; without a request the key goes on
        // to onBackPressed, which counts it as a user close (bit 2).
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            AsdkLog.d("onBackPressed");
            if (apiRequest != null) {
                webView.goBack();
                return true;
            } else {
                // With no request yet, it is reread from the intent, and the key still goes on to
                // super.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    apiRequest = extras.getParcelable("apiRequest");
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Only bit 2 (close button or back) makes pause stop the load and report USER_CLOSED_UI
        // through handleError, with REM's failure reason set. Bit 1 is only logged.
        AsdkLog.d("Agent activity paused: " + ((flags & 2) != 0) + "/" + ((flags & 1) != 0));
        boolean inForeground = (flags & 2) != 0;
        if (inForeground) {
            AsdkLog.d("Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }

            // The custom exception is thrown and caught here, so it reaches handleError as an
            // Exception.
            try {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.USER_CLOSED_UI, ExceptionCode.USER_CLOSED_UI.getErrorDescription());
            } catch (Exception exception) {
                AsdkLog.d("onPause Current signup page, finish()");

                GenerateRemReport.getPrimaryAppParams(viewModel.getSessionData()).setFAILUREREASON("User terminated app");

                handleError(exception);
                finish();
            }
        }
        super.onPause();

        TmoAnalytics
                .pageViewStop("True Native", "SIGN_UP")
                .componentId(getClass().getName())
                .build();

        AsdkLog.d("onPause");
    }

    @Override
    public final void onResume() {
        // Each resume starts the page-view analytics for the sign-up page that onPause stops.
        super.onResume();

        TmoAnalytics
                .pageViewStart("True Native", "SIGN_UP")
                .componentId(getClass().getName())
                .build();

        TmoAnalytics
                .pageViewAdobe("True Native", "SIGN_UP")
                .componentId(getClass().getName())
                .build();
    }

    @Override
    public final void onStart() {
        // networkTime is fetched again on each start. If that fails, the previous value is kept.
        super.onStart();
        try {
            networkTime = NetworkTime.getInstance();
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    @Override
    public final void onUserLeaveHint() {
        // Sets bit 1 when the user leaves the app, for example with Home. onPause only logs this
        // bit.
        AsdkLog.d("onUserLeaveHint");
        flags |= 1;
        super.onUserLeaveHint();
    }
}
