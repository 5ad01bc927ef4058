/*
 * Builds the login manager as an event-driven state machine on the shared StateMachine base.
 * definition() creates one context, one instance of each action and acceptor, and seven named
 * states. It then hands the builder a set of transitions, each keyed by a source state and an
 * event name, optionally carrying an acceptor, an action or both, and ending in a target state.
 * The main path runs from IDLE to PENDING_CONFIGURATION on application.event.initialized, then to
 * ACCEPTING_LOGIN_REQUESTS once configuration is ready, through LOGGING_IN to LOGGED_IN, and
 * through LOGGING_OUT back to accepting requests. Failures wait in PENDING_TRY_AGAIN until
 * TRY_AGAIN_LOGIN reopens login.
 */
package com.valsaro.pr.mytmobile.login.statemachine

import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.StateMachine
import com.valsaro.pr.androidcommon.statemachine.StateMachineDefinition
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.BioLoginAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.LoggedInUserAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.LoginAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.LoginActivityAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.LogoutAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.OnDestroyActivityLifeCycleAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.OnDestroyHomeActivityLifeCycleAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.ResolvedAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.TryAgainAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.UnsupportedSprintUserAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.acceptor.YesAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.action.BroadcastUserRequiresLogin
import com.valsaro.pr.mytmobile.login.statemachine.action.CheckLoggedInUser
import com.valsaro.pr.mytmobile.login.statemachine.action.DetermineWhatToTryAgain
import com.valsaro.pr.mytmobile.login.statemachine.action.DetermineWhatWasResolved
import com.valsaro.pr.mytmobile.login.statemachine.action.ExecutingLogout
import com.valsaro.pr.mytmobile.login.statemachine.action.HandleActivityOnDestroy
import com.valsaro.pr.mytmobile.login.statemachine.action.IsPriorSessionStillValid
import com.valsaro.pr.mytmobile.login.statemachine.action.Request2FAUserAuthentication
import com.valsaro.pr.mytmobile.login.statemachine.action.RequestBioAuthentication
import com.valsaro.pr.mytmobile.login.statemachine.action.RequestBioRegistration
import com.valsaro.pr.mytmobile.login.statemachine.action.RequestingUserAuthentication
import com.valsaro.pr.mytmobile.login.statemachine.action.ShowErrorOffline
import com.valsaro.pr.mytmobile.login.statemachine.action.ShowLoginTechnicalDifficulties
import com.valsaro.pr.mytmobile.login.statemachine.action.ShowSprintUserErrorPage
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerState
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginTransition

/**
 * The coroutine scope is built under "LoginManager", the same name given to the definition below;
 * eventBus goes straight to the base class.
 */
class LoginManagerStateMachine(eventBus: EventBus) : StateMachine<LoginManagerStateMachineContext, LoginManagerEventAcceptor, LoginManagerAction, LoginManagerState, LoginTransition>(eventBus, CoroutineScopeBuilder.build("LoginManager")) {

    /**
     * Only logs the exception through TmoLog; nothing is rethrown from here.
     */
    override fun handleUncaughtException(e: RuntimeException) {
        TmoLog.e(e)
    }

    /**
     * Every call builds fresh states, actions, acceptors and a fresh context, so one built
     * definition shares none of these objects with another.
     */
    override fun definition(): StateMachineDefinition<LoginManagerStateMachineContext, LoginManagerEventAcceptor, LoginManagerAction, LoginManagerState, LoginTransition> {

        // definitionBuilder comes from the base class; each setter below configures it, and
        // build() at the end turns it into the definition.
        val builder = definitionBuilder

        // The one context handed to the builder; its fields hold request data, failure details and
        // flags for the machine.
        val context = LoginManagerStateMachineContext()

        // each object only once
        val broadcastRequiresLogin = BroadcastUserRequiresLogin()
        // Runs on LOGIN_COMPLETED while LOGGING_IN and keeps that state; the machine only moves to
        // LOGGED_IN on a later NEW_USER_LOGIN_COMPLETED or SAME_USER_LOGIN_COMPLETED.
        val checkLoggedInUser = CheckLoggedInUser()
        // Runs on error.event.try_again in PENDING_TRY_AGAIN without leaving that state.
        val determineWhatToTryAgain = DetermineWhatToTryAgain()
        // Runs on error.event.resolved and likewise keeps the machine in PENDING_TRY_AGAIN.
        val determineWhatWasResolved = DetermineWhatWasResolved()
        val executingLogoutAction = ExecutingLogout()
        // Runs on activity.event.on_destroy during LOGGING_IN and leaves the state unchanged. The
        // follow-up HANDLE_HOME_ACTIVITY_ON_DESTROY drops to PENDING_CONFIGURATION, while
        // HANDLE_DEEPLINK_ACTIVITY_ON_DESTROY runs broadcastRequiresLogin and returns to
        // ACCEPTING_LOGIN_REQUESTS.
        val handleForOnDestroyActivityAction = HandleActivityOnDestroy()
        // Used only in LOGGED_IN: with no acceptor on REQUEST_LOGIN, and behind
        // loginActivityAcceptor on application.event.foreground. Both loop back to LOGGED_IN, as
        // does USER_SESSION_STILL_VALID with no action.
        val isPriorSessionStillValid = IsPriorSessionStillValid()
        // Like requestBioRegistrationAction, this fires from LOGGED_IN behind bioAcceptor and
        // moves to LOGGING_IN; there, BIO_REGISTER_COMPLETED and BIO_REGISTER_FAIL both lead back
        // to LOGGED_IN.
        val request2FAAction = Request2FAUserAuthentication()
        val requestBioRegistrationAction = RequestBioRegistration()
        // Shared by five self-loops on REQUEST_BIO_AUTHENTICATION, one in each state except IDLE
        // and LOGGING_OUT, so it never changes the state. LOGGED_IN gates it with bioAcceptor and
        // the other states with loginAcceptor.
        val requestBioAuthenticationAction = RequestBioAuthentication()
        // TRIGGER_LOGIN_REQUEST runs this from ACCEPTING_LOGIN_REQUESTS, LOGGING_IN or LOGGED_IN,
        // always behind loginAcceptor, and each of those transitions ends in LOGGING_IN.
        val requestLogin= RequestingUserAuthentication()
        // All three error actions land in PENDING_TRY_AGAIN. showErrorOffline runs on
        // LOGIN_FAILED_NO_INTERNET from ACCEPTING_LOGIN_REQUESTS or LOGGING_IN with no acceptor.
        // showGenericError runs behind yesAcceptor and showSprintUserErrorPage behind
        // sprintUserAcceptor, both only from LOGGING_IN.
        val showErrorOffline = ShowErrorOffline()
        val showGenericError = ShowLoginTechnicalDifficulties()
        val showSprintUserErrorPage = ShowSprintUserErrorPage()

        // define the states
        val acceptingLoginRequestState =
            LoginManagerState("ACCEPTING_LOGIN_REQUESTS")
        // Initial state; its one transition leaves on application.event.initialized for
        // PENDING_CONFIGURATION, and no other event has a transition from it.
        val idleState = LoginManagerState("IDLE")
        val loggedInState =
            LoginManagerState("LOGGED_IN")
        // Example path: in ACCEPTING_LOGIN_REQUESTS, TRIGGER_LOGIN_REQUEST runs requestLogin and
        // enters LOGGING_IN; LOGIN_COMPLETED runs checkLoggedInUser and stays;
        // NEW_USER_LOGIN_COMPLETED then ends in LOGGED_IN. LOGIN_PAGE_CLOSED_BY_USER instead
        // returns to ACCEPTING_LOGIN_REQUESTS.
        val loggingInState =
            LoginManagerState("LOGGING_IN")
        // The only state given its own action. REQUEST_LOGOUT enters it from
        // ACCEPTING_LOGIN_REQUESTS behind logoutAcceptor, or from LOGGED_IN with no acceptor.
        // USER_LOGOUT_COMPLETE is its one way out, to ACCEPTING_LOGIN_REQUESTS.
        val loggingOutState = LoginManagerState("LOGGING_OUT", executingLogoutAction)
        // Reached from IDLE, and again after activity.event.on_destroy handling in LOGGING_IN or
        // LOGGED_IN. It leaves only on startup.event.update.config_ready, and
        // REQUEST_BIO_AUTHENTICATION is its only other transition, so REQUEST_LOGIN has none here.
        val pendingConfigState =
            LoginManagerState("PENDING_CONFIGURATION")
        // Its only exit is TRY_AGAIN_LOGIN, which runs broadcastRequiresLogin and returns to
        // ACCEPTING_LOGIN_REQUESTS; try-again, resolved and bio authentication events run their
        // actions but stay here.
        val pendingTryAgainState =
            LoginManagerState("PENDING_TRY_AGAIN")

        // define the acceptors
        val onDestroyAcceptor = OnDestroyActivityLifeCycleAcceptor()
        // Guards activity.event.on_destroy only in LOGGED_IN, sending it straight to
        // PENDING_CONFIGURATION with no action; onDestroyAcceptor guards the same event in
        // LOGGING_IN.
        val onDestroyHomeAcceptor = OnDestroyHomeActivityLifeCycleAcceptor()
        val loggedInUserAcceptor = LoggedInUserAcceptor()
        val loginAcceptor = LoginAcceptor()
        val logoutAcceptor = LogoutAcceptor()
        // Gates all three LOGGED_IN requests: 2FA login, bio registration and bio authentication.
        val bioAcceptor = BioLoginAcceptor()
        // Gates REQUEST_LOGIN in ACCEPTING_LOGIN_REQUESTS, which loops back after
        // broadcastRequiresLogin, and application.event.foreground in LOGGED_IN.
        val loginActivityAcceptor = LoginActivityAcceptor()
        val resolvedAcceptor = ResolvedAcceptor()
        val tryAgainAcceptor = TryAgainAcceptor()
        val yesAcceptor = YesAcceptor()
        val sprintUserAcceptor = UnsupportedSprintUserAcceptor()

        // define the initial state
        builder.setInitialState(idleState)

        builder.setStateMachineContext(context)

        // define the transitions
        builder.setTransitions(
            HashSet(listOf(
                LoginTransition(idleState, "application.event.initialized", pendingConfigState),

                LoginTransition(
                    pendingConfigState, "startup.event.update.config_ready",
                    acceptingLoginRequestState
                ),
                LoginTransition(
                    pendingConfigState, BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                    loginAcceptor, requestBioAuthenticationAction, pendingConfigState
                ),

                LoginTransition(
                    acceptingLoginRequestState, BusEventsLogin.REQUEST_LOGIN,
                    loginActivityAcceptor, broadcastRequiresLogin, acceptingLoginRequestState
                ),
                LoginTransition(
                    acceptingLoginRequestState, BusEventsLogin.LOGIN_FAILED_NO_INTERNET,
                    showErrorOffline, pendingTryAgainState
                ),
                LoginTransition(
                    acceptingLoginRequestState, BusEventsLogin.TRIGGER_LOGIN_REQUEST,
                    loginAcceptor, requestLogin, loggingInState
                ),
                LoginTransition(
                    acceptingLoginRequestState, BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                    loginAcceptor, requestBioAuthenticationAction, acceptingLoginRequestState
                ),
                LoginTransition(
                    acceptingLoginRequestState, BusEventsLogin.REQUEST_LOGOUT,
                    logoutAcceptor, loggingOutState
                ),

                LoginTransition(
                    loggingInState, BusEventsLogin.LOGIN_COMPLETED,
                    loggedInUserAcceptor, checkLoggedInUser, loggingInState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.NEW_USER_LOGIN_COMPLETED, loggedInState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.SAME_USER_LOGIN_COMPLETED, loggedInState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.BIO_REGISTER_COMPLETED,
                    loggedInState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.BIO_REGISTER_FAIL,
                    loggedInState
                ),
                LoginTransition(loggingInState, BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                    loginAcceptor, requestBioAuthenticationAction, loggingInState),
                LoginTransition(
                    loggingInState, BusEventsLogin.LOGIN_PAGE_CLOSED_BY_USER,
                    acceptingLoginRequestState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.LOGIN_FAILED_OTHER_ERROR,
                    yesAcceptor, showGenericError, pendingTryAgainState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.LOGIN_FAILED_NO_INTERNET,
                    showErrorOffline, pendingTryAgainState
                ),
                LoginTransition(
                    loggingInState, BusEventsLogin.LOGIN_FAILED_SPRINT_USER,
                    sprintUserAcceptor, showSprintUserErrorPage, pendingTryAgainState
                ),
                LoginTransition(
                        loggingInState, "activity.event.on_destroy",
                        onDestroyAcceptor, handleForOnDestroyActivityAction, loggingInState
                ),
                LoginTransition(
                        loggingInState, BusEventsLogin.HANDLE_HOME_ACTIVITY_ON_DESTROY,
                        pendingConfigState
                ),
                LoginTransition(
                        loggingInState, BusEventsLogin.HANDLE_DEEPLINK_ACTIVITY_ON_DESTROY,
                        broadcastRequiresLogin, acceptingLoginRequestState
                        ),
                LoginTransition(
                    loggingInState, BusEventsLogin.TRIGGER_LOGIN_REQUEST,
                    loginAcceptor, requestLogin, loggingInState
                ),

                LoginTransition(
                    pendingTryAgainState, "error.event.try_again",
                    tryAgainAcceptor, determineWhatToTryAgain, pendingTryAgainState
                ),
                LoginTransition(
                    pendingTryAgainState, "error.event.resolved",
                    resolvedAcceptor, determineWhatWasResolved, pendingTryAgainState
                ),
                LoginTransition(pendingTryAgainState, BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                loginAcceptor, requestBioAuthenticationAction, pendingTryAgainState),
                LoginTransition(
                    pendingTryAgainState, BusEventsLogin.TRY_AGAIN_LOGIN,
                    broadcastRequiresLogin, acceptingLoginRequestState
                ),

                LoginTransition(
                    loggedInState, BusEventsLogin.REQUEST_LOGOUT,
                    loggingOutState
                ),
                LoginTransition(
                    loggedInState, BusEventsLogin.REQUEST_LOGIN,
                    isPriorSessionStillValid, loggedInState
                ),
                LoginTransition(
                    loggedInState, BusEventsLogin.REQUEST_2FA_LOGIN,
                    bioAcceptor, request2FAAction, loggingInState
                ),
                LoginTransition(
                    loggedInState, BusEventsLogin.REQUEST_BIO_REGISTRATION,
                    bioAcceptor, requestBioRegistrationAction, loggingInState
                ),
                LoginTransition(loggedInState, BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                    bioAcceptor, requestBioAuthenticationAction, loggedInState),
                LoginTransition(
                    loggedInState, BusEventsLogin.TRIGGER_LOGIN_REQUEST,
                    loginAcceptor, requestLogin, loggingInState
                ),
                LoginTransition(
                    loggedInState, BusEventsLogin.USER_SESSION_STILL_VALID,
                    loggedInState
                ),
                LoginTransition(
                    loggedInState, "application.event.foreground",
                    loginActivityAcceptor, isPriorSessionStillValid, loggedInState
                ),
                LoginTransition(
                    loggedInState, "activity.event.on_destroy",
                    onDestroyHomeAcceptor, pendingConfigState
                ),

                LoginTransition(
                    loggingOutState, BusEventsLogin.USER_LOGOUT_COMPLETE,
                    acceptingLoginRequestState
                )
            ))
        )

        // Five event names the transitions react to are not in this set: NEW_USER_LOGIN_COMPLETED,
        // SAME_USER_LOGIN_COMPLETED, USER_SESSION_STILL_VALID, HANDLE_HOME_ACTIVITY_ON_DESTROY and
        // HANDLE_DEEPLINK_ACTIVITY_ON_DESTROY. Every other event in the table is listed here.
        builder.setWantedExternalEventNames(
            HashSet(listOf(
                "activity.event.on_destroy",
                "application.event.foreground",
                "application.event.initialized",
                "startup.event.update.config_ready",
                "error.event.resolved",
                "error.event.try_again",
                BusEventsLogin.BIO_REGISTER_COMPLETED,
                BusEventsLogin.BIO_REGISTER_FAIL,
                BusEventsLogin.LOGIN_COMPLETED,
                BusEventsLogin.LOGIN_FAILED_NO_INTERNET,
                BusEventsLogin.LOGIN_FAILED_OTHER_ERROR,
                BusEventsLogin.LOGIN_FAILED_SPRINT_USER,
                BusEventsLogin.LOGIN_PAGE_CLOSED_BY_USER,
                BusEventsLogin.REQUEST_2FA_LOGIN,
                BusEventsLogin.REQUEST_BIO_REGISTRATION,
                BusEventsLogin.REQUEST_BIO_AUTHENTICATION,
                BusEventsLogin.REQUEST_LOGIN,
                BusEventsLogin.REQUEST_LOGOUT,
                BusEventsLogin.TRIGGER_LOGIN_REQUEST,
                BusEventsLogin.TRY_AGAIN_LOGIN,
                BusEventsLogin.USER_LOGOUT_COMPLETE
            ))
        )

        // specify the name of the machine in this definition
        builder.setName("LoginManager")

        return builder.build()
    }

    companion object
}
