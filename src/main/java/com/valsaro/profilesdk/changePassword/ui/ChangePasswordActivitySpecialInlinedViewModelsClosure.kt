/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, so code expecting a
 * factory-producing function uses the activity's own factory.
 */
package com.valsaro.profilesdk.changePassword.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Provides a ViewModelProvider.Factory for use with ViewModelProvider.
 */
class ChangePasswordActivitySpecialInlinedViewModelsClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
