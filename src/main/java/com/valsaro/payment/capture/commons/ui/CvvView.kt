/*
 * A CVV field built on PaymentInfoView's hooks. It copies typed text into form.cvv and resets its
 * length limit when the form's card type changes. It shows or clears the CVV error from an
 * InputFeedbackValidator and rewrites its accessibility text. Validation runs once the validator
 * reports the required CVV length, and triggerValidation exposes the same check on demand.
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
import com.valsaro.payment.capture.domain.CardType
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.A11yUtils
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

internal class CvvView : PaymentInfoView {

    constructor(context: Context) : super(context) {
        // Each constructor calls onCreated after the superclass constructor has finished.
        onCreated()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        onCreated()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        onCreated()
    }

    private val callback = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            dataValidator?.let {
                // processInput runs only once the validator reports that the required CVV length
                // has been reached.
                if (it.requiredCvvLength()) {
                    processInput()
                }
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onViewInitialized() {
        editText.addTextChangedListener(callback)
        container.setTextInputAccessibilityDelegate(object : TextInputLayout.AccessibilityDelegate(container) {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val context = host.context
                    val description = info.text

                    // The reported text has asterisks replaced and digits separated by A11yUtils
                    // before a screen reader announces it.
                    info.text = A11yUtils.separateDigits(A11yUtils.replaceAsterisk(context, description))

                    // Mark the field invalid while an error is shown
                    info.isContentInvalid = !container.error.isNullOrBlank()
                }
            }
        )
    }

    private fun onCardTypeChanged(cardType: CardType) {
        // This replaces all filters with one limit. The old value is cleared because it may not
        // fit the new type's length.
        editText.filters = arrayOf(InputFilter.LengthFilter(cardType.cvvLength))
        setText("")
    }

    private fun onValidityChanged(isValid: Boolean) {
        if (isValid) {
            clearError()
        } else {
            setError(context.getString(R.string.valid_cvv))
        }
    }

    override fun onFormAdded(form: PaymentInfoForm) =
        form.cardTypeObservable.observeForever(::onCardTypeChanged)

    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) =
        inputFeedbackValidator.cvvInputStatus.observeForever(::onValidityChanged)

    override fun getFilters(): Array<InputFilter>? = null

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        // Stores the raw text as typed, with no trimming or filtering here.
        form.cvv = text
    }

    override fun triggerValidation(dataValidator: DataValidator): Boolean =
            dataValidator.validateCVV()
}
