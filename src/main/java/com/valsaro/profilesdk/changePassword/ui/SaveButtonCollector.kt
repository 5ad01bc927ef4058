/*
 * Mirrors each emitted Boolean onto the enabled state of the save button in the activity's
 * binding.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonCollector(private val activity: ChangePasswordActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.buttonSave.isEnabled = value
    }
}
