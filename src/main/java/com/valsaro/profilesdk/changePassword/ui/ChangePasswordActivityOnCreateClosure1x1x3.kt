/*
 * Collects webViewAction into WebViewActionCollector, so each non-null value starts a server
 * action on the activity; suspends while collection runs.
 */
package com.valsaro.profilesdk.changePassword.ui

import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordActivityOnCreateClosure1x1x3(private val activity: ChangePasswordActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.webViewAction.collect(WebViewActionCollector(activity))
    }
}
