/*
 * Shows an alert dialog on the activity for each String emitted by the change-password flow. A
 * value that matches the decimal text of one of the listed string resource ids is resolved to that
 * text, and anything else is shown as the message. The spinner is dismissed, the reused builder is
 * filled per case, an analytics alert is built, and then the dialog is shown.
 */
package com.valsaro.profilesdk.changePassword.ui

import androidx.appcompat.app.AlertDialog

import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.profilesdk.R

import kotlinx.coroutines.flow.FlowCollector

internal class DialogCollector(private val activity: ChangePasswordActivity, private val builder: AlertDialog.Builder): FlowCollector<String> {
    override suspend fun emit(value: String) {
        var errorMessage = value

        activity.progressSpinner.dismiss()
        when (errorMessage) {
            // Matching is on the resource id written as text, such as the decimal value of
            // R.string.same_password, and toInt then turns it back into the id.
            R.string.same_password.toString(),
            R.string.different_new_and_confirm_password.toString() -> {
                errorMessage = activity.getString(errorMessage.toInt())
                builder.setTitle(R.string.try_again)
                builder.setMessage(errorMessage)
                builder.setPositiveButton(R.string.ok_btn) { dialog, _ -> dialog.dismiss() }
            } R.string.password_saved.toString()-> {
                errorMessage = activity.getString(errorMessage.toInt())
                builder.setTitle(errorMessage)
                // Clears any message left on the reused builder by an earlier emission.
                builder.setMessage(null)
                builder.setPositiveButton(R.string.ok_btn) { _, _ ->
                    activity.viewModel.sendProfileResponse()
                }
                activity.clearPasswordFields()
            }
            else -> {
                var title = activity.getString(R.string.try_again)
                if (errorMessage == ExceptionCode.NO_NETWORK.errorCode) {
                    title = activity.getString(R.string.no_network_title)
                    errorMessage = activity.getString(R.string.no_network_description)
                }
                builder.setTitle(title)
                builder.setMessage(errorMessage)
                // The OK button either ends the screen with the profile response or only closes
                // the dialog, as finishUIonDialogDismiss decides.
                builder.setPositiveButton(R.string.ok_btn) { dialog, _ ->
                    if (activity.viewModel.finishUIonDialogDismiss) {
                        activity.viewModel.sendProfileResponse()
                    } else {
                        dialog.dismiss()
                    }
                }
                activity.clearPasswordFields()
            }
        }

        TmoAnalytics.alertView(R.string.try_again.toString())
            .alertMessage(errorMessage)
            .setPageId("ChangePassword").build()

        builder.show()
    }
}
