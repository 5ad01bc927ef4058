/*
 * Runs a form where the user enters a wireless account number and transfer PIN for the number
 * being moved, then sends them as a line update. When the object is created, it records a landing
 * analytics event and loads switch content, which goes to SwitchContentCollector along with the
 * request string passed in. Each field edit replaces the whole EnterTransferPinViewState with a
 * copy that marks the field dirty and revalidates it. The save and later paths both build an
 * UpdateLineRequest for updateLineInfo, which needs a cart id from prospectFactRepository and a
 * lineId set beforehand. onLoading(true) is called before each request, and onLoading(false) is
 * called directly when there is no cart id.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch_.lines.EnterPortAccountAEMContent
import com.valsaro.giffen.core.line.model.ContactInfo
import com.valsaro.giffen.core.line.model.PortInAccountData
import com.valsaro.giffen.core.line.model.PortInAccountDetails
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json

/**
 * Several constructor values, including the three navigation callbacks, are internal rather than
 * private, so classes elsewhere in the module can read them. This includes the collectors that are
 * given this instance. The navigation callbacks are never called in this body.
 */
class EnterTransferDetailsViewModel(
    internal val dabRepository: DABRepository,
    internal val json: Json,
    private val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    enterTransferDetailsRequest: String,
    internal val onNoMoreLines: () -> Unit,
    internal val onMoreLines: (String?) -> Unit,
    internal val goToHubAction: () -> Unit,
    private val previousPageSource: String
) : BaseViewModel(){

    @VisibleForTesting
    var originalAccountNumber: String? = null

    @VisibleForTesting
    var originalPin: String? = null

    internal var isSubmitted = false
    /**
     * lineName decides the request shape in both submit paths: if it is null or empty, contactInfo
     * and phoneModel are left out of the UpdateLineRequest.
     */
    var lineName: String? = null
    var phoneModel: String? = null
    var emailAddress: String? = null
    /**
     * Nothing in this class assigns lineId, so it must be set before updateLineInfo runs;
     * otherwise an empty id is sent to the repository.
     */
    var lineId = ""
    internal var transferNumber = ""

    /**
     * State is changed by setting a new copy through setEnterTransferPinViewState, not by writing
     * these var fields in place. Observers of the mutableStateOf holder only see a change when its
     * value is replaced.
     */
    data class EnterTransferPinViewState(
        var aemContent: EnterPortAccountAEMContent? = null,
        var wirelessAccountNumber: TextFieldState = TextFieldState(
            validator = EnterTransferDetailsViewModelEnterTransferPinViewStateClosure4
        ),
        var transferPin: TextFieldState = TextFieldState(
            validator = EnterTransferDetailsViewModelEnterTransferPinViewStateClosure5
        ),
        var portInNumber: String = "",
    )

    /**
     * Holds state of GetTransferPinViewModel's type; in this class it is only read and replaced
     * through the getter and setter below.
     */
    private val transferPinViewState = mutableStateOf(GetTransferPinViewModel.GetTransferPinViewState())
    internal val enterTransferPinViewState = mutableStateOf(EnterTransferPinViewState())

    enum class EnterTransferDetailsFieldName {
        WIRELESS_ACCOUNT_NUMBER,
        TRANSFER_PIN,
    }

    fun getEnterTransferPinViewState() = enterTransferPinViewState.value
    fun getGetTransferPinViewState() = transferPinViewState.value
    internal fun setEnterTransferPinViewState(enterTransferPinViewState: EnterTransferPinViewState) {
        this.enterTransferPinViewState.value = enterTransferPinViewState
    }

    internal fun setGetTransferPinViewState(getTransferPinViewState: GetTransferPinViewModel.GetTransferPinViewState) {
        this.transferPinViewState.value = getTransferPinViewState
    }

    companion object {
        /**
         * Order sets validation order: account number, then PIN. A new field also needs its own
         * branch in validateField's when.
         */
        val ALL_REQUIRED_FIELDS: List<EnterTransferDetailsFieldName> = listOf(
            EnterTransferDetailsFieldName.WIRELESS_ACCOUNT_NUMBER,
            EnterTransferDetailsFieldName.TRANSFER_PIN
        )
    }

    /**
     * Suspends in the caller's coroutine until the BYOD lines flow finishes, unlike
     * updateLineInfo, which launches its own coroutine and returns at once.
     */
    @VisibleForTesting
    suspend fun getBYODLinesForNavigation() {
        onLoading(true)
        // When no cart id is available, nothing is requested and onCompletion never runs, so the
        // loading flag set just above is cleared directly.
        prospectFactRepository.getCartId()?.let { cartId ->
            dabRepository
                .getBYODLines(cartId)
                .fetchDabResData()
                .catch(EnterTransferDetailsViewModelGetBYODLinesForNavigationClosure2x1(this@EnterTransferDetailsViewModel))
                .onCompletion(EnterTransferDetailsViewModelGetBYODLinesForNavigationClosure2x2(this@EnterTransferDetailsViewModel))
                .collect(ByodLinesCollector(this@EnterTransferDetailsViewModel))
        } ?: onLoading(false)
    }

    /**
     * Calls the field's validator with the current text and the error text from the loaded
     * content, or an empty string if content has not loaded yet. A non-null result is stored as
     * the field's errorMsg. For example, if the validator rejects "12", that error is stored; once
     * it accepts a later value, the old error is cleared. Validation does not check isDirty, so
     * untouched fields can show errors too.
     */
    private fun validateField(attributeName: EnterTransferDetailsFieldName) {
        when (attributeName) {
            EnterTransferDetailsFieldName.WIRELESS_ACCOUNT_NUMBER -> {
                val accountNumberErrorMessage =
                    getEnterTransferPinViewState().wirelessAccountNumber.validator.invoke(
                        getEnterTransferPinViewState().wirelessAccountNumber.text,
                        getEnterTransferPinViewState().aemContent?.accountNumberError.orEmpty(),
                    )
                setEnterTransferPinViewState(
                    if (accountNumberErrorMessage != null)
                        getEnterTransferPinViewState().copy(
                            wirelessAccountNumber = getEnterTransferPinViewState().wirelessAccountNumber.copy(
                                errorMsg = accountNumberErrorMessage
                            )
                        )
                    else {
                        // When there is no error to add or clear, the same state instance is set
                        // again and no copy is made.
                        if (getEnterTransferPinViewState().wirelessAccountNumber.errorMsg != null)
                            getEnterTransferPinViewState().copy(
                                wirelessAccountNumber = getEnterTransferPinViewState().wirelessAccountNumber.copy(
                                    errorMsg = null
                                )
                            )
                        else
                            getEnterTransferPinViewState()
                    }
                )
            }

            // Same three outcomes as the account number branch, using accountPinError as the
            // message text.
            EnterTransferDetailsFieldName.TRANSFER_PIN -> {
                val pinErrorMessage =
                    getEnterTransferPinViewState().transferPin.validator.invoke(
                        getEnterTransferPinViewState().transferPin.text,
                        getEnterTransferPinViewState().aemContent?.accountPinError.orEmpty(),
                    )
                setEnterTransferPinViewState(
                    if (pinErrorMessage != null)
                        getEnterTransferPinViewState().copy(
                            transferPin = getEnterTransferPinViewState().transferPin.copy(
                                errorMsg = pinErrorMessage
                            )
                        )
                    else {
                        if (getEnterTransferPinViewState().transferPin.errorMsg != null)
                            getEnterTransferPinViewState().copy(
                                transferPin = getEnterTransferPinViewState().transferPin.copy(
                                    errorMsg = null
                                )
                            )
                        else getEnterTransferPinViewState()
                    }
                )
            }
        }
    }

    private fun validateAllFields() {
        ALL_REQUIRED_FIELDS.forEach { field ->
            validateField(field)
        }
    }

    /**
     * Validates both fields first, so calling this can make errors visible. It returns true only
     * when both fields have been edited and neither has an error. For example, a valid account
     * number with an untouched PIN returns false, even if the validator would accept empty text.
     */
    fun canContinue(): Boolean {
        validateAllFields()

        return getEnterTransferPinViewState().wirelessAccountNumber.isDirty && getEnterTransferPinViewState().wirelessAccountNumber.errorMsg == null
                && getEnterTransferPinViewState().transferPin.isDirty && getEnterTransferPinViewState().transferPin.errorMsg == null
    }

    /**
     * Sends intent PORT_IN_LATER with only portInNumber and no account data. No field validation
     * is done, so this path works with an empty or invalid form.
     */
    fun onEnterTransferDetailsLaterClicked() {
        val portInIntent = PortInIntent.PORT_IN_LATER
        val portInDetails = PortInDetails(
            portInNumber = getEnterTransferPinViewState().portInNumber
        )

        val updateLineRequest =
            if(lineName.isNullOrEmpty()) {
                UpdateLineRequest(
                    portInDetails = portInDetails,
                    portInIntent = portInIntent,
                    simType = "eSIM"
                )
            } else{
                UpdateLineRequest(
                    contactInfo = ContactInfo(lineName.orEmpty(), emailAddress.orEmpty()),
                    portInDetails = portInDetails,
                    portInIntent = portInIntent,
                    simType = "eSIM",
                    phoneModel = phoneModel
                )
            }
        updateLineInfo(updateLineRequest)
    }

    @JacocoExclusionGenerated
    fun analyticsFindYourNumber() {
        analyticsSwitchingUseCase.analyticsFindYourNumber(previousPageSource)
        // The label passed here identifies the action for the Pririmex evaluation. It is sent
        // after the analytics event.
        evaluatePririmex("Find your account number")
    }

    @JacocoExclusionGenerated
    fun analyticsTransferNumberLater() {
        analyticsSwitchingUseCase.analyticsTransferNumberLater(previousPageSource)
        evaluatePririmex("Transfer Number Later")
    }

    /**
     * Any edit marks the PIN dirty, even clearing it to empty, and revalidates right away, so
     * errors show while the user types.
     */
    fun onTransferPinChange(value: String) {
        setEnterTransferPinViewState(
            getEnterTransferPinViewState().copy(
                transferPin = getEnterTransferPinViewState().transferPin.copy(
                    text = value,
                    isDirty = true
                )
            ))
        validateField(EnterTransferDetailsFieldName.TRANSFER_PIN)
    }

    /**
     * Mirrors onTransferPinChange for the account number: the edit marks the field dirty and
     * validates it at once.
     */
    fun onWirelessAccountNumberChange(value: String) {
        setEnterTransferPinViewState(
            getEnterTransferPinViewState().copy(
                wirelessAccountNumber = getEnterTransferPinViewState().wirelessAccountNumber.copy(
                    text = value,
                    isDirty = true
                )
            ))
        validateField(EnterTransferDetailsFieldName.WIRELESS_ACCOUNT_NUMBER)
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared. The landing
     * event is sent before the content request starts.
     */
    init {
        viewModelScope.launch {
            analyticsSwitchingUseCase.enterTransferPINLanding()
            // Because catch comes before onStart and onCompletion, it handles failures from the
            // content request and fetchDabResData. It does not handle failures thrown by those
            // later handlers or by the collector.
            aemRepository
                .getSwitchContent()
                .fetchDabResData()
                .catch(EnterTransferDetailsViewModelClosure1x1(this@EnterTransferDetailsViewModel))
                .onStart(EnterTransferDetailsViewModelClosure1x2(this@EnterTransferDetailsViewModel))
                .onCompletion(EnterTransferDetailsViewModelClosure1x3(this@EnterTransferDetailsViewModel))
                .collect(SwitchContentCollector(this@EnterTransferDetailsViewModel, enterTransferDetailsRequest))
        }
    }

    /**
     * Loading is turned on before the coroutine is launched, so it is already set when this method
     * returns. The request itself runs later on the main dispatcher.
     */
    @VisibleForTesting
    fun updateLineInfo(updateLineRequest: UpdateLineRequest) {
        // Each call makes its own request, and this method has no guard against repeat calls.
        onLoading(true)
        viewModelScope.launch(Dispatchers.Main) {
            // If getCartId() returns null, the flow is never collected, so onLoading(false) is
            // called directly to clear the loading state set by this method.
            prospectFactRepository.getCartId()?.let { cartId ->
                dabRepository
                    .updateLineInfo(cartId, lineId, updateLineRequest)
                    .fetchDabResData()
                    .catch(EnterTransferDetailsViewModelUpdateLineInfoClosure1x1x1(this@EnterTransferDetailsViewModel))
                    .onCompletion(EnterTransferDetailsViewModelUpdateLineInfoClosure1x1x2(this@EnterTransferDetailsViewModel))
                    .collect(UpdateLineInfoCollector(this@EnterTransferDetailsViewModel, updateLineRequest))
            } ?: onLoading(false)
        }
    }

    /**
     * If canContinue fails, nothing is sent, but its validation leaves the error messages in the
     * state for display.
     */
    fun onSaveDetailsBtnClick() {
        if (canContinue()) {
            val portInIntent = PortInIntent.PORT_IN_NOW
            // Text is trimmed only here, after validation has checked the untrimmed value; " 1234
            // " is sent as "1234". usePrimaryLinePortInData is always false on this path.
            val portInAccount = PortInAccountDetails(
                usePrimaryLinePortInData = false,
                portInAccountData = PortInAccountData(
                    accountNumber = getEnterTransferPinViewState()
                        .wirelessAccountNumber.text.trim(),
                    pin = getEnterTransferPinViewState().transferPin.text.trim()
                )
            )
            val portInDetails = PortInDetails(
                portInNumber = getEnterTransferPinViewState().portInNumber,
                portInAccountDetails = portInAccount
            )
            // Picks the request shape by lineName, the same way as
            // onEnterTransferDetailsLaterClicked, but with intent PORT_IN_NOW and the account
            // details included.
            val updateLineRequest =
                if(lineName.isNullOrEmpty()) {
                    UpdateLineRequest(
                        portInDetails = portInDetails,
                        portInIntent = portInIntent,
                        simType = "eSIM"
                    )
                } else {
                    UpdateLineRequest(
                        contactInfo = ContactInfo(lineName.orEmpty(), emailAddress.orEmpty()),
                        portInDetails = portInDetails,
                        portInIntent = portInIntent,
                        simType = "eSIM",
                        phoneModel = phoneModel
                    )
                }
            updateLineInfo(updateLineRequest)
        }
    }
}
