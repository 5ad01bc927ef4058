/*
 * A dialog that reports an alert view to Analytics every time show is called, using alertId as
 * both the title and the message; a blank alertId skips the report.
 */
package com.valsaro.pr.mytmobile.analytics

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog

class AnalyticsDialog constructor(context: Context, private val alertId: String = "") : TmoMaterialDialog(context) {

    override fun show(): AlertDialog {
        if (alertId.isNotBlank()) {
            Analytics.alertView(title = alertId, message = alertId, componentId = javaClass)
        }
        return super.show()
    }

}
