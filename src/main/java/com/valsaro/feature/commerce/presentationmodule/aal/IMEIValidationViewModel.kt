/*
 * Backs the add-a-line screen where a customer checks whether a device is compatible, picks an
 * eSIM or a physical SIM, optionally validates a number to port in, and adds the line to the cart.
 * All screen data lives in one IMEIValidationUiState held in a MutableStateFlow; every public
 * action replaces it through copy-based updates, and the collector classes receive this view model
 * to write results back. Remote work runs in viewModelScope coroutines, and loading starts in
 * init. Analytics events read the current state, so they reflect whatever SIM choice and port-in
 * result were last stored.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aal.model.BlockStatus
import com.valsaro.feature.commerce.domainmodule.aal.model.DeviceCompatibility
import com.valsaro.feature.commerce.domainmodule.aal.model.NetworkCompatibility
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetDeviceCompatibilityUseCase
import com.valsaro.feature.commerce.domainmodule.aal.usecase.SavePortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetImeiValidationScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.aal.IMEIAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.domainmodule.portin.usecase.ValidatePortInUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.NonEmptyFieldUiState
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.ImeiUiState
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds no Android context. The use cases and repository are injected, and the collectors do the
 * flow handling.
 */
class IMEIValidationViewModel(
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val getImeiUseCase: GetDeviceCompatibilityUseCase,
    private val addToCartUseCase: AddToCartNewLineUseCase,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val getImeiValidationScreenAemContentUseCase: GetImeiValidationScreenAemContentUseCase,
    private val getRatePlanScreenAemContentUseCase: GetRatePlanScreenAemContentUseCase,
    private val getAALEligibleErrorAemContentUseCase: AALEligibleErrorUseCase,
    private val validatePortInUseCase: ValidatePortInUseCase,
    private val IMEIAnalyticsEventsManager: IMEIAnalyticsEventsManager,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
    private val savePortInDetailsUseCase: SavePortInDetailsUseCase
) : ViewModel() {

    /**
     * This is the single source of truth for the screen. Writes go through update so that each
     * change is applied atomically to the latest state.
     */
    private val _uiStateFlow = MutableStateFlow(IMEIValidationUiState())
    /**
     * This is the read-only view exposed to the UI.
     */
    val uiState: StateFlow<IMEIValidationUiState> = _uiStateFlow.asStateFlow()
    /**
     * This gives collectors in the same module write access to the same flow, without making it
     * public.
     */
    internal val _uiState: MutableStateFlow<IMEIValidationUiState> get() = _uiStateFlow

    val productSku = ""
    /**
     * It is backed by Compose state, so composables reading readyToNavigateToRatePlan recompose
     * when it changes.
     */
    private val _readyToNavigateState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This stays null until set from outside and is passed as-is to the add-to-cart call.
     */
    var portInData : PortInData? = null

    /**
     * This simply proxies the Compose state above.
     */
    var readyToNavigateToRatePlan : Boolean
        get() = _readyToNavigateState.value
        set(value) {
            _readyToNavigateState.value = value
        }

    /**
     * Loading starts as soon as the view model is created, so the screen does not need to trigger
     * it.
     */
    init {
        getCustomerEligibilityAndAemContent()
    }

    /**
     * The SKU and SIM type come from the SIM choice. A physical SIM uses the SKU and SIM type
     * already in state with no IMEI. An eSIM uses a fixed SKU plus the IMEI and profile-override
     * flag from the last compatibility result.
     */
    fun addToCartCall() {
        _uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val sku: String
            val simType: String
            val imei: String?
            val isprofileOverrideRequired: Boolean?
            if (uiState.value.isPhysicalSimSelected) {
                // The templates turn the state values into Strings for the cart request.
                sku = "${uiState.value.sku}"
                simType = "${uiState.value.simType}"
                imei = ""
                isprofileOverrideRequired = false
            } else {
                // Both the IMEI and the override flag are null when no compatibility result is
                // stored.
                imei = uiState.value.deviceCompatibility?.imei
                isprofileOverrideRequired = uiState.value.deviceCompatibility?.profileoverriderequired
                sku = "BYOSGSM"
                simType = "eSIM"
            }
            // The chosen SKU and product family are stored before the cart request is made, so
            // later screens can read them.
            commerceGlobalRepository.saveSelectedDeviceSku(sku)
            commerceGlobalRepository.saveSelectedProductFamilyName("t-mobile-sim-card")
            // The cart flow is collected inside the same coroutine. The launch therefore ends only
            // when that flow completes.
            addToCartUseCase.invoke(sku,
                simType, imei, isprofileOverrideRequired, portInData).collect(IMEIValidationViewModelAddToCartCallClosure2x1(this@IMEIValidationViewModel))
        }
    }

    /**
     * The four flows are collected one after another in a single coroutine, and each collect
     * suspends until its flow completes. The order is eligibility error content, shop eligibility,
     * IMEI screen content, then rate plan content. A flow that never completes blocks the loads
     * after it.
     */
    fun getCustomerEligibilityAndAemContent() {
        // Every earlier field is discarded here, such as errors, compatibility and SIM choice.
        // Only the IMEI field is seeded, empty.
        _uiStateFlow.value = IMEIValidationUiState(imeiNumber = ImeiUiState.withoutValidation("", ""))
        viewModelScope.launch {
            // The loading flag is set inside the coroutine, after the state reset above.
            _uiStateFlow.update { it.copy(isLoading = true) }
            getAALEligibleErrorAemContentUseCase.invoke().collect(IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x2(this@IMEIValidationViewModel))
            // The error content is collected first, so it is already in state when eligibility
            // results arrive.
            getCustomerShopEligibilityUseCase.invoke("BYOSGSM")
                .onCompletion(IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x3(this@IMEIValidationViewModel))
                .collect(EligibilityCollector(this@IMEIValidationViewModel))

            getImeiValidationScreenAemContentUseCase.invoke()
                .collect(IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x5(this@IMEIValidationViewModel))
            getRatePlanScreenAemContentUseCase.invoke().collect(IMEIValidationViewModelGetCustomerEligibilityAndAemContentClosure1x6(this@IMEIValidationViewModel))
        }
        // The page-load event fires right away and does not wait for any of the loads above.
        onCheckCompatibilityPageLoadAnalyticsEvent()
    }

    /**
     * The four values are wrapped and serialized with kotlinx.serialization; nulls are passed
     * through unchanged.
     */
    fun getEsimCompatibilityJsonData(
        deviceName: String?,
        network: String?,
        blockStatus: String?,
        eSimSupported: String?
    ): String {
        val checker = ESimCompatibilityChecker(deviceName, network, blockStatus, eSimSupported)
        return Json.encodeToString(checker)
    }

    /**
     * This builds the JSON for the port-in checker event, using the category text computed by the
     * caller.
     */
    fun getPortInCompatibilityJsonData(
        portIn: String,
    ): String {
        val checker = PortInCompatibilityChecker(portIn)
        return Json.encodeToString(checker)
    }

    /**
     * It converts a month/day/year string into the full month name plus a two-digit day, so a day
     * of 7 prints as 07. The month name follows the default locale. A string that does not match
     * the input pattern makes parse throw.
     */
    internal fun formatDate(dateString: String): String {
        val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val date = inputFormatter.parse(dateString)
        val outputFormatter = DateTimeFormatter.ofPattern("MMMM dd")
        return outputFormatter.format(date)
    }

    /**
     * The first error-content entry whose code equals errorCode is selected. If nothing matches,
     * or the list is not loaded yet, the filtered error is set to null.
     */
    internal fun setEligibleErrorByCode(errorCode: String) {
        _uiStateFlow.update {
            val eligibleError =
                uiState.value.aalEligibleErrorContentList?.find { it.code == errorCode }
            it.copy(filteredAalEligibleError = eligibleError)
        }
    }

    /**
     * This sets the loading flag, then fetches the SIM card product in the fixed category. Results
     * are handled by ProductDetailsCollector.
     */
    internal fun loadProductDetails() {
        _uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            getProductDetailsUseCase.invoke("CELLPHONES", "t-mobile-sim-card")
                .collect(ProductDetailsCollector(this@IMEIValidationViewModel))
        }
    }

    /**
     * Only digits are kept, so "(123) 456-7890" becomes "1234567890".
     */
    private fun extractDigits(input: String): String {
        return input.filter { it.isDigit() }
    }

    /**
     * The error and retry action go to the global handler. The trailing lambda clears loading,
     * stores the value it receives as the screen error, and sends a general error event with that
     * value's message.
     */
    internal suspend fun handleError(
        error: DataResult.Error<*>,
        refreshAction: () -> Unit,
    ) {
        globalErrorHandler.onError(
            error = error,
            userAction = refreshAction,
        ) {
            _uiStateFlow.update { state ->
                state.copy(
                    isLoading = false,
                    error = it,
                )
            }
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                "Bring Your Own Device",
                "AAL Intent",
                "Error",
                it.message
            )
        }
    }

    /**
     * The cart event gets its category from the SIM choice, along with the current port-in
     * validity and the ineligibility reason as text.
     */
    fun onAddToCartAnalyticsEvent(cart: Cart?) {
        val addToCartCategory: String =
            if (uiState.value.isPhysicalSimSelected) "Order Physical SIM Card" else "Order eSIM"

        IMEIAnalyticsEventsManager.invokeAddToCartEvent(
            cart, "Bring Your Own Device", "AAL Intent",
            addToCartCategory, "Add to Cart", uiState.value.isPhysicalSimSelected,
            uiState.value.isPortInValid, uiState.value.portInIneligibilityReason.toString()
        )
    }

    fun onCheckCompatibilityPageLoadAnalyticsEvent() {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Bring Your Own Device", "AAL Intent",
            "Check Device Compatibility"
        )
    }

    /**
     * The device name, compatibility, block status and eSIM flag from the last compatibility
     * result go into the JSON. Each is null when no result is stored.
     */
    fun onESimCompatibilityCheckerAnalyticsEvent(isCheckCompatibilitySuccess: Boolean) {
        IMEIAnalyticsEventsManager.invokeESimCompatibilityCheckerEvent(
            subSection = "Bring Your Own Device",
            pageFlow = "AAL Intent",
            pageName = "Check Device Compatibility",
            isCheckCompatibilitySuccess = isCheckCompatibilitySuccess,
            eSimCompatibilityJson = getEsimCompatibilityJsonData(
                uiState.value.deviceCompatibility?.networkCompatibility?.deviceMarketingName,
                uiState.value.deviceCompatibility?.networkCompatibility?.compatibility,
                uiState.value.deviceCompatibility?.blockStatus?.blockStatus,
                uiState.value.deviceCompatibility?.esimSupported
            ),
            toolName = "eSim Compatibility Checker"
        )
    }

    fun onFindInSettingLoadAnalyticsEvent() {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Bring Your Own Device", "AAL Intent",
            "Check Device Compatibility", "Find your IMEI number"
        )
    }

    /**
     * The modal event category follows the current SIM choice.
     */
    fun onKeepAndSwitchLoadAnalyticsEvent() {
        val keepAndSwitchCategory: String =
            if (uiState.value.isPhysicalSimSelected) "Order Physical SIM Card" else "Order eSIM"
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            "Bring Your Own Device", "AAL Intent",
            keepAndSwitchCategory, "Keep and Switch"
        )
    }

    fun onOrderESIMPageLoadAnalyticsEvent() {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Bring Your Own Device", "AAL Intent",
            "Order eSIM"
        )
    }

    fun onOrderPhysicalSIMPageLoadAnalyticsEvent() {
        analyticsCommonParamsUseCase.invokePageLoadEvent(
            "Bring Your Own Device", "AAL Intent",
            "Order Physical SIM Card"
        )
    }

    /**
     * The category is "Port-In Eligible" when the number is valid. Otherwise one ineligibility
     * reason code gets its own label, and every other reason gets the generic ineligible label.
     * The page name follows the SIM choice.
     */
    fun onPortInCompatibilityCheckerAnalyticsEvent(isPortInCompatibilitySuccess: Boolean) {
        val category: String =
            if (uiState.value.isPortInValid) "Port-In Eligible" else if (uiState.value.portInIneligibilityReason == "TMOBILE_NUMBER") "Port-In Ineligible TMO Cust" else "Port-In Ineligible"
        val keepAndSwitchCategory: String =
            if (uiState.value.isPhysicalSimSelected) "Order Physical SIM Card" else "Order eSIM"
        IMEIAnalyticsEventsManager.invokePortInCompatibilityCheckerEvent(
            subSection = "Bring Your Own Device",
            pageFlow = "AAL Intent",
            pageName = keepAndSwitchCategory,
            isPortInCompatibilitySuccess = isPortInCompatibilitySuccess,
            portInCompatibilityJson = getPortInCompatibilityJsonData(category),
            toolName = "Port-In Eligibility Checker"
        )
    }

    /**
     * The save is started here, and nothing from it is written to UI state.
     */
    fun onSavePortInData(portInData : PortInData) {
        viewModelScope.launch {
            savePortInDetailsUseCase.invoke(portInData).collect(SavePortInDataCollector)
        }
    }

    fun resetErrorInfo() {
        _uiStateFlow.update { state ->
            state.copy(
                error = null,
            )
        }
    }

    /**
     * The whole state is replaced with a fixed compatibility result and the initial view is
     * hidden; every other field returns to its default.
     */
    fun testUIImeiNumber() {
        _uiStateFlow.update {
            IMEIValidationUiState(
                deviceCompatibility = DeviceCompatibility(
                    BlockStatus(""),
                    "",
                    "Y",
                    "",
                    NetworkCompatibility("", "", ""),
                    true
                ),
                isShowInitialView = false
            )
        }
    }

    /**
     * Input is cut to MAXIMUM_ALLOWED_IMEI_CHARACTERS, so 17 typed digits keep the first 15. The
     * compatibility button is enabled whenever the raw input is non-empty.
     */
    fun updateImeiNumber(imeiNumber: String) {
        _uiStateFlow.update { state ->
            val hasInput = imeiNumber.isNotEmpty()
            state.copy(
                imeiNumber = ImeiUiState.withoutValidation(
                    state.imeiNumber.value,
                    imeiNumber.take(MAXIMUM_ALLOWED_IMEI_CHARACTERS)
                ), checkCompatibilityEnable = hasInput
            )
        }
    }

    /**
     * The state is updated synchronously, so the read below already sees the new choice. Product
     * details load only while isProductDetailsSuccess is false, so repeat selections do not reload
     * them.
     */
    fun updatePSimUIState(isPhysicalSimSelected: Boolean) {
        _uiStateFlow.update { it.copy(isPhysicalSimSelected = isPhysicalSimSelected) }

        if (uiState.value.isPhysicalSimSelected) {
            if (!uiState.value.isProductDetailsSuccess) {
                loadProductDetails()
            }
        } else {
            // Choosing eSIM sends the eSIM order page-load event.
            onOrderESIMPageLoadAnalyticsEvent()
        }
    }

    /**
     * The value is stored exactly as typed, formatting included.
     */
    fun updatePhoneNumber(phoneNumber: String) {
        _uiStateFlow.update { state ->
            state.copy(
                phoneNumber = NonEmptyFieldUiState.withoutValidation(
                    value = phoneNumber
                )
            )
        }
        // Length counts formatting characters. For example, "(123) 456-7890" is 14 characters, and
        // from then on every update sends the port-in event with false.
        if(phoneNumber.length >= 14) {
            onPortInCompatibilityCheckerAnalyticsEvent(false)
        }
    }

    /**
     * Returning from the physical SIM view also clears the SIM choice.
     */
    fun updateToInitialFromPSim() {
        _uiStateFlow.update {
            it.copy(
                isShowInitialView = true,
                isPhysicalSimSelected = false
            )
        }
    }

    /**
     * The compatibility result is cleared here, so the eSIM cart path and analytics read null
     * device data until a new check runs.
     */
    fun updateToInitialState() {
        _uiStateFlow.update { it.copy(deviceCompatibility = null, isShowInitialView = true) }
    }

    fun validateImeiData() {
        // isLoading is cleared before branching, so a short entry never leaves a spinner from an
        // earlier attempt.
        _uiStateFlow.update { it.copy(isLoading = false) }
        // A value shorter than 15 gets the invalid-digits label from screen content. That label is
        // empty when the content has not loaded yet.
        if (uiState.value.imeiNumber.value.length < 15) {
            _uiStateFlow.update { state ->
                state.copy(
                    imeiNumber = ImeiUiState.invalidateReturn(
                        state.imeiNumber.value,
                        _uiStateFlow.value.imeiValidationScreenAemContent?.errorSection?.invalidIMEIDigitsLabel.orEmpty()
                    )
                )
            }
        } else {
            // The loading flag is set again only for the remote check. The entered IMEI is sent
            // as-is.
            _uiStateFlow.update { it.copy(isLoading = true) }
            viewModelScope.launch {
                getImeiUseCase.invoke(uiState.value.imeiNumber.value)
                    .collect(ImeiDataCollector(this@IMEIValidationViewModel))
            }
        }
    }

    /**
     * The current value is re-validated with the placeholder text from screen content. That text
     * is empty when the content has not loaded yet.
     */
    fun validateImeiNumber() {
        _uiStateFlow.update { state ->
            val value = state.imeiNumber.value
            state.copy(
                imeiNumber = ImeiUiState.withValidation(
                    value,
                    state.imeiNumber.value,
                    _uiStateFlow.value.imeiValidationScreenAemContent?.imeiInputSection?.imeiPlaceholderText.orEmpty()
                )
            )
        }
    }

    /**
     * Only digits are sent to port-in validation, whatever formatting is stored in state.
     */
    fun validatePhoneNumber() {
        viewModelScope.launch {
            val phoneNumber = extractDigits(uiState.value.phoneNumber.value)
            validatePortInUseCase.invoke(phoneNumber).collect(PhoneNumberValidationCollector(this@IMEIValidationViewModel))
        }
    }

    companion object {
        /**
         * Because updateImeiNumber truncates to this length and validateImeiData requires at least
         * 15 characters, only exactly 15 characters can reach the remote check.
         */
        const val MAXIMUM_ALLOWED_IMEI_CHARACTERS = 15
    }
}
