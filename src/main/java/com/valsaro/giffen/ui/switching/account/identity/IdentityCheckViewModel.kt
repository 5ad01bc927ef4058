/*
 * Drives an identity-verification form: it loads the acceptable ID documents and screen content
 * when created, keeps every form value in one Compose-observed state object, and submits a credit
 * check. Each edit goes through onFieldValueChange, which filters the input, stores it and
 * re-validates only that field. canContinue re-validates every field and then requires each to be
 * dirty and free of errors, and submitCreditCheck only launches its network flow when that passes.
 * Dropdown handlers set the chosen ID type or state directly and clear that field's error. Network
 * results are handled by closure and collector objects passed to the flow operators.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.identity.dto.DocumentDetail
import com.valsaro.giffen.core.identity.dto.FieldType
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.DATE_PATTERN
import com.valsaro.giffen.util.US_STATES_LONG
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.extension.isNumericOrLetter
import com.valsaro.giffen.util.security.RSAEncryptTool
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The init block starts the initial load as soon as an instance is built, so the repositories
 * passed in must already be usable at construction.
 */
class IdentityCheckViewModel(
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val rsaEncryptTool: RSAEncryptTool,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val navigateNext: (nextRoute: String) -> Unit
) : BaseViewModel("Identity Verification"), KoinComponent {

    /**
     * While this is null, every validator below gets an empty error text from its ?: fallback
     * instead of a content-supplied message.
     */
    var aemContent: IdentityCheckAEMContent? = null
    internal var acceptableDocuments: List<DocumentDetail>? = null
    var criticalErrorCases: List<String>? = null

    /**
     * Backed by Compose state, so each assignment to identityCheckViewState replaces the whole
     * object and recomposes readers; every update below builds a new value with copy rather than
     * mutating fields.
     */
    private val identityCheckViewStateHolder = mutableStateOf(IdentityCheckViewState())
    var identityCheckViewState: IdentityCheckViewState
        get() = identityCheckViewStateHolder.value
        set(value) {
            identityCheckViewStateHolder.value = value
        }

    init {
        // Runs on construction, so loading is already in progress before the screen first reads
        // the state.
        retrieveAcceptableDocumentsAndAEMContent()
    }

    /**
     * Sends the in-progress event while loading and the regular screen event otherwise.
     */
    fun analyticsSwitchingIdentityCheck(isLoading: Boolean = false) {
        if (isLoading) {
            analyticsSwitchingUseCase.switchingIdentityCheckInProgress()
        } else {
            analyticsSwitchingUseCase.switchingIdentityCheck()
        }
    }

    /**
     * Validation runs first so that errors, including the authorize error, are written into state
     * before they are read; a field that was never edited fails on isDirty even if its text would
     * validate.
     */
    fun canContinue(): Boolean {
        validateAllFields()
        return identityCheckViewState.ssn.isDirty && identityCheckViewState.ssn.errorMsg == null &&
                identityCheckViewState.dob.isDirty && identityCheckViewState.dob.errorMsg == null &&
                identityCheckViewState.idType.isDirty && identityCheckViewState.idType.errorMsg == null &&
                identityCheckViewState.idNumber.isDirty && identityCheckViewState.idNumber.errorMsg == null &&
                identityCheckViewState.idExpirationDate.isDirty && identityCheckViewState.idExpirationDate.errorMsg == null &&
                identityCheckViewState.authorizeError == null &&
                isStateRequirementMet()
    }

    /**
     * Subtracts MINIMUM_AGE from the year difference, then takes one more year off if this year's
     * birthday has not come yet. Example: someone born exactly 18 calendar years ago whose
     * birthday is next month gives 18 - 18 = 0, then -1, so the result is true.
     */
    private fun isUnderMinimumAge(value: String): Boolean {
        return try {
            val dob = Calendar.getInstance()
            dob.time = DATE_FORMATTER.parse(value)
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR) - MINIMUM_AGE
            // One year less while this year's birthday is still ahead
            if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH)
                || (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            age < 0
        } catch (e: Exception) {
            // A date that cannot be parsed counts as not under age, so no minimum-age message is
            // shown; the format check in getDobErrorText runs before this.
            false
        }
    }

    /**
     * Matches the exact string "issuingState"; an empty list gives false, so that ID type needs no
     * state.
     */
    private fun hasIssuingStateField(fieldTypes: List<FieldType>) =
        fieldTypes.any { it.fieldType == "issuingState" }

    /**
     * Only enforced when the selected ID type asked for a state; otherwise the state field is
     * ignored entirely.
     */
    private fun isStateRequirementMet() =
        !identityCheckViewState.identificationRequiresState || (identityCheckViewState.idState.isDirty && identityCheckViewState.idState.errorMsg == null)

    /**
     * True when the year is later, or the year is not earlier and the month is later, or year,
     * month and day are all not earlier. Example: a date in the current month and year whose day
     * equals today's day passes the third clause.
     */
    private fun isFutureOrToday(value: String): Boolean {
        return try {
            val expDate = Calendar.getInstance()
            expDate.time = DATE_FORMATTER.parse(value)
            val today = Calendar.getInstance()
            expDate.get(Calendar.YEAR) > today.get(Calendar.YEAR) ||
                    (expDate.get(Calendar.YEAR) >= today.get(Calendar.YEAR) && expDate.get(Calendar.MONTH) > today.get(Calendar.MONTH)) ||
                    (expDate.get(Calendar.YEAR) >= today.get(Calendar.YEAR) && expDate.get(Calendar.MONTH) >= today.get(Calendar.MONTH) && expDate.get(Calendar.DAY_OF_MONTH) >= today.get(Calendar.DAY_OF_MONTH))
        } catch (e: Exception) {
            // An unparseable expiration date is treated as failing, so getExpirationDateErrorText
            // returns its error text.
            false
        }
    }

    /**
     * This is the only place authorizeError is cleared; validation can set it but never removes
     * it.
     */
    fun onCheckAuthorize(check: Boolean) {
        identityCheckViewState = if (check && identityCheckViewState.authorizeError != null) {
            identityCheckViewState.copy(
                idAuthorize = check,
                authorizeError = null
            )
        } else {
            identityCheckViewState.copy(idAuthorize = check)
        }
    }

    fun onFieldValueChange(
        field: IdentityCheckFields,
        value: String,
        lengthLimit: Int = Int.MAX_VALUE
    ) {
        // Input longer than lengthLimit is dropped silently: the state and its error stay as they
        // were.
        if (value.length <= lengthLimit) {
            // Fields not listed, such as AUTHORIZE, throw here, so checkbox changes must go
            // through onCheckAuthorize instead.
            identityCheckViewState = when (field) {
                IdentityCheckFields.SSN -> {
                    // Input rejected by isNumericOrLetter returns early, so neither the text nor
                    // the validation result changes.
                    if (value.isNumericOrLetter()) {
                        identityCheckViewState.copy(
                            ssn = identityCheckViewState.ssn.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    } else return
                }
                IdentityCheckFields.DOB -> {
                    if (value.isNumericOrLetter()) {
                        identityCheckViewState.copy(
                            dob = identityCheckViewState.dob.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    } else return
                }
                IdentityCheckFields.ID_TYPE -> {
                    identityCheckViewState.copy(
                        idType = identityCheckViewState.idType.copy(
                            text = value,
                            isDirty = true,
                        )
                    )
                }
                IdentityCheckFields.ID_NUMBER -> {
                    identityCheckViewState.copy(
                        idNumber = identityCheckViewState.idNumber.copy(
                            text = value,
                            isDirty = true
                        )
                    )
                }
                IdentityCheckFields.ID_STATE -> {
                    identityCheckViewState.copy(
                        idState = identityCheckViewState.idState.copy(
                            text = value,
                            isDirty = true
                        )
                    )
                }
                IdentityCheckFields.ID_EXPIRATION_DATE -> {
                    if (value.isNumericOrLetter()) {
                        identityCheckViewState.copy(
                            idExpirationDate = identityCheckViewState.idExpirationDate.copy(
                                text = value,
                                isDirty = true
                            )
                        )
                    } else return
                }
                else -> throw APIException(0, "Not supported field type")
            }
            // Only the edited field is re-validated; the other fields keep their previous error
            // state until canContinue runs.
            validateTextField(field)
        }
    }

    /**
     * Despite the ID-type naming, the expanded flag toggled and reset here is idStateExpanded.
     */
    fun openCloseIdTypeDropdown(isClose: Boolean = false, selectedIndex: Int? = null) {
        val displayIdTypeDropDown = if (isClose) {
            if (selectedIndex != null) {
                // A selection copies the document's label into idType, clears any idType error and
                // records whether this document requires a state.
                identityCheckViewState.identificationList?.get(selectedIndex)?.let { doc ->
                    identityCheckViewState = identityCheckViewState.copy(
                        idType = identityCheckViewState.idType.copy(
                            text = doc.identityTypeLabel,
                            isDirty = true,
                            errorMsg = null
                        ),
                        idStateExpanded = false,
                        selectedIdTypeIndex = selectedIndex,
                        // The chosen ID type needs a state when its required fields include "issuingState".
                        identificationRequiresState = hasIssuingStateField(doc.requiredFields)
                    )
                    // Returning skips the final write, which the copy above has already done,
                    // including collapsing the dropdown.
                    return
                }
                // Reached when there is no list or no document at that index; the dropdown just
                // closes.
                false
            } else {
                false
            }
        } else {
            // Opening flips the current flag, so calling this twice without isClose closes the
            // dropdown again.
            !identityCheckViewState.idStateExpanded
        }
        identityCheckViewState = identityCheckViewState.copy(idStateExpanded = displayIdTypeDropDown)
    }

    private fun validateAllFields() {
        // Runs every enum value, including AUTHORIZE, which writes authorizeError when the box is
        // unchecked.
        IdentityCheckFields.values().forEach { validateTextField(it) }
    }

    private fun getDobErrorText(
        value: String,
        errorText: String,
        minimumAgeErrText: String
    ): String? {
        // A value that is empty or does not match DATE_PATTERN gets the general error; only
        // well-formed dates reach the age check.
        return if (value.isNotEmpty() && DATE_PATTERN.matcher(value).matches()) {
            if (isUnderMinimumAge(value)) minimumAgeErrText else null
        } else {
            errorText
        }
    }

    private fun getExpirationDateErrorText(value: String, errorText: String): String? {
        // Format, then a parse-and-compare check; failing any step yields errorText.
        return if (value.isNotEmpty()
            && DATE_PATTERN.matcher(value).matches()
            && isFutureOrToday(value)
        ) {
            null
        } else {
            errorText
        }
    }

    fun retrieveAcceptableDocumentsAndAEMContent() {
        onLoading(true)
        viewModelScope.launch {
            // zip pairs each identification result with a content result, so the combining closure
            // runs only once both sources have emitted; catch then handles upstream failures and
            // onCompletion runs after the flow ends either way.
            dabRepository.getIdentifications().fetchDabResData()
                .zip(
                    aemRepository.getSwitchContent().fetchDabResData(),
                    IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x1(this@IdentityCheckViewModel)
                )
                .catch(IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x2(this@IdentityCheckViewModel))
                .onCompletion(IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x3(this@IdentityCheckViewModel))
                .collect(InitialLoadCollector)
        }
    }

    fun selectState(selectedIndex: Int = -1, idType: String? = null) {
        // The default of -1 makes a call with no arguments a no-op.
        if (selectedIndex < 0) return
        // Stores the full state name, clears its error and records the index; a state chosen here
        // is counted as dirty even if the ID type does not need one.
        US_STATES_LONG[selectedIndex].let { state ->
            identityCheckViewState = identityCheckViewState.copy(
                idState = identityCheckViewState.idState.copy(
                    text = state,
                    isDirty = true,
                    errorMsg = null
                ),
                idTypeExpanded = false,
                selectedStateIndex = selectedIndex
            )
        }
    }

    fun submitCreditCheck() {
        // canContinue also writes validation errors into state, so a refused submit still shows
        // the user what is wrong.
        if (canContinue()) {
            // Set before launching so the screen reflects the pending check immediately; the
            // onCompletion closure runs once the flow ends.
            identityCheckViewState = identityCheckViewState.copy(isCheckingCredit = true)
            viewModelScope.launch {
                // The first flow is zipped with the public key result into a flow of flows, and
                // flattenConcat collects those inner flows one after another in order.
                flow(IdentityCheckViewModelSubmitCreditCheckClosure1x1(this@IdentityCheckViewModel))
                    .zip(
                        dabRepository.getPublicKeyCredit().fetchDabResData(),
                        IdentityCheckViewModelSubmitCreditCheckClosure1x2(this@IdentityCheckViewModel)
                    )
                    .flattenConcat()
                    .catch(IdentityCheckViewModelSubmitCreditCheckClosure1x3(this@IdentityCheckViewModel))
                    .onCompletion(IdentityCheckViewModelSubmitCreditCheckClosure1x4(this@IdentityCheckViewModel))
                    .collect(CreditCheckResultCollector(this@IdentityCheckViewModel))
            }
        }
        // Sent on every tap, whether or not the check was launched.
        analyticsSwitchingUseCase.switchingIdentityCheckAction()

    }

    /**
     * Only flips the masking flag; the stored SSN text is unchanged.
     */
    fun toggleHideSsn() {
        identityCheckViewState =
            identityCheckViewState.copy(isHideSsn = !identityCheckViewState.isHideSsn)
    }

    @VisibleForTesting
    fun validateTextField(attributeName: IdentityCheckFields) {
        when (attributeName) {
            IdentityCheckFields.SSN -> {
                identityCheckViewState.ssn.validator(
                    identityCheckViewState.ssn.text,
                    aemContent?.ssnErrorText ?: ""
                )?.let {
                    identityCheckViewState = identityCheckViewState.copy(
                        ssn = identityCheckViewState.ssn.copy(
                            errorMsg = it
                        )
                    )
                    return
                }
                if (identityCheckViewState.ssn.errorMsg != null) {
                    identityCheckViewState = identityCheckViewState.copy(
                        ssn = identityCheckViewState.ssn.copy(
                            errorMsg = null
                        )
                    )
                }
            }
            IdentityCheckFields.DOB -> {
                getDobErrorText(
                    identityCheckViewState.dob.text,
                    aemContent?.dateOfBirthErrorText ?: "",
                    aemContent?.dobMinimumAgeErrorText ?: ""
                )?.let {
                    identityCheckViewState = identityCheckViewState.copy(
                        dob = identityCheckViewState.dob.copy(
                            errorMsg = it
                        )
                    )
                    return
                }
                if (identityCheckViewState.dob.errorMsg != null) {
                    identityCheckViewState = identityCheckViewState.copy(
                        dob = identityCheckViewState.dob.copy(
                            errorMsg = null
                        )
                    )
                }
            }
            IdentityCheckFields.ID_TYPE -> {
                identityCheckViewState.idType.validator(
                    identityCheckViewState.idType.text,
                    aemContent?.idTypeErrorText ?: ""
                )?.let {
                    identityCheckViewState = identityCheckViewState.copy(
                        idType = identityCheckViewState.idType.copy(
                            errorMsg = it
                        )
                    )
                    return
                }
                if (identityCheckViewState.idType.errorMsg != null) {
                    identityCheckViewState = identityCheckViewState.copy(
                        idType = identityCheckViewState.idType.copy(
                            errorMsg = null
                        )
                    )
                }
            }
            IdentityCheckFields.ID_NUMBER -> {
                identityCheckViewState.idNumber.validator(
                    identityCheckViewState.idNumber.text,
                    aemContent?.idNumberErrorText ?: ""
                )?.let {
                    identityCheckViewState = identityCheckViewState.copy(
                        idNumber = identityCheckViewState.idNumber.copy(
                            errorMsg = it
                        )
                    )
                    return
                }
                if (identityCheckViewState.idNumber.errorMsg != null) {
                    identityCheckViewState = identityCheckViewState.copy(
                        idNumber = identityCheckViewState.idNumber.copy(
                            errorMsg = null
                        )
                    )
                }
            }
            IdentityCheckFields.ID_STATE -> {
                // When the chosen ID type needs no state, the state field's error is left as it is
                // and never checked.
                if (identityCheckViewState.identificationRequiresState) {
                    identityCheckViewState.idState.validator(
                        identityCheckViewState.idState.text,
                        aemContent?.stateErrorText ?: ""
                    )?.let {
                        identityCheckViewState = identityCheckViewState.copy(
                            idState = identityCheckViewState.idState.copy(
                                errorMsg = it
                            )
                        )
                        return
                    }
                    if (identityCheckViewState.idState.errorMsg != null) {
                        identityCheckViewState = identityCheckViewState.copy(
                            idState = identityCheckViewState.idState.copy(
                                errorMsg = null
                            )
                        )
                    }
                }
            }
            IdentityCheckFields.ID_EXPIRATION_DATE -> {
                getExpirationDateErrorText(
                    identityCheckViewState.idExpirationDate.text,
                    aemContent?.expirationDateErrorText ?: ""
                )?.let {
                    identityCheckViewState = identityCheckViewState.copy(
                        idExpirationDate = identityCheckViewState.idExpirationDate.copy(
                            errorMsg = it
                        )
                    )
                    return
                }
                if (identityCheckViewState.idExpirationDate.errorMsg != null) {
                    identityCheckViewState = identityCheckViewState.copy(
                        idExpirationDate = identityCheckViewState.idExpirationDate.copy(
                            errorMsg = null
                        )
                    )
                }
            }
            IdentityCheckFields.AUTHORIZE -> {
                // Only sets the error; unchecking after an error, or checking the box, never
                // reaches a clear here.
                if (!identityCheckViewState.idAuthorize) identityCheckViewState =
                    identityCheckViewState.copy(authorizeError = "Please authorize to run the credit check")
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Used in isUnderMinimumAge by subtracting it from the year difference, so a result below
         * zero means younger than this many years.
         */
        const val MINIMUM_AGE = 18
        const val simpleDateFormatPattern = "MMddyyyy"
        const val simpleDateFormatPattern2 = "MM/dd/yyyy"
        const val apiSimpleDateFormatPattern = "yyyy-MM-dd"
        /**
         * Parses the digits-only "MMddyyyy" text that the date fields keep, for example 01312000
         * for January 31.
         */
        val DATE_FORMATTER = SimpleDateFormat(simpleDateFormatPattern, Locale.ENGLISH)
        val DATE_FORMATTER2 = SimpleDateFormat(simpleDateFormatPattern2, Locale.ENGLISH)
        val API_DATE_FORMATER = SimpleDateFormat(apiSimpleDateFormatPattern, Locale.ENGLISH)
        /**
         * Maps credit-check error message text to the short code strings used for analytics.
         */
        val analyticsCreditCheckErrorCodes = mapOf(
            "We can't complete your credit check" to "1",
            "Fraud detected" to "2",
            "2 lines of different SIM types" to "3",
            "You already have an account" to "4"
        )
    }
}
