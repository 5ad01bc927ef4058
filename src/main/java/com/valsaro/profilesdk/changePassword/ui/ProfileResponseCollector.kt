/*
 * Ignores null values; a non-null ProfileResponse is sent through the companion responseEmitter
 * channel, and only then is the spinner dismissed and the activity finished.
 */
package com.valsaro.profilesdk.changePassword.ui

import com.valsaro.profilesdk.model.ProfileResponse

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileResponseCollector(private val activity: ChangePasswordActivity): FlowCollector<ProfileResponse?> {
    override suspend fun emit(value: ProfileResponse?) {
        if (value != null) {
            ChangePasswordActivity.responseEmitter.channel.send(value)
            activity.progressSpinner.dismiss()
            activity.finish()
        }
    }

}
