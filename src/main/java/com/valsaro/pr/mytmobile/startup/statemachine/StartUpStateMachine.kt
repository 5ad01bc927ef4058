/*
 * Defines the app's startup flow as a declarative state machine. It creates one context plus fixed
 * sets of actions, states and event acceptors, links them with transitions keyed by event name,
 * and hands everything to the inherited definition builder. Control starts in IDLE on
 * "application.event.initialized" and takes either a user-launched or a non-user-launched path.
 * That path runs through configuration, update, headless and Play services checks, then the DAT,
 * login, CCPA, suppression, chrome, CTA and onboarding steps, ends in STARTUP_COMPLETED and
 * settles in PEND_USER_INTERACTION. Uncaught runtime exceptions are logged and reported to
 * Crashlytics, not rethrown.
 */
package com.valsaro.pr.mytmobile.startup.statemachine

import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.androidcommon.statemachine.StateMachine
import com.valsaro.pr.androidcommon.statemachine.StateMachineDefinition
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.ErrorActivityOnFinishedEventAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.ErrorDataAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.HomeActivityOnCreateEventAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.HomeActivityOnDestroyEventAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.IsAppForegroundAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.LoggedInUserAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.OnBoardingActivityOnFinishAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.SuppressionAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.TakeUserToLoginOrUnAuthHomeAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.acceptor.TryAgainAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.action.AppPostLoginInitialization
import com.valsaro.pr.mytmobile.startup.statemachine.action.BroadcastAppConfigReady
import com.valsaro.pr.mytmobile.startup.statemachine.action.BroadcastAppInitialized
import com.valsaro.pr.mytmobile.startup.statemachine.action.BroadcastEvent
import com.valsaro.pr.mytmobile.startup.statemachine.action.CheckShouldClearCache
import com.valsaro.pr.mytmobile.startup.statemachine.action.CheckStateCxCache
import com.valsaro.pr.mytmobile.startup.statemachine.action.CheckStateCxSuppression
import com.valsaro.pr.mytmobile.startup.statemachine.action.DownloadAppChrome
import com.valsaro.pr.mytmobile.startup.statemachine.action.ExitApp
import com.valsaro.pr.mytmobile.startup.statemachine.action.FinishRequested
import com.valsaro.pr.mytmobile.startup.statemachine.action.FlushCache
import com.valsaro.pr.mytmobile.startup.statemachine.action.GetNetworkAuthToken
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitAnalyticsSdk
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitAsdkImpl
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitCcpaManager
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitContentSharing
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitDiagnosticSDK
import com.valsaro.pr.mytmobile.startup.statemachine.action.InitNetworkModule
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsAuthenticatedUX
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsGooglePlayServicesReady
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsHeadless
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsLaunchFromUserAction
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsNetworkAuthFeatureAvailable
import com.valsaro.pr.mytmobile.startup.statemachine.action.IsOnlineDuringStartup
import com.valsaro.pr.mytmobile.startup.statemachine.action.LambdaAction
import com.valsaro.pr.mytmobile.startup.statemachine.action.ListenForAuthState
import com.valsaro.pr.mytmobile.startup.statemachine.action.LoadAppConfiguration
import com.valsaro.pr.mytmobile.startup.statemachine.action.LoadDat
import com.valsaro.pr.mytmobile.startup.statemachine.action.MandatoryOsUpdate
import com.valsaro.pr.mytmobile.startup.statemachine.action.NetworkAuthFeatureDisabled
import com.valsaro.pr.mytmobile.startup.statemachine.action.NetworkAuthFeatureEnabled
import com.valsaro.pr.mytmobile.startup.statemachine.action.OnCheckInAppUpdate
import com.valsaro.pr.mytmobile.startup.statemachine.action.OnboardingFlow
import com.valsaro.pr.mytmobile.startup.statemachine.action.PririmexInitialization
import com.valsaro.pr.mytmobile.startup.statemachine.action.RegisterForFCMPush
import com.valsaro.pr.mytmobile.startup.statemachine.action.RequestLogin
import com.valsaro.pr.mytmobile.startup.statemachine.action.ResetStartupStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.action.ResolvingMissingCtasForDeeplink
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetChromeCtasForDeeplinkManager
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetLegacyDeeplinksForDeeplinkManager
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetNetworkAuthState
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetStartUpBegin
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetStartUpCompleted
import com.valsaro.pr.mytmobile.startup.statemachine.action.SetUserLaunchedApp
import com.valsaro.pr.mytmobile.startup.statemachine.action.ShouldShowAppConfigurator
import com.valsaro.pr.mytmobile.startup.statemachine.action.ShowAppConfigurator
import com.valsaro.pr.mytmobile.startup.statemachine.action.ShowErrorOffline
import com.valsaro.pr.mytmobile.startup.statemachine.action.ShowTechnicalDifficulties
import com.valsaro.pr.mytmobile.startup.statemachine.action.StopStateMachine
import com.valsaro.pr.mytmobile.startup.statemachine.action.SuppressionGetActivity
import com.valsaro.pr.mytmobile.startup.statemachine.action.TakeUserToLoginOrUnAuthHome
import com.valsaro.pr.mytmobile.startup.statemachine.action.TechnicalDifficulty
import com.valsaro.pr.mytmobile.startup.statemachine.action.UpdateSecurityProvider
import com.valsaro.pr.mytmobile.startup.statemachine.action.WhichHeadlessFlow
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpTransition

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the event bus and coroutine scope to the generic StateMachine base unchanged. All of its
 * own behavior comes from the definition it builds and from its exception hook.
 */
class StartUpStateMachine(
    eventBus: EventBus,
    coroutineScope: CoroutineScope
) : StateMachine<StartUpStateMachineContext, StartUpEventAcceptor, StartUpAction, StartUpState, StartUpTransition>(
    eventBus, coroutineScope
) {

    /**
     * Each call creates new context, action, state, acceptor and transition objects, so two
     * definitions share nothing. Within one definition, though, the same instances are reused
     * widely. actionIsOnlineDuringStartup is the entry action of three states, actionFlushCache
     * runs on four transitions, and one HomeActivityOnDestroyEventAcceptor gates nine transitions.
     */
    override fun definition(): StateMachineDefinition<StartUpStateMachineContext, StartUpEventAcceptor, StartUpAction, StartUpState, StartUpTransition> {
        // This single context goes to setStateMachineContext. Actions receive it alongside the
        // machine, as the lambda signature below shows, and ResetStartupStateMachineContext runs
        // on every activity.event.on_destroy transition.
        val stateMachineContext = StartUpStateMachineContext()

        // Runs on login.event.has_bio_launch_networkauth from both PEND_USER_INTERACTION and
        // PENDING_ACCESS_TOKEN. Both transitions end in PEND_USER_INTERACTION, so from
        // PENDING_ACCESS_TOKEN this event abandons the wait for login.
        val actionSetNetworkAuthState = SetNetworkAuthState()
        // Runs only when TakeUserToLoginOrUnAuthHomeAcceptor accepts
        // login.event.user_logout_complete, and the machine stays in PEND_USER_INTERACTION
        // afterwards.
        val actionTakeUserToLoginOrUnAuthHome = TakeUserToLoginOrUnAuthHome()
        // Used on two routes into PENDING_CCPA_DNS_RESPONSE. One is login_completed from
        // PENDING_ACCESS_TOKEN, gated by LoggedInUserAcceptor. The other is
        // startup.event.authenticated from PEND_USER_INTERACTION, where SetStartUpBegin follows
        // it. The user_session_still_valid route reaches the same state without it.
        val actionAppPostLoginInitialization = AppPostLoginInitialization()
        // Last of the five actions listed on download_config_completed, after auth-state
        // listening, network module, legacy deeplinks and content sharing set-up.
        val actionBroadcastAppConfigReady = BroadcastAppConfigReady()
        // Listed in both the headless (app.is.headless) and not-headless lists, in both cases
        // ahead of RegisterForFCMPush.
        val actionBroadcastAppInitialized = BroadcastAppInitialized()
        // Entry action of PENDING_CCPA_DNS_RESPONSE. That state leaves on either the succeeded or
        // the failed answer, and both go to PENDING_STATE_SUPPRESSION, so a failed CCPA lookup
        // does not stop startup.
        val actionBroadcastEvent = BroadcastEvent("ccpa.get_do_not_sell_requested")
        // Runs on device_has_internet inside PENDING_DOWNLOAD_CHROME. The machine stays there
        // until chrome.event.ready, chrome.event.not.authorized, an accepted try_again or a
        // shutdown request arrives.
        val actionDownloadAppChrome = DownloadAppChrome()
        // Runs from PEND_DOWNLOAD_CONFIGURATION on device_has_internet, error.event.try_again and
        // error.event.resolved. Each of these keeps the state, so only download_config_completed
        // moves forward.
        val actionLoadAppConfiguration = LoadAppConfiguration()
        // ExitApp follows FinishRequested only on the mandatory app update redirect. The OS update
        // redirect, which uses the same event name, runs FinishRequested alone. Both end in
        // PEND_USER_INTERACTION.
        val actionExitApp = ExitApp()
        val actionFinishRequested = FinishRequested()
        // The plain flush runs with SetStartUpBegin on network_authenticated, unauthenticated and
        // bio_user_ready_for_login from PEND_USER_INTERACTION, and alone on the accepted chrome
        // retry.
        val actionFlushCache = FlushCache()
        // The true argument makes this a separate instance from actionFlushCache. It runs only on
        // startup.event.should_clear_cache, which keeps CHECK_IF_SHOULD_CLEAR_CACHE; the machine
        // moves on when startup.event.cache.cleared arrives.
        val actionFlushCacheForCrossBrand = FlushCache(true)
        // Analytics, the CCPA manager and the diagnostic SDK are started only on
        // startup.event.app.not.headless, so neither headless branch initialises them.
        val actionInitAnalyticsSdk = InitAnalyticsSdk()
        // Apigee initialization is a no-op step
        val actionInitApigee: (InteractiveStateMachine, StartUpStateMachineContext) -> Unit = { _, _ -> }
        // Wraps the lambda and a label in a LambdaAction so it can be attached to a transition. It
        // runs only on startup.event.ux.unauthenticated; the ux.network_authenticated route into
        // the same state skips it.
        val actionLambdaInitApigee = LambdaAction("Initializing Apigee... (under investigation: in version 8.13)", actionInitApigee)
        // First of the not-headless list and also run on app.launch.headless.preauth, but not on
        // the plain app.launch.headless branch.
        val actionInitAsdk = InitAsdkImpl()
        val actionInitCcpaManager = InitCcpaManager()
        val actionInitContentSharing = InitContentSharing()
        val actionInitDiagnosticSDK = InitDiagnosticSDK()
        // Second on download_config_completed, so it follows ListenForAuthState in that list.
        val actionInitNetworkModule = InitNetworkModule()
        // Entry action of CHECK_AUTH_MODE. That state is entered after DAT success and again after
        // every outcome of PENDING_NETWORK_AUTH.
        val actionIsAuthenticatedUxState = IsAuthenticatedUX()
        // Runs on network_auth_success and keeps PENDING_NETWORK_AUTH. The state then leaves on
        // network_auth_enabled or network_auth_disabled, running the matching action below, or on
        // network_auth_fail with neither. All three go to CHECK_AUTH_MODE.
        val actionIsNetworkAuthAvailable = IsNetworkAuthFeatureAvailable()
        val actionNetworkAuthFeatureEnabled = NetworkAuthFeatureEnabled()
        val actionNetworkAuthFeatureDisabled = NetworkAuthFeatureDisabled()
        // Runs inside CHECK_GOOGLE_PLAY_SERVICES on device_has_internet, on update.canceled, and
        // on activity.event.finish when ErrorActivityOnFinishedEventAcceptor accepts it. Each of
        // these re-checks without leaving the state.
        val actionIsGooglePlayServicesReady = IsGooglePlayServicesReady()
        // Entry action of CHECK_IF_HEADLESS.
        val actionIsHeadless = IsHeadless()
        // Entry action of CHECK_LAUNCH_REASON, whose only exits are app.launch.user and
        // app.launch.not_user.
        val actionIsLaunchFromUserAction = IsLaunchFromUserAction()
        val actionIsOnlineDuringStartup = IsOnlineDuringStartup()
        // First on download_config_completed, and also run on
        // startup.event.network_auth_token_refresh while the machine waits in
        // PEND_USER_INTERACTION.
        val actionListenForAuthState = ListenForAuthState()
        val actionOnboardingFlow = OnboardingFlow()
        val actionPririmexInitialization = PririmexInitialization()
        // Last in both the headless and the not-headless lists, after BroadcastAppInitialized.
        val actionRegisterForFCMPush = RegisterForFCMPush()
        // Entry action of PENDING_DAT, and run again there on error.event.try_again without
        // leaving the state.
        val actionLoadDat = LoadDat()
        // Entry action of PENDING_NETWORK_AUTH.
        val actionGetNetworkAuthToken = GetNetworkAuthToken()
        // Entry action of PENDING_ACCESS_TOKEN.
        val actionRequestLogin = RequestLogin()
        // Runs on all nine on_destroy transitions, each gated by
        // HomeActivityOnDestroyEventAcceptor and ending in PEND_USER_INTERACTION. From there the
        // next accepted on_create starts again at PEND_APP_ENV_SETUP.
        val actionResetStartupStateMachineContext = ResetStartupStateMachineContext()
        // Entry action of PENDING_DOWNLOAD_CTAS, which leaves on deeplink.event.done_getting_cta.
        val actionResolvingMissingCtasForDeeplink = ResolvingMissingCtasForDeeplink()
        // Runs on chrome.event.ready, just before PENDING_DOWNLOAD_CTAS resolves missing CTAs.
        val actionSetChromeCtasForDeeplinkManager = SetChromeCtasForDeeplinkManager()
        // Third on download_config_completed, so legacy deeplinks are set before the chrome CTAs,
        // which are set much later on chrome.event.ready.
        val actionSetLegacyDeeplinksForDeeplinkManager = SetLegacyDeeplinksForDeeplinkManager()
        // Appears in five transition lists, all leaving PEND_USER_INTERACTION: on_create,
        // authenticated, network_authenticated, unauthenticated and bio_user_ready_for_login. The
        // non-user launch path never runs it.
        val actionSetStartUpBegin = SetStartUpBegin()
        // Entry action of STARTUP_COMPLETED. It is also a transition action on both headless
        // launch branches, which go straight to PEND_USER_INTERACTION without entering
        // STARTUP_COMPLETED.
        val actionSetStartUpCompleted = SetStartUpCompleted()
        // Runs only on an accepted on_create, listed before SetStartUpBegin.
        val setUserLaunchedApp = SetUserLaunchedApp()
        // Entry action of CHECK_MANDATORY_UPDATE.
        val actionShouldUpdateApp = OnCheckInAppUpdate()
        // Entry action of CHECK_MANDATORY_OS_UPDATE.
        val actionMandatoryOsUpdate = MandatoryOsUpdate()
        // Entry action of PEND_APP_ENV_SETUP. The state leaves on dont_show.app.configurator or
        // app.env.setup.completed, and both go to CHECK_IF_SHOULD_CLEAR_CACHE.
        val actionShouldShowAppConfigurator = ShouldShowAppConfigurator()
        // Runs on show.app.configurator and keeps PEND_APP_ENV_SETUP until app.env.setup.completed
        // arrives.
        val actionShowAppConfigurator = ShowAppConfigurator()
        // Entry action of CHECK_IF_SHOULD_CLEAR_CACHE.
        val actionShouldClearCache = CheckShouldClearCache()
        // Runs on device_has_no_internet in PEND_DOWNLOAD_CONFIGURATION,
        // CHECK_GOOGLE_PLAY_SERVICES and PENDING_DOWNLOAD_CHROME, keeping the state each time.
        val actionShowErrorOffline = ShowErrorOffline()
        // The three instances differ only in TechnicalDifficulty. CONFIG runs on
        // startup.event.dowload_config_failed in PEND_DOWNLOAD_CONFIGURATION, DAT on dat.failed in
        // PENDING_DAT, and CHROME on chrome.event.not.authorized in PENDING_DOWNLOAD_CHROME. Each
        // keeps its state, and event names are matched exactly as spelled.
        val actionShowTechnicalDifficulties = ShowTechnicalDifficulties(TechnicalDifficulty.CONFIG)
        val actionShowChromeDifficulties = ShowTechnicalDifficulties(TechnicalDifficulty.CHROME)
        val actionShowDatDifficulties = ShowTechnicalDifficulties(TechnicalDifficulty.DAT)
        // Runs only on application.event.requested.shutdown, which only PENDING_DOWNLOAD_CHROME
        // handles.
        val actionStopStateMachine = StopStateMachine()
        // Runs only on startup_google_play_services_ready. The google_play_services.unavailable
        // route reaches CHECK_MANDATORY_UPDATE without updating security providers.
        val actionUpdateSecurityProviders = UpdateSecurityProvider()
        // Runs on app.is.headless, which keeps CHECK_IF_HEADLESS; the state then leaves on
        // app.launch.headless or app.launch.headless.preauth.
        val actionWhichHeadlessFlow = WhichHeadlessFlow()
        // Runs on startup.event.get_state_cx_suppression behind eventAcceptorCxStateSuppression,
        // both in PEND_USER_INTERACTION and in PENDING_STATE_SUPPRESSION.
        val actionCheckStateCxSuppression = CheckStateCxSuppression()
        // Runs on startup.event.check_state_cx_suppression behind eventSuppressionSucceeded, in
        // the same two states as the action above.
        val actionCheckStateCxCache = CheckStateCxCache()
        // Entry action of PENDING_STATE_SUPPRESSION, and also run on login.event.login_completed
        // while in PEND_USER_INTERACTION.
        val actionSuppressionGetActivity = SuppressionGetActivity()

        // Routes by UX mode. ux.authenticated goes to PENDING_ACCESS_TOKEN. ux.unauthenticated and
        // ux.network_authenticated go to PENDING_CCPA_DNS_RESPONSE.
        // startup.event.network_authenticated, without the ux prefix, goes to
        // PENDING_NETWORK_AUTH, whose outcomes all return here.
        val stateCheckAuthenticatedUxState = StartUpState("CHECK_AUTH_MODE", actionIsAuthenticatedUxState)
        // Entry runs the online check, not the Play services check; the readiness check runs once
        // device_has_internet arrives. The state exits to CHECK_MANDATORY_UPDATE on ready or
        // unavailable, or to PENDING_GOOGLE_PLAY_SERVICES_UPDATE on update.dimissed.
        val stateCheckGooglePlayServices = StartUpState("CHECK_GOOGLE_PLAY_SERVICES", actionIsOnlineDuringStartup)
        // Three-way split. app.not.headless continues to CHECK_GOOGLE_PLAY_SERVICES, while both
        // headless launch events end in PEND_USER_INTERACTION. The headless branches skip Play
        // services, DAT, login, CCPA, chrome and onboarding.
        val stateCheckHeadless = StartUpState("CHECK_IF_HEADLESS", actionIsHeadless)
        // Reached from PEND_APP_ENV_SETUP on a user launch and straight from CHECK_LAUNCH_REASON
        // otherwise. It leaves to PEND_DOWNLOAD_CONFIGURATION on should_not_clear_cache or
        // cache.cleared.
        val stateCheckIfShouldClearCache = StartUpState("CHECK_IF_SHOULD_CLEAR_CACHE", actionShouldClearCache)
        // A user launch waits in PEND_USER_INTERACTION for the home activity. A non-user launch
        // goes straight to CHECK_IF_SHOULD_CLEAR_CACHE, skipping the app configurator,
        // SetUserLaunchedApp and SetStartUpBegin.
        val stateCheckLaunchedFromUser = StartUpState("CHECK_LAUNCH_REASON", actionIsLaunchFromUserAction)
        // update.skipped.or.flexible continues to PENDING_DAT. The Play Store redirect runs
        // FinishRequested then ExitApp and parks the machine in PEND_USER_INTERACTION.
        val stateCheckMandatoryAppUpdate = StartUpState("CHECK_MANDATORY_UPDATE", actionShouldUpdateApp)
        // Handles only mandatory_os_update_skipped, which goes to CHECK_IF_HEADLESS, and the Play
        // Store redirect; it has no on_destroy transition.
        val stateCheckMandatoryOsUpdate = StartUpState("CHECK_MANDATORY_OS_UPDATE", actionMandatoryOsUpdate)

        // Initial state with no entry action; only application.event.initialized leaves it.
        val stateIdle = StartUpState("IDLE")
        // Also the target of the accepted chrome retry, which re-runs the configurator check,
        // cache check and configuration download from here.
        val statePendingAppConfigSetup = StartUpState("PEND_APP_ENV_SETUP", actionShouldShowAppConfigurator)
        // Leaves only on download_config_completed, to CHECK_MANDATORY_OS_UPDATE. Every other
        // event it handles loops back into this state.
        val statePendingDownloadConfiguration = StartUpState("PEND_DOWNLOAD_CONFIGURATION", actionIsOnlineDuringStartup)
        // No entry action. It waits for application.event.foreground to re-enter
        // CHECK_GOOGLE_PLAY_SERVICES, or for an accepted on_destroy.
        val statePendingGooglePlayServicesUpdate = StartUpState("PENDING_GOOGLE_PLAY_SERVICES_UPDATE")
        // Hub state with no entry action. It is where the machine ends after startup, headless
        // launches, update redirects, shutdown and every on_destroy reset. From here an accepted
        // on_create starts the full flow; authenticated, network_authenticated, unauthenticated
        // and bio_user_ready_for_login re-enter later steps; all other events it handles keep the
        // state.
        val statePendingUserInteraction = StartUpState("PEND_USER_INTERACTION")

        // Reached from CHECK_AUTH_MODE or from bio_user_ready_for_login. It leaves to
        // PENDING_CCPA_DNS_RESPONSE on an accepted login_completed or on user_session_still_valid.
        val statePendingAccessToken = StartUpState("PENDING_ACCESS_TOKEN", actionRequestLogin)
        // Entered after login, after an unauthenticated or network-authenticated UX, or on
        // startup.event.authenticated.
        val statePendingCCPAResponse = StartUpState("PENDING_CCPA_DNS_RESPONSE", actionBroadcastEvent)
        // Entry runs the online check, then DownloadAppChrome runs on device_has_internet.
        // chrome.event.ready continues to PENDING_DOWNLOAD_CTAS, while an accepted
        // error.event.try_again flushes the cache and goes back to PEND_APP_ENV_SETUP.
        val statePendingDownloadChrome = StartUpState("PENDING_DOWNLOAD_CHROME", actionIsOnlineDuringStartup)
        // Reached from CHECK_MANDATORY_UPDATE or, after a cache flush, from PEND_USER_INTERACTION.
        // dat.event.dat.success moves to CHECK_AUTH_MODE.
        val statePendingDownloadDat = StartUpState("PENDING_DAT", actionLoadDat)
        // Entered only from CHECK_AUTH_MODE on startup.event.network_authenticated.
        val statePendingNetworkAuthToken = StartUpState("PENDING_NETWORK_AUTH", actionGetNetworkAuthToken)
        // Loops on the two suppression events and leaves on startup.event.suppression_completed,
        // to PENDING_DOWNLOAD_CHROME.
        val statePendingStateCxSuppression = StartUpState("PENDING_STATE_SUPPRESSION", actionSuppressionGetActivity)
        // Leaves to PENDING_ONBOARDING on deeplink.event.done_getting_cta, or resets on an
        // accepted on_destroy.
        val statePendingDownloadCtas = StartUpState("PENDING_DOWNLOAD_CTAS", actionResolvingMissingCtasForDeeplink)
        // Leaves to STARTUP_COMPLETED on onboarding.complete, or on activity.event.finish when
        // OnBoardingActivityOnFinishAcceptor accepts it.
        val statePendingOnboardingFlow = StartUpState("PENDING_ONBOARDING", actionOnboardingFlow)
        // Entry runs SetStartUpCompleted. Pririmex is initialised on the way out, either on
        // "startup_completed" when the acceptor allows it or on "application.event.foreground".
        val stateStartUpCompleted = StartUpState("STARTUP_COMPLETED", actionSetStartUpCompleted)

        // Gates activity.event.finish only in CHECK_GOOGLE_PLAY_SERVICES. The same event in
        // PENDING_ONBOARDING goes through a different acceptor.
        val eventAcceptorErrorActivityFinished = ErrorActivityOnFinishedEventAcceptor()
        // Gates on_create in PEND_USER_INTERACTION, the only transition that starts the
        // user-launched flow.
        val eventAcceptorHomeActivityOnCreate = HomeActivityOnCreateEventAcceptor()
        // One instance gates all nine on_destroy transitions.
        val eventAcceptorHomeActivityOnDestroy = HomeActivityOnDestroyEventAcceptor()
        // Gates startup_completed in STARTUP_COMPLETED; the foreground event leaving that state
        // has no acceptor.
        val eventAcceptorIsAppForeground = IsAppForegroundAcceptor()
        // Gates login_completed in PENDING_ACCESS_TOKEN; the same event in PEND_USER_INTERACTION
        // is not gated.
        val eventAcceptorLogInUser = LoggedInUserAcceptor()
        val eventAcceptorTakeUserLogoutOrAuthHome = TakeUserToLoginOrUnAuthHomeAcceptor()
        val eventAcceptorOnBoardingActivityFinish = OnBoardingActivityOnFinishAcceptor()
        // Gates error.event.try_again only in PENDING_DOWNLOAD_CHROME; the retries in
        // PEND_DOWNLOAD_CONFIGURATION and PENDING_DAT have no acceptor.
        val eventAcceptorTryAgain = TryAgainAcceptor()
        // Shared by dat.event.dat.failed in PENDING_DAT and chrome.event.not.authorized in
        // PENDING_DOWNLOAD_CHROME.
        val eventAcceptorPreAuthDatServices = ErrorDataAcceptor()
        // Two separate SuppressionAcceptor instances are used. This one gates
        // get_state_cx_suppression and eventSuppressionSucceeded gates check_state_cx_suppression,
        // in both states that handle them.
        val eventAcceptorCxStateSuppression = SuppressionAcceptor()
        val eventSuppressionSucceeded = SuppressionAcceptor()

        // Transitions take the source state, the event name, an optional acceptor, an optional
        // action or ordered action list, and the target state. For example, in
        // PEND_USER_INTERACTION an accepted on_create runs SetUserLaunchedApp and then
        // SetStartUpBegin. It then enters PEND_APP_ENV_SETUP, whose entry action follows. The same
        // event can mean different things by state: error.event.try_again reloads configuration,
        // reloads DAT, or flushes the cache and returns to PEND_APP_ENV_SETUP.
        val transitions = HashSet(listOf(
            StartUpTransition(stateIdle, "application.event.initialized", stateCheckLaunchedFromUser),

            StartUpTransition(stateCheckLaunchedFromUser, "startup.event.app.launch.user", statePendingUserInteraction),
            StartUpTransition(stateCheckLaunchedFromUser, "startup.event.app.launch.not_user", stateCheckIfShouldClearCache),

            StartUpTransition(
                statePendingUserInteraction, "activity.event.on_create", eventAcceptorHomeActivityOnCreate,
                listOf<StartUpAction>(setUserLaunchedApp, actionSetStartUpBegin),
                statePendingAppConfigSetup
            ),


            StartUpTransition(
                statePendingUserInteraction,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.authenticated",
                listOf<StartUpAction>(
                    actionAppPostLoginInitialization,
                    actionSetStartUpBegin
                ),
                statePendingCCPAResponse
            ),
            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.network_authenticated",
                listOf<StartUpAction>(
                    actionFlushCache,
                    actionSetStartUpBegin
                ),
                statePendingDownloadDat
            ),
            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.unauthenticated",
                listOf<StartUpAction>(
                    actionFlushCache,
                    actionSetStartUpBegin
                ),
                statePendingDownloadDat
            ),
            StartUpTransition(
                statePendingUserInteraction,
                "login.event.has_bio_launch_networkauth",
                actionSetNetworkAuthState,
                statePendingUserInteraction
            ),
            StartUpTransition(
                statePendingUserInteraction,
                "login.event.user_logout_complete",
                eventAcceptorTakeUserLogoutOrAuthHome,
                actionTakeUserToLoginOrUnAuthHome,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "login.event.bio_user_ready_for_login",
                listOf<StartUpAction>(
                    actionFlushCache,
                    actionSetStartUpBegin
                ),
                statePendingAccessToken
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.network_auth_token_refresh",
                actionListenForAuthState,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "login.event.login_completed",
                actionSuppressionGetActivity,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.check_state_cx_suppression",
                eventSuppressionSucceeded,
                actionCheckStateCxCache,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingUserInteraction,
                "startup.event.get_state_cx_suppression",
                eventAcceptorCxStateSuppression,
                actionCheckStateCxSuppression,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingAppConfigSetup,
                "startup.event.dont_show.app.configurator", stateCheckIfShouldClearCache
            ),

            StartUpTransition(
                statePendingAppConfigSetup,
                "startup.event.show.app.configurator", actionShowAppConfigurator, statePendingAppConfigSetup
            ),

            StartUpTransition(
                statePendingAppConfigSetup,
                "startup.event.app.env.setup.completed", stateCheckIfShouldClearCache
            ),


            StartUpTransition(
                statePendingAppConfigSetup,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateCheckIfShouldClearCache,
                "startup.event.should_clear_cache",
                actionFlushCacheForCrossBrand,
                stateCheckIfShouldClearCache
            ),
            StartUpTransition(
                stateCheckIfShouldClearCache,
                "startup.event.should_not_clear_cache",
                statePendingDownloadConfiguration
            ),

            StartUpTransition(
                stateCheckIfShouldClearCache,
                "startup.event.cache.cleared",
                statePendingDownloadConfiguration
            ),

            StartUpTransition(
                statePendingDownloadConfiguration,
                "startup.event.device_has_internet",
                actionLoadAppConfiguration,
                statePendingDownloadConfiguration
            ),
            StartUpTransition(
                statePendingDownloadConfiguration,
                "startup.event.device_has_no_internet",
                actionShowErrorOffline,
                statePendingDownloadConfiguration
            ),
            StartUpTransition(
                statePendingDownloadConfiguration,
                "startup.event.dowload_config_failed",
                actionShowTechnicalDifficulties,
                statePendingDownloadConfiguration
            ),
            StartUpTransition(
                statePendingDownloadConfiguration,
                "error.event.try_again",
                actionLoadAppConfiguration,
                statePendingDownloadConfiguration
            ),

            StartUpTransition(
                statePendingDownloadConfiguration,
                "startup.event.download_config_completed",
                listOf<StartUpAction>(
                    actionListenForAuthState,
                    actionInitNetworkModule,
                    actionSetLegacyDeeplinksForDeeplinkManager,
                    actionInitContentSharing,
                    actionBroadcastAppConfigReady
                ),
                stateCheckMandatoryOsUpdate
            ),
            StartUpTransition(
                statePendingDownloadConfiguration,
                "error.event.resolved",
                actionLoadAppConfiguration,
                statePendingDownloadConfiguration
            ),

            StartUpTransition(
                stateCheckMandatoryOsUpdate,
                "startup.event.mandatory_os_update_skipped",
                stateCheckHeadless
            ),

            StartUpTransition(
                stateCheckMandatoryOsUpdate,
                "mandatory_update.event.update.user.redirected.to.play.store",
                actionFinishRequested,
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateCheckHeadless,
                "startup.event.app.is.headless",
                listOf<StartUpAction>(
                    actionBroadcastAppInitialized,
                    actionWhichHeadlessFlow,
                    actionRegisterForFCMPush
                ),
                stateCheckHeadless
            ),


            StartUpTransition(
                stateCheckHeadless,
                "startup.event.app.launch.headless",
                actionSetStartUpCompleted,
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateCheckHeadless,
                "startup.event.app.launch.headless.preauth",
                listOf<StartUpAction>(
                    actionInitAsdk,
                    actionSetStartUpCompleted
                ),
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateCheckHeadless,
                "startup.event.app.not.headless",
                listOf<StartUpAction>(
                    actionInitAsdk,
                    actionInitAnalyticsSdk,
                    actionInitCcpaManager,
                    actionInitDiagnosticSDK,
                    actionBroadcastAppInitialized,
                    actionRegisterForFCMPush
                ),
                stateCheckGooglePlayServices
            ),


            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.device_has_no_internet",
                actionShowErrorOffline,
                stateCheckGooglePlayServices
            ),

            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.device_has_internet",
                actionIsGooglePlayServicesReady,
                stateCheckGooglePlayServices
            ),
            StartUpTransition(
                stateCheckGooglePlayServices,
                "activity.event.finish",
                eventAcceptorErrorActivityFinished,
                actionIsGooglePlayServicesReady,
                stateCheckGooglePlayServices
            ),

            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.startup_google_play_services_ready",
                actionUpdateSecurityProviders,
                stateCheckMandatoryAppUpdate
            ),
            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.google_play_services.update.canceled",
                actionIsGooglePlayServicesReady,
                stateCheckGooglePlayServices
            ),
            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.google_play_services.update.dimissed",
                statePendingGooglePlayServicesUpdate
            ),
            StartUpTransition(
                stateCheckGooglePlayServices,
                "startup.event.google_play_services.unavailable",
                stateCheckMandatoryAppUpdate
            ),

            StartUpTransition(
                stateCheckGooglePlayServices,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingGooglePlayServicesUpdate,
                "application.event.foreground",
                stateCheckGooglePlayServices
            ),

            StartUpTransition(
                statePendingGooglePlayServicesUpdate,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),


            StartUpTransition(
                stateCheckMandatoryAppUpdate,
                "mandatory_update.event.update.skipped.or.flexible",
                statePendingDownloadDat
            ),

            StartUpTransition(
                stateCheckMandatoryAppUpdate,
                "mandatory_update.event.update.user.redirected.to.play.store",
                listOf<StartUpAction>(
                    actionFinishRequested,
                    actionExitApp
                ),
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateCheckMandatoryAppUpdate,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingDownloadDat,
                "dat.event.dat.success",
                stateCheckAuthenticatedUxState
            ),

            StartUpTransition(
                statePendingDownloadDat,
                "dat.event.dat.failed",
                eventAcceptorPreAuthDatServices,
                actionShowDatDifficulties,
                statePendingDownloadDat
            ),

            StartUpTransition(
                statePendingDownloadDat,
                "error.event.try_again",
                actionLoadDat,
                statePendingDownloadDat
            ),

            StartUpTransition(
                statePendingNetworkAuthToken,
                "startup.event.network_auth_success",
                actionIsNetworkAuthAvailable,
                statePendingNetworkAuthToken
            ),

            StartUpTransition(
                statePendingNetworkAuthToken,
                "startup.event.network_auth_fail",
                stateCheckAuthenticatedUxState
            ),

            StartUpTransition(
                statePendingNetworkAuthToken,
                "startup.event.network_auth_enabled",
                actionNetworkAuthFeatureEnabled,
                stateCheckAuthenticatedUxState
            ),
            StartUpTransition(
                statePendingNetworkAuthToken,
                "startup.event.network_auth_disabled",
                actionNetworkAuthFeatureDisabled,
                stateCheckAuthenticatedUxState
            ),
            StartUpTransition(
                stateCheckAuthenticatedUxState,
                "startup.event.ux.authenticated",
                statePendingAccessToken
            ),

            StartUpTransition(
                stateCheckAuthenticatedUxState,
                "startup.event.ux.unauthenticated",
                actionLambdaInitApigee,
                statePendingCCPAResponse
            ),

            StartUpTransition(
                stateCheckAuthenticatedUxState,
                "startup.event.ux.network_authenticated",
                statePendingCCPAResponse
            ),
            StartUpTransition(
                stateCheckAuthenticatedUxState,
                "startup.event.network_authenticated",
                statePendingNetworkAuthToken
            ),

            StartUpTransition(
                statePendingAccessToken,
                "login.event.login_completed",
                eventAcceptorLogInUser,
                actionAppPostLoginInitialization,
                statePendingCCPAResponse
            ),

            StartUpTransition(
                statePendingAccessToken,
                "login.event.user_session_still_valid",
                statePendingCCPAResponse
            ),

            StartUpTransition(
                statePendingAccessToken,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingAccessToken,
                "login.event.has_bio_launch_networkauth",
                actionSetNetworkAuthState,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingCCPAResponse,
                "ccpa.get_do_not_sell_succeeded",
                statePendingStateCxSuppression
            ),

            StartUpTransition(
                statePendingCCPAResponse,
                "ccpa.get_do_not_sell_failed",
                statePendingStateCxSuppression
            ),

            StartUpTransition(
                statePendingStateCxSuppression,
                "startup.event.check_state_cx_suppression",
                eventSuppressionSucceeded,
                actionCheckStateCxCache,
                statePendingStateCxSuppression
            ),

            StartUpTransition(
                statePendingStateCxSuppression,
                "startup.event.get_state_cx_suppression",
                eventAcceptorCxStateSuppression,
                actionCheckStateCxSuppression,
                statePendingStateCxSuppression
            ),

            StartUpTransition(
                statePendingStateCxSuppression,
                "startup.event.suppression_completed",
                statePendingDownloadChrome
            ),

            StartUpTransition(
                statePendingDownloadChrome,
                "startup.event.device_has_internet",
                actionDownloadAppChrome,
                statePendingDownloadChrome
            ),
            StartUpTransition(
                statePendingDownloadChrome,
                "startup.event.device_has_no_internet",
                actionShowErrorOffline,
                statePendingDownloadChrome
            ),

            StartUpTransition(
                statePendingDownloadChrome,
                "chrome.event.not.authorized",
                eventAcceptorPreAuthDatServices,
                actionShowChromeDifficulties,
                statePendingDownloadChrome
            ),

            StartUpTransition(
                statePendingDownloadChrome,
                "chrome.event.ready",
                actionSetChromeCtasForDeeplinkManager,
                statePendingDownloadCtas
            ),
            StartUpTransition(
                statePendingDownloadChrome,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingDownloadChrome,
                "error.event.try_again",
                eventAcceptorTryAgain,
                ImmutableList.of(actionFlushCache),
                statePendingAppConfigSetup
            ),

            StartUpTransition(
                statePendingDownloadChrome,
                "application.event.requested.shutdown",
                ImmutableList.of(actionStopStateMachine),
                statePendingUserInteraction
            ),
            StartUpTransition(
                statePendingDownloadCtas,
                "deeplink.event.done_getting_cta",
                statePendingOnboardingFlow
            ),

            StartUpTransition(
                statePendingDownloadCtas,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            ),

            StartUpTransition(
                statePendingOnboardingFlow,
                "startup.event.onboarding.complete",
                stateStartUpCompleted
            ),
            StartUpTransition(
                statePendingOnboardingFlow,
                "activity.event.finish",
                eventAcceptorOnBoardingActivityFinish,
                stateStartUpCompleted
            ),

            StartUpTransition(
                stateStartUpCompleted,
                "startup.event.startup_completed",
                eventAcceptorIsAppForeground,
                actionPririmexInitialization,
                statePendingUserInteraction
            ),
            StartUpTransition(
                stateStartUpCompleted,
                "application.event.foreground",
                actionPririmexInitialization,
                statePendingUserInteraction
            ),

            StartUpTransition(
                stateStartUpCompleted,
                "activity.event.on_destroy",
                eventAcceptorHomeActivityOnDestroy,
                actionResetStartupStateMachineContext,
                statePendingUserInteraction
            )
        ))

        // Passed as the wanted external event names. Several names that transitions wait on are
        // absent from it, such as startup.event.device_has_internet,
        // startup.event.ux.authenticated and startup.event.authenticated. A new transition on an
        // event raised outside this machine needs its name added here too.
        val externalEventNames = HashSet<String>(
            listOf(
                "deeplink.event.done_getting_cta",

                "activity.event.on_create",
                "activity.event.on_destroy",

                "activity.event.finish",

                "application.event.requested.shutdown",
                "application.event.foreground",
                "application.event.initialized",

                "ccpa.get_do_not_sell_failed",
                "ccpa.get_do_not_sell_succeeded",

                "chrome.event.not.authorized",
                "chrome.event.ready",

                "dat.event.dat.failed",
                "dat.event.dat.success",

                "error.event.resolved",
                "error.event.try_again",

                "login.event.login_completed",
                "login.event.user_session_still_valid",

                "mandatory_update.event.update.skipped.or.flexible",
                "mandatory_update.event.update.user.redirected.to.play.store",

                "startup.event.cache.cleared",
                "startup.event.app.env.setup.completed",
                "startup.event.google_play_services.update.canceled",
                "startup.event.google_play_services.update.dimissed",
                "startup.event.google_play_services.unavailable",
                "startup.event.onboarding.complete",
                "startup.event.startup_completed",
                "startup.event.network_authenticated",
                "startup.event.network_auth_enabled",
                "startup.event.network_auth_disabled",
                "login.event.has_bio_launch_networkauth",
                "login.event.user_logout_complete",
                "login.event.bio_user_ready_for_login",
                "startup.event.network_auth_token_refresh",
                "startup.event.get_state_cx_suppression",
                "startup.event.suppression_completed",
                "startup.event.check_state_cx_suppression"
            )
        )

        // activity.event.on_create is the only sticky name. It is also in the external set and,
        // through HomeActivityOnCreateEventAcceptor, is the event that starts the user-launched
        // flow.
        val stickyEventNames = HashSet<String>(
            listOf(
                "activity.event.on_create"
            )
        )

        // The name comes from the companion NAME. With IDLE as the initial state, nothing happens
        // until application.event.initialized arrives, and validation is turned off for this
        // definition.
        return definitionBuilder
            .setName(StartUpStateMachine.NAME)
            .setStateMachineContext(stateMachineContext)
            .setTransitions(transitions)
            .setInitialState(stateIdle)
            .setWantedExternalEventNames(externalEventNames)
            .setStickyEventNames(stickyEventNames)
            .setShouldValidate(false)
            .build()
    }

    /**
     * Logs the exception through TmoLog, then records it with Crashlytics. It does not rethrow, so
     * the exception goes no further than this hook.
     */
    override fun handleUncaughtException(e: RuntimeException) {
        TmoLog.e(e)
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.recordException(e)
    }

    /**
     * NAME is the machine name given to the builder in definition(); being const, it can be read
     * without an instance.
     */
    companion object {
        const val NAME = "StartUp"
    }
}
