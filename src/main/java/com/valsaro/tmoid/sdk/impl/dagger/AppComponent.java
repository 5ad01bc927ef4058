/*
 * Declares the application-wide Dagger component, scoped @Singleton and built from AppModule.
 * context() returns the application context bound by the module. Each inject method is a
 * members-injection entry point: a caller that already holds an instance passes it in, and the
 * generated component fills that instance's @Inject fields and methods from AppModule's bindings.
 * AppModule only has a constructor taking a Context, so the generated builder must be given an
 * AppModule instance explicitly before build.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.AidlVersion;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.DatReleaseSchedule;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasAuthenticateTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SprintNalLoginCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewRedirectHelper;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitTask;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity;
import com.valsaro.tmoid.sdk.impl.push.BioPushPresenter;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeManager;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    /**
     * Returns the binding from AppModule.provideApplicationContext, which is the application
     * context taken in the module constructor rather than the context the module was built with.
     */
    Context context();

    void inject(APIRequest apiRequest);
    void inject(APIResponse apiResponse);
    void inject(AgentServiceConnection agentServiceConnection);
    void inject(AidlVersion aidlVersion);
    /**
     * Types from the helperlib package share this component, so they receive the same singleton
     * instances as the SDK classes.
     */
    void inject(HelperLibraryImpl helperLibrary);
    void inject(SitRequestManager sitRequestManager);
    void inject(SitRequestWorker sitRequestWorker);
    /**
     * Agent and AgentImpl each have an overload, so the declared type at the call site decides
     * which fields are filled; a reference typed Agent goes here even when it points to an
     * AgentImpl.
     */
    void inject(Agent agent);
    void inject(AgentService agentService);
    void inject(ShapeUtil shapeUtil);
    void inject(AgentImpl agent);
    void inject(DatReleaseSchedule datReleaseSchedule);
    void inject(SsoManager ssoManager);
    /**
     * Calling inject again on the same instance reassigns its fields: singleton-scoped values come
     * back as the same objects, while unscoped bindings such as State are requested again and
     * reflect what Store.provideAppState returns at that moment.
     */
    void inject(AsyncCallRunner asyncCallRunner);
    void inject(ConfiguratorActivity configuratorActivity);
    void inject(AuthenticationActivity authenticationActivity);
    void inject(GetAuthCodeTask getAuthCodeTask);
    void inject(ManageSupProfileCall manageSupProfileCall);
    void inject(NalAuthCodeCallback nalAuthCodeCallback);
    void inject(SilentAuthCodeCallback silentAuthCodeCallback);
    void inject(AuthenticateBioCall authenticateBioCall);
    void inject(AuthenticateBioDialog authenticateBioDialog);
    void inject(BasAuthenticateTask basAuthenticateTask);
    void inject(BasDeregisterCall basDeregisterCall);
    void inject(BasDeregisterTask basDeregisterTask);
    void inject(BasProxyApi basProxyApi);
    void inject(BasRegisterTask basRegisterTask);
    void inject(HttpClient httpClient);
    void inject(DorroTro dorroTro);
    void inject(RegisterBioCall registerBioCall);
    void inject(RegisterBioDialog registerBioDialog);
    void inject(DatAkaTokenTask datAkaTokenTask);
    void inject(DatEnrichmentTask datEnrichmentTask);
    void inject(DatTokenTask datTokenTask);
    void inject(FcmIdService fcmIdService);
    void inject(FcmService fcmService);
    void inject(GetDatCall getDatCall);
    void inject(LteCaller lteCaller);
    void inject(PublicKeyTask publicKeyTask);
    void inject(RequestIdTask requestIdTask);
    void inject(HttpClientLte httpClientLte);
    void inject(SecureStorage secureStorage);
    void inject(LogoutCall logoutCall);
    void inject(LogoutTask logoutTask);
    void inject(IAMAgentStateHolder iamAgentStateHolder);
    void inject(LoginStateHandler loginStateHandler);
    void inject(LoginTask loginTask);
    void inject(NaLoginTaskCallback naLoginTaskCallback);
    void inject(NalActivity nalActivity);
    void inject(NalLoginTaskCallbackConsumer nalLoginTaskCallbackConsumer);
    void inject(NalPresenter nalPresenter);
    /**
     * Injection runs on the calling thread, and the first request for a singleton such as the
     * Handler creates it on that thread, so the thread where inject is first called can matter.
     */
    void inject(NativePinActivity nativePinActivity);
    void inject(NativePinPresenter nativePinPresenter);
    void inject(RatCall ratCall);
    void inject(SilentLoginTaskCallback silentLoginTaskCallback);
    void inject(SilentLoginTaskCallbackConsumer silentLoginTaskCallbackConsumer);
    void inject(SprintNalLoginCallback sprintNalLoginCallback);
    void inject(LoginAuthCodeTask loginAuthCodeTask);
    void inject(NalLoginAuthCodeTaskCallBack nalLoginAuthTaskCallBack);
    void inject(IAMWebPresenter iamWebPresenter);
    void inject(IAMWebViewActivity iamWebViewActivity);
    void inject(IAMWebViewClient iamWebViewClient);
    void inject(IAMWebViewRedirectHelper iamWebViewRedirectHelper);
    void inject(ProfileViewActivity profileViewActivity);
    void inject(AkaTokenCall akaTokenCall);
    void inject(AkaTokenTask akaTokenTask);
    void inject(ManageConnectivityCall manageConnectivityCall);
    void inject(ManageConnectivityTask manageConnectivityTask);
    void inject(ManagePushTokenCall managePushTokenCall);
    void inject(ManagePushTokenTask managePushTokenTask);
    void inject(MsisdnCall msisdnCall);
    void inject(MsisdnTask msisdnTask);
    void inject(SitCall sitCall);
    void inject(SitTask sitTask);
    void inject(BRASServiceManager brasServiceManager);
    void inject(SendEmailTask sendEmailTask);
    void inject(GetProfileCallback getProfileCallback);
    void inject(GetProfileTask getProfileTask);
    void inject(RemActionFactory remActionFactory);
    void inject(RemTask remTask);
    void inject(BioPushActivity activity);
    void inject(BioPushPresenter bioPushPresenter);
    void inject(NativePinValidationTask nativePinValidationTask);
    void inject(PushMessageTask pushMessageTask);
    void inject(AuthUtil authUtil);
    void inject(IAMHttpUtils iamHttpUtils);
    void inject(AppReducer appReducer);
    void inject(GetProfileDetailsCall getProfileCall);
    void inject(AndroidUtils androidUtils);
    void inject(EnvironmentUtil environmentUtil);
    void inject(InternetChangeListener internetChangeListener);
    void inject(NetworkTimeManager networkTimeManager);
    void inject(NetworkUtils networkUtils);
    /**
     * Prefs objects built with new, such as the one AccessTokenPersister creates in its
     * constructor, get injected members only if passed to this method; the constructor alone does
     * not trigger injection.
     */
    void inject(Prefs prefs);
    void inject(ProgressSpinnerSettings progressSpinnerSettings);
    void inject(RxUtils rxUtils);
    /**
     * An injectable class needs its own overload here; without one, a call compiles only if a
     * supertype's overload matches, and then only that supertype's members are injected.
     */
    void inject(SimChangeReceiver simChangeReceiver);
}
