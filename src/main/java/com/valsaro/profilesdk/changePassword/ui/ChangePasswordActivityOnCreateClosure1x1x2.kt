/*
 * Collects profileResponseFlow into ProfileResponseCollector, which forwards a non-null response
 * and closes the activity; suspends while collection runs.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordActivityOnCreateClosure1x1x2(private val activity: ChangePasswordActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.profileResponseFlow.collect(ProfileResponseCollector(activity))
    }
}
