/*
 * Produces the ProfileActivityViewModel for an activity through Koin's ViewModel resolution, so
 * the instance is kept in the activity's ViewModelStore and survives configuration changes. It
 * combines the store, creation extras, Koin scope, qualifier and parameters in a single resolve
 * call.
 */
package com.valsaro.pr.mytmobile.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ProfileActivityViewModel {

    override fun invoke(): ProfileActivityViewModel {
        val viewModelStore = activity.viewModelStore
        // A null extras producer falls back to the activity's default creation extras.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            ProfileActivityViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
