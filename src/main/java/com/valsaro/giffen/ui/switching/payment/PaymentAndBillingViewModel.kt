/*
 * Backs the payment and billing screen of the switching flow. It loads screen data on creation and
 * builds the header texts from the autopay mode and amounts. It also edits and validates a
 * four-part billing address with debounced address suggestions, then saves the chosen payment
 * method and moves on. All screen data lives in one PaymentAndBillingViewState held in a Compose
 * MutableState, and every change is a copy-and-assign that Compose can observe. Navigation goes
 * only through the constructor's lambdas and analytics only through AnalyticsSwitchingUseCase; a
 * saved address is either copied from the residential address or sent for remote validation after
 * canContinue passes.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.address.dto.AddressDetailInfo
import com.valsaro.giffen.core.address.dto.AddressType
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.SuggestedAddress
import com.valsaro.giffen.core.address.dto.ValidateOrUpdateAddressRequestDto
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsMode
import com.valsaro.giffen.util.US_STATES_LONG
import com.valsaro.giffen.util.US_STATES_LONG_MAP
import com.valsaro.giffen.util.US_STATES_SHORT_MAP
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * The five lambdas are invoked as they are and decide where the screen goes. autoPayDetailsMode is
 * fixed for the life of the instance and drives both the header text and the analytics names.
 */
class PaymentAndBillingViewModel(
    internal val dabRepository: DABRepository,
    internal val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val paymentInfoRepository: PaymentInfoRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val autoPayDetailsMode: AutoPayDetailsMode,
    private val navigateToAutoPayDetails: (mode: String) -> Unit,
    private val popBackToSelectPaymentMethod: () -> Unit,
    private val navigateToHub: () -> Unit,
    private val navigateToTmoPinAction: () -> Unit,
    private val navigateBackAction: () -> Unit
) : BaseViewModel() {

    /**
     * Starts as a bare Job, so the first cancel() in onAddressLine1ValueChange cancels nothing
     * that matters. After that it holds the latest debounced suggestion request.
     */
    private var addressSuggestionJob: Job = Job()
    /**
     * Kept in a MutableState so composables reading preparePaymentMethodInfo recompose when it is
     * replaced. A null value means no payment method has been prepared, and onMainCtaAction then
     * saves nothing.
     */
    private val preparePaymentMethodInfoState: MutableState<PaymentMethodInfo?> = mutableStateOf(null)
    /**
     * Every read and write goes through viewStateHolder, so assigning a copy here is how each
     * method publishes a change. A read-modify-write such as viewState = viewState.copy(...) uses
     * the value current at that moment.
     */
    var viewState: PaymentAndBillingViewState
        get() = viewStateHolder.value
        set(value) { viewStateHolder.value = value }
    /**
     * Public only for tests; the setter writes into preparePaymentMethodInfoState, so tests
     * setting it trigger the same observation as the screen.
     */
    @VisibleForTesting
    var preparePaymentMethodInfo: PaymentMethodInfo?
        get() = preparePaymentMethodInfoState.value
        set(value) {
            preparePaymentMethodInfoState.value = value
        }
    /**
     * Kotlin runs property initializers and init blocks in textual order. This holder must stay
     * above the init block, or fetchPaymentAndBillingData could reach viewState before the holder
     * exists.
     */
    private val viewStateHolder: MutableState<PaymentAndBillingViewState> = mutableStateOf(PaymentAndBillingViewState())

    /**
     * Loading starts as soon as the view model is built, so no caller has to trigger the first
     * fetch.
     */
    init {
        fetchPaymentAndBillingData()
    }

    /**
     * Each of these three overlay hooks fires its use-case event first and then hands a fixed
     * label to evaluatePririmex. The labels do not match the method names exactly; the change hook
     * sends "Change Billing Address" without the word Overlay.
     */
    fun analyticsAddBillingAddressOverlay() {
        analyticsSwitchingUseCase.addBillingAddressOverlay()
        evaluatePririmex("Add Billing Address Overlay")
    }

    fun analyticsChangeBillingAddressOverlay() {
        analyticsSwitchingUseCase.changeBillingAddressOverlay()
        evaluatePririmex("Change Billing Address")
    }

    fun analyticsEditBillingAddressOverlay() {
        analyticsSwitchingUseCase.editBillingAddressOverlay()
        evaluatePririmex("Edit Billing Address Overlay")
    }

    /**
     * Loading is set before the launch so the screen shows progress at once. The flow from
     * PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x1 passes through
     * PaymentAndBillingViewModelFetchPaymentAndBillingDataInvokeSuspendInlinedMapClosure1x1 to
     * form a flow of flows, and flattenConcat collects those one after another. catch only sees
     * errors raised upstream of it, not errors in ProfileAemStateCollector. The onCompletion
     * handler runs after a normal end, a caught error or cancellation. The method is public, so
     * calling it again reloads the data.
     */
    fun fetchPaymentAndBillingData() {
        onLoading(true)
        viewModelScope.launch {
            PaymentAndBillingViewModelFetchPaymentAndBillingDataInvokeSuspendInlinedMapClosure1x1(
                flow(PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x1(this@PaymentAndBillingViewModel)),
                this@PaymentAndBillingViewModel
            )
                .flattenConcat()
                .catch(PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x3(this@PaymentAndBillingViewModel))
                .onCompletion(PaymentAndBillingViewModelFetchPaymentAndBillingDataClosure1x4(this@PaymentAndBillingViewModel))
                .collect(ProfileAemStateCollector(this@PaymentAndBillingViewModel))
        }
    }

    /**
     * The field's own validator returns an error text or null. A non-null result is stored as
     * errorMsg; a null result clears errorMsg only when one is set, so a valid field with no error
     * leaves the state as it is. isDirty is not touched here, and the city, state and zip
     * validators below follow the same pattern.
     */
    @VisibleForTesting
    fun validateAddressLine1Field() {
        viewState.addressLine1
            .validator(viewState.addressLine1.text, "Please enter a valid address")
            ?.let {
                viewState = viewState.copy(
                    addressLine1 = viewState.addressLine1.copy(
                        errorMsg = it
                    )
                )
            } ?: run {
            if (viewState.addressLine1.errorMsg != null) {
                viewState = viewState.copy(
                    addressLine1 = viewState.addressLine1.copy(
                        errorMsg = null
                    )
                )
            }
        }
    }

    @VisibleForTesting
    fun validateCityField() {
        viewState.city
            .validator(viewState.city.text, "Please enter a valid city")
            ?.let {
                viewState = viewState.copy(
                    city = viewState.city.copy(
                        errorMsg = it
                    )
                )
            } ?: run {
                if (viewState.city.errorMsg != null) {
                    viewState = viewState.copy(
                        city = viewState.city.copy(
                            errorMsg = null
                        )
                    )
                }
        }
    }

    /**
     * The validator sees whatever text onStateValueChange or onDropdownSelectAction stored for the
     * state.
     */
    @VisibleForTesting
    fun validateStateField() {
        viewState.state
            .validator(viewState.state.text, "Please enter a valid state")
            ?.let {
                viewState = viewState.copy(
                    state = viewState.state.copy(
                        errorMsg = it
                    )
                )
            } ?: run {
                if (viewState.state.errorMsg != null) {
                    viewState = viewState.copy(
                        state = viewState.state.copy(
                            errorMsg = null
                        )
                    )
                }
        }
    }

    /**
     * The validator judges content only; the five-character cap is enforced earlier, in
     * onZipCodeValueChange.
     */
    @VisibleForTesting
    fun validateZipCodeField() {
        viewState.zipCode
            .validator(viewState.zipCode.text, "Please enter a valid zipcode")
            ?.let {
                viewState = viewState.copy(
                    zipCode = viewState.zipCode.copy(
                        errorMsg = it
                    )
                )
            } ?: run {
                if (viewState.zipCode.errorMsg != null) {
                    viewState = viewState.copy(
                        zipCode = viewState.zipCode.copy(
                            errorMsg = null
                        )
                    )
                }
        }
    }

    @VisibleForTesting
    val canContinue: Boolean
        get() {
            validateAddressLine1Field()
            validateCityField()
            validateStateField()
            validateZipCodeField()
            return when {
                viewState.addressLine1.errorMsg != null -> {
                    viewState = viewState.copy(
                        addressLine1 = viewState.addressLine1.copy(
                            isDirty = true
                        )
                    )
                    false
                }
                viewState.city.errorMsg != null -> {
                    viewState = viewState.copy(
                        city = viewState.city.copy(
                            isDirty = true
                        )
                    )
                    false
                }
                viewState.state.errorMsg != null -> {
                    viewState = viewState.copy(
                        state = viewState.state.copy(
                            isDirty = true
                        )
                    )
                    false
                }
                viewState.zipCode.errorMsg != null -> {
                    viewState = viewState.copy(
                        zipCode = viewState.zipCode.copy(
                            isDirty = true
                        )
                    )
                    false
                }
                else -> true
            }
        }

    /**
     * Picks the AEM title and subtitle pair by autopay mode and by whether a deposit is due, then
     * fills placeholders with aemReplaceFirst. All three header fields are written on every call,
     * so text from an earlier mode never lingers. Missing aemContent gives empty strings. The
     * amounts come from viewState, so a call before loading uses the defaults, such as "0.00" and
     * a discount of 0.
     */
    fun updateAutoPayDetailsText() {
        TmoLog.d("jnr", "PaymentAndBilling AutoPayDetailsMode.${autoPayDetailsMode.name}")
        when (autoPayDetailsMode) {
            AutoPayDetailsMode.AUTOPAY_DEBIT_INFO,
            AutoPayDetailsMode.AUTOPAY_OPTIN_UNCHECK_INFO -> {
                if (viewState.onDepositDue) {
                    val title = viewState.aemContent?.amountDueAutoPayOnEligibleTitle ?: ""
                    val subTitle = viewState.aemContent?.amountDueAutoPayOnEligibleSubtitle ?: ""
                    // The discount fills the first placeholder and the bill amount the next. With
                    // autopayDiscount 5 and billAmountDue "42.10", the first call inserts "$5" and
                    // the second "42.10".
                    val subTitleParts = subTitle
                        .aemReplaceFirst(
                            "$${viewState.autopayDiscount}"
                        )
                        .aemReplaceFirst(
                            viewState.billAmountDue
                        )
                        .split("$%@")
                    // The text before the first "$%@" marker left after the two replacements
                    // becomes the first subtitle line and the text after it the second; without a
                    // marker the second line is blank.
                    viewState = viewState.copy(topContentTitle = title, topContentSubTitle = subTitleParts[0], topContentSubTitle2 = subTitleParts.getOrElse(1) { "" })
                } else {
                    // With nothing due, the bill amount fills the title and the discount fills the
                    // subtitle, and there is no second subtitle line.
                    val title = viewState.aemContent?.zeroDueAutoPayOnEligibleTitle ?: ""
                    val subTitle = viewState.aemContent?.zeroDueAutoPayOnEligibleSubtitle ?: ""
                    val titleText = title.aemReplaceFirst(viewState.billAmountDue)
                    val subTitleText = subTitle.aemReplaceFirst("$${viewState.autopayDiscount}")
                    viewState = viewState.copy(topContentTitle = titleText, topContentSubTitle = subTitleText, topContentSubTitle2 = "")
                }
            }

            AutoPayDetailsMode.AUTOPAY_CREDIT_INFO -> {
                if (viewState.onDepositDue) {
                    val title = viewState.aemContent?.amountDueAutoPayOnNotEligibleTitle ?: ""
                    val subTitle = viewState.aemContent?.amountDueAutoPayOnNotEligibleSubtitle ?: ""
                    // Same split as the debit branch, but the bill amount is inserted before the
                    // discount, so the AEM text for this case must list its placeholders in that
                    // order.
                    val subTitleParts = subTitle
                        .aemReplaceFirst(
                            viewState.billAmountDue
                        )
                        .aemReplaceFirst(
                            "$${viewState.autopayDiscount}"
                        )
                        .split("$%@")
                    viewState = viewState.copy(topContentTitle = title, topContentSubTitle = subTitleParts[0], topContentSubTitle2 = subTitleParts.getOrElse(1) { "" })
                } else {
                    val title = viewState.aemContent?.zeroDueAutoPayOnNotEligibleTitle ?: ""
                    val subTitle = viewState.aemContent?.zeroDueAutoPayOnNotEligibleSubtitle ?: ""
                    val titleText = title.aemReplaceFirst(viewState.billAmountDue)
                    val subTitleText = subTitle.aemReplaceFirst("$${viewState.autopayDiscount}")
                    viewState = viewState.copy(topContentTitle = titleText, topContentSubTitle = subTitleText, topContentSubTitle2 = "")
                }
            }

            // Only the title gets a value here, the one-time fee; the subtitle is shown unchanged
            // whatever onDepositDue is.
            AutoPayDetailsMode.AUTOPAY_OPTOUT_PAYMENT -> {
                val title = viewState.aemContent?.amountDueAutoPayOffTitle ?: ""
                val subTitle = viewState.aemContent?.amountDueAutoPayOffSubtitle ?: ""
                val titleText = title.aemReplaceFirst(viewState.oneTimeFee)
                viewState = viewState.copy(topContentTitle = titleText, topContentSubTitle = subTitle, topContentSubTitle2 = "")
            }

            else -> {
                // Any other mode blanks the header rather than keeping older text.
                viewState = viewState.copy(topContentTitle = "", topContentSubTitle = "", topContentSubTitle2 = "")
            }
        }
    }

    /**
     * This forces the same generic error onto all four address fields, whatever their content.
     * isDirty is left untouched.
     */
    fun showAddressErrors() {
        viewState = viewState.copy(
            addressLine1 = viewState.addressLine1.copy(
                errorMsg = "Error, this input needs to be corrected"
            ),
            city = viewState.city.copy(
                errorMsg = "Error, this input needs to be corrected"
            ),
            state = viewState.state.copy(
                errorMsg = "Error, this input needs to be corrected"
            ),
            zipCode = viewState.zipCode.copy(
                errorMsg = "Error, this input needs to be corrected"
            )
        )
    }

    fun navigateBackButtonAction() {
        navigateBackAction.invoke()
    }

    /**
     * Passes the enum constant's name, such as "AUTOPAY_CREDIT_INFO", as the string argument.
     */
    fun navigateToAutoPayDetails() {
        navigateToAutoPayDetails.invoke(autoPayDetailsMode.name)
    }

    fun navigateToSelectPaymentMethod() {
        popBackToSelectPaymentMethod.invoke()
    }

    fun onAddressLine1ExpandedChange(expand: Boolean) {
        viewState = viewState.copy(
            suggestedAddressExpanded = expand
        )
    }

    /**
     * Input longer than 40 characters is dropped whole and the previous text is kept. An accepted
     * value marks the field dirty and revalidates it. It also cancels the pending suggestion job
     * first, so a request for an older value cannot deliver results after the text changed. From
     * five characters on, a new job waits 300 ms before querying; another keystroke in that window
     * cancels it, so a burst of typing sends one request, for the final text.
     */
    fun onAddressLine1ValueChange(value: String) {
        if (value.length <= 40) {
            viewState = viewState.copy(
                addressLine1 = viewState.addressLine1.copy(
                    text = value,
                    isDirty = true
                )
            )
            validateAddressLine1Field()
            addressSuggestionJob.cancel()
            if (value.length >= 5) {
                TmoLog.d("query suggested address $value")
                addressSuggestionJob = viewModelScope.launch {
                    delay(300)
                    dabRepository.getAddressSuggestions(value, "15", "BYOD").fetchDabResData().catch(
                        PaymentAndBillingViewModelOnAddressLine1ValueChangeClosure1x1(this@PaymentAndBillingViewModel)
                    ).collect(
                        AddressSuggestionCollector(this@PaymentAndBillingViewModel)
                    )
                }
            } else {
                // Below five characters no query is made, earlier suggestions are cleared and the
                // dropdown closes.
                viewState = viewState.copy(
                    suggestedAddresses = emptyList(),
                    suggestedAddressExpanded = false
                )
            }
        }
    }

    fun onAddressLine2ValueChange(value: String) {
        if (value.length <= 40) {
            viewState = viewState.copy(
                addressLine2 = viewState.addressLine2.copy(
                    text = value,
                    isDirty = true
                )
            )
        }
    }

    /**
     * City is capped at 35 characters; longer input is ignored rather than truncated.
     */
    fun onCityValueChange(value: String) {
        if (value.length <= 35) {
            viewState = viewState.copy(
                city = viewState.city.copy(
                    text = value,
                    isDirty = true
                )
            )
            validateCityField()
        }
    }

    fun onDismissAddressLine1Dropdown() {
        viewState = viewState.copy(
            suggestedAddressExpanded = false
        )
    }

    fun onDropdownSelectAction(index: Int, option: String) {
        viewState = viewState.copy(suggestedAddressExpanded = false)
        val address = viewState.suggestedAddresses.getOrNull(index)?.addressDetails
        address?.let {
            viewState = viewState.copy(
                addressLine1 = viewState.addressLine1.copy(text = it.street1, isDirty = true, errorMsg = null),
                city = viewState.city.copy(text = it.city, isDirty = true, errorMsg = null),
                state = viewState.state.copy(text = US_STATES_SHORT_MAP[it.state] ?: "", isDirty = true, errorMsg = null),
                zipCode = viewState.zipCode.copy(text = it.zipCode, isDirty = true, errorMsg = null)
            )
        }
    }

    /**
     * The card's billing address fields are written onto the prepared method before it is passed
     * to savePaymentMethods, and only CARD methods get them. If nothing was prepared, nothing is
     * saved, but analytics and navigation still run.
     */
    fun onMainCtaAction() {
        preparePaymentMethodInfo?.let {
            if (it.paymentMethodType == PaymentMethodType.CARD) {
                // This mutates the PaymentMethodInfo object in place; preparePaymentMethodInfo
                // keeps pointing at the same instance.
                it.paymentCardInfo.paymentAddress = viewState.onPaymentCardBillingAddress
                it.paymentCardInfo.paymentAddressSameAsPPU = viewState.onSameBillingPPUAddressChecked
            }
            paymentInfoRepository.savePaymentMethods(it)
        }
        // The autopay-off text is used whenever a deposit is due, even if the user opted in. The
        // autopay-on text is used only when the user opted in and nothing is due.
        val buttonText = if (viewState.onDepositDue || !viewState.isAutoPayOptIn) {
            viewState.aemContent?.autoPayOffPrimaryButtonText ?: ""
        } else {
            viewState.aemContent?.autoPayOnPrimaryButtonText ?: ""
        }
        // Example: opted in, CARD in AUTOPAY_CREDIT_INFO mode with a deposit due gives "Saved
        // Payment Method: Credit Card - DEPOSIT DUE". Without opt-in the same card gives "OTP
        // Saved Payment Method: Credit Card", with no deposit suffix. Other payment types yield an
        // empty name.
        val paymentMethodPrimaryButtonName = if (viewState.isAutoPayOptIn) {
            when (preparePaymentMethodInfo?.paymentMethodType) {
                PaymentMethodType.GOOGLE_PAY -> {
                    "Saved Payment Method: Google Pay${if (viewState.onDepositDue) " - DEPOSIT DUE" else " - NO DEPOSIT DUE"}"
                }

                PaymentMethodType.CARD -> {
                    val title = when (autoPayDetailsMode) {
                        AutoPayDetailsMode.AUTOPAY_DEBIT_INFO -> {
                            "Saved Payment Method: Debit Card"
                        }

                        AutoPayDetailsMode.AUTOPAY_CREDIT_INFO -> {
                            "Saved Payment Method: Credit Card"
                        }

                        else -> "Saved Payment Method: Card"
                    }
                    "$title${if (viewState.onDepositDue) " - DEPOSIT DUE" else " - NO DEPOSIT DUE"}"
                }

                else -> ""
            }
        } else {
            when (preparePaymentMethodInfo?.paymentMethodType) {
                PaymentMethodType.GOOGLE_PAY -> {
                    "OTP Saved Payment Method: Google Pay"
                }

                PaymentMethodType.CARD -> {
                    when (autoPayDetailsMode) {
                        AutoPayDetailsMode.AUTOPAY_DEBIT_INFO -> {
                            "OTP Saved Payment Method: Debit Card"
                        }

                        AutoPayDetailsMode.AUTOPAY_CREDIT_INFO -> {
                            "OTP Saved Payment Method: Credit Card"
                        }

                        else -> "OTP Saved Payment Method: Card"
                    }
                }

                else -> ""
            }
        }
        // The last argument reports whether any payment method was prepared.
        analyticsSwitchingUseCase.enrollInAutopayAction(
            paymentMethodPrimaryButtonName,
            buttonText,
            viewState.isAutoPayOptIn,
            preparePaymentMethodInfo != null
        )

        // The exit is decided last, after saving and analytics: navigateToHub when onTmoPinCreated
        // is set, otherwise navigateToTmoPinAction.
        if (viewState.onTmoPinCreated) {
            navigateToHub.invoke()
        } else {
            navigateToTmoPinAction.invoke()
        }
    }

    /**
     * Only records the choice; nothing is copied until onSaveAddressCtaAction runs.
     */
    fun onSameBillingPPUAddressCheckValueChange(checked: Boolean) {
        viewState = viewState.copy(onSameBillingPPUAddressChecked = checked)
    }

    /**
     * There are two paths. With the same-address box checked, the residential address, which may
     * be null, is copied into onPaymentCardBillingAddress and onUpdateBillingAddressBS is raised,
     * with no network call or field validation. Otherwise canContinue validates the form, and only
     * if it passes is a remote validation launched. The savedBillingAddress event fires on every
     * call, even when validation fails, and before the launched request completes.
     */
    fun onSaveAddressCtaAction() {
        if (viewState.onSameBillingPPUAddressChecked) {
            viewState = viewState.copy(
                onPaymentCardBillingAddress = viewState.residentialAddress,
                onUpdateBillingAddressBS = true
            )
        } else {
            if (canContinue) {
                viewModelScope.launch {
                    // Loading is switched on inside the coroutine, so it only shows once the form
                    // has passed canContinue.
                    onLoading(true)
                    val addressRequest = AddressDetail(
                        viewState.addressLine1.text.trim(),
                        viewState.addressLine2.text.trim(),
                        viewState.city.text.trim(),
                        US_STATES_LONG_MAP[viewState.state.text] ?: "",
                        viewState.zipCode.text.trim(),
                        null
                    )
                    // One address entry, tagged only with the BILLING usage.
                    val dto = ValidateOrUpdateAddressRequestDto(
                        addresses = listOf(
                            AddressDetailInfo(
                                addressRequest,
                                listOf(
                                    AddressType(AddressUsageType.BILLING, null)
                                )
                            )
                        )
                    )
                    // Errors go to PaymentAndBillingViewModelOnSaveAddressCtaActionClosure1x1, and
                    // the Closure1x2 completion handler runs on every exit path. Results reach
                    // AddressValidationCollector.
                    dabRepository.validateAddresses(
                            dto,
                            "BYOD"
                        ).fetchDabResData().catch(PaymentAndBillingViewModelOnSaveAddressCtaActionClosure1x1(this@PaymentAndBillingViewModel))
                        .onCompletion(PaymentAndBillingViewModelOnSaveAddressCtaActionClosure1x2(this@PaymentAndBillingViewModel))
                        .collect(AddressValidationCollector(this@PaymentAndBillingViewModel))
                }
            }
        }
        analyticsSwitchingUseCase.savedBillingAddress(
            viewState.onDepositDue,
            viewState.billAmountDue,
            viewState.oneTimeFee
        )
    }

    /**
     * A negative index is ignored. The stored text comes from US_STATES_LONG at that index, not
     * from value; it is the same text that onSaveAddressCtaAction later looks up in
     * US_STATES_LONG_MAP.
     */
    fun onStateValueChange(index: Int, value: String?) {
        if (index >= 0) {
            viewState = viewState.copy(
                state = viewState.state.copy(
                    text = US_STATES_LONG[index],
                    isDirty = true
                )
            )
            validateStateField()
        }
    }

    /**
     * Zip input is capped at five characters: a sixth keystroke is dropped and the old text kept.
     */
    fun onZipCodeValueChange(value: String) {
        if (value.length <= 5) {
            viewState = viewState.copy(
                zipCode = viewState.zipCode.copy(
                    text = value,
                    isDirty = true
                )
            )
            validateZipCodeField()
        }
    }

    /**
     * Unlike onMainCtaAction, the title here always uses the OTP prefix and plain "Card", whatever
     * the autopay choice or card mode. The same title, which is empty when no method is prepared,
     * also goes to evaluatePririmex.
     */
    fun paymentAndBillingAnalyticsPageLanding() {
        val title = when (preparePaymentMethodInfo?.paymentMethodType) {
            PaymentMethodType.GOOGLE_PAY -> "OTP Saved Payment Method: Google Pay"
            PaymentMethodType.CARD -> "OTP Saved Payment Method: Card"
            else -> ""
        }
        analyticsSwitchingUseCase.savedPaymentMethodPageLanding(
            title,
            viewState.billAmountDue,
            viewState.oneTimeFee
        )
        evaluatePririmex(title)
    }

    /**
     * Lowers the flag raised by onSaveAddressCtaAction. MutableState ignores writes of an equal
     * value, so the flag must be reset before a later save can signal a change again.
     */
    fun resetAddressBSState() {
        viewState = viewState.copy(onUpdateBillingAddressBS = false)
    }

    /**
     * Every field has a default, so PaymentAndBillingViewState() is the starting state: amounts
     * are "0.00" and the same-address box is checked. Each address TextFieldState carries its own
     * validator closure, and copy() keeps it, so the validate*Field methods need no extra wiring.
     * isMainCtaEnabled is computed on each read, and && binds before ||. For example, a deposit
     * due with a GOOGLE_PAY method is enabled, while nothing due but autopay opted in, with no
     * method type and no billing address, is disabled.
     */
    data class PaymentAndBillingViewState(
        var isAutoPayOptIn: Boolean = false,
        var isAutoPayOptInCheckPM: Boolean = false,
        var autopayDiscount: Int = 0,
        var onDepositDue: Boolean = false,
        var billAmountDue: String = "0.00",
        var oneTimeFee: String = "0.00",
        var onTmoPinCreated: Boolean = false,
        var aemContent: PaymentAEMContent? = null,
        var topContentTitle: String = "",
        var topContentSubTitle: String = "",
        var topContentSubTitle2: String = "",
        var residentialAddress: AddressDetail? = null,
        var onSameBillingPPUAddressChecked: Boolean = true,
        var onPaymentMethodType: PaymentMethodType? = null,
        var onPaymentCardMaskedNum: String? = null,
        var onPaymentCardBillingAddress: AddressDetail? = null,
        var isAutoPayDiscountEligible: Boolean = false,
        var addressLine1: TextFieldState = TextFieldState(validator = PaymentAndBillingViewModelPaymentAndBillingViewStateClosure),
        var addressLine2: TextFieldState = TextFieldState(validator = PaymentAndBillingViewModelPaymentAndBillingViewStateClosure2),
        var city: TextFieldState = TextFieldState(validator = PaymentAndBillingViewModelPaymentAndBillingViewStateClosure3),
        var state: TextFieldState = TextFieldState(validator = PaymentAndBillingViewModelPaymentAndBillingViewStateClosure4),
        var zipCode: TextFieldState = TextFieldState(validator = PaymentAndBillingViewModelPaymentAndBillingViewStateClosure5),
        var suggestedAddresses: List<SuggestedAddress> = ArrayList(),
        var suggestedAddressExpanded: Boolean = false,
        var onUpdateBillingAddressBS: Boolean = false
    ) {
        // Enabled when nothing is due without autopay, or a usable payment method / billing address is set
        val isMainCtaEnabled: Boolean
            get() = !onDepositDue && !isAutoPayOptIn ||
                onPaymentMethodType == PaymentMethodType.GOOGLE_PAY ||
                onPaymentCardBillingAddress != null
    }
}
