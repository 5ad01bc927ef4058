package com.valsaro.pr.mytmobile.utils.kotlin.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics

/**
 * Material alert dialog builder that reports an alert view event
 * when it is shown with a non-blank alert id.
 */
class TmoMaterialDialog(
        context: Context,
        val alertId: String = ""
) : MaterialAlertDialogBuilder(context, R.style.TmoMaterialDialogTheme) {
    override fun show(): AlertDialog {
        // The default blank id skips analytics. The event is sent before the dialog appears, with
        // the id used for both arguments.
        if (alertId.isNotBlank()) {
            Analytics.alertView(alertId, alertId, TmoMaterialDialog::class.java)
        }
        return super.show()
    }
}
