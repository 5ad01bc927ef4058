/*
 * Pushes the user's saved interest-based-ads opt-in choice to the repository at startup, but only
 * when a stored flag says an update is still pending. action checks that flag in OOBEPreferences
 * and hands off to updateIbaSettings, which launches a coroutine on the state machine's scope,
 * builds the request body and headers, and collects the repository flow. IbaUpdateResultCollector
 * clears the pending flag only on a Success result, so any error or exception leaves it set.
 * action returns as soon as the coroutine is launched and does not wait for the network call.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import com.valsaro.datarepository.iba.IBARepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.oobe.util.HashUtil
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class CheckForIBAUpdate: StartUpAction(), KoinComponent {
    private val ibaRepository: IBARepository by inject()
    private val loginManager: LoginManager by inject()
    /**
     * Read only by buildHeaders, to choose the "authenticated" or "unauthenticated" source header.
     */
    val authMode: AuthMode by inject()
    /**
     * Built directly rather than injected. The action, both builders and the collector all read or
     * write through this one instance.
     */
    private val oobePreferences = OOBEPreferences()

    override val name: String get() {
        return "Check if IBA update required"
    }

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {
        TmoLog.d("<InterestBasedAds> ${name} : ${oobePreferences.ibaUpdateRequiredState}")
        // When the flag is false nothing is launched and the preferences are left unchanged.
        if (oobePreferences.ibaUpdateRequiredState) {
            // The stored ibaState becomes optIn, so true is sent as "OptIn" and false as "OptOut".
            updateIbaSettings(oobePreferences.ibaState, stateMachine)
        }
    }

    /**
     * Nullable preference values are sent as the literal text "null" rather than omitted. A fresh
     * random x-transaction-id is generated on each call.
     */
    private fun buildHeaders(): Map<String, String> {
        // Any connection that isn't Wi-Fi, including no connection at all, is reported as "LTE".
        val network = if (isWifiConnected()) "Wifi" else "LTE"
        val source =  if (authMode.isAuth()) "authenticated" else "unauthenticated"
        // Read once so the UTC header and the hashed password are built from the same timestamp.
        val timestamp = DateTimeUtils.oOBEVaspUTCTimestamp

        val username = "tmoapp"
        val password = "<IBA_PASSWORD>"
        // The password header is the SHA-256 hash of the timestamp followed by the shared secret.
        return mapOf(
            "partnerId" to "TMOApp_OOBE",
            "source" to source,
            "network" to network,
            "username" to username,
            "password" to HashUtil.getHash(HashUtil.HashAlgorithm.SHA256, timestamp + password),
            "UTC" to timestamp,
            "x-transaction-id" to UUID.randomUUID().toString(),
            "x-change-in-settings" to (oobePreferences.ibaChangedState?.toString() ?: "null"),
            "x-get-success" to (oobePreferences.ibaGetSuccessfulState?.toString() ?: "null")
        )
    }
    /**
     * Picks the MSISDN in a fixed order: the saved preference first, then the LoginManager value,
     * and no identifier if both are blank. For example, a null saved value and a login MSISDN of
     * "123" produce "msisdn:123".
     */
    private fun buildUpdateRequest(optIn: Boolean): UpdateIBASettingsRequest {
        val optValue = if (optIn) "OptIn" else "OptOut"
        val opt = listOf(optValue)
        val msisdn = oobePreferences.ibaMsisdn
        val msisdnToBePassed: String = loginManager.getMsisdn()
        TmoLog.d("<InterestBasedAds> Saved IBA MSISDN is - $msisdn : LoginManager MSISDN is - $msisdnToBePassed")
        return if(msisdn.isNullOrBlank()){
            if(msisdnToBePassed.isBlank()){
                UpdateIBASettingsRequest(
                    "IBA",
                    opt,
                    "DDDCONSENT",
                    DateTimeUtils.oOBEPersonalizationUTCTimestamp
                )
            } else {
                UpdateIBASettingsRequest(
                    "IBA",
                    opt,
                    "DDDCONSENT",
                    DateTimeUtils.oOBEPersonalizationUTCTimestamp,
                    "msisdn:$msisdnToBePassed"
                )
            }
        } else {
            UpdateIBASettingsRequest(
                "IBA",
                opt,
                "DDDCONSENT",
                DateTimeUtils.oOBEPersonalizationUTCTimestamp,
                "msisdn:$msisdn"
            )
        }
    }

    /**
     * Uses the application context held by KoinStatic.
     */
    private fun isWifiConnected(): Boolean {
        return Network.isConnectedWifi(KoinStatic.appContext)
    }

    private fun updateIbaSettings(
        optIn: Boolean,
        stateMachine: InteractiveStateMachine
    ) {
        // The request and headers are built inside the coroutine, so they reflect the preferences
        // when it runs rather than when action was called.
        stateMachine.coroutineScope.launch {
            val request: UpdateIBASettingsRequest = buildUpdateRequest(optIn)
            val headers: Map<String, String> = buildHeaders()

            // The hashed password header is removed from the map before logging.
            TmoLog.d("<InterestBasedAds> IBA updateIBASettings Request : $request -  Headers ${headers - "password"}")

            // catch only handles exceptions thrown by the flow. Error results that arrive as
            // values go to the collector instead. Neither path retries.
            ibaRepository.updateIBASettings(request, headers)
                .catch { e ->
                    TmoLog.e("<InterestBasedAds> IBA updateIBASettings API Error: $e")
                    TmoFirebasePerformance.onErrorTrace(
                        TmoFirebasePerformance.ErrorType.API_IBA_SETTINGS_UPDATE,
                        this.javaClass.simpleName,
                        message = e.message
                    )
                }.collect(IbaUpdateResultCollector(this@launch))
        }
    }

    /**
     * It is an inner class so it can clear the flag through the outer oobePreferences. scope is
     * used only for its class name in the error trace.
     */
    private inner class IbaUpdateResultCollector(
        private val scope: CoroutineScope,
    ) : FlowCollector<RepositoryResult<Unit, CommonApiError>> {
        override suspend fun emit(value: RepositoryResult<Unit, CommonApiError>) {
            when (value) {
                is RepositoryResult.Success -> {
                    TmoLog.d("<InterestBasedAds> IBA updateIBASettings API Success: $value")
                    // This is the only place the pending flag is cleared, which is how a
                    // successful update stops later runs from resending.
                    oobePreferences.saveIBAUpdateRequired(false)
                }
                is RepositoryResult.Error -> {
                    TmoLog.e("<InterestBasedAds> IBA updateIBASettings API failure: $value")

                    // The message is the error body's message, falling back to its status. It is
                    // null when there is no error body.
                    TmoFirebasePerformance.onErrorTrace(
                        TmoFirebasePerformance.ErrorType.API_IBA_SETTINGS_UPDATE,
                        scope.javaClass.simpleName,
                        errorCode = value.errorCode,
                        message = value.errorBody?.message ?: value.errorBody?.status
                    )
                }
                else -> {}
            }
        }
    }
}
