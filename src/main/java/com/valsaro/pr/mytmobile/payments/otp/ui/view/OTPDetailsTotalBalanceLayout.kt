/*
 * Custom RelativeLayout that inflates the total-balance breakdown binding into itself and shows
 * five preformatted strings from OTPDetailsTotalBalanceDialogData. The owner, such as the bottom
 * sheet, assigns closeAction so the close icon can dismiss it.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valsaro.pr.mytmobile.databinding.BottomSheetTotalBalanceBreakdownBinding
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData

class OTPDetailsTotalBalanceLayout : RelativeLayout {

    /**
     * Defaults to a no-op, so a close tap before an owner assigns it does nothing.
     */
    var closeAction: () -> Unit = {}
    /**
     * Every constructor assigns this, so it is ready before setData runs.
     */
    lateinit var binding: BottomSheetTotalBalanceBreakdownBinding

    /**
     * attachToParent is true, so the inflated views become children of this layout.
     */
    constructor(context: Context) : super(context) {
        binding = BottomSheetTotalBalanceBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = BottomSheetTotalBalanceBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = BottomSheetTotalBalanceBreakdownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Copies the strings as given, with no formatting, and may be called again to refresh them.
     */
    fun setData(data: OTPDetailsTotalBalanceDialogData) {
        binding.currentBalance.text = data.currentBalance
        binding.pastDue.text = data.pastDueBalance
        binding.restoreFromSuspendCharge.text = data.restoreFee
        binding.taxesAndFees.text = data.taxesAndFees
        binding.totalDue.text = data.total

        // The lambda reads closeAction when tapped, so a later reassignment is still used.
        binding.iconClose.setOnClickListener { closeAction() }
    }
}
