/*
 * Gives back the activity's own ViewModelStore each time it is invoked, so view models live as
 * long as that activity.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PAActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
