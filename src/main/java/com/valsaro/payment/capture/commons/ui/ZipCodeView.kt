/*
 * A zip code input field for the payment form. Each constructor runs onCreated, and
 * onViewInitialized then attaches a text watcher and an accessibility delegate. Typed text is
 * capped by a length filter and copied into the form's zipCode. The watcher calls processInput
 * once the shared data validator reports the required length. Validation goes through
 * dataValidator.validateZipCode, and when input feedback is on, every status from the feedback
 * validator sets or clears the field's error through updateValidationState.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

class ZipCodeView : PaymentInfoView {

    /**
     * Only afterTextChanged acts; the other two callbacks must still be overridden to satisfy
     * TextWatcher.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // do nothing
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            when {
                // A null dataValidator and a false result both fail the == true check, so
                // processInput runs only when a validator exists and reports the required length.
                dataValidator?.requiredZipCodeLength() == true -> {
                    // Process the input once the zip code has the required length
                    processInput()
                }
            }
        }
    }

    companion object {
        /**
         * A valid input clears the error, and an invalid one shows the valid_zip_code string from
         * the view's own context.
         */
        fun updateValidationState(
            zipCodeView: ZipCodeView,
            isValidInput: Boolean
        ) {
            if (isValidInput) {
                zipCodeView.clearError()
            } else {
                val zipCodeErrorMsg = zipCodeView.context.getString(R.string.valid_zip_code)
                zipCodeView.setError(zipCodeErrorMsg)
            }
        }
    }

    /**
     * onCreated runs in every constructor after the superclass has finished constructing.
     */
    constructor(context: Context) : super(context) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {
        onCreated()
    }

    /**
     * A LengthFilter drops characters beyond the limit for both typed and pasted text, so the
     * field never holds more than the resource value.
     */
    override fun getFilters(): Array<InputFilter> {
        val maxFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(
            context.resources.getInteger(R.integer.pay_card_zip_code_length)
        )
        return arrayOf(maxFilter)
    }

    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) {
        // Each value the status emits updates the error, so the error follows the latest result.
        inputFeedbackValidator.zipCodeInputStatus.observeForever {
            updateValidationState(this, it)
        }
    }

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        // The raw text is stored as typed; no trimming or validation happens here.
        form.zipCode = text
    }

    override fun onViewInitialized() {
        editText.addTextChangedListener(textWatcher)
        container.setTextInputAccessibilityDelegate(object: TextInputLayout.AccessibilityDelegate(container){
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Spoken text first has asterisks replaced and then has its digits separated, in
                // that order.
                info.text = A11yUtils.separateDigits(
                        A11yUtils.replaceAsterisk(
                                host.context,
                                info.text
                        )
                )
                // The node counts as invalid only when the container shows an error that is
                // neither null nor blank.
                info.isContentInvalid = !container.error.isNullOrBlank()
            }
        })
    }

    override fun triggerValidation(dataValidator: DataValidator): Boolean {
        // The validator's Boolean is returned unchanged.
        return dataValidator.validateZipCode()

    }
}
