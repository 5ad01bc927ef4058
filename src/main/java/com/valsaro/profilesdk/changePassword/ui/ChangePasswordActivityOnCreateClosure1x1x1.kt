/*
 * Collects the activity view model's updateSaveButton flow into SaveButtonCollector, suspending as
 * long as collection runs or until cancelled.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordActivityOnCreateClosure1x1x1(private val activity: ChangePasswordActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.updateSaveButton.collect(SaveButtonCollector(activity))
    }
}
