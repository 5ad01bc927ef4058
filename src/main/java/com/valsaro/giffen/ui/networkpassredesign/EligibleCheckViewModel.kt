/*
 * Runs the eSIM eligibility check for the network pass screen and holds the screen's content in
 * Compose state. On creation it loads the content and stores the eligibility-screen part.
 * checkESIMEligibility then goes through a debug bypass, a carrier-name check and a US network
 * check before pairing the device's eSIM compatibility with the content. That result leads either
 * to the manufacturer-specific instruction screen or to a full-screen error. The loading flag, the
 * state store and the scheduling of the network passport notification are shared by every path.
 */
package com.valsaro.giffen.ui.networkpassredesign

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.CheckEligibleAEMModel
import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.data.worker.NetworkPassportNotification
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.GiffenBuildConfig
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.hasUSSimNetworkMCC
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The three navigation lambdas are injected so that navigateToEsimInstruction only chooses one,
 * based on the device manufacturer.
 */
class EligibleCheckViewModel(
    private val esimRepository: EsimRepository,
    private val aemRepository: AEMRepository,
    private val configRepository: ConfigRepository,
    private val networkPassportRepository: NetworkPassportRepository,
    internal val dabRepository: DABRepository,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    internal val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val navigateToPixelESimInstruction : () -> Unit,
    private val navigateToSamsungESimInstruction : () -> Unit,
    private val navigateToOtherESimInstruction : () -> Unit
) : BaseViewModel("Check My Eligibility") {

    /**
     * Both fields stay null until content has loaded.
     */
    data class EligibleCheckState(
        val aemContent: CheckEligibleAEMModel? = null,
        val noCarrierAEMContent: CommonErrorAEMModel? = null,
    )

    /**
     * Held in Compose state, so composables that read it through getEligibleCheckState recompose
     * when setEligibleCheckState replaces it.
     */
    private val eligibleCheckStateStore = mutableStateOf(EligibleCheckState())

    /**
     * Requests content on construction, so the screen text can load before any eligibility check
     * runs.
     */
    init {
        fetchAEMContent()
    }

    @JacocoExclusionGenerated
    fun analyticsCheckEligible(currentStep: Int) =
        analyticsNetworkPassUseCase.checkEligible(currentStep)

    @JacocoExclusionGenerated
    fun analyticsCheckEligibleOverlay() = analyticsNetworkPassUseCase.checkEligibleOverlay()

    fun checkESIMEligibility(context: Context) {
        TmoLog.d("Giffen checkESIMEligibility()")
        viewModelScope.launch {
            // Placeholder that the flatMapConcat step replaces before the map step reads it,
            // because zip emits into flatMapConcat first.
            var esimIssues = CommonErrorAEMModel("", "", emptyList())
            onLoading(true)

            // Debug setting that skips the device checks and goes straight to the instructions
            if (bypassCompatibilityCheck) {
                // The bypass path still schedules the notification and clears loading before
                // navigating, and return@launch ends only this coroutine.
                notificationWorkerRepository.scheduleNetworkPassportNotification(
                    notification = NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
                )
                onLoading(false)
                navigateToEsimInstruction()
                return@launch
            }

            val PrimaryNetworkOperatorName = networkPassportRepository.getPrimaryNetworkOperatorName()
            // Both a null name and an empty name count as having no carrier.
            if (PrimaryNetworkOperatorName.isNullOrEmpty()) {
                TmoLog.e("Giffen checkESIMEligibility() PrimaryNetworkOperatorName: Null")
                notificationWorkerRepository.scheduleNetworkPassportNotification(
                    notification = NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
                )
                analyticsNetworkPassUseCase.displayNotification()
                displayNoCarrierError()

            } else {
                // firstOrNull takes the first configuration emitted, or null if none arrives, so
                // mccConfig may reach the MCC check as null.
                val config = configRepository.getGiffenConfiguration()
                    .fetchDabResData()
                    .firstOrNull()
                val mccConfig = config?.prospectUnauth?.mccConfig

                val isUSNetwork = hasUSSimNetworkMCC(context, mccConfig)

                // Only a false result shows the outside-US error, and any other result goes on to
                // the compatibility check.
                if (isUSNetwork == false) {
                    displayNotInUSError()
                } else {

                    // zip pairs each compatibility value with one content value and ends when
                    // either flow ends, so if either emits nothing the collector never runs and
                    // only onCompletion clears loading.
                    esimRepository.isESimCompatible()
                        .zip(aemRepository.getNetworkPassContent().fetchDabResData()) { eSimResponse,
                                                                                        networkPassAEMContent ->
                            Pair(networkPassAEMContent, eSimResponse)
                        }.flatMapConcat { (networkPassAEMContent, eSimResponse) ->
                            setEligibleCheckState(
                                getEligibleCheckState().copy(
                                    aemContent = networkPassAEMContent.checkEligibleScreen
                                )
                            )
                            // Keeps the not-eligible error model so that both the later map step
                            // and the retry action below can use it.
                            networkPassAEMContent.npESimErrors.notEligibleError1.let {
                                esimIssues = it
                            }
                            // Emits the compatibility value again, so map sees it only after the
                            // screen content has been stored.
                            flowOf(eSimResponse)
                        }
                        .map { isESimCompatible ->
                            val isESIMEligible = isESimCompatible != false
                            // Only false makes the device ineligible, so any other emitted value
                            // counts as eligible.
                            if (!isESIMEligible) {
                                analyticsCheckEligibleOverlay()
                                analyticsNetworkPassUseCase.analyticsCompatibilityError(esimIssues.title)
                                // The retry action of the error page still schedules the
                                // notification and opens the instructions, so it does not repeat
                                // the check.
                                onFullScreenErrorPage(throwable = APIException(dabError = esimIssues.toDabError()), onTryAgainAction = {
                                    notificationWorkerRepository.scheduleNetworkPassportNotification(
                                        notification = NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
                                    )
                                    onLoading(false)
                                    navigateToEsimInstruction()
                                    analyticsNetworkPassUseCase.displayNotification()
                                })
                            }
                            // Returned so that collect navigates only when the device is eligible.
                            isESIMEligible
                        }.catch {
                            // catch handles failures from the upstream steps (zip, flatMapConcat
                            // and map) but not exceptions thrown inside collect.
                            TmoLog.e("Giffen checkESIMEligibility error: $it")
                            onLoading(isLoading = false)
                            onFullScreenErrorPage(throwable = it)
                        }
                        .onCompletion {
                            // onCompletion runs on a normal end, on a caught error and on
                            // cancellation, so the loading set at the start is always cleared
                            // here.
                            onLoading(isLoading = false)
                        }.collect { isESIMEligible ->
                            if (isESIMEligible) analyticsNetworkPassUseCase.analyticsIsESimAvailable()
                            if (isESIMEligible) {
                                notificationWorkerRepository.scheduleNetworkPassportNotification(
                                    notification = NetworkPassportNotification.NETWORK_PASSPORT_NOTIFICATION_ID
                                )
                                onLoading(false)
                                navigateToEsimInstruction()
                                analyticsNetworkPassUseCase.displayNotification()
                            }
                        }
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun displayNoCarrierError() {
        aemRepository.getNetworkPassContent().fetchDabResData()
            .onStart { onLoading(true) }
            .map {
                it.npESimErrors.noCurrentCarrierError
                    .toDabError()
            }
            .catch {
                TmoLog.e("Giffen fetchAEMContent error: $it")
            }
            .onCompletion {
                onLoading(false)
            }.collect {
                // A null systemMessage is passed to analytics as an empty string.
                analyticsNetworkPassUseCase.analyticsCompatibilityError(it.systemMessage ?: "")
                onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = it
                    )
                )
            }
    }

    /**
     * Stores only the eligibility-screen part of the content. A failure is logged, and aemContent
     * keeps its previous value.
     */
    fun fetchAEMContent() {
        viewModelScope.launch {
            aemRepository.getNetworkPassContent().fetchDabResData()
                .onStart { onLoading(isLoading = true) }
                .catch { TmoLog.e("Giffen fetchAEMContent error: $it") }
                .onCompletion { onLoading(isLoading = false) }
                .collect {
                    setEligibleCheckState(
                        getEligibleCheckState().copy(aemContent = it.checkEligibleScreen)
                    )
                }
        }
    }

    /**
     * Builds a new preferences object on every read, so each check sees the current debug setting.
     */
    val bypassCompatibilityCheck
        get() = DebugSettingsPreferences()
            .networkPassCompatibilityCheckEnabled

    /**
     * Returns the current snapshot. Callers copy() it and pass the copy to setEligibleCheckState
     * to change one field.
     */
    fun getEligibleCheckState() = eligibleCheckStateStore.value

    /**
     * Works like displayNoCarrierError but uses the outside-US error entry. A failed load is only
     * logged.
     */
    private suspend fun displayNotInUSError() {
        aemRepository.getNetworkPassContent().fetchDabResData()
            .onStart { onLoading(true) }
            .map {
                it.npESimErrors.outsideUSError
                    .toDabError()
            }
            .catch {
                TmoLog.e("Giffen fetchAEMContent error: $it")
            }
            .onCompletion {
                onLoading(false)
            }.collect {
                analyticsNetworkPassUseCase.analyticsCompatibilityError(it.systemMessage ?: "")
                onFullScreenErrorPage(
                    throwable = APIException(
                        dabError = it
                    )
                )
            }
    }

    /**
     * Copies the content into both desc and message and maps each CTA in order, so two content
     * CTAs become two ErrorCTA entries.
     */
    internal fun CommonErrorAEMModel.toDabError() = DabError(
        title = this.title,
        desc = this.content,
        message = this.content,
        cta = this.cta.map {
            ErrorCTA(
                title = it.ctaTitle,
                action = it.ctaAction
            )
        })

    /**
     * Replaces the whole state, so callers must carry over the fields they are not changing.
     */
    internal fun setEligibleCheckState(eligibleCheckState: EligibleCheckState) {
        eligibleCheckStateStore.value = eligibleCheckState
    }

    internal fun navigateToEsimInstruction() {
        // Lowercasing lets "Google" and "GOOGLE" both match "google", and every other manufacturer
        // gets the generic instructions.
        when (GiffenBuildConfig.manufacturer.lowercase()) {
            "google" -> navigateToPixelESimInstruction()
            "samsung" -> navigateToSamsungESimInstruction()
            else -> navigateToOtherESimInstruction()
        }
    }
}
