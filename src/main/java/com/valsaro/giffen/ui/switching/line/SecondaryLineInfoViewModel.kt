/*
 * Backs a form for an additional line, collecting a phone model from a searchable device list, a
 * line name, and an email address that is required only when a listed model is chosen. The form
 * state and two layout flags sit in Compose state holders. Every edit goes through
 * onFieldValueChange, which stores the text, marks the field dirty and revalidates it. On creation
 * it zips the cart's lines with the switch content and hands the result to a collector, while
 * device searches run on their own scope whose job is cancelled for each new query. Continue
 * revalidates all required fields and, if they pass, sends the answers as JSON to the transfer
 * callback.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.device.dto.SupportedPhoneModel
import com.valsaro.giffen.core.line.model.SecondaryLineTransferDetailsRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.PortInValue
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.extension.alphanumeric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * lineIdValue is read only in init; onSecondaryLineTransfer receives the encoded request, and
 * onDeleteLine receives the line id, or an empty string when there is none.
 */
class SecondaryLineInfoViewModel(
    internal val dabRepository: DABRepository,
    private val json: Json,
    private val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    lineIdValue: String? = null,
    private val onSecondaryLineTransfer: (String) -> Unit,
    private val onDeleteLine: (String) -> Unit
) : BaseViewModel() {

    /**
     * Set only in onContinueClicked, where an empty email field is stored as null so the request
     * carries no email.
     */
    private var emailAddress: String? = null
    internal var accountNumber: String? = null
    internal var carrierCode: String? = null
    internal var carrierName: String? = null
    internal var portInNumber: String? = null
    internal var pin: String? = null
    /**
     * Sent in the request as primaryPortInDetailsExist.
     */
    internal var hasPin: Boolean = false

    /**
     * Parent of every device search launched on scope; cancelChildren stops earlier searches but
     * keeps this job usable for the next one. It must be declared before scope, because
     * dispatcherContext reads it while scope is being initialized.
     */
    internal var fetchJob: Job = Job()
    private val scope = CoroutineScope(dispatcherContext())

    /**
     * Starts as the not-selected PortInValue string and is copied unchanged into the transfer
     * request, as is usePrimaryLineData below.
     */
    @VisibleForTesting
    var portInIntent: String? = PortInValue.PORT_IN_NOT_SELECTED.toString()
    internal var usePrimaryLineData: String = UsePrimaryLineData.NOT_SELECTED.toString()
    internal var isPortIn: Boolean? = false

    /**
     * Names checked by isLineNameTaken; while this list is empty, no name is reported as taken.
     */
    @VisibleForTesting
    var otherLineNamesList: List<String> = emptyList()

    /**
     * Replaced as a whole through updateState, so Compose readers of secondaryLineInfoState see
     * each new copy.
     */
    private val _addPhoneUIScreenStateHolder: MutableState<SecondaryLineInfoState> = mutableStateOf(
        SecondaryLineInfoState()
    )
    val secondaryLineInfoState: SecondaryLineInfoState
        get() = _addPhoneUIScreenStateHolder.value

    /**
     * Turned on only by selectSupportedDevice and off by selectPhoneNotFound, which matches the
     * rule that email is required only for a listed model.
     */
    private val _showEmailLayoutHolder: MutableState<Boolean> = mutableStateOf(false)
    var showEmailLayout: Boolean
        get() = _showEmailLayoutHolder.value
        set(value) {
            _showEmailLayoutHolder.value = value
        }

    /**
     * Starts true so the model picker shows first; choosing a device or the not-listed option
     * hides it.
     */
    private val _showChoosePhoneModelLayoutStateHolder: MutableState<Boolean> = mutableStateOf(true)
    var showChoosePhoneModelLayout: Boolean
        get() = _showChoosePhoneModelLayoutStateHolder.value
        set(value) {
            _showChoosePhoneModelLayoutStateHolder.value = value
        }

    @VisibleForTesting
    var lineId: String? = null

    /**
     * Runs after the property initializers, so the state holder already exists when lineNumber is
     * read. A literal "null" line id is treated as no id, so deleting and continuing then send an
     * empty string.
     */
    init {
        onLoading(true)
        this.lineId =
            if (lineIdValue == "null") null else lineIdValue

        // The coroutine is dispatched rather than run inline, so the analytics calls below use the
        // default state's line number before any loaded data arrives.
        viewModelScope.launch(Dispatchers.Main) {
            getBYODLines()
        }
        val lineNumber = secondaryLineInfoState.lineNumber.toString()
        analyticsSwitchingUseCase.analyticsTellUsAboutLineN(lineNumber)
        evaluatePririmex(String.format("Tell Us About Line $lineNumber"))
    }

    @JacocoExclusionGenerated
    fun analyticsCheckLockStatus() {
        analyticsSwitchingUseCase.analyticsCheckLockStatus()
    }

    /**
     * Required fields for each model path: the email is left out when "[Phone not listed]" is
     * chosen and included otherwise.
     */
    companion object {
        val ALL_REQUIRED_FIELDS = listOf(
            SecondaryLineInfoFieldName.PHONE_MODEL,
            SecondaryLineInfoFieldName.LINE_NAME
        )
        val ALL_REQUIRED_FIELDS_WITH_EMAIL = listOf(
            SecondaryLineInfoFieldName.PHONE_MODEL,
            SecondaryLineInfoFieldName.LINE_NAME,
            SecondaryLineInfoFieldName.EMAIL
        )
    }

    private fun dispatcherContext() = Dispatchers.Main + fetchJob

    /**
     * Each call cancels any search still running under fetchJob, so only the latest query's
     * results reach SupportedDevicesCollector. For example, typing "pix" and then "pixe" quickly
     * drops the first search; cancellable makes collection check for cancellation between
     * emissions.
     */
    fun fetchSupportedDevices(query: String, maxResults: String = "15") {
        fetchJob.cancelChildren()
        scope.launch {
            dabRepository
                .getSupportedDevices(query, maxResults)
                .fetchDabResData()
                .catch(SecondaryLineInfoViewModelGetSupportedDevicesClosure1x1())
                .cancellable()
                .collect(SupportedDevicesCollector(this@SecondaryLineInfoViewModel))
        }
    }

    /**
     * Both names go through the alphanumeric extension and are compared ignoring case, returning
     * on the first match. Names that differ only in case, or in what that extension removes,
     * therefore count as duplicates.
     */
    fun isLineNameTaken(currentLineName: String): Boolean {
        otherLineNamesList.forEach {
            if (it.alphanumeric
                    .equals(currentLineName.alphanumeric, ignoreCase = true)
            ) return true
        }
        return false
    }

    /**
     * canContinue revalidates every required field first, so errors appear even on untouched
     * fields, and nothing is sent unless it passes.
     */
    fun onContinueClicked() {
        if (canContinue()) {
            emailAddress = secondaryLineInfoState.emailAddress.text.ifEmpty { null }

            // Line name and email are trimmed only here, so the validators saw the untrimmed text;
            // a missing line id becomes an empty string.
            SecondaryLineTransferDetailsRequest(
                phoneModel = secondaryLineInfoState.phoneModel.text,
                lineName = secondaryLineInfoState.lineName.text.trim(),
                emailAddress = emailAddress?.trim(),
                lineNumber = secondaryLineInfoState.lineNumber.toString(),
                lineId = lineId ?: "",
                portInNumber = portInNumber,
                portInIntent = portInIntent,
                usePrimaryLineData = usePrimaryLineData,
                primaryPortInDetailsExist = hasPin,
                accountNumber = accountNumber,
                transferPin = pin
            ).run {
                onSecondaryLineTransfer(json.encodeToString(this))
            }
        }
    }

    fun onDeleteLineClicked() {
        onDeleteLine(lineId ?: "")
    }


    /**
     * Input longer than lengthLimit is dropped entirely and the previous text stays; with a limit
     * of 20, a 21-character paste changes nothing. Accepted text marks the field dirty, which
     * canContinue requires, and then only that field is revalidated.
     */
    fun onFieldValueChange(
        field: SecondaryLineInfoFieldName,
        value: String,
        lengthLimit: Int = Int.MAX_VALUE
    ) {
        if (value.length <= lengthLimit) {
            when (field) {
                SecondaryLineInfoFieldName.PHONE_MODEL -> {
                    updateState(
                        secondaryLineInfoState.copy(
                            phoneModel = secondaryLineInfoState.phoneModel.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    )
                }

                SecondaryLineInfoFieldName.LINE_NAME -> {
                    updateState(
                        secondaryLineInfoState.copy(
                            lineName = secondaryLineInfoState.lineName.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    )
                }

                SecondaryLineInfoFieldName.EMAIL -> {
                    updateState(
                        secondaryLineInfoState.copy(
                            emailAddress = secondaryLineInfoState.emailAddress.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    )
                }
            }
            validateTextField(field)
        }
    }

    fun openCloseSupportedDevicesDropdown(openOrClose: Boolean, query: String?) {
        viewModelScope.launch(
            block = SecondaryLineInfoViewModelOpenCloseSupportedDevicesDropdownClosure(openOrClose, query, this)
        )
    }


    /**
     * The results are copied into a new ArrayList, and the dropdown opens whenever results arrive,
     * even an empty list.
     */
    fun updateSupportedDevices(supportedDevices: List<SupportedPhoneModel>) {
        updateState(
            secondaryLineInfoState.copy(
                supportedDevicesDropdownExpanded = true,
                supportedDevices = ArrayList(supportedDevices)
            )
        )
    }

    /**
     * An out-of-range index is ignored through getOrNull. The model text is written into the
     * existing phoneModel field rather than through updateState, and its isDirty flag is left
     * unchanged.
     */
    fun selectPhoneModelAt(index: Int) {
        secondaryLineInfoState.supportedDevices.getOrNull(index)?.run {
            secondaryLineInfoState.phoneModel.text = this.phoneModel
        }
    }

    fun updateState(model: SecondaryLineInfoState) {
        _addPhoneUIScreenStateHolder.value = model
    }

    fun resetLineNameErrorBannerDisplay() {
        updateState(secondaryLineInfoState.copy(displayLineNameErrorBanner = false))
    }

    /**
     * Passes true for onContinueClicked, so a duplicate line name found here also raises the error
     * banner.
     */
    fun validateRequiredFields() {
        if (secondaryLineInfoState.phoneModel.text == "[Phone not listed]") {
            ALL_REQUIRED_FIELDS.forEach {
                validateTextField(it, true)
            }
        } else {
            ALL_REQUIRED_FIELDS_WITH_EMAIL.forEach {
                validateTextField(it, true)
            }
        }
    }

    /**
     * The "[Phone not listed]" text is the marker that validateRequiredFields, canContinue and
     * email validation test to drop the email requirement.
     */
    fun selectPhoneNotFound() {
        updateState(
            secondaryLineInfoState.copy(
                supportedDevicesDropdownExpanded = false
            )
        )
        secondaryLineInfoState.phoneModel.text = "[Phone not listed]"
        showEmailLayout = false
        showChoosePhoneModelLayout = false
    }

    fun selectSupportedDevice(index: Int) {
        updateState(
            secondaryLineInfoState.copy(
                supportedDevicesDropdownExpanded = false
            )
        )
        selectPhoneModelAt(index)
        showEmailLayout = true
        showChoosePhoneModelLayout = false
    }

    /**
     * A field passes only if it is dirty and has no error, so an untouched field blocks continuing
     * even if its validator would accept it. For example, with the phone not listed and a valid
     * name typed, this returns true whatever the email holds.
     */
    fun canContinue(): Boolean {
        validateRequiredFields()
        return if (secondaryLineInfoState.phoneModel.text == "[Phone not listed]") {
            secondaryLineInfoState.phoneModel.isDirty &&
                    secondaryLineInfoState.phoneModel.errorMsg == null &&
                    secondaryLineInfoState.lineName.isDirty &&
                    secondaryLineInfoState.lineName.errorMsg == null
        } else {
            secondaryLineInfoState.phoneModel.isDirty &&
                    secondaryLineInfoState.phoneModel.errorMsg == null &&
                    secondaryLineInfoState.lineName.isDirty &&
                    secondaryLineInfoState.lineName.errorMsg == null &&
                    secondaryLineInfoState.emailAddress.isDirty &&
                    secondaryLineInfoState.emailAddress.errorMsg == null
        }
    }

    /**
     * Each field's own validator gets its text and the matching AEM message, or an empty string
     * when aemContent is null. A returned message becomes the field's error, and null clears any
     * earlier one.
     */
    @VisibleForTesting
    fun validateTextField(
        attributeName: SecondaryLineInfoFieldName,
        onContinueClicked: Boolean = false
    ) {
        when (attributeName) {
            SecondaryLineInfoFieldName.PHONE_MODEL -> {
                val phoneModelError = secondaryLineInfoState.phoneModel.validator(
                    secondaryLineInfoState.phoneModel.text,
                    secondaryLineInfoState.aemContent?.phoneModelError.orEmpty()
                )
                // When there was no error before and there is none now, no new state is set.
                if (phoneModelError != null) {
                    updateState(
                        secondaryLineInfoState.copy(
                            phoneModel = secondaryLineInfoState.phoneModel.copy(
                                errorMsg = phoneModelError
                            )
                        )
                    )
                } else if (secondaryLineInfoState.phoneModel.errorMsg != null) {
                    updateState(
                        secondaryLineInfoState.copy(
                            phoneModel = secondaryLineInfoState.phoneModel.copy(
                                errorMsg = null
                            )
                        )
                    )
                }
            }

            SecondaryLineInfoFieldName.LINE_NAME -> {
                val newValue = secondaryLineInfoState.lineName.text
                val lineNameError = secondaryLineInfoState.lineName.validator(
                    newValue,
                    secondaryLineInfoState.aemContent?.lineNameError.orEmpty()
                )
                // Format errors take precedence: the uniqueness check is skipped and the banner is
                // hidden.
                if (lineNameError != null) {
                    updateState(
                        secondaryLineInfoState.copy(
                            lineName = secondaryLineInfoState.lineName.copy(
                                errorMsg = lineNameError
                            ),
                            displayLineNameErrorBanner = false
                        )
                    )
                    return
                }
                // The banner is raised only when a duplicate is found through
                // validateRequiredFields, not while typing; the error text is the AEM uniqueness
                // message.
                if (isLineNameTaken(newValue)) {
                    updateState(
                        secondaryLineInfoState.copy(
                            lineName = secondaryLineInfoState.lineName.copy(
                                errorMsg = secondaryLineInfoState.aemContent?.lineNameErrorNotUnique
                            ),
                            displayLineNameErrorBanner = onContinueClicked
                        )
                    )
                } else {
                    updateState(
                        secondaryLineInfoState.copy(
                            lineName = secondaryLineInfoState.lineName.copy(
                                errorMsg = null
                            ),
                            displayLineNameErrorBanner = false
                        )
                    )
                }
            }

            SecondaryLineInfoFieldName.EMAIL -> {
                // Email is not validated on the not-listed path, so any earlier email error stays
                // as it was.
                if (secondaryLineInfoState.phoneModel.text == "[Phone not listed]") {
                    return
                }
                val emailError = secondaryLineInfoState.emailAddress.validator(
                    secondaryLineInfoState.emailAddress.text,
                    secondaryLineInfoState.aemContent?.emailError.orEmpty()
                )
                if (emailError != null) {
                    updateState(
                        secondaryLineInfoState.copy(
                            emailAddress = secondaryLineInfoState.emailAddress.copy(
                                errorMsg = emailError
                            )
                        )
                    )
                } else if (secondaryLineInfoState.emailAddress.errorMsg != null) {
                    updateState(
                        secondaryLineInfoState.copy(
                            emailAddress = secondaryLineInfoState.emailAddress.copy(
                                errorMsg = null
                            )
                        )
                    )
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun getBYODLines() {
        // Without a cart id nothing is fetched, so the loading flag set in init is cleared here
        // directly.
        val cartId = prospectFactRepository.getCartId()
        // Both flows are unwrapped with fetchDabResData and zipped, so LineInfoCollector gets one
        // combined value per pair of emissions, and collection ends when either flow ends. Errors
        // go to the catch closure and completion to the onCompletion closure, and both are given
        // this view model.
        if (cartId != null) {
            dabRepository.getBYODLines(cartId)
                .fetchDabResData()
                .zip(
                    aemRepository.getSwitchContent()
                        .fetchDabResData(),
                    SecondaryLineInfoViewModelGetBYODLinesClosure2x1()
                )
                .catch(SecondaryLineInfoViewModelGetBYODLinesClosure2x2(this))
                .onCompletion(SecondaryLineInfoViewModelGetBYODLinesClosure2x3(this))
                .collect(LineInfoCollector(this))
        } else {
            onLoading(false)
        }
    }
}
