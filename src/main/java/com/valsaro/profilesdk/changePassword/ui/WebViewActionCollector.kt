/*
 * Passes each non-null emitted String to the activity's startServerAction, and skips null values
 * without any effect.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.flow.FlowCollector

internal class WebViewActionCollector(private val activity: ChangePasswordActivity): FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            activity.startServerAction(value)
        }
    }
}
