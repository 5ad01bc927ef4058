package com.valsaro.payment.capture.commons.ui

import android.content.Context
import android.util.AttributeSet

/**
 * A payment input whose value can be shown masked (only the last digits readable) or revealed
 * for editing.
 */
abstract class MaskingPaymentInfoView : PaymentInfoView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
        super(context, attributes, defStyleAttr)

    override fun onViewInitialized() {}

    /** Shows the form's value masked. */
    abstract fun maskData(autoFocus: Boolean)

    /** Shows the form's value in full for editing. */
    abstract fun revealData()
}
