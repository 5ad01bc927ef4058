/*
 * Wires the SDK's object graph with Dagger: it creates one provider or members injector per type
 * and hands them to the classes that ask for injection. Builder.build() checks that an AppModule
 * is present, and the private constructor then runs initialize(). initialize() links providers in
 * dependency order without creating any objects. Objects are created lazily on the first get(),
 * usually while some inject(...) call fills an instance's fields. Providers wrapped in DoubleCheck
 * cache their first result for the life of this component, so every class injected through it
 * shares those instances. The shared instances include the one IAMAgentStateHolder, the one
 * RemActionFactory and the one application Context.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.helperlib.impl.APIResponse_MembersInjector;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection;
import com.valsaro.tmoid.helperlib.impl.AgentServiceConnection_Factory;
import com.valsaro.tmoid.helperlib.impl.AidlVersion;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl;
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl_MembersInjector;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestManager;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker;
import com.valsaro.tmoid.helperlib.sit.internal.SitRequestWorker_MembersInjector;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentService_MembersInjector;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.ShapeUtil_Factory;
import com.valsaro.tmoid.sdk.ShapeUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.AgentImpl_MembersInjector;
import com.valsaro.tmoid.sdk.impl.DatReleaseSchedule;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.SsoManager_Factory;
import com.valsaro.tmoid.sdk.impl.SsoManager_MembersInjector;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner_Factory;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity;
import com.valsaro.tmoid.sdk.impl.configuration.ConfiguratorActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthenticationActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.GetAuthCodeTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ManageSupProfileCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.NalAuthCodeCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.SilentAuthCodeCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasAuthenticateTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasDeregisterTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasProxyApi_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.BasRegisterTask;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient;
import com.valsaro.tmoid.sdk.impl.inbound.bio.HttpClient_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro;
import com.valsaro.tmoid.sdk.impl.inbound.bio.DorroTro_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.bio.RegisterBioDialog_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatAkaTokenTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatEnrichmentTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatTokenTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmIdService_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.FcmService_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller;
import com.valsaro.tmoid.sdk.impl.inbound.dat.LteCaller_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.PublicKeyTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RemoteMessageManager_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.HttpClientLte_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask;
import com.valsaro.tmoid.sdk.impl.inbound.logout.LogoutTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder_Factory;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginStateHandler_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NaLoginTaskCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalLoginTaskCallbackConsumer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NativePinPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall;
import com.valsaro.tmoid.sdk.impl.inbound.nal.RatCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallbackConsumer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SilentLoginTaskCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SprintNalLoginCallback;
import com.valsaro.tmoid.sdk.impl.inbound.nal.SprintNalLoginCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.LoginAuthCodeTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack;
import com.valsaro.tmoid.sdk.impl.inbound.nal.authCode.NalLoginAuthCodeTaskCallBack_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewClient_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewRedirectHelper;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebViewRedirectHelper_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.ProfileViewActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.AkaTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManageConnectivityTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.ManagePushTokenTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.MsisdnTask;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.inbound.sit.SitTask;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager;
import com.valsaro.tmoid.sdk.impl.network.BRASServiceManager_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask;
import com.valsaro.tmoid.sdk.impl.outbound.email.SendEmailTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileCallback_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask;
import com.valsaro.tmoid.sdk.impl.outbound.profile.GetProfileTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory_Factory;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity;
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.BioPushPresenter;
import com.valsaro.tmoid.sdk.impl.push.BioPushPresenter_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask;
import com.valsaro.tmoid.sdk.impl.push.NativePinValidationTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask;
import com.valsaro.tmoid.sdk.impl.push.PushMessageTask_MembersInjector;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils_Factory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer_Factory;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.store.AppReducer_MembersInjector;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer_Factory;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall;
import com.valsaro.tmoid.sdk.impl.userInfoDetails.GetProfileDetailsCall_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.DevLog_Factory;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil_Factory;
import com.valsaro.tmoid.sdk.impl.util.EnvironmentUtil_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.InternetChangeListener;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeManager;
import com.valsaro.tmoid.sdk.impl.util.NetworkTimeManager_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinnerSettings;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils_Factory;
import com.valsaro.tmoid.sdk.impl.util.RxUtils_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver_Factory;
import com.valsaro.tmoid.sdk.impl.util.SimChangeReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent by routing each inject overload to the members injector built for that
 * type, or to Dagger's no-op injector when that type has nothing to inject. Each instance of this
 * class holds its own set of cached singletons, so two components built from two Builders share
 * nothing.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Injects three serializers into APIResponse. It is used by inject(APIResponse) and by nothing
   * else in this component.
   */
  public MembersInjector<APIResponse> aPIResponseMembersInjector;

  /**
   * Cached per component. Nine members injectors draw from it, so the same AccessTokenSerializer
   * instance reaches NalActivity, RatCall, APIResponse, the login callbacks and the bio dialogs.
   */
  public Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  /**
   * Holds twelve providers. AgentImpl has the widest dependency list in the graph.
   */
  public MembersInjector<AgentImpl> agentImplMembersInjector;

  /**
   * Cached connection object. It is built by a factory with no inputs and is shared by
   * AgentService, SsoManager and GetDatCall, so all three work with the same
   * AgentServiceConnection instance.
   */
  public Provider<AgentServiceConnection> agentServiceConnectionProvider;

  public MembersInjector<AgentService> agentServiceMembersInjector;

  public MembersInjector<AkaTokenCall> akaTokenCallMembersInjector;

  public MembersInjector<AndroidUtils> androidUtilsMembersInjector;

  /**
   * Singleton provider whose factory runs androidUtilsMembersInjector on the instance it creates.
   * Pulling AndroidUtils therefore also pulls NetworkUtils, and through it IAMAgentStateHolder and
   * the Context.
   */
  public Provider<AndroidUtils> androidUtilsProvider;

  public MembersInjector<AppReducer> appReducerMembersInjector;

  /**
   * Cached runner built with no dependencies. The same instance is handed to every presenter,
   * callback and call that lists it, so work queued through it runs on one shared runner.
   */
  public Provider<AsyncCallRunner> asyncCallRunnerProvider;

  /**
   * Cached serializer with no dependencies. The NAL, silent and bio auth-code paths all receive
   * this one instance.
   */
  public Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public MembersInjector<AuthUtil> authUtilMembersInjector;

  public MembersInjector<AuthenticateBioCall> authenticateBioCallMembersInjector;

  public MembersInjector<AuthenticateBioDialog> authenticateBioDialogMembersInjector;

  public MembersInjector<AuthenticationActivity> authenticationActivityMembersInjector;

  public MembersInjector<BRASServiceManager> bRASServiceManagerMembersInjector;

  public MembersInjector<BasDeregisterCall> basDeregisterCallMembersInjector;

  public MembersInjector<BasDeregisterTask> basDeregisterTaskMembersInjector;

  public MembersInjector<BasProxyApi> basProxyApiMembersInjector;

  public MembersInjector<BioPushActivity> bioPushActivityMembersInjector;

  public MembersInjector<BioPushPresenter> bioPushPresenterMembersInjector;

  public MembersInjector<ConfiguratorActivity> configuratorActivityMembersInjector;

  public MembersInjector<DatAkaTokenTask> datAkaTokenTaskMembersInjector;

  public MembersInjector<DatEnrichmentTask> datEnrichmentTaskMembersInjector;

  public MembersInjector<DatTokenTask> datTokenTaskMembersInjector;

  /**
   * Cached DevLog. Its consumers are AgentService, HelperLibraryImpl and IAMWebViewActivity.
   */
  public Provider<DevLog> devLogProvider;

  public MembersInjector<EnvironmentUtil> environmentUtilMembersInjector;

  /**
   * Unlike most providers here, this one is not wrapped in DoubleCheck. Each get() goes to
   * EnvironmentUtil_Factory again rather than returning a cached instance. AgentImpl's injector is
   * its only consumer.
   */
  public Provider<EnvironmentUtil> environmentUtilProvider;

  public MembersInjector<FcmIdService> fcmIdServiceMembersInjector;

  public MembersInjector<FcmService> fcmServiceMembersInjector;

  public MembersInjector<GetAuthCodeTask> getAuthCodeTaskMembersInjector;

  public MembersInjector<GetDatCall> getDatCallMembersInjector;

  public MembersInjector<GetProfileCallback> getProfileCallbackMembersInjector;

  public MembersInjector<GetProfileDetailsCall> getProfileDetailsCallMembersInjector;

  public MembersInjector<GetProfileTask> getProfileTaskMembersInjector;

  public MembersInjector<HelperLibraryImpl> helperLibraryImplMembersInjector;

  public MembersInjector<HttpClientLte> httpClientLteMembersInjector;

  public MembersInjector<HttpClient> httpClientMembersInjector;

  /**
   * Shared by two callers. The state holder's factory uses it on the singleton it builds, and
   * inject(IAMAgentStateHolder) uses it on instances created elsewhere, so both kinds receive the
   * same Context.
   */
  public MembersInjector<IAMAgentStateHolder> iAMAgentStateHolderMembersInjector;

  /**
   * The most widely shared singleton in the graph. Every class that receives it reads and writes
   * the same IAMAgentStateHolder object, so state set by a login path is visible to network, web
   * view, push and bio code injected from this component.
   */
  public Provider<IAMAgentStateHolder> iAMAgentStateHolderProvider;

  public MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector;

  /**
   * Cached IAMHttpUtils. Its factory receives both its members injector and the Context provider,
   * and it is shared by all request tasks and web view classes.
   */
  public Provider<IAMHttpUtils> iAMHttpUtilsProvider;

  public MembersInjector<IAMWebPresenter> iAMWebPresenterMembersInjector;

  public MembersInjector<IAMWebViewActivity> iAMWebViewActivityMembersInjector;

  public MembersInjector<IAMWebViewClient> iAMWebViewClientMembersInjector;

  public MembersInjector<IAMWebViewRedirectHelper> iAMWebViewRedirectHelperMembersInjector;

  public MembersInjector<LoginAuthCodeTask> loginAuthCodeTaskMembersInjector;

  public MembersInjector<LoginStateHandler> loginStateHandlerMembersInjector;

  public MembersInjector<LoginTask> loginTaskMembersInjector;

  public MembersInjector<LogoutCall> logoutCallMembersInjector;

  public MembersInjector<LogoutTask> logoutTaskMembersInjector;

  public MembersInjector<LteCaller> lteCallerMembersInjector;

  public MembersInjector<ManageConnectivityCall> manageConnectivityCallMembersInjector;

  public MembersInjector<ManagePushTokenCall> managePushTokenCallMembersInjector;

  public MembersInjector<ManageSupProfileCall> manageSupProfileCallMembersInjector;

  public MembersInjector<MsisdnCall> msisdnCallMembersInjector;

  public MembersInjector<NaLoginTaskCallback> naLoginTaskCallbackMembersInjector;

  public MembersInjector<NalActivity> nalActivityMembersInjector;

  public MembersInjector<NalAuthCodeCallback> nalAuthCodeCallbackMembersInjector;

  public MembersInjector<NalLoginAuthCodeTaskCallBack> nalLoginAuthCodeTaskCallBackMembersInjector;

  public MembersInjector<NalLoginTaskCallbackConsumer> nalLoginTaskCallbackConsumerMembersInjector;

  public MembersInjector<NalPresenter> nalPresenterMembersInjector;

  public MembersInjector<NativePinActivity> nativePinActivityMembersInjector;

  public MembersInjector<NativePinPresenter> nativePinPresenterMembersInjector;

  public MembersInjector<NativePinValidationTask> nativePinValidationTaskMembersInjector;

  public MembersInjector<NetworkTimeManager> networkTimeManagerMembersInjector;

  public MembersInjector<NetworkUtils> networkUtilsMembersInjector;

  /**
   * Cached NetworkUtils. Its factory gets the Context directly as well as through the members
   * injector, and the injector also supplies the state holder.
   */
  public Provider<NetworkUtils> networkUtilsProvider;

  public MembersInjector<DorroTro> dorroTroMembersInjector;

  public MembersInjector<ProfileViewActivity> profileViewActivityMembersInjector;

  /**
   * Cached result of the module's access token method. After the first get(), every AppReducer
   * injected by this component receives that same AccessToken object for the life of the
   * component.
   */
  public Provider<AccessToken> provideAccessTokenProvider;

  /**
   * Cached Context from AppModule. The module's provide method runs at most once, on the first
   * get(). Almost every other binding depends on this provider, directly or indirectly.
   */
  public Provider<Context> provideApplicationContextProvider;

  /**
   * Cached RemTransaction from AppModule. AgentImpl's injector is its only consumer.
   */
  public Provider<RemTransaction> provideRemTransactionProvider;

  public MembersInjector<PublicKeyTask> publicKeyTaskMembersInjector;

  public MembersInjector<PushMessageTask> pushMessageTaskMembersInjector;

  public MembersInjector<RatCall> ratCallMembersInjector;

  public MembersInjector<RegisterBioCall> registerBioCallMembersInjector;

  public MembersInjector<RegisterBioDialog> registerBioDialogMembersInjector;

  /**
   * Cached factory with no dependencies. It is the dependency most commonly listed across the
   * injectors below, so the same RemActionFactory serves tasks, calls, presenters and callbacks.
   */
  public Provider<RemActionFactory> remActionFactoryProvider;

  public MembersInjector<RemTask> remTaskMembersInjector;

  /**
   * Cached manager with no dependencies. AgentService, FcmService and GetDatCall share this one
   * instance.
   */
  public Provider<RemoteMessageManager> remoteMessageManagerProvider;

  public MembersInjector<RequestIdTask> requestIdTaskMembersInjector;

  public MembersInjector<RxUtils> rxUtilsMembersInjector;

  public Provider<RxUtils> rxUtilsProvider;

  public MembersInjector<SecureStorage> secureStorageMembersInjector;

  public MembersInjector<SendEmailTask> sendEmailTaskMembersInjector;

  public MembersInjector<ShapeUtil> shapeUtilMembersInjector;

  /**
   * Cached ShapeUtil, injected with the state holder. All HTTP task injectors receive it alongside
   * the Context, NetworkUtils and IAMHttpUtils.
   */
  public Provider<ShapeUtil> shapeUtilProvider;

  public MembersInjector<SilentAuthCodeCallback> silentAuthCodeCallbackMembersInjector;

  public MembersInjector<SilentLoginTaskCallbackConsumer>
      silentLoginTaskCallbackConsumerMembersInjector;

  public MembersInjector<SilentLoginTaskCallback> silentLoginTaskCallbackMembersInjector;

  public MembersInjector<SimChangeReceiver> simChangeReceiverMembersInjector;

  /**
   * Cached SimChangeReceiver. AgentService's injector is the only place it is handed out.
   */
  public Provider<SimChangeReceiver> simChangeReceiverProvider;

  public MembersInjector<SitCall> sitCallMembersInjector;

  public MembersInjector<SitRequestWorker> sitRequestWorkerMembersInjector;

  /**
   * Cached serializer for callback data. APIResponse, IAMWebViewActivity and the matching NAL
   * login callback all receive this one instance.
   */
  public Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider;

  public MembersInjector<SprintNalLoginCallback> sprintNalLoginCallbackMembersInjector;

  public MembersInjector<SsoManager> ssoManagerMembersInjector;

  /**
   * Cached SsoManager, injected with the shared AgentServiceConnection. Eleven injectors below
   * depend on it.
   */
  public Provider<SsoManager> ssoManagerProvider;

  /**
   * Assigns every field in dependency order. Java reads a field's current value when that field is
   * passed as an argument, so each provider must be assigned above the first line that passes it
   * on; moving a consumer above its dependency would hand over null. Nothing is created here
   * except provider and injector wrappers. Module methods and factories run on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Built before anything else because AgentService and SsoManager both take it, and it needs no
    // inputs.
    this.agentServiceConnectionProvider =
        DoubleCheck.provider(AgentServiceConnection_Factory.create());
    this.devLogProvider = DoubleCheck.provider(DevLog_Factory.create());
    // First use of builder.appModule. build() has already rejected a null module, so the factory
    // receives a non-null AppModule.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // Must follow the Context provider above, since the injector takes that provider as an
    // argument.
    this.iAMAgentStateHolderMembersInjector =
        IAMAgentStateHolder_MembersInjector.create(provideApplicationContextProvider);
    // The factory receives the injector so that the holder it creates gets its Context before
    // DoubleCheck caches it. Later providers capture this field, so it must be set before
    // NetworkUtils, ShapeUtil, IAMHttpUtils and the rest.
    this.iAMAgentStateHolderProvider =
        DoubleCheck.provider(IAMAgentStateHolder_Factory.create(iAMAgentStateHolderMembersInjector));
    // NetworkUtils depends on the state holder, so this step must come after the state holder
    // provider.
    this.networkUtilsMembersInjector =
        NetworkUtils_MembersInjector.create(
            provideApplicationContextProvider, iAMAgentStateHolderProvider);
    this.networkUtilsProvider =
        DoubleCheck.provider(
            NetworkUtils_Factory.create(
                networkUtilsMembersInjector, provideApplicationContextProvider));
    // AndroidUtils sits on top of NetworkUtils. For example, the first androidUtilsProvider.get()
    // creates the Context, then IAMAgentStateHolder, then NetworkUtils, then AndroidUtils, and
    // caches all four. A later get() returns the cached AndroidUtils without touching the others.
    this.androidUtilsMembersInjector =
        AndroidUtils_MembersInjector.create(
            provideApplicationContextProvider, networkUtilsProvider);
    this.androidUtilsProvider =
        DoubleCheck.provider(AndroidUtils_Factory.create(androidUtilsMembersInjector));
    // AsyncCallRunner and RemoteMessageManager have no members injector here, because their
    // factories take no arguments.
    this.asyncCallRunnerProvider = DoubleCheck.provider(AsyncCallRunner_Factory.create());
    this.remoteMessageManagerProvider =
        DoubleCheck.provider(RemoteMessageManager_Factory.create());
    // RxUtils needs only the Context provider.
    this.rxUtilsMembersInjector =
        RxUtils_MembersInjector.create(provideApplicationContextProvider);
    this.rxUtilsProvider =
        DoubleCheck.provider(RxUtils_Factory.create(rxUtilsMembersInjector));
    // ShapeUtil depends on the state holder, so it is wired after that provider exists.
    this.shapeUtilMembersInjector =
        ShapeUtil_MembersInjector.create(iAMAgentStateHolderProvider);
    this.shapeUtilProvider =
        DoubleCheck.provider(ShapeUtil_Factory.create(shapeUtilMembersInjector));
    // SimChangeReceiver is injected with the Context and then cached like the other utilities.
    this.simChangeReceiverMembersInjector =
        SimChangeReceiver_MembersInjector.create(provideApplicationContextProvider);
    this.simChangeReceiverProvider =
        DoubleCheck.provider(SimChangeReceiver_Factory.create(simChangeReceiverMembersInjector));
    // Takes ten providers, all assigned above. This statement must stay below the
    // SimChangeReceiver provider, otherwise simChangeReceiverProvider would still be null when
    // captured.
    this.agentServiceMembersInjector =
        AgentService_MembersInjector.create(
            agentServiceConnectionProvider,
            devLogProvider,
            androidUtilsProvider,
            asyncCallRunnerProvider,
            remoteMessageManagerProvider,
            provideApplicationContextProvider,
            rxUtilsProvider,
            iAMAgentStateHolderProvider,
            shapeUtilProvider,
            simChangeReceiverProvider);
    // Defined here, before the many injectors that list it.
    this.remActionFactoryProvider = DoubleCheck.provider(RemActionFactory_Factory.create());
    // The injector for IAMHttpUtils sets only the state holder. The factory additionally receives
    // the Context provider.
    this.iAMHttpUtilsMembersInjector =
        IAMHttpUtils_MembersInjector.create(iAMAgentStateHolderProvider);
    this.iAMHttpUtilsProvider =
        DoubleCheck.provider(
            IAMHttpUtils_Factory.create(
                iAMHttpUtilsMembersInjector, provideApplicationContextProvider));
    // Second binding taken from the same AppModule instance as the Context.
    this.provideRemTransactionProvider =
        DoubleCheck.provider(AppModule_ProvideRemTransactionFactory.create(builder.appModule));
    this.authCodeSerializerProvider =
        DoubleCheck.provider(AuthCodeSerializer_Factory.create());
    // SsoManager's injector is handed the connection provider created first in this method.
    // AgentService and SsoManager therefore resolve to the same AgentServiceConnection.
    this.ssoManagerMembersInjector =
        SsoManager_MembersInjector.create(agentServiceConnectionProvider);
    this.ssoManagerProvider =
        DoubleCheck.provider(SsoManager_Factory.create(ssoManagerMembersInjector));
    // The EnvironmentUtil injector sets the state holder on every instance the uncached provider
    // below produces.
    this.environmentUtilMembersInjector =
        EnvironmentUtil_MembersInjector.create(iAMAgentStateHolderProvider);
    this.environmentUtilProvider =
        EnvironmentUtil_Factory.create(environmentUtilMembersInjector);
    // Needs twelve providers, and ssoManagerProvider and environmentUtilProvider were only
    // assigned just above. It is the reason those two are wired before this point.
    this.agentImplMembersInjector =
        AgentImpl_MembersInjector.create(
            provideApplicationContextProvider,
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            iAMHttpUtilsProvider,
            provideRemTransactionProvider,
            authCodeSerializerProvider,
            ssoManagerProvider,
            environmentUtilProvider);
    // Created with no dependencies and cached. Wired before the first injector that uses it,
    // HelperLibraryImpl's.
    this.accessTokenSerializerProvider =
        DoubleCheck.provider(AccessTokenSerializer_Factory.create());
    this.helperLibraryImplMembersInjector =
        HelperLibraryImpl_MembersInjector.create(
            devLogProvider,
            remActionFactoryProvider,
            accessTokenSerializerProvider,
            iAMAgentStateHolderProvider);
    // Third and last binding read from the AppModule, after the Context and RemTransaction.
    this.provideAccessTokenProvider =
        DoubleCheck.provider(AppModule_ProvideAccessTokenFactory.create(builder.appModule));
    // AppReducer receives only the access token provider.
    this.appReducerMembersInjector =
        AppReducer_MembersInjector.create(provideAccessTokenProvider);
    // Nine shared singletons feed NalActivity, including both token and auth-code serializers and
    // IAMHttpUtils.
    this.nalActivityMembersInjector =
        NalActivity_MembersInjector.create(
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider,
            rxUtilsProvider,
            authCodeSerializerProvider,
            asyncCallRunnerProvider,
            remActionFactoryProvider,
            accessTokenSerializerProvider,
            iAMHttpUtilsProvider);
    // RatCall combines network, state, serializer, SSO and Context providers, nine in all.
    this.ratCallMembersInjector =
        RatCall_MembersInjector.create(
            networkUtilsProvider,
            remActionFactoryProvider,
            iAMAgentStateHolderProvider,
            accessTokenSerializerProvider,
            androidUtilsProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            ssoManagerProvider,
            provideApplicationContextProvider);
    // Cached serializer for callback data. It is set here because APIResponse's injector on the
    // next statement needs it.
    this.sprintCallbackDataSerializerProvider =
        DoubleCheck.provider(SprintCallbackDataSerializer_Factory.create());
    // APIResponse receives all three serializers: access token, auth code and callback data.
    this.aPIResponseMembersInjector =
        APIResponse_MembersInjector.create(
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            sprintCallbackDataSerializerProvider);
    // LoginStateHandler needs only the Context.
    this.loginStateHandlerMembersInjector =
        LoginStateHandler_MembersInjector.create(provideApplicationContextProvider);
    // IAMWebViewActivity takes ten providers, including DevLog and all three serializers. It is
    // one of the three consumers of the callback data serializer.
    this.iAMWebViewActivityMembersInjector =
        IAMWebViewActivity_MembersInjector.create(
            networkUtilsProvider,
            devLogProvider,
            remActionFactoryProvider,
            iAMHttpUtilsProvider,
            iAMAgentStateHolderProvider,
            accessTokenSerializerProvider,
            sprintCallbackDataSerializerProvider,
            authCodeSerializerProvider,
            ssoManagerProvider,
            androidUtilsProvider);
    // LoginTask, LoginAuthCodeTask, HttpClient, LogoutTask, GetProfileTask, SendEmailTask and
    // GetAuthCodeTask all receive the same four providers in the same order: Context,
    // NetworkUtils, IAMHttpUtils and ShapeUtil.
    this.loginTaskMembersInjector =
        LoginTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    this.loginAuthCodeTaskMembersInjector =
        LoginAuthCodeTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    // Same four providers as the plain HTTP tasks, plus the state holder. PushMessageTask is wired
    // the same way further down.
    this.remTaskMembersInjector =
        RemTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider);
    // The web view client shares IAMHttpUtils, the state holder and the async runner with
    // IAMWebViewActivity and IAMWebPresenter.
    this.iAMWebViewClientMembersInjector =
        IAMWebViewClient_MembersInjector.create(
            iAMHttpUtilsProvider,
            iAMAgentStateHolderProvider,
            asyncCallRunnerProvider);
    // ConfiguratorActivity needs only the state holder, so settings it changes there are seen by
    // every other holder consumer.
    this.configuratorActivityMembersInjector =
        ConfiguratorActivity_MembersInjector.create(iAMAgentStateHolderProvider);
    // BasProxyApi receives six providers, among them SsoManager and the auth-code serializer.
    this.basProxyApiMembersInjector =
        BasProxyApi_MembersInjector.create(
            iAMAgentStateHolderProvider,
            provideApplicationContextProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            authCodeSerializerProvider,
            ssoManagerProvider);
    // DorroTro receives only the Context provider.
    this.dorroTroMembersInjector =
        DorroTro_MembersInjector.create(provideApplicationContextProvider);
    // GetProfileCallback is the only injector here that needs just SsoManager.
    this.getProfileCallbackMembersInjector =
        GetProfileCallback_MembersInjector.create(ssoManagerProvider);
    this.httpClientMembersInjector =
        HttpClient_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    // BasDeregisterTask needs only the Context. Its call counterpart on the next statement needs
    // only RxUtils.
    this.basDeregisterTaskMembersInjector =
        BasDeregisterTask_MembersInjector.create(provideApplicationContextProvider);
    this.basDeregisterCallMembersInjector =
        BasDeregisterCall_MembersInjector.create(rxUtilsProvider);
    // The silent login callback takes the token serializer, RemActionFactory, SsoManager, the
    // async runner and AndroidUtils. Unlike the NAL callback below, it receives neither Context
    // nor state holder.
    this.silentLoginTaskCallbackMembersInjector =
        SilentLoginTaskCallback_MembersInjector.create(accessTokenSerializerProvider,
            remActionFactoryProvider, ssoManagerProvider, asyncCallRunnerProvider, androidUtilsProvider);
    // The NAL login callback takes six providers. The auth-code callback on the next group and the
    // callback-data variant near the end share this shape and swap only the serializer.
    this.naLoginTaskCallbackMembersInjector =
        NaLoginTaskCallback_MembersInjector.create(accessTokenSerializerProvider, remActionFactoryProvider,
            ssoManagerProvider, provideApplicationContextProvider, iAMAgentStateHolderProvider,
            androidUtilsProvider);
    // NetworkTimeManager receives just the Context.
    this.networkTimeManagerMembersInjector =
        NetworkTimeManager_MembersInjector.create(provideApplicationContextProvider);
    this.nalLoginAuthCodeTaskCallBackMembersInjector =
        NalLoginAuthCodeTaskCallBack_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            ssoManagerProvider,
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider);
    // FcmIdService needs RemActionFactory and the Context. FcmService below adds network, state,
    // remote message, Rx and Android utilities.
    this.fcmIdServiceMembersInjector =
        FcmIdService_MembersInjector.create(
            remActionFactoryProvider,
            provideApplicationContextProvider);
    this.fcmServiceMembersInjector =
        FcmService_MembersInjector.create(
            remActionFactoryProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remoteMessageManagerProvider,
            rxUtilsProvider,
            androidUtilsProvider,
            provideApplicationContextProvider);
    // PublicKeyTask takes the state holder, RemActionFactory and Context.
    this.publicKeyTaskMembersInjector =
        PublicKeyTask_MembersInjector.create(
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider);
    // SecureStorage receives only the Context.
    this.secureStorageMembersInjector =
        SecureStorage_MembersInjector.create(provideApplicationContextProvider);
    // DatTokenTask, DatAkaTokenTask and DatEnrichmentTask share one shape: Context, state holder
    // and RemActionFactory.
    this.datTokenTaskMembersInjector =
        DatTokenTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);
    // AuthUtil takes the same four providers as the HTTP tasks but uses the state holder where
    // they use NetworkUtils.
    this.authUtilMembersInjector =
        AuthUtil_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    // RegisterBioDialog takes five providers. AuthenticateBioDialog below takes four of them and
    // leaves out RemActionFactory.
    this.registerBioDialogMembersInjector =
        RegisterBioDialog_MembersInjector.create(
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider);
    this.logoutTaskMembersInjector =
        LogoutTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    this.getProfileTaskMembersInjector =
        GetProfileTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    this.authenticateBioDialogMembersInjector =
        AuthenticateBioDialog_MembersInjector.create(
            accessTokenSerializerProvider,
            authCodeSerializerProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider);
    this.sendEmailTaskMembersInjector =
        SendEmailTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    // RegisterBioCall needs AndroidUtils and NetworkUtils. AuthenticateBioCall on the next
    // statement adds SsoManager.
    this.registerBioCallMembersInjector =
        RegisterBioCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider);
    this.authenticateBioCallMembersInjector =
        AuthenticateBioCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            ssoManagerProvider);
    // GetDatCall is the third and last consumer of both the shared service connection and
    // RemoteMessageManager.
    this.getDatCallMembersInjector =
        GetDatCall_MembersInjector.create(
            agentServiceConnectionProvider,
            networkUtilsProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            androidUtilsProvider,
            remoteMessageManagerProvider,
            rxUtilsProvider);
    // LogoutCall takes six providers, ending with SsoManager.
    this.logoutCallMembersInjector =
        LogoutCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            ssoManagerProvider);
    // NalPresenter draws on the async runner, AndroidUtils, the state holder, RemActionFactory,
    // RxUtils and the Context.
    this.nalPresenterMembersInjector =
        NalPresenter_MembersInjector.create(
            asyncCallRunnerProvider,
            androidUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider,
            provideApplicationContextProvider);
    // SitRequestWorker needs only the state holder.
    this.sitRequestWorkerMembersInjector =
        SitRequestWorker_MembersInjector.create(iAMAgentStateHolderProvider);
    // SitCall, AkaTokenCall and MsisdnCall share five providers. ManagePushTokenCall and
    // ManageConnectivityCall use the same list without the state holder.
    this.sitCallMembersInjector =
        SitCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    this.akaTokenCallMembersInjector =
        AkaTokenCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    this.managePushTokenCallMembersInjector =
        ManagePushTokenCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    this.msisdnCallMembersInjector =
        MsisdnCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    this.manageConnectivityCallMembersInjector =
        ManageConnectivityCall_MembersInjector.create(
            androidUtilsProvider,
            networkUtilsProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    // IAMWebPresenter takes five providers shared with the web view activity and client.
    this.iAMWebPresenterMembersInjector =
        IAMWebPresenter_MembersInjector.create(
            iAMAgentStateHolderProvider,
            rxUtilsProvider,
            remActionFactoryProvider,
            asyncCallRunnerProvider,
            iAMHttpUtilsProvider);
    this.getAuthCodeTaskMembersInjector =
        GetAuthCodeTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider);
    // AuthenticationActivity takes the state holder, RemActionFactory and RxUtils.
    this.authenticationActivityMembersInjector =
        AuthenticationActivity_MembersInjector.create(
            iAMAgentStateHolderProvider,
            remActionFactoryProvider,
            rxUtilsProvider);
    // NalAuthCodeCallback and SilentAuthCodeCallback below receive an identical provider list in
    // an identical order.
    this.nalAuthCodeCallbackMembersInjector =
        NalAuthCodeCallback_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            ssoManagerProvider,
            asyncCallRunnerProvider);
    this.silentAuthCodeCallbackMembersInjector =
        SilentAuthCodeCallback_MembersInjector.create(
            authCodeSerializerProvider,
            remActionFactoryProvider,
            provideApplicationContextProvider,
            ssoManagerProvider,
            asyncCallRunnerProvider);
    this.datAkaTokenTaskMembersInjector =
        DatAkaTokenTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);
    this.datEnrichmentTaskMembersInjector =
        DatEnrichmentTask_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);
    // LteCaller needs only the state holder.
    this.lteCallerMembersInjector =
        LteCaller_MembersInjector.create(iAMAgentStateHolderProvider);
    // HttpClientLte takes the same four providers as the HTTP tasks, but in a different order:
    // NetworkUtils first and the Context last.
    this.httpClientLteMembersInjector =
        HttpClientLte_MembersInjector.create(
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            provideApplicationContextProvider);
    // The NAL consumer takes the Context and RemActionFactory. The silent consumer below takes
    // RemActionFactory and the async runner.
    this.nalLoginTaskCallbackConsumerMembersInjector =
        NalLoginTaskCallbackConsumer_MembersInjector.create(
            provideApplicationContextProvider,
            remActionFactoryProvider);
    this.silentLoginTaskCallbackConsumerMembersInjector =
        SilentLoginTaskCallbackConsumer_MembersInjector.create(
            remActionFactoryProvider, asyncCallRunnerProvider);
    // ProfileViewActivity receives only the state holder.
    this.profileViewActivityMembersInjector =
        ProfileViewActivity_MembersInjector.create(iAMAgentStateHolderProvider);
    this.pushMessageTaskMembersInjector =
        PushMessageTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider);
    // RequestIdTask and NativePinValidationTask take the HTTP task providers plus the state holder
    // and RemActionFactory.
    this.requestIdTaskMembersInjector =
        RequestIdTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);
    // ManageSupProfileCall needs NetworkUtils and the async runner.
    this.manageSupProfileCallMembersInjector =
        ManageSupProfileCall_MembersInjector.create(
            networkUtilsProvider,
            asyncCallRunnerProvider);
    // BioPushPresenter and NativePinPresenter share most dependencies. BioPushPresenter
    // additionally takes NetworkUtils.
    this.bioPushPresenterMembersInjector =
        BioPushPresenter_MembersInjector.create(
            provideApplicationContextProvider,
            rxUtilsProvider,
            asyncCallRunnerProvider,
            androidUtilsProvider,
            networkUtilsProvider,
            remActionFactoryProvider);
    // BioPushActivity and NativePinActivity below are both injected with just the Context and the
    // state holder.
    this.bioPushActivityMembersInjector =
        BioPushActivity_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider);
    this.nativePinPresenterMembersInjector =
        NativePinPresenter_MembersInjector.create(
            provideApplicationContextProvider,
            rxUtilsProvider,
            asyncCallRunnerProvider,
            androidUtilsProvider,
            remActionFactoryProvider);
    this.nativePinActivityMembersInjector =
        NativePinActivity_MembersInjector.create(
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider);
    // BRASServiceManager takes IAMHttpUtils, ShapeUtil and the state holder.
    this.bRASServiceManagerMembersInjector =
        BRASServiceManager_MembersInjector.create(
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider);
    this.nativePinValidationTaskMembersInjector =
        NativePinValidationTask_MembersInjector.create(
            provideApplicationContextProvider,
            networkUtilsProvider,
            iAMHttpUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            remActionFactoryProvider);
    // GetProfileDetailsCall takes six providers, including IAMHttpUtils and ShapeUtil.
    this.getProfileDetailsCallMembersInjector =
        GetProfileDetailsCall_MembersInjector.create(
            networkUtilsProvider,
            asyncCallRunnerProvider,
            rxUtilsProvider,
            shapeUtilProvider,
            iAMAgentStateHolderProvider,
            iAMHttpUtilsProvider);
    // Third consumer of the callback data serializer, otherwise wired like the NAL login callback.
    this.sprintNalLoginCallbackMembersInjector =
        SprintNalLoginCallback_MembersInjector.create(
            sprintCallbackDataSerializerProvider,
            remActionFactoryProvider,
            ssoManagerProvider,
            provideApplicationContextProvider,
            iAMAgentStateHolderProvider,
            androidUtilsProvider);
    // Last statement of initialize. Nothing later reads this field, so its position only needs to
    // follow the state holder provider.
    this.iAMWebViewRedirectHelperMembersInjector =
        IAMWebViewRedirectHelper_MembersInjector.create(iAMAgentStateHolderProvider);
  }

  /**
   * The only way to get a Builder, because the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reachable only from Builder.build(), which has already checked that the module is set, so
   * initialize can read builder.appModule directly.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns the cached Context. The first call to any method that needs the Context makes
   * AppModule produce it, and later calls return that same object.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Pulls ten dependencies into the service. On a fresh component this first injection can create
   * the whole utility chain: Context, state holder, NetworkUtils, AndroidUtils and more.
   */
  @Override
  public void inject(AgentService agentService) {
    agentServiceMembersInjector.injectMembers(agentService);
  }

  /**
   * Agent has no members to inject, so Dagger's no-op injector leaves the instance unchanged.
   */
  @Override
  public void inject(Agent agent) {
    MembersInjectors.<Agent>noOp().injectMembers(agent);
  }

  /**
   * Fills AgentImpl from twelve providers. Every one is cached except EnvironmentUtil, which is
   * obtained anew through its factory on each injection.
   */
  @Override
  public void inject(AgentImpl agentImpl) {
    agentImplMembersInjector.injectMembers(agentImpl);
  }

  @Override
  public void inject(EnvironmentUtil environmentUtil) {
    environmentUtilMembersInjector.injectMembers(environmentUtil);
  }

  @Override
  public void inject(HelperLibraryImpl helperLibraryImpl) {
    helperLibraryImplMembersInjector.injectMembers(helperLibraryImpl);
  }

  /**
   * Gives the reducer the cached AccessToken from the module, the same object on every call for
   * this component.
   */
  @Override
  public void inject(AppReducer appReducer) {
    appReducerMembersInjector.injectMembers(appReducer);
  }

  /**
   * The connection has no injectable members. Instances obtained from
   * agentServiceConnectionProvider come from its factory instead.
   */
  @Override
  public void inject(AgentServiceConnection agentServiceConnection) {
    MembersInjectors.<AgentServiceConnection>noOp().injectMembers(agentServiceConnection);
  }

  @Override
  public void inject(AndroidUtils androidUtils) {
    androidUtilsMembersInjector.injectMembers(androidUtils);
  }

  @Override
  public void inject(NalActivity nalActivity) {
    nalActivityMembersInjector.injectMembers(nalActivity);
  }

  @Override
  public void inject(RatCall ratCall) {
    ratCallMembersInjector.injectMembers(ratCall);
  }

  @Override
  public void inject(APIResponse apiResponse) {
    aPIResponseMembersInjector.injectMembers(apiResponse);
  }

  /**
   * Prefs has nothing to inject, so this call does nothing.
   */
  @Override
  public void inject(Prefs prefs) {
    MembersInjectors.<Prefs>noOp().injectMembers(prefs);
  }

  @Override
  public void inject(LoginStateHandler loginStateHandler) {
    loginStateHandlerMembersInjector.injectMembers(loginStateHandler);
  }

  @Override
  public void inject(IAMWebViewActivity iAMWebViewActivity) {
    iAMWebViewActivityMembersInjector.injectMembers(iAMWebViewActivity);
  }

  @Override
  public void inject(LoginTask loginTask) {
    loginTaskMembersInjector.injectMembers(loginTask);
  }

  @Override
  public void inject(LoginAuthCodeTask loginAuthCodeTask) {
    loginAuthCodeTaskMembersInjector.injectMembers(loginAuthCodeTask);
  }

  @Override
  public void inject(RemTask remTask) {
    remTaskMembersInjector.injectMembers(remTask);
  }

  /**
   * No-op. The RemActionFactory handed to other classes comes from its own no-argument factory and
   * is cached.
   */
  @Override
  public void inject(RemActionFactory remActionFactory) {
    MembersInjectors.<RemActionFactory>noOp().injectMembers(remActionFactory);
  }

  /**
   * Injects only what IAMHttpUtils' members injector carries, the state holder. It does not
   * replace the cached instance from iAMHttpUtilsProvider.
   */
  @Override
  public void inject(IAMHttpUtils httpUtils) {
    iAMHttpUtilsMembersInjector.injectMembers(httpUtils);
  }

  @Override
  public void inject(IAMWebViewClient iAMWebViewClient) {
    iAMWebViewClientMembersInjector.injectMembers(iAMWebViewClient);
  }

  /**
   * Uses the same injector as the holder's factory. An instance passed here gets the shared
   * Context but is a separate object from the cached singleton other classes receive.
   */
  @Override
  public void inject(IAMAgentStateHolder iAMAgentStateHolder) {
    iAMAgentStateHolderMembersInjector.injectMembers(iAMAgentStateHolder);
  }

  @Override
  public void inject(ConfiguratorActivity configuratorActivity) {
    configuratorActivityMembersInjector.injectMembers(configuratorActivity);
  }

  /**
   * Sets the Context and state holder on the given instance. The cached NetworkUtils from the
   * provider stays unchanged.
   */
  @Override
  public void inject(NetworkUtils networkUtils) {
    networkUtilsMembersInjector.injectMembers(networkUtils);
  }

  @Override
  public void inject(BasProxyApi basProxyApi) {
    basProxyApiMembersInjector.injectMembers(basProxyApi);
  }

  @Override
  public void inject(DorroTro dorroTro) {
    dorroTroMembersInjector.injectMembers(dorroTro);
  }

  @Override
  public void inject(GetProfileCallback getProfileCallback) {
    getProfileCallbackMembersInjector.injectMembers(getProfileCallback);
  }

  @Override
  public void inject(HttpClient httpClient) {
    httpClientMembersInjector.injectMembers(httpClient);
  }

  /**
   * BasRegisterTask and BasAuthenticateTask are no-ops, while BasDeregisterTask above gets a real
   * injector with the Context.
   */
  @Override
  public void inject(BasRegisterTask basRegisterTask) {
    MembersInjectors.<BasRegisterTask>noOp().injectMembers(basRegisterTask);
  }

  @Override
  public void inject(BasDeregisterTask basDeregisterTask) {
    basDeregisterTaskMembersInjector.injectMembers(basDeregisterTask);
  }

  @Override
  public void inject(BasDeregisterCall basDeregisterCall) {
    basDeregisterCallMembersInjector.injectMembers(basDeregisterCall);
  }

  @Override
  public void inject(BasAuthenticateTask basAuthenticateTask) {
    MembersInjectors.<BasAuthenticateTask>noOp().injectMembers(basAuthenticateTask);
  }

  @Override
  public void inject(SilentLoginTaskCallback silentLoginTaskCallback) {
    silentLoginTaskCallbackMembersInjector.injectMembers(silentLoginTaskCallback);
  }

  @Override
  public void inject(NaLoginTaskCallback naLoginTaskCallback) {
    naLoginTaskCallbackMembersInjector.injectMembers(naLoginTaskCallback);
  }

  @Override
  public void inject(NetworkTimeManager networkTimeManager) {
    networkTimeManagerMembersInjector.injectMembers(networkTimeManager);
  }

  @Override
  public void inject(NalLoginAuthCodeTaskCallBack nalLoginAuthCodeTaskCallBack) {
    nalLoginAuthCodeTaskCallBackMembersInjector.injectMembers(nalLoginAuthCodeTaskCallBack);
  }

  @Override
  public void inject(FcmIdService fcmIdService) {
    fcmIdServiceMembersInjector.injectMembers(fcmIdService);
  }

  @Override
  public void inject(FcmService fcmService) {
    fcmServiceMembersInjector.injectMembers(fcmService);
  }

  @Override
  public void inject(PublicKeyTask publicKeyTask) {
    publicKeyTaskMembersInjector.injectMembers(publicKeyTask);
  }

  @Override
  public void inject(SecureStorage secureStorage) {
    secureStorageMembersInjector.injectMembers(secureStorage);
  }

  @Override
  public void inject(DatTokenTask datTokenTask) {
    datTokenTaskMembersInjector.injectMembers(datTokenTask);
  }

  @Override
  public void inject(AuthUtil authUtil) {
    authUtilMembersInjector.injectMembers(authUtil);
  }

  @Override
  public void inject(RegisterBioDialog registerBioDialog) {
    registerBioDialogMembersInjector.injectMembers(registerBioDialog);
  }

  @Override
  public void inject(LogoutTask logoutTask) {
    logoutTaskMembersInjector.injectMembers(logoutTask);
  }

  @Override
  public void inject(GetProfileTask getProfileTask) {
    getProfileTaskMembersInjector.injectMembers(getProfileTask);
  }

  @Override
  public void inject(AuthenticateBioDialog authenticateBioDialog) {
    authenticateBioDialogMembersInjector.injectMembers(authenticateBioDialog);
  }

  @Override
  public void inject(SendEmailTask sendEmailTask) {
    sendEmailTaskMembersInjector.injectMembers(sendEmailTask);
  }

  /**
   * No-op. The shared runner other classes receive comes from asyncCallRunnerProvider.
   */
  @Override
  public void inject(AsyncCallRunner asyncCallRunner) {
    MembersInjectors.<AsyncCallRunner>noOp().injectMembers(asyncCallRunner);
  }

  @Override
  public void inject(RegisterBioCall registerBioCall) {
    registerBioCallMembersInjector.injectMembers(registerBioCall);
  }

  @Override
  public void inject(AuthenticateBioCall authenticateBioCall) {
    authenticateBioCallMembersInjector.injectMembers(authenticateBioCall);
  }

  @Override
  public void inject(GetDatCall getDatCall) {
    getDatCallMembersInjector.injectMembers(getDatCall);
  }

  @Override
  public void inject(LogoutCall logoutCall) {
    logoutCallMembersInjector.injectMembers(logoutCall);
  }

  /**
   * APIRequest has nothing to inject, unlike APIResponse, which receives three serializers.
   */
  @Override
  public void inject(APIRequest apiRequest) {
    MembersInjectors.<APIRequest>noOp().injectMembers(apiRequest);
  }

  @Override
  public void inject(RxUtils rxUtils) {
    rxUtilsMembersInjector.injectMembers(rxUtils);
  }

  @Override
  public void inject(NalPresenter nalPresenter) {
    nalPresenterMembersInjector.injectMembers(nalPresenter);
  }

  /**
   * SitRequestManager is a no-op, while SitRequestWorker below is injected with the state holder.
   */
  @Override
  public void inject(SitRequestManager sitRequestManager) {
    MembersInjectors.<SitRequestManager>noOp().injectMembers(sitRequestManager);
  }

  @Override
  public void inject(SitRequestWorker sitRequestWorker) {
    sitRequestWorkerMembersInjector.injectMembers(sitRequestWorker);
  }

  @Override
  public void inject(SitCall sitCall) {
    sitCallMembersInjector.injectMembers(sitCall);
  }

  /**
   * SitTask, AkaTokenTask, ManagePushTokenTask, MsisdnTask and ManageConnectivityTask are all
   * no-ops. Their matching Call classes get real injectors.
   */
  @Override
  public void inject(SitTask sitTask) {
    MembersInjectors.<SitTask>noOp().injectMembers(sitTask);
  }

  @Override
  public void inject(AkaTokenCall akaTokenCall) {
    akaTokenCallMembersInjector.injectMembers(akaTokenCall);
  }

  @Override
  public void inject(AkaTokenTask akaTokenTask) {
    MembersInjectors.<AkaTokenTask>noOp().injectMembers(akaTokenTask);
  }

  @Override
  public void inject(ManagePushTokenCall managePushTokenCall) {
    managePushTokenCallMembersInjector.injectMembers(managePushTokenCall);
  }

  @Override
  public void inject(ManagePushTokenTask managePushTokenTask) {
    MembersInjectors.<ManagePushTokenTask>noOp().injectMembers(managePushTokenTask);
  }

  @Override
  public void inject(MsisdnCall msisdnCall) {
    msisdnCallMembersInjector.injectMembers(msisdnCall);
  }

  @Override
  public void inject(MsisdnTask msisdnTask) {
    MembersInjectors.<MsisdnTask>noOp().injectMembers(msisdnTask);
  }

  @Override
  public void inject(ManageConnectivityCall manageConnectivityCall) {
    manageConnectivityCallMembersInjector.injectMembers(manageConnectivityCall);
  }

  @Override
  public void inject(ManageConnectivityTask manageConnectivityTask) {
    MembersInjectors.<ManageConnectivityTask>noOp().injectMembers(manageConnectivityTask);
  }

  @Override
  public void inject(IAMWebPresenter iAMWebPresenter) {
    iAMWebPresenterMembersInjector.injectMembers(iAMWebPresenter);
  }

  @Override
  public void inject(GetAuthCodeTask getAuthCodeTask) {
    getAuthCodeTaskMembersInjector.injectMembers(getAuthCodeTask);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    authenticationActivityMembersInjector.injectMembers(authenticationActivity);
  }

  @Override
  public void inject(NalAuthCodeCallback nalAuthCodeCallback) {
    nalAuthCodeCallbackMembersInjector.injectMembers(nalAuthCodeCallback);
  }

  @Override
  public void inject(SilentAuthCodeCallback silentAuthCodeCallback) {
    silentAuthCodeCallbackMembersInjector.injectMembers(silentAuthCodeCallback);
  }

  /**
   * AidlVersion has nothing to inject.
   */
  @Override
  public void inject(AidlVersion aidlVersion) {
    MembersInjectors.<AidlVersion>noOp().injectMembers(aidlVersion);
  }

  @Override
  public void inject(SsoManager ssoManager) {
    ssoManagerMembersInjector.injectMembers(ssoManager);
  }

  @Override
  public void inject(DatAkaTokenTask datAkaTokenTask) {
    datAkaTokenTaskMembersInjector.injectMembers(datAkaTokenTask);
  }

  @Override
  public void inject(DatEnrichmentTask datEnrichmentTask) {
    datEnrichmentTaskMembersInjector.injectMembers(datEnrichmentTask);
  }

  /**
   * Injects the Context into the given receiver. The one handed to AgentService instead comes
   * cached from simChangeReceiverProvider.
   */
  @Override
  public void inject(SimChangeReceiver simChangeReceiver) {
    simChangeReceiverMembersInjector.injectMembers(simChangeReceiver);
  }

  @Override
  public void inject(LteCaller lteCaller) {
    lteCallerMembersInjector.injectMembers(lteCaller);
  }

  @Override
  public void inject(HttpClientLte httpClientLte) {
    httpClientLteMembersInjector.injectMembers(httpClientLte);
  }

  /**
   * ProgressSpinnerSettings, InternetChangeListener and DatReleaseSchedule below are all no-ops.
   */
  @Override
  public void inject(ProgressSpinnerSettings progressSpinnerSettings) {
    MembersInjectors.<ProgressSpinnerSettings>noOp().injectMembers(progressSpinnerSettings);
  }

  @Override
  public void inject(InternetChangeListener internetChangeListener) {
    MembersInjectors.<InternetChangeListener>noOp().injectMembers(internetChangeListener);
  }

  @Override
  public void inject(DatReleaseSchedule datReleaseSchedule) {
    MembersInjectors.<DatReleaseSchedule>noOp().injectMembers(datReleaseSchedule);
  }

  @Override
  public void inject(NalLoginTaskCallbackConsumer nalLoginTaskCallbackConsumer) {
    nalLoginTaskCallbackConsumerMembersInjector.injectMembers(nalLoginTaskCallbackConsumer);
  }

  @Override
  public void inject(SilentLoginTaskCallbackConsumer silentLoginTaskCallbackConsumer) {
    silentLoginTaskCallbackConsumerMembersInjector.injectMembers(silentLoginTaskCallbackConsumer);
  }

  @Override
  public void inject(ProfileViewActivity profileViewActivity) {
    profileViewActivityMembersInjector.injectMembers(profileViewActivity);
  }

  @Override
  public void inject(PushMessageTask pushMessageTask) {
    pushMessageTaskMembersInjector.injectMembers(pushMessageTask);
  }

  /**
   * Sets the state holder on the given ShapeUtil. The factory does the same for the cached
   * instance it builds.
   */
  @Override
  public void inject(ShapeUtil shapeUtil) {
    shapeUtilMembersInjector.injectMembers(shapeUtil);
  }

  @Override
  public void inject(RequestIdTask requestIdTask) {
    requestIdTaskMembersInjector.injectMembers(requestIdTask);
  }

  @Override
  public void inject(ManageSupProfileCall manageSupProfileCall) {
    manageSupProfileCallMembersInjector.injectMembers(manageSupProfileCall);
  }

  @Override
  public void inject(BioPushPresenter bioPushPresenter) {
    bioPushPresenterMembersInjector.injectMembers(bioPushPresenter);
  }

  @Override
  public void inject(BioPushActivity bioPushActivity) {
    bioPushActivityMembersInjector.injectMembers(bioPushActivity);
  }

  @Override
  public void inject(NativePinPresenter nativePinPresenter) {
    nativePinPresenterMembersInjector.injectMembers(nativePinPresenter);
  }

  @Override
  public void inject(NativePinActivity nativePinActivity) {
    nativePinActivityMembersInjector.injectMembers(nativePinActivity);
  }

  /**
   * BRASServiceManager gets IAMHttpUtils, ShapeUtil and the state holder, all cached.
   */
  @Override
  public void inject(BRASServiceManager bRASServiceManager) {
    bRASServiceManagerMembersInjector.injectMembers(bRASServiceManager);
  }

  @Override
  public void inject(NativePinValidationTask nativePinValidationTask) {
    nativePinValidationTaskMembersInjector.injectMembers(nativePinValidationTask);
  }

  @Override
  public void inject(GetProfileDetailsCall getProfileDetailsCall) {
    getProfileDetailsCallMembersInjector.injectMembers(getProfileDetailsCall);
  }

  @Override
  public void inject(SprintNalLoginCallback sprintNalLoginCallback) {
    sprintNalLoginCallbackMembersInjector.injectMembers(sprintNalLoginCallback);
  }

  @Override
  public void inject(IAMWebViewRedirectHelper iAMWebViewRedirectHelper) {
    // Final inject overload. It gives the redirect helper the same state holder every other class
    // shares.
    iAMWebViewRedirectHelperMembersInjector.injectMembers(iAMWebViewRedirectHelper);
  }

  /**
   * Collects the AppModule needed by the component. build() may be called more than once, and each
   * call yields a separate component with its own singletons.
   */
  public static final class Builder {
    /**
     * Public, so it can be assigned directly without the null check in appModule(). build() still
     * refuses a null value.
     */
    public AppModule appModule;

    private Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * is rejected here rather than later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when no module was set. Otherwise it constructs the component,
     * which wires all providers before returning.
     */
    public AppComponent build() {
      if (appModule == null) {
        // The message is the module's canonical class name followed by "must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
