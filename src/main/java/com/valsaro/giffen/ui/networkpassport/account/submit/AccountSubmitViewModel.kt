/*
 * Runs the screen where a user accepts the terms and submits a network trial order. On
 * construction it loads the screen's text content and error pages. Submitting takes a trial order
 * id, a device fingerprint and an eSIM reservation, builds the order request from them and the
 * entered E911 address, and sends it. The returned line number and order id are saved before
 * navigation goes on to a device-specific screen. All screen flags live in one Compose-backed
 * AccountSubmitState, which each step replaces with an updated copy.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.networkpassport.AccountSubmitAEMContent
import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.tmoanalytics.TmoAnalyticsRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.isSamsungDevice
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.US_STATES_LONG_MAP
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * The two navigation lambdas are picked between only after a submitted order, based on whether the
 * device is a Samsung.
 */
class AccountSubmitViewModel(
    private val tmoAnalyticsRepository: TmoAnalyticsRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val aemRepository: AEMRepository,
    internal val fingerPrintRepository: FingerPrintRepository,
    internal val networkPassportRepository: NetworkPassportRepository,
    internal val dabRepository: DABRepository,
    internal val esimRepository: EsimRepository,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val notificationWorkerRepository: NotificationWorkerRepository,
    internal val navigateNextPixel: () -> Unit,
    internal val navigateNextSamsung: () -> Unit
) : BaseViewModel(
    title = "Activate Trial"
) {

    /**
     * Written only by getAEMContent's collect, so it stays null until both content requests have
     * emitted.
     */
    var aemContent: AccountSubmitAEMContent? = null
    var errorPageAEMContent: List<ErrorPage>? = null
    /**
     * Filled from the switch content's critical error cases; its element type is not fixed here.
     */
    internal var extraPages: List<*>? = null

    /**
     * Compose snapshot state, so each value set here is seen by any composable reading
     * accountSubmitState.
     */
    private val accountSubmitMutableState = mutableStateOf(AccountSubmitState())

    /**
     * Returns the current snapshot. Callers update one field by copying this value and passing the
     * copy to setAccountSubmitState.
     */
    val accountSubmitState: AccountSubmitState
        get() = accountSubmitMutableState.value

    init {
        // Content loading starts as soon as the view model exists, so the warning text may still
        // be missing if terms are rejected right away.
        getAEMContent()
    }

    @JacocoExclusionGenerated
    fun analyticsActivateTrial(networkOperatorName: String, isAddressInfo: Boolean) {
        // Stores the operator name only if none is saved yet, so the first recorded carrier is
        // kept. The analytics call below does not wait for this save.
        viewModelScope.launch {
            if (networkPassportRepository.getPrimaryNetworkOperatorName().isNullOrBlank()) {
                TmoLog.d("Giffen Save CurrentNetworkCarrier: $networkOperatorName")
                networkPassportRepository.savePrimaryNetworkOperatorName(networkOperatorName)
            }
        }
        analyticsNetworkPassUseCase.analyticsActivateTrial(networkOperatorName, isAddressInfo)
    }

    fun getAEMContent() {
        viewModelScope.launch {
            // zip pairs the first network pass content with the first switch content. Both must
            // emit before any field is set.
            aemRepository.getNetworkPassContent().fetchDabResData()
                .zip(aemRepository.getSwitchContent().fetchDabResData()) { content, error ->
                    content to error // Zip the two flows into a single pair
                }
                .onStart { setAccountSubmitState(accountSubmitState.copy(onSubmit = true)) }
                .catch { throwable ->
                    TmoLog.d("AccountSubmitViewModel.getAEMContent error: $throwable")
                }
                .onCompletion { setAccountSubmitState(accountSubmitState.copy(onSubmit = false)) }
                .collect { (networkPassContent, switchContent) ->
                    aemContent = networkPassContent.accountSubmitScreen
                    // Error pages and critical error cases both come from the switch content, not
                    // the network pass content.
                    errorPageAEMContent = switchContent.errorPage
                    extraPages = switchContent.criticalErrorCases
                }
        }
    }

    /**
     * With a null addressViewModel, every address field and the eligibility id become empty
     * strings. zipCodeExtension is passed on as it is and may be null.
     */
    fun buildTrialOrderRequest(
        esimResponse: ReserveeSimResponse,
        fingerPrint: String,
        addressViewModel: AddressInfoViewModel?
    ): TrialOrderRequest {
        // Reads the address view model's current E911 fields once, at the time the request is
        // built.
        val addressState = addressViewModel?.addressInfoViewState?.e911AddressState
        val request = TrialOrderRequest(
            eligiblityId = addressViewModel?.eligibilityId.orEmpty(),
            fingerPrintID = fingerPrint,
            imsi = esimResponse.imsi,
            termsAndConditionsAccepted = true,
            iccId = esimResponse.iccid,
            e911Address = AddressDetail(
                addressLine1 = addressState?.address?.text.orEmpty(),
                addressLine2 = addressState?.address2?.text.orEmpty(),
                city = addressState?.city?.text.orEmpty(),
                state = US_STATES_LONG_MAP[addressState?.state?.text].orEmpty(),
                zipCode = addressState?.zipCode?.text.orEmpty(),
                zipCodeExtension = addressState?.zipCodeExtension
            )
        )
        // The state field holds the value that US_STATES_LONG_MAP gives for the entered state
        // text. Text that is not a key in the map yields an empty string.
        return request
    }

    /**
     * Replaces the whole state object. Reading accountSubmitState right after this call returns
     * the new value.
     */
    fun setAccountSubmitState(accountSubmitViewState: AccountSubmitState) {
        accountSubmitMutableState.value = accountSubmitViewState
    }

    fun submitTrialOrder(addressViewModel: AddressInfoViewModel? = null) {
        // The error is cleared first and the progress flag set second, each copy built from the
        // state the step before left.
        if (accountSubmitState.accountSubmitTermsConditionsAccepted) {
            setAccountSubmitState(accountSubmitState.copy(accountSubmitErrorMessage = null))
            setAccountSubmitState(accountSubmitState.copy(onSubmit = true))
            viewModelScope.launch {
                // Up to three attempts, each starting from a freshly fetched trial order id
                for (i in 0..<3) {
                    // flowOf captures the trial order id once, when the flow is built. zip emits
                    // just one pair because flowOf emits a single value.
                    flowOf(prospectFactRepository.getTrialOrderId())
                        .zip(fingerPrintRepository.fingerPrint(isPSimInOrder = false).fetchDabResData()) { prospectId, fingerPrint ->
                            prospectId to fingerPrint
                        }
                        .flatMapConcat { (prospectId, fingerPrint) ->
                            esimRepository.reserveNpESim(addressViewModel?.eligibilityId.orEmpty()).fetchDabResData()
                                .map { reserveEsim ->
                                    val trialOrderRequest =
                                        buildTrialOrderRequest(
                                            esimResponse = reserveEsim,
                                            fingerPrint = fingerPrint.orEmpty(),
                                            addressViewModel = addressViewModel
                                        )
                                    // The prospect id is carried along with the request, but only
                                    // the request is used in the next step.
                                    prospectId to trialOrderRequest
                                }
                        }
                        .flatMapConcat { (prospectId, trialOrderRequest) ->
                            dabRepository.submitTrialOrder(trialOrderRequest).fetchDabResData()
                                .map { checkResponse ->
                                    // The trial line's number and order, which the scorecard
                                    // and the order status read. Both are saved per emitted
                                    // response, before collect sees it.
                                    prospectFactRepository.saveTrialMsisdn(checkResponse.trialTmoMsisdn)
                                    // Saving happens inside map, so a failure while saving passes
                                    // to retryWhen like a network failure would.
                                    prospectFactRepository.saveTrialOrderId(checkResponse.orderId)
                                    checkResponse
                                }
                        }
                        .cancellable()
                        .retryWhen { throwable, attempt ->
                            TmoLog.d("SUBMIT OrderStatusFallbackViewModel.submitTrialOrder retryWhen $throwable")
                            // Returning true for every throwable collects the chain again. The
                            // same captured id is reused, while the fingerprint, eSIM reservation
                            // and order submit are all fetched again.
                            true
                        }
                        .catch { throwable ->
                            TmoLog.d("SUBMIT OrderStatusFallbackViewModel.submitTrialOrder error: $throwable")
                            // Clears the progress flag so the screen leaves its loading state.
                            setAccountSubmitState(accountSubmitState.copy(onSubmit = false))
                        }
                        .collect {
                            // The order is in: the screen's back action now leaves the flow, and
                            // the eSIM instructions of the device's maker come next.
                            setAccountSubmitState(accountSubmitState.copy(onSubmit = false, onOrderSubmitted = true))
                            // Navigation happens once per successful response, after the flags are
                            // updated.
                            if (isSamsungDevice()) navigateNextSamsung() else navigateNextPixel()
                            // Cancels the coroutine started by launch, which also ends the
                            // surrounding for loop so no further attempt runs.
                            cancel()
                        }
                }
            }
        } else {
            // Without accepted terms nothing is sent. The warning text is exposed through
            // accountSubmitErrorMessage instead, and is null until the content has loaded.
            setAccountSubmitState(
                accountSubmitState.copy(accountSubmitErrorMessage = aemContent?.warningAgreement)
            )
        }
    }

    /**
     * Accepting clears any warning shown. Unchecking leaves any existing warning in place, and a
     * new warning appears only on the next submit.
     */
    fun updateAcceptTermsAndConditions(accepted: Boolean) {
        if (accepted) {
            setAccountSubmitState(
                accountSubmitState.copy(accountSubmitTermsConditionsAccepted = true, accountSubmitErrorMessage = null)
            )
        } else {
            setAccountSubmitState(
                accountSubmitState.copy(accountSubmitTermsConditionsAccepted = false)
            )
        }
    }
}
