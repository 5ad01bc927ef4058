/*
 * Bottom sheet that creates an OTPPastDueLayout, makes it the dialog content, fills it from the
 * past-due data and lets its close icon dismiss the sheet.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import android.content.Context
import com.valsaro.pr.mytmobile.common.AbstractBottomSheetDialog
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPDetailsPastDueDialogData

class OTPDetailsPastDueBottomSheet(context: Context, data: OTPDetailsPastDueDialogData) : AbstractBottomSheetDialog<OTPPastDueLayout>(context) {
    companion object {
        fun newInstance(context: Context, data: OTPDetailsPastDueDialogData) = OTPDetailsPastDueBottomSheet(context, data)
    }

    init {
        val layout = OTPPastDueLayout(context).also { layout ->
            setContentView(layout)
            layout.setData(data)
            // Setting this after setData still works, because the click listener reads closeAction
            // only when tapped.
            layout.closeAction = { dismiss() }
        }
    }
}
