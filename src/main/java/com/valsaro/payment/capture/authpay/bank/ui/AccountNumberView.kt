/*
 * A bank account number input field that shows the stored number masked and can reveal it again.
 * Input is limited by an account-number filter and a 17-character cap. maskData and revealData
 * swap the field's text while the text-change listener is detached, and onTextChanged writes only
 * unmasked text into the shared form, so the form keeps the real number. Validation results arrive
 * through the feedback validator and become an error message on the container. An accessibility
 * delegate rewrites the spoken text and flags the node as invalid while an error is shown.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import com.valsaro.payment.capture.authpay.bank.utils.AccountNumberInputFilter
import com.valsaro.payment.capture.commons.ui.MaskingPaymentInfoView
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.maskAccountNumber
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator
import com.valsaro.payment.capture.utils.validator.isMask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountNumberView : MaskingPaymentInfoView, KoinComponent {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
        super(context, attributes, defStyleAttr)

    init {
        // Kotlin runs initializers in textual order, so this runs before the bankFlowManager
        // delegate below is set up.
        onCreated()
    }

    /**
     * A new array is built on each call; LengthFilter truncates any input beyond 17 characters,
     * including pasted text.
     */
    override fun getFilters(): Array<InputFilter> =
        arrayOf(AccountNumberInputFilter(), InputFilter.LengthFilter(17))

    /**
     * Resolved lazily through Koin on first access, not at construction.
     */
    private val bankFlowManager: BankFlowManager by inject()

    override fun onViewInitialized() {
        super.onViewInitialized()
        container.setTextInputAccessibilityDelegate(object :
            TextInputLayout.AccessibilityDelegate(container) {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The spoken text comes from A11yUtils, which is given the node's original text.
                info.text =
                    A11yUtils.getAccountNumberEditTextA11yText(host.context, info.text)
                val error = container.error
                // The node is invalid only for a non-blank error, so an empty or whitespace error
                // still reads as valid.
                info.isContentInvalid = !(error == null || error.isBlank())
            }
        })
    }

    override fun maskData(autoFocus: Boolean) {
        // Does nothing while no form is attached.
        form?.let { form ->
            editText.removeTextChangedListener(textChangeListener)
            editText.setText(
                maskAccountNumber(form.accountNumber),
                TextView.BufferType.EDITABLE
            )
            editText.addTextChangedListener(textChangeListener)

        }
    }

    override fun revealData() {
        form?.let { form ->
            editText.removeTextChangedListener(textChangeListener)
            // When the manager says so, the field is emptied instead of refilled;
            // form.accountNumber itself is left unchanged.
            if (bankFlowManager.shouldClearMaskedField()) {
                editText.setText("", TextView.BufferType.EDITABLE)
            } else {
                editText.setText(form.accountNumber, TextView.BufferType.EDITABLE)
                // Puts the caret after the last digit, e.g. position 9 for a 9-digit number.
                editText.setSelection(form.accountNumber.length)
            }
            editText.addTextChangedListener(textChangeListener)
        }
    }

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        // Masked text would overwrite the real number in the form, so it is ignored.
        if (!text.isMask()) {
            form.accountNumber = text
        }
    }

    override fun onInputFeedbackEnabled(
        form: PaymentInfoForm,
        inputFeedbackValidator: InputFeedbackValidator
    ) {
        // Observes with no lifecycle owner; true clears the error and false shows the
        // invalid-number message.
        inputFeedbackValidator.accountNumberInputStatus.observeForever {
            updateValidationError(isValid = it)
        }
    }

    /**
     * Returns whatever validateAccountNumber returns.
     */
    override fun triggerValidation(dataValidator: DataValidator) =
        dataValidator.validateAccountNumber()

    private fun updateValidationError(isValid: Boolean) {
        if (isValid) {
            clearError()
        } else {
            setError(context.getString(R.string.valid_account_number))
        }
    }
}
