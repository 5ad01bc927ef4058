/*
 * Backs the bank routing-number field, accepting only digits up to the length set by the
 * pay_routing_number_length resource. Each edit is copied into form.routingNumber, and a watcher
 * may run processInput after the edit. Error text comes from the routingInputStatus LiveData of
 * InputFeedbackValidator, and the accessibility delegate reads that same error state. Validation
 * itself is handed to DataValidator.validateRoutingNumber.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import com.valsaro.payment.capture.authpay.bank.utils.DigitsOnlyInputFilter
import com.valsaro.payment.capture.commons.ui.PaymentInfoView
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools

class RoutingNumberView :
    PaymentInfoView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
        super(context, attributes, defStyleAttr)

    /**
     * The BankFlowManager is fetched from Koin on the first read of bankFlowManager, not when the
     * view is built.
     */
    private val bankFlowLazy = lazy(KoinPlatformTools.defaultLazyMode()) { get<BankFlowManager>() }
    private val bankFlowManager: BankFlowManager
        get() = bankFlowLazy.value

    // Must be initialized before onCreated(), which attaches it to the edit text.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // With no dataValidator, or when it says the routing-number length is not required,
            // edits never trigger processInput.
            dataValidator?.let {
                if (it.requireRoutingNumberLength()) {
                    processInput()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below textWatcher.
     */
    init {
        onCreated()
    }

    /**
     * Characters pass the digits-only filter first, then the length filter cuts input at the
     * resource length.
     */
    override fun getFilters(): Array<InputFilter> =
        arrayOf(
            DigitsOnlyInputFilter(),
            InputFilter.LengthFilter(context.resources.getInteger(R.integer.pay_routing_number_length))
        )

    override fun onInputFeedbackEnabled(
        form: PaymentInfoForm,
        inputFeedbackValidator: InputFeedbackValidator
    ) {
        // Each emitted status sets or clears the field error through applyValidity.
        inputFeedbackValidator.routingInputStatus.observeForever(applyValidity())
    }

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        form.routingNumber = text
    }

    override fun onViewInitialized() {
        editText.addTextChangedListener(textWatcher)
        container.setTextInputAccessibilityDelegate(object :
            TextInputLayout.AccessibilityDelegate(container) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Screen readers get the text after replaceAsterisk and then separateDigits. The
                // node counts as invalid only while the container shows a non-blank error.
                info.text =
                    A11yUtils.separateDigits(A11yUtils.replaceAsterisk(host.context, info.text))
                info.isContentInvalid = !container.error.isNullOrBlank()
            }
        })
    }

    /**
     * True clears the error. False shows the valid_routing_number string.
     */
    private fun applyValidity() = Observer<Boolean> { isValid ->
        if (isValid) {
            clearError()
        } else {
            setError(context.getString(R.string.valid_routing_number))
        }
    }

    override fun triggerValidation(dataValidator: DataValidator) =
        dataValidator.validateRoutingNumber()
}
