/*
 * Drives a trade-in promotion check screen: it loads the pending trade-in device when created,
 * picks promotional content by promotion tier, and records whether the user accepts or skips the
 * trade. Screen state lives in uiStateFlow, and the IMEI entry form is a Compose MutableState that
 * the UI state holds by reference. Accept and skip both go through updateTradeInDevice, which
 * either saves the known device at once or first looks a device up by the typed IMEI. Analytics
 * events are forwarded to tradeInAnalyticsParamsUseCase, and getAEMTradeInConfirmationContent does
 * nothing until promotionValues has been set in the state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import android.text.TextUtils
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFMVPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFullPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInNoPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Several dependencies are internal rather than private, so other code in the same module can
 * reach them directly.
 */
class  VerifyTradeInPromotionViewModel(
    private val getTradeInFullPromotionalAemContentUseCase: GetTradeInFullPromotionalAemContentUseCase,
    private val getTradeInFMVPromotionalAemContentUseCase: GetTradeInFMVPromotionalAemContentUseCase,
    private val getTradeInNoPromotionalAemContentUseCase: GetTradeInNoPromotionalAemContentUseCase,
    internal val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val getTempTradeInDeviceUseCase: GetTempTradeInDeviceUseCase,
    private val updateSelectedTradeInDeviceUseCase: UpdateSelectedTradeInDeviceUseCase,
    internal val getAddTradeInDeviceScreenContentUseCase: GetAddTradeInDeviceScreenContentUseCase,
    internal val globalErrorHandler: GlobalErrorHandler,
    private val getTradeInDeviceByImeiUseCase: GetTradeInDeviceByImeiUseCase,
    internal val saveTempTradeInDeviceUseCase: SaveTempTradeInDeviceUseCase,
    private val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase,
    private val getQuoteForTradeInDeviceUseCase: GetQuoteForTradeInDeviceUseCase
) : ViewModel() {

    /**
     * This holds the same MutableState instance that is passed into the UI state, so writes here
     * show in the UI without updating uiStateFlow. It starts as an empty form until the screen
     * content arrives.
     */
    var imeiState: MutableState<ImeiEntryFormState> =
        mutableStateOf(ImeiEntryFormState("", "", ImeiEntryFormContent("", "", "", "", "", "", "")))

    /**
     * The initial state holds imeiState itself rather than a copy, so later writes to
     * imeiState.value reach the UI without a new uiStateFlow emission.
     */
    internal val uiStateFlow = MutableStateFlow(
        VerifyTradeInUIState(imeiEntryForm = imeiState)
    )
    /**
     * Read-only view for the UI. All writes go through uiStateFlow.
     */
    val uiState = uiStateFlow.asStateFlow()
    /**
     * Given a default by getAEMTradeInConfirmationContent and later passed to the modal load
     * event. Because it is a public var, other code may change it before the event fires.
     */
    var modalName = ""
    /**
     * Holds the current device model name, or an empty string when no device or model is present.
     */
    var device = ""

    init {
        // Loading starts as soon as the view model is built, so the device details request is
        // already running before the screen first collects uiState.
        getTradeInDeviceDetails()
    }


    /**
     * Hands an error result to globalErrorHandler together with a retry action. Any error the
     * handler reports back is stored in the UI state. It must be called from a coroutine.
     */
    internal suspend fun <T : DataResult.Error<*>> T.updateStateWithError(userAction: () -> Unit) {
        globalErrorHandler.onError(this, userAction) { error ->
            uiStateFlow.update { it.copy(error = error) }
        }
    }

    fun resetErrorInfo() {
        // Clears only the error and leaves every other state field as it was.
        uiStateFlow.update { it.copy(error = null) }
    }

    internal fun getTradeInDeviceDetails() {
        viewModelScope.launch {
            // The temp device flow passes through two chained stages and then into a collector,
            // all inside one coroutine. Only the first stage also receives the launching coroutine
            // scope.
            getTempTradeInDeviceUseCase()
                .dataResultFlatMapConcat(
                    VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x1(this, this@VerifyTradeInPromotionViewModel)
                )
                .dataResultFlatMapConcat(
                    VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x2(this@VerifyTradeInPromotionViewModel)
                )
                .collect(VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x3(this@VerifyTradeInPromotionViewModel))
        }
    }

    internal fun getAEMTradeInConfirmationContent() {
        // The default modal name is set before any content loads, so it is the value used unless
        // something changes it during collection.
        modalName = "Trade In Value Estimate - No Value"
        device = uiState.value.tradeInDevice?.productData?.model ?: ""
        viewModelScope.launch {
            // With no promotionValues, nothing is loaded and no modal load event is sent.
            uiStateFlow.value.promotionValues?.let { promotion ->
                val tradeInState = getTradeInState(promotion)
                // The when has no else branch. A state string other than the three listed loads no
                // content, but the load event below still fires.
                when (tradeInState) {
                    "IS_FULL_PROMOTION" -> {
                        getTradeInFullPromotionalAemContentUseCase().collect(
                            VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x1(this@VerifyTradeInPromotionViewModel)
                        )
                    }
                    "IS_FMV_PROMOTION" -> {
                        getTradeInFMVPromotionalAemContentUseCase().collect(
                            VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x2(this@VerifyTradeInPromotionViewModel)
                        )
                    }
                    "IS_NO_PROMOTION" -> {
                        getTradeInNoPromotionalAemContentUseCase().collect(
                            VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x3(this@VerifyTradeInPromotionViewModel)
                        )
                    }
                }
                // collect only returns once the content flow completes, so this event fires after
                // the content has loaded. It never fires if that flow does not complete.
                onModalLoadEvent(modalName, true)
            }
        }
    }

    fun showSkipAlertDialog() {
        // Only raises the flag. The dialog's actions call tradeInAccepted or tradeInSkipped, and
        // dismissSkipAlertDialog lowers it again.
        uiStateFlow.update { it.copy(showSkipTradeDialog = true) }
    }

    fun dismissSkipAlertDialog() {
        uiStateFlow.update { it.copy(showSkipTradeDialog = false) }
    }

    /**
     * * Update the selected trade in device for accepting a trade.
     * * @param navigateUp for navigating back to the previous screen.
     * * @param verifyTradeIn for verifying the trade in.
     */
    fun tradeInAccepted(navigateUp: (isAccessoriesIncluded: Boolean) -> Unit, verifyTradeIn: () -> Unit) {
        // A device that is accepted is never marked skipped.
        updateTradeInDevice(isTradeInAccepted = true, isTradeInSkipped = false, navigateUp = navigateUp, onVerifyTradeIn = verifyTradeIn)
    }

    /**
     * * Update the selected trade in device for skipping a trade.
     * * @param navigateUp for navigating back to the previous screen.
     */
    fun tradeInSkipped(navigateUp: (isAccessoriesIncluded: Boolean) -> Unit) {
        // A skip has no IMEI form to open, so a separate callback object is passed in place of the
        // verify action.
        updateTradeInDevice(isTradeInAccepted = false, isTradeInSkipped = true, navigateUp = navigateUp, onVerifyTradeIn = VerifyTradeInPromotionViewModelTradeInSkippedClosure)
    }

    /**
     * * Update the selected trade in device for accepting or skipping a trade.
     * * @param isTradeInAccepted Boolean flag indicating whether the trade in is accepted.
     * * @param isTradeInSkipped Boolean flag indicating whether the trade in is skipped.
     * * @param navigateUp for navigating back to the previous screen.
     * * @param onVerifyTradeIn for navigating to the IMEI Form
     */
    internal fun updateTradeInDevice(
        isTradeInAccepted: Boolean,
        isTradeInSkipped: Boolean,
        navigateUp: (isAccessoriesIncluded: Boolean) -> Unit,
        onVerifyTradeIn: () -> Unit
    ) {
        viewModelScope.launch {
            // A device whose IMEI is already known is saved straight away. With a null or empty
            // IMEI the flow falls to the else branch.
            if (uiState.value.tradeInDevice?.productData?.imei.isNullOrEmpty().not()) {
                // Comparing a null result to the string gives false, so a missing promotionValues
                // always yields eligibleForPromo = false.
                val isFullPromotion =
                    uiStateFlow.value.promotionValues?.let(::getTradeInState) == "IS_FULL_PROMOTION"
                // For example, accepting with promotionValues null gives isTradeInAccepted = true,
                // isUnknown = true and eligibleForPromo = false.
                val isUnknown =
                    uiStateFlow.value.promotionValues?.let(::getTradeInState) == "IS_NO_PROMOTION" || uiStateFlow.value.promotionValues == null // also the same as skipped
                // With no tradeInDevice in state nothing is saved, and neither navigation callback
                // is called.
                uiStateFlow.value.tradeInDevice?.let { device ->
                    updateSelectedTradeInDeviceUseCase(
                        device.copy(
                            isTradeInAccepted = isTradeInAccepted,
                            isUnknown = isTradeInSkipped || isUnknown,
                            eligibleForPromo = isFullPromotion
                        )
                    ).collect(TradeInSuccessCollector(navigateUp, isTradeInAccepted, this@VerifyTradeInPromotionViewModel))
                }
            } else {
                // When a device without an IMEI is skipped, it is saved as unknown and not
                // eligible for the promotion, whatever the promotion tier.
                if (isTradeInSkipped) {
                    // As above, a null tradeInDevice means no save and no navigation.
                    uiStateFlow.value.tradeInDevice?.let { device ->
                        updateSelectedTradeInDeviceUseCase(
                            device.copy(
                                isTradeInAccepted = false,
                                isUnknown = true,
                                eligibleForPromo = false
                            )
                        ).collect(SuccessCallbackCollector(navigateUp))
                    }
                } else {
                    // An accepted device with no IMEI is looked up by the typed number. Nothing
                    // here checks isValid first. collectLatest cancels handling of an earlier
                    // emission when a newer one arrives, and the current form snapshot is passed
                    // along with both callbacks.
                    imeiState.value?.let { result ->
                        getTradeInDeviceByImeiUseCase(result.imeiNumber)
                            .dataResultFlatMapConcat(
                                VerifyTradeInPromotionViewModelUpdateTradeInDeviceClosure1x3x1(this, this@VerifyTradeInPromotionViewModel)
                            )
                            .collectLatest(
                                VerifyTradeInPromotionViewModelUpdateTradeInDeviceClosure1x3x2(
                                    this@VerifyTradeInPromotionViewModel,
                                    result,
                                    navigateUp,
                                    onVerifyTradeIn,
                                    this
                                )
                            )
                    }

                }
            }
        }
    }

    /**
     * * For success Device Flow use quote api to fetch the promotion information.
     */
    fun updateQuote(navigateUp: (Boolean) -> Unit, verifyTradeIn: () -> Unit){
        viewModelScope.launch {
            // A quote is only requested when a device is in state. Otherwise nothing happens.
            uiStateFlow.value.tradeInDevice?.let { device ->
                Log.d("Device", device.toString())
                getQuoteForTradeInDeviceUseCase(tradeInDevice = device).collect(
                    VerifyTradeInPromotionViewModelUpdateQuoteClosure1x1x1(this@VerifyTradeInPromotionViewModel, navigateUp, verifyTradeIn)
                )
            }
        }
    }

    fun updateImeiNumber(number: String) {
        // Input with any non-digit character is dropped and the state is left as it was. For
        // example, "35a" is ignored, while "3512" is stored and then validated.
        if (TextUtils.isDigitsOnly(number)) {
            imeiState.value = imeiState.value.copy(imeiNumber = number, errorMessage = "", isValid = false)
            // Each accepted keystroke is validated at once, so the error text updates while the
            // user types.
            validateImeiNumber()
        }
    }

    fun validateImeiNumber() {
        imeiState.value = imeiState.value.imeiNumber.let { imeiNumber ->
            when {
                // Only exactly 15 characters counts as valid. For example, 14 or 16 digits both
                // take the else branch.
                imeiNumber.length == 15 -> {
                    // A valid number clears any earlier error message.
                    imeiState.value.copy(
                        errorMessage = "",
                        isValid = true
                    )
                }
                else -> imeiState.value.copy(
                    errorMessage = imeiState.value.content.imeiTextFieldErrorMessage
                        ?: "IMEI number has wrong length",
                    isValid = false
                )
            }
        }
    }

    /**
     * * Set the error message for an invalid IMEI entry.
     * * @param errorMessage The error message to display.
     */
    internal fun setImeiErrorMessage(errorMessage: String) {
        // Any explicit error also marks the form invalid, so the number must be edited again to
        // pass validation.
        imeiState.value = imeiState.value.copy(errorMessage = errorMessage, isValid = false)
    }

    fun invalidDeviceDetail(number: String) {
        // Keeps the rejected number in the field and sets the invalid-device message from content.
        // The message is an empty string when content has none.
        imeiState.value = imeiState.value.copy(
            imeiNumber = number,
            errorMessage = imeiState.value.content.invalidDeviceDetailImeiErrorMessage ?: "",
            isValid = false
        )
    }

    /** Analytics Entry Point */
    fun onModalLoadEvent(modalName: String, isToolAvailable: Boolean = false) = tradeInAnalyticsParamsUseCase.invokeOnModelLoadEvent("Cell Phone Detail", "UPGRADE Intent", modalName, isToolAvailable)

    /** Analytics Entry Point */
    fun onTradeInCompleteEvent(modalName: String, tradeInDevice: TradeInDevice?) {
        // Keys go in in insertion order, because mutableMapOf keeps the order in which entries
        // were added.
        val storageValue = mutableMapOf<String, String?>()
        // With a null device the map stays empty, and the event is still sent with "{}".
        tradeInDevice?.let {
            storageValue["carrier"] = it.productData.carrier
            storageValue["manufacture"] = it.productData.make
            storageValue["device"] = it.productData.model
            storageValue["color"] = it.productData.color
            storageValue["memory"] = it.productData.memoryCapacity
            // Each question adds its own key. Two questions with the same name leave only the last
            // answer.
            it.questions.forEach { option->
                storageValue[option.questionName] = if (option.isChecked) "YES" else "NO"
            }
        }
        // The map is flattened with toString, for example "{carrier=X, manufacture=Y, ...,
        // Q1=YES}", and sent as a single string.
        tradeInAnalyticsParamsUseCase.invokeOnTradeInEstimateEvent("Cell Phone Detail", "UPGRADE Intent", modalName, storageValue.toString())
    }
}
