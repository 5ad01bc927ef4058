/*
 * Runs the do-not-sell (CCPA) flow for a signed-in user by listening on a shared event bus and
 * answering with result events. Login, foreground and do-not-sell-request events trigger a
 * feature-flag fetch through GetFeaturesUseCase. The settings call itself is gated in
 * onGetDoNotSellFlags, which needs auth mode, a valid session and isDoNotSellFeatureEnabled, then
 * defers to the repository's time threshold. Every outcome is broadcast as a succeeded or failed
 * bus event, and failures also record a performance error trace. initialize must run before any
 * events are handled, and all work is launched on one coroutine scope owned by this class.
 */
package com.valsaro.pr.mytmobile.ccpa

import androidx.annotation.VisibleForTesting
import com.facebook.FacebookSdk
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.model.DoNotSellRulesFlag
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.coredata.ccpa.model.DoNotSellType
import com.valsaro.coredata.ccpa.model.GetDoNotSellRequest
import com.valsaro.coredata.ccpa.model.GetDoNotSellResponse
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class CcpaManager constructor(
    private val eventBus: EventBus,
    private val ccpaRepository: CcpaRepository,
    private val loginManager: LoginManager,
    private val getFeaturesUseCase: GetFeaturesUseCase,
    internal val authMode: AuthMode,
    private val loadConfig: LoadConfigUseCase
) {
    /**
     * Every coroutine launched here runs on this one scope, which is named after the class's
     * simple name.
     */
    private val coroutineScope =
        CoroutineScopeBuilder.build(CcpaManager::class.java.simpleName)

    /**
     * This flag only becomes true inside onSubscription, once the bus collection is live. After
     * that, initialize does not subscribe again.
     */
    internal var busSubscribed = false

    @VisibleForTesting
    var isLoggedIn = false

    var isDoNotSellFeatureEnabled = false
        internal set

    fun initialize() {
        if (!busSubscribed) {
            listenForBusEvents()
        }
    }

    private fun listenForBusEvents() {

        coroutineScope.launch {
            eventBus.events
                .onSubscription {
                    TmoLog.d("<CCPA> EventBus: ${this@CcpaManager::class.simpleName}: Subscribed to event bus")
                    busSubscribed = true
                }
                .onCompletion(CcpaManagerListenForBusEventsClosure1x2(this@CcpaManager))
                .collect(BusEventCollector(this@CcpaManager))
        }
    }

    @VisibleForTesting
    fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "ccpa.get_do_not_sell_requested", "login.event.login_completed", "application.event.foreground" -> {
                // For example, after login_completed sets isLoggedIn, a foreground event with an
                // expired session does nothing. After user_logout_complete clears it, the same
                // event fetches flags again.
                if (!isLoggedIn || loginManager.isSessionValid()) {
                    TmoLog.d("<CCPA>  received event:${event.name} call Heimdall ")
                    onGetHeimdallDNSFeatureFlag()
                    // The fetch is launched before the flag is set, so the login event's own fetch
                    // runs whatever the session state.
                    if (event.name == "login.event.login_completed") {
                        isLoggedIn = true
                    }
                }
            }
            "login.event.user_logout_complete" -> {
                isLoggedIn = false
            }
        }
    }

    @VisibleForTesting
    fun onGetHeimdallDNSFeatureFlag() {
        coroutineScope.launch {
            getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.CCPA_MANAGER)
                .catch(CcpaManagerOnGetHeimdallDNSFeatureFlagClosure1x1(this@CcpaManager))
                .collect(FeatureFlagCollector(this@CcpaManager))
        }
    }

    /**
     * All three conditions must hold. Auth mode alone is not enough if the session has expired or
     * the feature flag is off.
     */
    private fun isDoNotSellAllowed(): Boolean =
        authMode.isAuth() && loginManager.isSessionValid() && isDoNotSellFeatureEnabled

    @VisibleForTesting
    fun onGetDoNotSellFlags() {
        coroutineScope.launch {
            if (!isDoNotSellAllowed()) {
                reportDnsError("<CCPA> Not authenticated mode or DNS feature is not enabled")
                return@launch
            }
            // threshold is configured in minutes, the repository expects milliseconds
            val thresholdInMillis =
                loadConfig().ccpa.doNotSell.thresholdMinutes * 60000L
            if (ccpaRepository.shouldSyncDnsSettings(thresholdInMillis)) {
                getDnsCall()
            } else {
                reportDnsError(
                    "<CCPA> don't thrash the DoNotSell server, wait for the" +
                        " threshold to elapse and then make the call"
                )
            }
        }
    }

    @VisibleForTesting
    fun getDnsCall() {
        coroutineScope.launch {
            ccpaRepository.getDNS(
                GetDoNotSellRequest().apply {
                    brand = loadConfig().ccpa.doNotSell.brandId
                    doNotSellType = DoNotSellType.GLOBAL.value
                    doNotSellRulesFlag = DoNotSellRulesFlag.YES.value
                    // A missing or "undefined" local setting is sent as the sell value rather than
                    // being left empty.
                    localDoNotSellValue =
                        resolveDoNotSellSetting(ccpaRepository.localDoNotSellSetting)
                }
            )
                .catch {
                    exception ->
                    reportDnsError(exception.message)
                }
                .collect(
                    object : FlowCollector<RepositoryResult<GetDoNotSellResponse, CommonApiError>> {
                        override suspend fun emit(
                            value: RepositoryResult<GetDoNotSellResponse, CommonApiError>
                        ) {
                            when (value) {
                                is RepositoryResult.Success -> {
                                    broadcastDnsSucceeded(value.data)
                                }

                                is RepositoryResult.Error -> {
                                    // errorBody may be null, in which case the failure is logged
                                    // and traced with a null message but still carries the error
                                    // code.
                                    reportDnsError(
                                        value.errorBody?.message,
                                        value.errorCode
                                    )
                                }
                            }
                        }
                    }
                )
        }
    }

    private fun broadcastDnsSucceeded(response: GetDoNotSellResponse) {
        TmoLog.d("<CCPA> Get DNS API call successful, response -> $response")
        // The response is carried inside the event data, so subscribers read the settings from the
        // bus rather than from this class.
        eventBus.broadcastDefaultScope(
            BusEvent(
                name = "ccpa.get_do_not_sell_succeeded",
                data = BusEventsCcpa.GetDoNotSellResponseBusData().also { it.doNotSellResponse = response }
            )
        )
    }

    /**
     * errorCode defaults to 0 when callers pass only a message, as the gating and throttling paths
     * do. The failed event carries no data, so listeners cannot tell the causes apart.
     */
    internal fun reportDnsError(errorMsg: String?, errorCode: Int? = 0) {
        TmoFirebasePerformance.onErrorTrace(
            apiTrackerType = TmoFirebasePerformance.ErrorType.API_CCPA_DNS,
            apiName = CcpaManager::class.java.simpleName,
            errorCode = errorCode,
            errorMessage = errorMsg
        )
        TmoLog.d("<CCPA> Get DNS API call failed, response -> $errorMsg")
        eventBus.broadcastDefaultScope(BusEvent(name = "ccpa.get_do_not_sell_failed"))
    }

    /**
     * For example, "undefined" or null returns DoNotSellSetting.SELL.value, while any other
     * string, including an empty one, is passed through unchanged.
     */
    fun resolveDoNotSellSetting(localDoNotSellSetting: String?): String =
        if (localDoNotSellSetting == null ||
            localDoNotSellSetting == "undefined"
        ) {
            DoNotSellSetting.SELL.value // default to 'sell'
        } else {
            localDoNotSellSetting
        }

    /**
     * This defaults to true until changed through the internal setter.
     */
    var isMetaTrackingFeatureEnabled: Boolean = true
        internal set

    internal fun applyMetaTracking(enable: Boolean) {
        TmoLog.d("<CCPA> MetaSDK Heimdall set flag=$enable ")
        // Data processing options are always reset to an empty array. The enable flag then
        // switches automatic app-event logging and advertiser-ID collection on or off together.
        FacebookSdk.setDataProcessingOptions(emptyArray<String>())
        FacebookSdk.setAutoLogAppEventsEnabled(enable)
        FacebookSdk.setAdvertiserIDCollectionEnabled(enable)
    }
}
