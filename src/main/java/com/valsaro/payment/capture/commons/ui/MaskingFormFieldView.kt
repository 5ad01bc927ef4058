package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.valsaro.payment.capture.commons.FocusChanger
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.utils.validator.DataValidator

/**
 * An edit text of the payment form whose value can be shown masked or in full.
 */
abstract class MaskingFormFieldView : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open var form: PaymentInfoForm? = null

    var dataValidator: DataValidator? = null

    var focusChanger: FocusChanger? = null

    /** Shows the value in full when [show] is true, masked otherwise. */
    abstract fun toggleData(show: Boolean)
}
