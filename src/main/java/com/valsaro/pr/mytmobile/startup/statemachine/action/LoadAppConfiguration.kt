/*
 * Startup state-machine action that fetches the app configuration on an IO coroutine and turns
 * each result into a state-machine event. A successful result initializes the analytics provider,
 * saves the version code and reports download completion. A failed result or a thrown exception is
 * sent to analytics and performance tracing. It then either records error data and reports failure
 * for user-initiated launches, or reports completion and falls back to the production endpoint.
 * Results reach the state machine only through reported events and fields written on the shared
 * startup context, never through return values.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.annotation.VisibleForTesting
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.model.Config
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.io.ConfigurationRequestCallable
import com.valsaro.pr.mytmobile.preferences.shared.AppConfigPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.BusEventsStartup
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * LoadAppConfiguration state action. Responsible for downloading remote config and triggering
 * download failed/passed events
 *
 */
@ExperimentalCoroutinesApi
class LoadAppConfiguration : StartUpAction(), KoinComponent {

    override val name = "Load app configuration"
    /**
     * Written only on the success path, where the current version code is saved.
     */
    val preferences = AppConfigPreferences()
    /**
     * Koin returns a Lazy here, so the reporter is resolved only the first time a successful
     * config is collected.
     */
    private val fusionReporterDelegate = inject<AsyncFusionReporter>()
    private val fusionReporter: AsyncFusionReporter
        get() = fusionReporterDelegate.value

    /**
     * Returns as soon as the coroutine is launched, so callers must wait for a reported event
     * rather than for this method to finish. isAppEnvProduction is set before the request begins.
     */
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        // The Lazy is created here but resolved inside the coroutine through the companion helper,
        // so the use case is looked up on the IO thread.
        val loadConfigUseCaseDelegate = inject<LoadConfigUseCase>()
        stateMachineContext.isAppEnvProduction = ConfigurationRequestCallable.isAppProduction()
        TmoFirebasePerformance.onTmoStartUpSequenceTraceInitiated()
        // Run request on IO thread
        CoroutineScope(Dispatchers.IO).launch {
            // Every emission of the flow is handled separately, so several emissions report
            // several events. The catch operator only covers exceptions raised upstream, not
            // exceptions thrown inside collect.
            resolveLoadConfigUseCase(loadConfigUseCaseDelegate).getConfigFlow(forceRefresh = false)
                .catch { throwable ->
                    TmoLog.e("LoadAppConfiguration: Failed to get config data. $throwable")
                    // A Throwable falls into that branch of reportAnalyticsError, so errorCode
                    // stays 0.
                    reportAnalyticsError(throwable)
                    loadDefaultConfigurationOrShowError(
                        stateMachine,
                        stateMachineContext,
                        "Failed to get config. error: ${throwable.message}"
                    )
                }.collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                            TmoLog.d("<StartUp> LoadAppConfiguration success: Config: ${result.data}")
                            // The analytics provider is initialized with the new config before the
                            // completion event is reported.
                            fusionReporter.initAnalyticsProvider(result.data)
                            preferences.saveVersionCode()
                            stateMachine.reportEvent(BusEvent("startup.event.download_config_completed"))
                        }
                        is RepositoryResult.Error -> {
                            // errorBody may be null, so a fixed message is used when it has no
                            // text.
                            val error = result.errorBody
                            TmoLog.e("<StartUp> LoadAppConfiguration: Failed to get config. ${error?.message}")
                            // The whole Error result is passed, so its errorCode reaches the trace
                            // and the analytics status.
                            reportAnalyticsError(result)
                            loadDefaultConfigurationOrShowError(
                                stateMachine,
                                stateMachineContext,
                                error?.message ?: "Failed to get config"
                            )
                        }
                    }
                }
        }
    }

    /**
     * Public only so tests can call it.
     */
    @VisibleForTesting
    fun loadDefaultConfigurationOrShowError(
        stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext, error: String
    ) {
        // User-initiated launches report the failure; otherwise fall back to the built-in prod config
        if (resolveLaunchIntentRepository(inject()).isUserAction()) {
            // errorData is stored before the failure event is reported, so whatever handles that
            // event can read the message.
            stateMachineContext.errorData = BusEventsStartup.ErrorData(message = error)
            stateMachine.reportEvent(BusEvent("startup.event.dowload_config_failed"))
        } else {
            TmoLog.d("<StartUp> Continue with using the default built-in prod config")
            stateMachine.reportEvent(BusEvent("startup.event.download_config_completed"))
            // The environment is overwritten only on the fallback path; the user-action path
            // leaves it unchanged.
            Endpoint.Configuration.environment = Config.Production.endpoint
        }
    }

    /**
     * The branch is chosen by the runtime type of the argument. For example, an Error with
     * errorCode 500 gives status "500" and trace code 500. A Throwable or a Success leaves the
     * code at 0, and null takes the default-JSON event.
     */
    private fun reportAnalyticsError(throwable: Any?) {
        val eventId: GenericEvent
        val errorData = BusEventsStartup.ErrorData()
        var errorCode = 0
        when (throwable) {
            is RepositoryResult.Error<*> -> {
                TmoLog.d("<StartUp> Report analytics error for $throwable")
                errorData.message = "${throwable.errorBody}"
                errorCode = throwable.errorCode
                errorData.status = "${throwable.errorCode}"
                eventId = GenericEvent.CONFIG_API_DOWNLOAD_ERROR
            }
            is RepositoryResult.Success<*> -> {
                // Else - Not possible!
                errorData.message = "Invalid config json"
                eventId = GenericEvent.CONFIG_API_DOWNLOAD_ERROR
            }
            is Throwable -> {
                // A null message becomes the literal text "null".
                errorData.message = throwable.message.toString()
                eventId = GenericEvent.CONFIG_API_DOWNLOAD_ERROR
            }
            else -> {
                errorData.message = "Could not load default config json, showing error to user"
                eventId = GenericEvent.CONFIG_DEFAULT_JSON_ERROR
            }
        }
        TmoFirebasePerformance.onErrorTrace(
            TmoFirebasePerformance.ErrorType.API_CONFIG, LoadAppConfiguration::class.java.simpleName, errorCode,
            errorData.message)
        GenericEventBuilder.sendAnalytics(eventId, errorData, TechnicalDifficulty.CONFIG.toString())
    }

    /**
     * These helpers only unwrap the Lazy they receive, which gives tests a single place to
     * intercept dependency lookup.
     */
    companion object {
        @VisibleForTesting
        internal fun resolveLoadConfigUseCase(delegate: Lazy<LoadConfigUseCase>) = delegate.value
        @VisibleForTesting
        internal fun resolveLaunchIntentRepository(delegate: Lazy<LaunchIntentRepository>) = delegate.value
    }
}
