/*
 * Binds the card expiry field to the payment form. Input is capped at five characters, and each
 * text change is copied into the form's expiryDate. Validation goes to
 * DataValidator.validateExpiry, and the shown error follows the validator's expiry status. Each
 * constructor ends with onCreated, so it runs once the superclass constructor has finished.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

/**
 * Card expiry date, typed "MM/yy", built on PaymentInfoView like CvvView.
 */
class ExpiryDateView : PaymentInfoView {

    constructor(context: Context) : super(context) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        onCreated()
    }

    override fun getFilters(): Array<InputFilter> = arrayOf(InputFilter.LengthFilter(EXPIRY_LENGTH))

    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) {
        // Each true from expiryInputStatus clears the error and each false shows the
        // valid_expiry_date text, so the error tracks the latest status.
        inputFeedbackValidator.expiryInputStatus.observeForever { isValid ->
            if (isValid)
                clearError()
            else
                setError(context.getString(R.string.valid_expiry_date))
        }
    }

    override fun onViewInitialized() {}

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        // Stores the text as typed, with no parsing or trimming.
        form.expiryDate = text
    }

    override fun triggerValidation(dataValidator: DataValidator) = dataValidator.validateExpiry()

    private companion object {
        /** "MM/yy" */
        const val EXPIRY_LENGTH = 5
    }
}
