/*
 * Drives the pre-authentication flow as a sequence of bus events. start launches a coroutine that
 * loads the config, runs an eligibility check, then collects the event bus through a
 * BusEventCollector, which passes every event back into handleBusEvent with the same msisdn and
 * config. handleBusEvent sends an analytics page view for each known event name, tagged with
 * stateManager.uuid, and either starts the next step or ends the flow. exitFlow is the single exit
 * point: it marks the state COMPLETED, cancels the collecting job held in activeJob and shows a
 * toast.
 */
package com.valsaro.pr.mytmobile.preauthentication

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isActive
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthActivity
import com.valsaro.pr.mytmobile.preauthentication.usecase.CreateContextStoreRecordUseCase
import com.valsaro.pr.mytmobile.preauthentication.usecase.PreAuthEligibilityUseCase

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * Manage the states of Pre-authentication process.
 */
@StabilityInferred(parameters = 0)
class PreAuthController internal constructor(
    private val eventBus: EventBus,
    private val stateManager: PreAuthStateManager,
    private val createContextStoreRecordUseCase: CreateContextStoreRecordUseCase,
    private val eligibilityUseCase: PreAuthEligibilityUseCase,
    private val loadConfigUseCase: LoadConfigUseCase,
) {
    /**
     * Scope named after this class; every start launches into it, so a job outlives the caller's
     * own coroutine context until exitFlow cancels it.
     */
    private val scope: CoroutineScope = CoroutineScopeBuilder.build(PreAuthController::class.java.simpleName)
    /**
     * Holds the job from the latest start only; a second start replaces the reference, so exitFlow
     * can cancel only that most recent job.
     */
    private var activeJob: Job? = null

    /**
     * Terminates Pre-Authentication flow
     * @param exitMessage a String message which displayed as toast after app exits pre-auth flow.
     */
    @VisibleForTesting
    fun exitFlow(exitMessage: String) {
        TmoLog.d("<PreAuthentication>  flow completed with $exitMessage")
        // State is set before cancelling, so code watching preAuthState sees COMPLETED even though
        // collection stops right after.
        stateManager.updateState(PreAuthState.COMPLETED)

        activeJob?.let {
            // exitFlow is usually reached from inside this same job via the collector, so cancel
            // only marks it; collection stops at the next suspension point, after this method has
            // returned.
            if (it.isActive) it.cancel()
        }

        // The toast uses the application context, so it still shows after a PreAuthActivity has
        // been finished.
        KoinStatic.appContext.showToast(exitMessage, null, false)
    }

    /**
     * Handles the event bus events from pre-auth and login to manipulate the flow logic.
     * @param event Bus event.
     *
     * @param config PreAuth Config data for the relevant context id(value).
     */
    @VisibleForTesting
    fun handleBusEvent(
        event: BusEvent,
        msisdn: String,
        config: PreAuthenticationConfigData,
    ) {
        // The locale is read again for each event, so a language change between events changes the
        // toast language; a Spanish locale picks the es strings, any other the en strings.
        val locale = Locale.getDefault()
        val isSpanishLocale = locale.isSpanish
        val biometricAuthToast = if (isSpanishLocale) {
            config.authErrorToast.es
        } else {
            config.authErrorToast.en
        }
        val contextStoreSuccessToast = if (isSpanishLocale) {
            config.authSuccessToast.es
        } else {
            config.authSuccessToast.en
        }

        // Event names matching no branch are ignored, and the flow keeps collecting.
        when (event.name) {
            "login.event.request_bio_authentication" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_bio_scanner_presented),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
            }
            "preauthentication.event.biometric.auth.success" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_bio_verification_success),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
                // The flow does not exit here; it ends when the record.created or record.failed
                // event, handled below, arrives.
                createContextStoreRecordUseCase(config)
            }
            "preauthentication.event.biometric.auth.failed" -> {
                val data =
                    event.getData(BusEventsPreAuth.Companion.PreAuthenticationData::class.java)
                val exitMessage = biometricAuthToast

                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_bio_verification_failed_bio_scan, data?.error ?: "biometric auth error: unknown"),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
                // Biometric failure ends the flow with the auth error toast.
                exitFlow(exitMessage)
            }
            "preauthentication.event.context.store.record.created" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_context_store_record_created),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
                // Only this branch shows the success toast.
                exitFlow(contextStoreSuccessToast)
            }
            "preauthentication.event.context.store.record.failed" -> {
                val data = event.getData(BusEventsPreAuth.Companion.PreAuthenticationData::class.java)
                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_context_store_record_failed, data?.error ?: "context store record error: unknown"),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
                // A context store failure reuses the biometric error toast, so the user sees the
                // same message for both failures.
                exitFlow(biometricAuthToast)
            }
            "login.event.user_not_bio_registered" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    KoinStatic.appContext.getString(R.string.page_id_pre_authentication_bio_scanner_launch_failed, "userNotBioRegistered"),
                    PreAuthController::class.java,
                    stateManager.uuid
                )
                val data = event.getData(BusEventsLogin.LoginData::class.java)
                val activity = data?.activity
                // The flow exits first; the activity is then finished only if the payload carries
                // a PreAuthActivity that is still active, and any other activity is left open.
                exitFlow(biometricAuthToast)

                if (activity is PreAuthActivity && activity.isActive()) {
                    activity.finish()
                }
            }
            "asdk.event.initialized" -> {
                // The eligibility check runs only while the state is still CHECKING_ELIGIBILITY.
                if (stateManager.preAuthState.value != PreAuthState.CHECKING_ELIGIBILITY) return
                // Reuses the msisdn and config captured at start, so this check gets the same
                // inputs as the first check in start.
                eligibilityUseCase(msisdn, config)
            }
        }
    }

    /**
     * Starts Pre-Authentication process and collect bus events.
     *
     * @param msisdn String
     *
     */
    fun start(msisdn: String) {
        activeJob = scope.launch {
            TmoLog.d("<PreAuthentication> controller has started")

            // Config is loaded once per start; the same object feeds the first eligibility check
            // and every later event.
            val preAuth = loadConfigUseCase().preAuthentication
            eligibilityUseCase(msisdn, preAuth)

            // onSubscription means events is a SharedFlow, whose collect never ends by itself;
            // onCompletion therefore logs only when the job is cancelled or fails.
            val events = eventBus.events
                .onSubscription { TmoLog.d("<PreAuthentication> EventBus: ${this@PreAuthController::class.simpleName}: Subscribed to event bus") }
                .onCompletion { TmoLog.d("<PreAuthentication> EventBus: ${this@PreAuthController::class.simpleName}: Done listening to event bus") }

            // Suspends here for the rest of the flow; each event runs handleBusEvent in turn on
            // this coroutine.
            events.collect(
                BusEventCollector(controller = this@PreAuthController, msisdn = msisdn, config = preAuth))
        }
        // launch already starts the coroutine with the default start mode, so this call does not
        // start a second run.
        activeJob?.start()
    }
}
