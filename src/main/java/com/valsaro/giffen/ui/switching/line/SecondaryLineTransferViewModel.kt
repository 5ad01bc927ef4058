/*
 * Backs a screen that asks whether a secondary line should transfer an existing number, and which
 * number to transfer. Building the view model starts loading switch content. Input goes through
 * onPhoneNumberValueChange and the radio-button validators, which write errors into one
 * Compose-observed view state that is replaced on every update. onContinueClicked checks the
 * port-in choice, then continueFlow either checks port-in eligibility for the typed number or
 * sends an update-line request without port-in. Each repository call returns a flow whose error,
 * completion and value handlers are separate closure and collector objects that receive this view
 * model.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.CheckLockStatusAEM
import com.valsaro.giffen.core.aem.model.switch_.lines.SecondaryLineInfoAEMContent
import com.valsaro.giffen.core.line.model.ContactInfo
import com.valsaro.giffen.core.line.model.PortEligibilityRequest
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.PortInNumber
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The navigation callbacks are passed in at construction, so the view model never holds a
 * navigation controller; in the code here, only onDeleteLine is called directly.
 */
class SecondaryLineTransferViewModel(
    internal val dABRepository: DABRepository,
    internal val json: Json,
    internal val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val secondaryLineTransferDetailsRequest: String,
    internal val onNoMoreLines: () -> Unit,
    internal val onMoreLines: (String?) -> Unit,
    internal val navigateToGetTransferScreen: (String, String) -> Unit,
    internal val onDeleteLine: (String) -> Unit,
    internal val goToHubAction: () -> Unit
) : BaseViewModel("Tell Us About Line ") {

    companion object {
        const val FALSE = "false"
        const val TRUE = "true"

        /**
         * validateRequiredFields walks this list, so a field added here is only checked if
         * validateTextField also has a branch for it.
         */
        val ALL_REQUIRED_FIELDS: List<SecondaryLineTransferFieldName> =
            listOf(SecondaryLineTransferFieldName.PHONE_NUMBER)
    }

    enum class SecondaryLineRadioButtons {
        PORT_IN,
        USE_PRIMARY_LINE_DATA
    }

    /**
     * Every update replaces the whole state through copy and updateSecondaryLineTransferViewState;
     * changing a var field in place would not be seen by Compose.
     */
    data class SecondaryLineTransferViewState(
        var aemContent: SecondaryLineInfoAEMContent? = null,
        var checkLockStatusAEMContent: CheckLockStatusAEM? = null,
        var newNumberNoteAEM: String = "",
        var lineNumber: String = "",
        var portIn: PortIn = PortIn.NOT_SELECTED,
        var portInRadioButtonError: String? = null,
        var usePrimaryLineData: UsePrimaryLineData = UsePrimaryLineData.NOT_SELECTED,
        var usePrimaryLineDataError: String? = null,
        var phoneNumber: TextFieldState = TextFieldState(validator = SecondaryLineTransferViewModelSecondaryLineTransferViewStateClosure4),
    )

    /**
     * Sent unchanged as newNumber in both update-line requests that continueFlow builds.
     */
    internal var newNumber: String? = null
    var accountNumber: String? = null
    var transferPin: String? = null
    /**
     * When true, canContinue also requires a choice for the use-primary-line-data radio, unless
     * simType is "pSIM".
     */
    var primaryPortInDetailsExist: Boolean = false
    internal var contactName: String? = ""
    internal var contactEmail: String = ""

    /**
     * This is separate from the view state's lineNumber: the update request and delete callback
     * use this field, while the analytics calls use the view state's value.
     */
    internal var lineNumber: String = ""
    /**
     * Only the exact value "pSIM" selects the physical-SIM branch in continueFlow and canContinue;
     * any other value, including null, is handled as eSIM.
     */
    var simType: String? = ""

    /**
     * Compose snapshot state only notices a new value being assigned, which is why every update in
     * this class goes through copy.
     */
    private val viewStateHolder = mutableStateOf(SecondaryLineTransferViewState())

    enum class SecondaryLineTransferFieldName {
        PHONE_NUMBER
    }

    enum class PortIn {
        TRUE,
        FALSE,
        NOT_SELECTED
    }

    val secondaryLineTransferViewState: SecondaryLineTransferViewState get() = viewStateHolder.value

    init {
        // Collection runs for the view model's lifetime in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch(SecondaryLineTransferViewModelClosure1x1(this@SecondaryLineTransferViewModel))
                .onStart(SecondaryLineTransferViewModelClosure1x2(this@SecondaryLineTransferViewModel))
                .onCompletion(SecondaryLineTransferViewModelClosure1x3(this@SecondaryLineTransferViewModel))
                .collect(SwitchContentCollector(this@SecondaryLineTransferViewModel))
        }
    }

    /**
     * Runs validation first so its result reflects fresh errors. If primaryPortInDetailsExist is
     * false, or simType is "pSIM", usePrimaryLineDataError keeps whatever value it had before.
     */
    fun canContinue(): Boolean {
        validateRequiredFields()
        if (primaryPortInDetailsExist) {
            if (simType != "pSIM") validateUsePrimaryLineData()
        }
        // All three checks must pass. A number that was never edited has isDirty false, so it
        // blocks continuing even when there is no error message.
        return secondaryLineTransferViewState.usePrimaryLineDataError == null
                && secondaryLineTransferViewState.phoneNumber.isDirty
                && secondaryLineTransferViewState.phoneNumber.errorMsg == null
    }

    @VisibleForTesting
    fun checkPortInEligibility() {
        // The request always carries exactly one number: the phone field's text as typed.
        val numbers = mutableListOf<PortInNumber>()
        numbers.add(PortInNumber(secondaryLineTransferViewState.phoneNumber.text))
        val portInEligibilityRequest = PortEligibilityRequest(numbers)

        viewModelScope.launch(Dispatchers.Main) {
            // Loading is switched on before the request starts. Turning it off is left to the
            // flow's completion handler.
            onLoading(true)
            dABRepository.checkPortInEligibility(portInEligibilityRequest)
                .fetchDabResData()
                .catch(SecondaryLineTransferViewModelCheckPortInEligibilityClosure1x1(this@SecondaryLineTransferViewModel))
                .onCompletion(SecondaryLineTransferViewModelCheckPortInEligibilityClosure1x2(this@SecondaryLineTransferViewModel))
                .collect(PortInEligibilityCollector(this@SecondaryLineTransferViewModel))
        }
    }

    @VisibleForTesting
    fun continueFlow() {
        // Only an explicit PortIn.TRUE leads to the eligibility check. FALSE builds an update
        // request without port-in. NOT_SELECTED cannot reach this point from onContinueClicked,
        // because the radio validation blocks it.
        if (secondaryLineTransferViewState.portIn == PortIn.TRUE) {
            analyticsSwitchingUseCase.analyticsPortInLine(secondaryLineTransferViewState.lineNumber)
            checkPortInEligibility()
        } else {
            val updateLineRequest: UpdateLineRequest =
                if (simType == "pSIM") {
                    analyticsSwitchingUseCase.analyticsPSimPortInScenario(
                        secondaryLineTransferViewState.lineNumber
                    )
                    UpdateLineRequest(
                        contactInfo = ContactInfo(firstName = contactName ?: ""),
                        newNumber = newNumber,
                        simType = "pSIM",
                        portInIntent = PortInIntent.NO_PORT_IN
                    )
                } else {
                    UpdateLineRequest(
                        contactInfo = ContactInfo(
                            firstName = contactName ?: "", contactEmail
                        ),
                        newNumber = newNumber,
                        simType = "eSIM",
                        portInIntent = PortInIntent.NO_PORT_IN
                    )
                }
            // updateLineInfo is a suspend function, so it needs a coroutine. It runs on the main
            // dispatcher like the eligibility check.
            viewModelScope.launch(Dispatchers.Main) {
                updateLineInfo(updateLineRequest)
            }
        }
    }

    @VisibleForTesting
    suspend fun getBYODLinesForNavigation() {
        // collect is a terminal operator, so this function suspends until the BYOD lines flow has
        // completed.
        onLoading(true)
        // Without a cart id no request is made, so loading is switched off directly.
        prospectFactRepository.getCartId()?.let { cartId ->
            dABRepository.getBYODLines(cartId).fetchDabResData()
                .catch(SecondaryLineTransferViewModelGetBYODLinesForNavigationClosure2x1(this@SecondaryLineTransferViewModel))
                .onCompletion(SecondaryLineTransferViewModelGetBYODLinesForNavigationClosure2x2(this@SecondaryLineTransferViewModel))
                .collect(ByodLinesCollector(this@SecondaryLineTransferViewModel))
        } ?: onLoading(false)
    }

    /**
     * Stores the error in the view state instead of returning it, so onContinueClicked reads it
     * back right after this call.
     */
    fun validatePortInSelection() {
        updateSecondaryLineTransferViewState(
            secondaryLineTransferViewState.copy(
                portInRadioButtonError = validateRadioButton(
                    SecondaryLineRadioButtons.PORT_IN
                )
            )
        )
    }

    fun validateUsePrimaryLineData() {
        updateSecondaryLineTransferViewState(
            secondaryLineTransferViewState.copy(
                usePrimaryLineDataError = validateRadioButton(
                    SecondaryLineRadioButtons.USE_PRIMARY_LINE_DATA
                )
            )
        )
    }

    fun updateSecondaryLineTransferViewState(data: SecondaryLineTransferViewState) {
        viewStateHolder.value = data
    }

    fun validateRequiredFields() {
        ALL_REQUIRED_FIELDS.forEach { field ->
            validateTextField(field)
        }
    }

    /**
     * Example: with PortIn.FALSE, the phone field is never validated and continueFlow runs at
     * once. With PortIn.TRUE, canContinue must also pass.
     */
    fun onContinueClicked() {
        validatePortInSelection()
        if (secondaryLineTransferViewState.portInRadioButtonError == null &&
            (secondaryLineTransferViewState.portIn == PortIn.FALSE || canContinue())
        ) {
            continueFlow()
        }
    }


    fun onDeleteLineClicked() {
        onDeleteLine.invoke(lineNumber)
    }

    /**
     * lengthLimit defaults to no limit. Input longer than the limit is ignored completely, not cut
     * down. For example, with a limit of 12 and a 13-character value, neither the state nor the
     * validation changes.
     */
    fun onPhoneNumberValueChange(
        value: String,
        lengthLimit: Int = Int.MAX_VALUE,
    ) {
        if (value.length <= lengthLimit) {
            // A value ending in "-" reassigns the current state, so the typed dash is dropped and
            // the previous text stays. Validation still runs afterwards.
            if (value.isNotEmpty() && value.last().toString() == "-") {
                updateSecondaryLineTransferViewState(secondaryLineTransferViewState)
            } else {
                updateSecondaryLineTransferViewState(
                    secondaryLineTransferViewState.copy(
                        phoneNumber = secondaryLineTransferViewState.phoneNumber.copy(
                            text = value,
                            isDirty = true
                        )
                    )
                )
            }
            validateTextField(SecondaryLineTransferFieldName.PHONE_NUMBER)
        }
    }

    @VisibleForTesting
    suspend fun updateLineInfo(updateLineRequest: UpdateLineRequest) {
        onLoading(true)
        // The request uses the view model's lineNumber field. The collector also receives
        // updateLineRequest, so it has the request that was sent.
        prospectFactRepository.getCartId()
            ?.let { cartId ->
                dABRepository.updateLineInfo(
                    cartId,
                    lineNumber,
                    updateLineRequest
                ).fetchDabResData()
                    .catch(SecondaryLineTransferViewModelUpdateLineInfoClosure2x1(this@SecondaryLineTransferViewModel))
                    .onCompletion(SecondaryLineTransferViewModelUpdateLineInfoClosure2x2(this@SecondaryLineTransferViewModel))
                    .collect(SecondaryLineTransferViewModelUpdateLineInfoClosure2x3(this@SecondaryLineTransferViewModel, updateLineRequest))
            }
    }


    /**
     * Returns null when a choice has been made, and an error message otherwise.
     */
    @VisibleForTesting
    fun validateRadioButton(attributeName: SecondaryLineRadioButtons): String? {
        var error: String? = null
        when (attributeName) {
            SecondaryLineRadioButtons.PORT_IN -> {
                if (secondaryLineTransferViewState.portIn == PortIn.NOT_SELECTED) {
                    error = "Please confirm if you want to transfer your current phone number to T-Mobile"
                }
            }

            // The error text comes from AEM content. Until that content has loaded, aemContent is
            // null and this returns null even when nothing is selected.
            SecondaryLineRadioButtons.USE_PRIMARY_LINE_DATA -> {
                if (secondaryLineTransferViewState.usePrimaryLineData == UsePrimaryLineData.NOT_SELECTED) {
                    error = secondaryLineTransferViewState.aemContent?.accountIntentError
                }
            }
        }
        return error
    }

    /**
     * The field's own validator decides the error. It receives the current text and the AEM error
     * message, or an empty string if the content has not loaded.
     */
    @VisibleForTesting
    fun validateTextField(attributeName: SecondaryLineTransferFieldName) {
        when (attributeName) {
            SecondaryLineTransferFieldName.PHONE_NUMBER ->
                secondaryLineTransferViewState.phoneNumber.validator(
                    secondaryLineTransferViewState.phoneNumber.text,
                    secondaryLineTransferViewState.aemContent?.phoneNumberError ?: ""
                ).let {
                    // A non-null result from the validator is the message to show, and it replaces
                    // any earlier errorMsg.
                    if (it != null) {
                        updateSecondaryLineTransferViewState(
                            secondaryLineTransferViewState.copy(
                                phoneNumber = secondaryLineTransferViewState.phoneNumber.copy(
                                    errorMsg = it
                                )
                            )
                        )
                    } else {
                        //If phoneNumber is valid and field has error, remove the error.
                        if (secondaryLineTransferViewState.phoneNumber.errorMsg != null) {
                            updateSecondaryLineTransferViewState(
                                secondaryLineTransferViewState.copy(
                                    phoneNumber = secondaryLineTransferViewState.phoneNumber.copy(
                                        errorMsg = null
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }

}
