/*
 * Backs a phone-details screen where the user says whether to bring an existing number and types
 * that number. On creation it loads screen content, zips it with eSIM compatibility and hands the
 * result to helper collector classes. On Continue it validates the radio choice and, if needed,
 * the phone number. It then either sends a port-in eligibility check or an UpdateLineRequest with
 * NO_PORT_IN, depending on simType. All screen data lives in one Compose state object, replaced
 * through setPrimaryLineInfoViewState, and results are applied by helper classes that receive this
 * ViewModel.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.valsaro.giffen.core.aem.model.switch_.lines.PrimaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.PortEligibilityRequest
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.PortInNumber
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import kotlinx.serialization.json.Json

/**
 * ViewModel for the Tell us about your phone screen
 */
class PrimaryLinePortInInfoViewModel(
    internal val dabRepository: DABRepository,
    internal val json: Json,
    internal val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val eSimRepository: EsimRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val onGetTransferPin: (accountNumber: String, transferPin: String) -> Unit,
    internal val onNoMoreLines: () -> Unit,
    internal val onMoreLines: (lineId: String?) -> Unit,
    internal val goToHubAction: () -> Unit,
    lineId: String
) : BaseViewModel("Tell Us About Your Phone") {
    /**
     * Compose state holder: reads go through primaryLineInfoViewState, and a change becomes
     * visible only when a new object is assigned via setPrimaryLineInfoViewState.
     */
    private val viewState = mutableStateOf(PrimaryLineInfoViewState())
    val primaryLineInfoViewState: PrimaryLineInfoViewState get() = viewState.value

    var lineIdValue = ""
    /**
     * Only the exact strings "pSIM" and "eSIM" make continueFlow act; any other value, including
     * the initial "", makes Continue do nothing after validation.
     */
    var simType: String? = ""
    var accountNumber: String? = null
    var transferPin: String? = null
    var numberOfLines = 0

    /**
     * initData only launches a coroutine, so the assignments below still run during construction.
     * portIn starts as NOT_SELECTED, so pressing Continue before choosing shows the radio error.
     */
    init {
        initData()
        analyticsSwitchingUseCase.analyticsTellUsAboutYourPhone()
        this.lineIdValue = lineId

        primaryLineInfoViewState.apply {
            portIn = NOT_SELECTED
            portInRadioButtonError = null
        }
    }

    /**
     * Prepare the primary line info screen UI. It is done by fetching the
     * aem content and checking if esim is compatible.
     */
    private fun initData() {
        // zip pairs the first content result with the first compatibility result. flatMapConcat
        // turns each pair into an inner flow and runs them one after another. catch handles only
        // failures from the steps above it, while onStart and onCompletion drive the loading
        // indicator around the whole chain.
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .zip(
                    eSimRepository.isESimCompatible(),
                    PrimaryLinePortInInfoViewModelInitDataClosure1x1()
                )
                .flatMapConcat(InitDataZipLambda(this@PrimaryLinePortInInfoViewModel)::invoke)
                .catch(InitDataErrorHandler(this@PrimaryLinePortInInfoViewModel)::invoke)
                .onStart(InitDataLoadingOnStart(this@PrimaryLinePortInInfoViewModel)::invoke)
                .onCompletion(InitDataLoadingOnCompletion(this@PrimaryLinePortInInfoViewModel)::invoke)
                .collect(LineUpdateCollector(this@PrimaryLinePortInInfoViewModel))
        }
    }

    @VisibleForTesting
    fun checkPortInEligibility() {
        // The request carries exactly one number, the field text as typed, with no reformatting
        // here.
        val portInNumberList: MutableList<PortInNumber> = ArrayList()
        portInNumberList.add(PortInNumber(portInNumber = primaryLineInfoViewState.phoneNumber.text))
        val portEligibilityRequest = PortEligibilityRequest(portInNumberList)

        viewModelScope.launch(Dispatchers.Main) {
            // Loading is switched on before the request starts; the eligibility response is
            // applied by PortEligibilityCollector.
            onLoading(true)
            dabRepository.checkPortInEligibility(portEligibilityRequest)
                .fetchDabResData()
                .catch(PrimaryLinePortInInfoViewModelCheckPortInEligibilityClosure1x1(this@PrimaryLinePortInInfoViewModel))
                .onCompletion(PrimaryLinePortInInfoViewModelCheckPortInEligibilityClosure1x2(this@PrimaryLinePortInInfoViewModel))
                .collect(PortEligibilityCollector(this@PrimaryLinePortInInfoViewModel))
        }
    }

    @VisibleForTesting
    suspend fun getBYODLinesForNavigation() {
        // Loading is switched on before the cart lookup. If getCartId returns null, no request is
        // made and loading is switched off again.
        onLoading(true)
        prospectFactRepository.getCartId()?.let {
            // collect is called directly, so this suspend function returns only after the BYOD
            // lines flow finishes.
            dabRepository.getBYODLines(it)
                .fetchDabResData()
                .catch(PrimaryLinePortInInfoViewModelGetBYODLinesForNavigationClosure2x1(this))
                .onCompletion(PrimaryLinePortInInfoViewModelGetBYODLinesForNavigationClosure2x2(this))
                .collect(BYODLinesCollector(this))
        } ?: onLoading(false)
    }

    /**
     * The radio check runs first. If an option is chosen, "False" continues at once, while any
     * other choice must also pass canContinue. Example: portIn "True" with an untouched number
     * field gives isDirty false, so nothing happens.
     */
    fun onContinueClicked() {
        onRadioButtonValidating()
        if (primaryLineInfoViewState.portInRadioButtonError == null) {
            if (primaryLineInfoViewState.portIn == PORT_IN_FALSE
                || canContinue()
            ) continueFlow()
        }
    }

    @VisibleForTesting
    fun continueFlow() {
        // In both SIM branches, porting sends the eligibility check and not porting sends
        // NO_PORT_IN. pSIM logs the same event on both paths; eSIM logs a different event, and
        // only when porting.
        if (simType == "pSIM") {
            if (primaryLineInfoViewState.portIn == PORT_IN_TRUE) {
                analyticsSwitchingUseCase.analyticsPSimPortInScenario(PRIMARY_LINE_NUMBER)
                checkPortInEligibility()
            } else {
                val request = UpdateLineRequest(
                    simType = "pSIM",
                    portInIntent = PortInIntent.NO_PORT_IN
                )
                analyticsSwitchingUseCase.analyticsPSimPortInScenario(PRIMARY_LINE_NUMBER)
                // updateLineInfo suspends, so it needs a coroutine in viewModelScope.
                viewModelScope.launch(Dispatchers.Main) {
                    updateLineInfo(request)
                }
            }
        } else if (simType == "eSIM") {
            if (primaryLineInfoViewState.portIn == PORT_IN_TRUE) {
                analyticsSwitchingUseCase.analyticsPortTrueContinueClicked()
                checkPortInEligibility()
            } else {
                val request = UpdateLineRequest(
                    simType = "eSIM",
                    portInIntent = PortInIntent.NO_PORT_IN
                )
                viewModelScope.launch(Dispatchers.Main) {
                    updateLineInfo(request)
                }
            }
        }
    }

    /**
     * Update the line info.
     */
    @VisibleForTesting
    suspend fun updateLineInfo(updateLineRequest: UpdateLineRequest) {
        // flowOf receives already computed values, so the cart id and plan lines are read here,
        // before loading is switched on, and each flow emits exactly one value.
        val cartFlow = flowOf(prospectFactRepository.getCartId())
        val planLineInfoFlow = flowOf(lineInfoRepository.getPlanLinesInfo())
        onLoading(true)

        // The lambda builds a request flow from the cart id and plan lines, and flattenConcat runs
        // it. The collector also receives updateLineRequest so it knows what was sent.
        cartFlow.zip(
            planLineInfoFlow,
            UpdateLineInfoFetchLambda(this, updateLineRequest)::invoke
        )
            .flattenConcat()
            .catch(UpdateLineInfoErrorHandler(this)::invoke)
            .onCompletion(PrimaryLinePortInInfoViewModelUpdateLineInfoClosure4(this))
            .collect(PrimaryLinePortInInfoViewModelUpdateLineInfoClosure5(this, updateLineRequest))
    }

    /**
     * An error is returned only for NOT_SELECTED. If content has not loaded it becomes "", which
     * still blocks Continue because the caller checks for null. Example: content null and nothing
     * chosen gives "" and stops Continue.
     */
    private fun getPortIntentError(): String? {
        return if (primaryLineInfoViewState.portIn == NOT_SELECTED) {
            primaryLineInfoViewState.aemContent?.portIntentError ?: ""
        } else {
            null
        }
    }

    @VisibleForTesting
    fun onRadioButtonValidating() {
        // The new error is written through a copy, so the screen observes it.
        setPrimaryLineInfoViewState(
            primaryLineInfoViewState.copy(portInRadioButtonError = getPortIntentError())
        )
    }

    /**
     * The validator gets the text and the content's message; a non-null result becomes the field's
     * errorMsg.
     */
    private fun validateField(attributeName: PrimaryLineInfoFieldName) {
        // get the relevant field state from the view state
        when (attributeName) {
            PrimaryLineInfoFieldName.PHONE_NUMBER -> {
                primaryLineInfoViewState.phoneNumber.validator(
                    primaryLineInfoViewState.phoneNumber.text,
                    primaryLineInfoViewState.aemContent?.phoneNumberError ?: ""
                )?.let { errorMsg ->
                    setPrimaryLineInfoViewState(
                        primaryLineInfoViewState.copy(
                            phoneNumber = primaryLineInfoViewState.phoneNumber.copy(
                                errorMsg = errorMsg
                            )
                        )
                    )
                } ?: run {
                    // The state is replaced only when there is an old error to clear, which avoids
                    // needless state writes.
                    if (primaryLineInfoViewState.phoneNumber.errorMsg != null) {
                        setPrimaryLineInfoViewState(
                            primaryLineInfoViewState.copy(
                                phoneNumber = primaryLineInfoViewState.phoneNumber.copy(
                                    errorMsg = null
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs validateField for every entry in ALL_REQUIRED_FIELDS, so a new field must be added both
     * there and in validateField's when.
     */
    private fun validateRequiredFields() {
        ALL_REQUIRED_FIELDS.forEach {
            validateField(it)
        }
    }

    internal fun setPrimaryLineInfoViewState(newPrimaryLineInfoViewState: PrimaryLineInfoViewState) {
        viewState.value = newPrimaryLineInfoViewState
    }

    /**
     * Update the phone number text value
     */
    fun onPhoneNumberValueChange(value: String, lengthLimit: Int = Int.MAX_VALUE) {
        // Input longer than lengthLimit is dropped entirely: no state change and no validation.
        if (value.length <= lengthLimit) {
            if (value.isNotEmpty()) {
                // A value ending in "-" is not stored, but validation still runs on the previous
                // text. Example: typing "555-" after "555" keeps "555" and validates it.
                val isSpecialCharacterSet: Boolean =
                    (value[value.length - 1].toString() == "-")
                if (!isSpecialCharacterSet) {
                    setPrimaryLineInfoViewState(primaryLineInfoViewState.copy(phoneNumber = primaryLineInfoViewState.phoneNumber.copy(text = value, isDirty = true)))
                }
                validateField(PrimaryLineInfoFieldName.PHONE_NUMBER)
            } else {
                // Clearing the field still marks it dirty, so validation can report the empty
                // value.
                setPrimaryLineInfoViewState(primaryLineInfoViewState.copy(phoneNumber = primaryLineInfoViewState.phoneNumber.copy(text = value, isDirty = true)))
                validateField(PrimaryLineInfoFieldName.PHONE_NUMBER)
            }
        }
    }

    /**
     * This writes any validation errors into state as a side effect. It also requires isDirty, so
     * a field that was never edited fails even if its text would pass.
     */
    fun canContinue(): Boolean {
        validateRequiredFields()
        return (primaryLineInfoViewState.phoneNumber.isDirty && primaryLineInfoViewState.phoneNumber.errorMsg == null)
    }

    /**
     * copy keeps the validator from the default phoneNumber, so every state replacement keeps
     * validating the same way.
     */
    data class PrimaryLineInfoViewState(
        var aemContent: PrimaryLineInfoAEMContent? = null,
        var phoneNumber: TextFieldState = TextFieldState(
            validator = PrimaryLinePortInInfoViewModelPrimaryLineInfoViewStateClosure4
        ),
        var portIn: String = "",
        var portInRadioButtonError: String? = null,
    )

    enum class PrimaryLineInfoFieldName {
        PHONE_NUMBER
    }

    companion object {
        val ALL_REQUIRED_FIELDS = listOf(
            PrimaryLineInfoFieldName.PHONE_NUMBER
        )
        const val PRIMARY_LINE_NUMBER = "1"
        /**
         * portIn values are compared as plain strings. The data class default "" is not
         * NOT_SELECTED, so it would not produce the radio error; init sets NOT_SELECTED
         * explicitly.
         */
        const val NOT_SELECTED = "Not_Selected"
        const val PORT_IN_FALSE = "False"
        const val PORT_IN_TRUE = "True"
    }
}
