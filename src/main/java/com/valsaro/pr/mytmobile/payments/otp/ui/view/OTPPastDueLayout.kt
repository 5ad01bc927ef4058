/*
 * Custom RelativeLayout that inflates the past-due breakdown binding and shows four preformatted
 * strings from OTPDetailsPastDueDialogData, with no current-balance row. The close icon calls
 * closeAction, which the owning bottom sheet sets to dismiss.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valsaro.pr.mytmobile.databinding.BottomSheetPastDueBreakdownBinding
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData

class OTPPastDueLayout : RelativeLayout {

    /**
     * A no-op until an owner assigns it, so tapping close does nothing by default.
     */
    var closeAction: () -> Unit = {}
    /**
     * All three constructors inflate and assign this, so setData never sees it uninitialised.
     */
    lateinit var binding: BottomSheetPastDueBreakdownBinding

    constructor(context: Context) : super(context) {
        binding = BottomSheetPastDueBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = BottomSheetPastDueBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = BottomSheetPastDueBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Text is shown exactly as given; calling this again replaces the values and the click
     * listener.
     */
    fun setData(data: OTPDetailsPastDueDialogData) {
        binding.pastDue.text = data.pastDueBalance
        binding.restoreFromSuspendCharge.text = data.restoreFee
        binding.taxesAndFees.text = data.taxesAndFees
        binding.totalDue.text = data.total

        // closeAction is looked up at click time, not when the listener is set.
        binding.iconClose.setOnClickListener { closeAction() }
    }
}
