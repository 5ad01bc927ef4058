/*
 * Returns the view model store of whatever the producer returns; the cast throws
 * ClassCastException if that value is not a ViewModelStoreOwner.
 */
package com.valsaro.actions.ui.securityquestion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SecurityQuestionFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
