/*
 * Launches four concurrent coroutines in the given scope: three collectors built from the
 * activity, and one routing the view model's password validation messages to a DialogCollector.
 */
package com.valsaro.profilesdk.changePassword.ui

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the activity's collectors; the last one shows password validation messages in a dialog.
 */
internal class ChangePasswordActivityOnCreateClosure1x1(
    private val activity: ChangePasswordActivity,
    private val dialogBuilder: AlertDialog.Builder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch returns at once, so invoke ends after starting all four, and they keep
        // running until the scope is cancelled.
        scope.launch(block = ChangePasswordActivityOnCreateClosure1x1x1(activity))
        scope.launch(block = ChangePasswordActivityOnCreateClosure1x1x2(activity))
        scope.launch(block = ChangePasswordActivityOnCreateClosure1x1x3(activity))
        scope.launch {
            activity.viewModel.passwordValidation.collect(DialogCollector(activity, dialogBuilder))
        }
    }
}
