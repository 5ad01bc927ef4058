/*
 * Drives the web-view side of an agent activity: it picks which URL to open from an APIRequest's
 * action code, starts biometric deregistration when a different user signs in, and runs that
 * deregistration followed optionally by an email. Dependencies are injected in the constructor,
 * which then reads the Configuration from the state holder; user, DAT and app-to-web data come
 * from the global Store state. Network work runs on the RxUtils network scheduler, and each
 * subscription is collected in one CompositeDisposable shared by the deregistration and email
 * chains.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.app.Activity;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.SUPLinkProfileResponse;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class IAMWebPresenter {
    /**
     * Keys for Intent extras; startWebViewFlow reads the notification URL and profile URL entries
     * from the activity's launch intent.
     */
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_NOTIFICATION_TITLE = "notification_title";
    public static final String KEY_NOTIFICATION_BODY = "notification_body";
    public static final String KEY_NOTIFICATION_URL = "notification_url";
    public static final String KEY_PROFILE_URL = "profile_web_view_url";

    @Inject
    public AsyncCallRunner asyncCallRunner;

    @Inject
    public RemActionFactory remActionFactory;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public IAMHttpUtils iamHttpUtils;

    @Inject
    public RxUtils rxUtils;

    /**
     * Set in the constructor and refreshed at the start of deregisterBioWithMail; the email
     * Runnable reads this field when it runs, so it sees the latest value.
     */
    public Configuration configuration;

    /**
     * Collects every subscription started here, including the email one created later inside the
     * deregistration callback.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public IAMWebView view;

    /**
     * Injection must happen before iamAgentStateHolder is read on the next line, or that field
     * would still be null.
     */
    public IAMWebPresenter(IAMWebView view) {
        this.view = view;
        Injection.instance().getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    /**
     * Completes the AsyncCallRunner's pending call with the profile response converted to a
     * RunnerResponse.
     */
    public void returnToAgent(SUPLinkProfileResponse response) {
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
    }

    /**
     * Action NONE clears the stored request and opens the dashboard; any other request equal to
     * the one already on the activity is ignored, so delivering the same request twice does not
     * reload the page.
     */
    public void startWebViewFlow(IAMWebViewActivity activity, APIRequest api_request) {
        if (api_request.getAction() == APIRequest.NONE) {
            Timber.d("resuming Agent activity from launcher");
            activity.api_request=null;
            activity.openDashboardPage();
        } else {

            if (!api_request.equals(activity.api_request)) {
                Timber.d("Resuming Agent activity with API request");
                Timber.v(api_request.toString());
                activity.api_request = api_request;
                Timber.v("Action: " + activity.api_request.getAction());
                // With no app-to-web state in the Store, or with it switched off, the URL opens
                // inside the web view; otherwise it goes to startAppToWebBrowser.
                AppToWeb appToWeb = Store.getInstance().getState().appToWeb();
                if (appToWeb == null || !appToWeb.isAppToWeb()) {
                    // Each action code either builds a URL through IAMHttpUtils or takes a ready
                    // URL from an Intent extra, and the two server action codes also pass the view
                    // to their builders. An unknown code only logs an error and opens nothing, but
                    // the request is already stored, so the same request arriving again is
                    // skipped.
                    switch (activity.api_request.getAction()) {
                        case 3:
                            Timber.d("Entered Signup Flow");
                            activity.startWebViewUrl(iamHttpUtils.buildSignUpUrl(activity.api_request));
                            break;
                        case 1:
                            Timber.d("Entered Login Flow");
                            activity.startWebViewUrl(iamHttpUtils.buildLoginUrl(activity.api_request));
                            break;
                        case 2:
                            Timber.d("Entered Forgot Password Flow");
                            activity.startWebViewUrl(iamHttpUtils.buildForgotPasswordUrl(activity.api_request));
                            break;
                        case 6:
                            Timber.d("Entered Notification Flow");
                            // Both notification codes read the same KEY_NOTIFICATION_URL extra and
                            // open it as given, with no URL building.
                            String title = activity.getIntent().getStringExtra(KEY_NOTIFICATION_URL);
                            activity.startWebViewUrl(title);
                            break;
                        case 8:
                            Timber.d("Entered Bio Push Notification Flow");
                            String url = activity.getIntent().getStringExtra(KEY_NOTIFICATION_URL);
                            activity.startWebViewUrl(url);
                            break;
                        case 4:
                            Timber.d("Entered Server Action Flow");
                            String serverActionPath = activity.getIntent().getStringExtra("server_action");
                            activity.startWebViewUrl(iamHttpUtils.buildServerActionUrl(activity.api_request, serverActionPath, view));
                            break;
                        case 7:
                            Timber.d("Entered Bio Server Action Flow");
                            String bioServerActionPath = activity.getIntent().getStringExtra("server_action");
                            activity.startWebViewUrl(iamHttpUtils.buildBioServerActionUrl(activity.api_request, bioServerActionPath, view));
                            break;
                        case 9:
                            Timber.d("Entered Profile Link Flow");
                            String profileURL = activity.getIntent().getStringExtra(KEY_PROFILE_URL);
                            activity.startWebViewUrl(profileURL);
                            break;
                        default:
                            Timber.e("Unknown action passed to Device Agent: " + activity.api_request.getAction());
                    }
                } else {
                    // Example: in app-to-web mode action 4 builds the server action URL from the
                    // "server_action" extra, while every other action, such as 1 or 3, uses the
                    // app-to-web login URL.
                    String requestUrl;
                    if (activity.api_request.getAction() == 4) {
                        String action = activity.getIntent().getStringExtra("server_action");
                        requestUrl = iamHttpUtils.buildServerActionUrl(activity.api_request, action, view);
                    } else {
                        requestUrl = iamHttpUtils.buildAppToWebLoginUrl(activity.api_request);
                    }
                    activity.startAppToWebBrowser(requestUrl);
                }
            }
        }
    }


    /**
     * Deregistration starts only when both ids are non-empty, differ and the stored user is bio
     * registered; for example stored "a", new "b" and isBioRegistered true call
     * view.startBioDeRegister, while a stored "" does nothing.
     */
    public void checkNewUserRegister(String guid) {
        String previousGUID = Store.getInstance().getState().userInfo().userId();
        if (!guid.isEmpty() && !previousGUID.isEmpty() && !guid.toString().equals(previousGUID.toString()) && Store.getInstance().getState().userInfo().isBioRegistered()) {
            view.startBioDeRegister();
        }
    }

    /**
     * Builds an IAMUser from the stored UserInfo, passing an empty string, false and an empty map
     * for the remaining constructor arguments, before deciding whether any deregistration runs.
     */
    public void deregisterBioWithMail(Activity activity, boolean sendEmail) {
        // Re-read here so the email task created later uses the current configuration rather than
        // the one captured at construction.
        configuration = iamAgentStateHolder.getConfiguration();
        UserInfo userInfo = Store.getInstance().getState().userInfo();
        IAMUser deRegisteredUser = new IAMUser(userInfo.transId(), userInfo.userId(), "", false, userInfo.clientId(), new HashMap<>());

        // Without a DAT token, or with an expired one, neither deregistration nor email runs; only
        // a verbose log is written.
        if (Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken && !Store.getInstance().getState().datInfo().isExpired()) {
            if (sendEmail) { // user needs to be notified
                final Runnable runnable = createEmailRunnable(deRegisteredUser);
                BasDeregisterTask basDeregisterTask = new BasDeregisterTask(activity);
                // onErrorReturn turns any failure into an error RunnerResponse, so the single
                // consumer below handles both outcomes and the chain never ends in onError.
                disposable.add(basDeregisterTask.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new Consumer<RunnerResponse<String>>() {
                        @Override
                        public void accept(RunnerResponse response) {
                            // The email is sent only after a successful deregistration; on failure
                            // a verbose log records the user id and nothing else happens.
                            if (response.isSuccess()) {
                                runnable.run();
                            } else {
                                Timber.v("Could not send email to registered Bio User with userId %s", userInfo.userId());
                            }
                        }
                    }));
            } else { // old user must be de-registered but no email will be sent
                BasDeregisterTask basDeregisterTask = new BasDeregisterTask(activity);
                    // This chain uses an error consumer instead of onErrorReturn, so a failure is
                    // logged and a success is ignored.
                    disposable.add(basDeregisterTask.createRunnerResponseObservable()
                            .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object response) {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    Timber.e(throwable, "Could not de-register Bio User");
                                }
                            }));
            }
        } else {
            Timber.v("Dat token not available or expired, can't send email");
        }
    }

    /**
     * Returns a deferred email send so it can run after deregistration succeeds; creating the
     * Runnable does no network work.
     */
    private Runnable createEmailRunnable(final IAMUser iamUser) {

        return new Runnable() {
            @Override
            public void run() {
                Timber.d("runSendEmail: ");
                // The task is built when the Runnable runs, using the configuration field as it is
                // at that moment.
                final SendEmailTask task = new SendEmailTask(iamUser, configuration);
                // The REM action is dispatched with the task URL before the send is subscribed, so
                // it goes out whatever the send's outcome.
                ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("NSE_send", task.getUrl(), null));

                // There is no observeOn here, so the logging and both consumers run on the network
                // scheduler's thread.
                disposable.add(task.createRunnerResponseObservable()
                        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                        .doOnNext(new Consumer<RunnerResponse<String>>() {
                            @Override
                            public void accept(RunnerResponse<String> stringRunnerResponse) {
                                Timber.d("Sent Email to De-registered Bio User with userID %s", iamUser.getUserId());
                            }
                        })
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object response) {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Timber.e(throwable, "Could not send email to De-registered Bio User");
                            }
                        }));
            }
        };
    }

}
