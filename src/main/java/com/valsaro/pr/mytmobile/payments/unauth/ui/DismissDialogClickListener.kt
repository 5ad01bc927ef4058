/*
 * Shared stateless listener that dismisses whichever dialog calls it, whatever button was pressed.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
