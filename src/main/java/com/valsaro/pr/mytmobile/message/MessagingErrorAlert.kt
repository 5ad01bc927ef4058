/*
 * Shows an error dialog for messaging that the user can only leave through one of its buttons: one
 * opens an external chat page and the other closes the activity. Both choices send analytics. show
 * builds both button listeners and then the dialog, displays it and logs the alert view. The OK
 * listener calls openExternalChat and logs a navigation only when that call returns true.
 */
package com.valsaro.pr.mytmobile.message

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics

@StabilityInferred(parameters = 1)
class MessagingErrorAlert {

    @UiThread
    fun show(activity: Activity, externalChatUrl: String) {
        val title = activity.getString(R.string.messaging_error_title)
        val alertMessage = activity.getString(R.string.messaging_error_message)
        val positiveText = activity.getString(R.string.messaging_error_title)
        val negativeText = activity.getString(R.string.messaging_error_button_cancel)
        val pageId = activity.getString(R.string.chat_page_id)
        val elementLocation = activity.getString(R.string.alert_element_location)

        // The class object itself is passed to every analytics call as the component id.
        val componentId = MessagingErrorAlert::class.java

        val onOkListener = DialogInterface.OnClickListener { _, _ ->
            Analytics.alertClickEvent(
                title,
                positiveText,
                elementLocation,
                pageId,
                componentId
            )
            if (openExternalChat(activity, externalChatUrl)) {
                Analytics.navigateEvent(
                    externalChatUrl,
                    pageId,
                    componentId
                )
            }
        }

        val onCancelListener = DialogInterface.OnClickListener { _, _ ->
            Analytics.alertClickEvent(
                title,
                negativeText,
                elementLocation,
                pageId,
                componentId
            )
            // Cancel closes the hosting activity instead of only dismissing the dialog.
            activity.finish()
        }

        // setCancelable(false) blocks back-press and outside-touch dismissal, so one of the two
        // listeners always runs.
        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(alertMessage)
            .setCancelable(false)
            .setPositiveButton(positiveText, onOkListener)
            .setNegativeButton(negativeText, onCancelListener)
            .create()

        alertDialog.show()

        Analytics.alertView(
            title,
            alertMessage,
            componentId
        )
    }

    /** Opens the external chat page; returns false when no URL is given. */
    fun openExternalChat(activity: Activity, url: String): Boolean {
        // An empty URL launches nothing, so the OK button then neither navigates nor logs a
        // navigate event.
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(url.trim())
            activity.startActivity(intent)
            return true
        }
        return false
    }
}
