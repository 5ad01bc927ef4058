/*
 * Binds the name field to the payment form. NameInputFilter and a length cap read from the
 * pay_name_length integer resource limit the input, and each text change is copied into the form's
 * name. Validation goes to DataValidator.validateName, and the shown error follows the validator's
 * name status. Each constructor ends with onCreated, after the superclass constructor.
 */
package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.NameInputFilter
import com.valsaro.payment.capture.utils.validator.DataValidator
import com.valsaro.payment.capture.utils.validator.InputFeedbackValidator

/**
 * Name on the card or bank account, built on PaymentInfoView like NickNameView.
 */
class NameView : PaymentInfoView {

    constructor(context: Context) : super(context) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onCreated()
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        onCreated()
    }

    /**
     * Builds a new array on each call and reads the length from resources each time.
     * NameInputFilter comes first, so the length cap applies to what it lets through.
     */
    override fun getFilters(): Array<InputFilter> {
        return arrayOf(
            NameInputFilter(),
            InputFilter.LengthFilter(context.resources.getInteger(R.integer.pay_name_length))
        )
    }

    override fun onInputFeedbackEnabled(form: PaymentInfoForm, inputFeedbackValidator: InputFeedbackValidator) {
        inputFeedbackValidator.nameInputStatus.observeForever { isValid ->
            if (isValid)
                clearError()
            else
                setError(context.getString(R.string.valid_name))
        }
    }

    override fun onViewInitialized() {}

    override fun onTextChanged(form: PaymentInfoForm, text: CharSequence) {
        form.name = text
    }

    override fun triggerValidation(dataValidator: DataValidator) = dataValidator.validateName()
}
