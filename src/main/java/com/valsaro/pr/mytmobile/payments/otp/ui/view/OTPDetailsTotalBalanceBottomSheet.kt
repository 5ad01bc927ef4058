/*
 * Bottom sheet that builds an OTPDetailsTotalBalanceLayout, sets it as the dialog content, shows
 * the given balance breakdown and dismisses itself when the layout's close icon is tapped.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import android.content.Context
import com.valsaro.pr.mytmobile.common.AbstractBottomSheetDialog
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsTotalBalanceDialogData

class OTPDetailsTotalBalanceBottomSheet(context: Context, data: OTPDetailsTotalBalanceDialogData) : AbstractBottomSheetDialog<OTPDetailsTotalBalanceLayout>(context) {
    companion object {
        fun newInstance(context: Context, data: OTPDetailsTotalBalanceDialogData) = OTPDetailsTotalBalanceBottomSheet(context, data)
    }

    init {
        val layout = OTPDetailsTotalBalanceLayout(context).also { layout ->
            setContentView(layout)
            layout.setData(data)
            // setData wires the icon to call closeAction at click time, so assigning it here
            // afterwards takes effect.
            layout.closeAction = { dismiss() }
        }
    }
}
