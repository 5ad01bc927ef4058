/*
 * Returns the activity's ViewModelStore on each call, so view models are scoped to that activity.
 */
package com.valsaro.profilesdk.changePassword.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChangePasswordActivitySpecialInlinedViewModelsClosure2(private val activity: ComponentActivity):() -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
