package com.valsaro.pr.mytmobile.deeplink

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [DeeplinkActivityViewModel] from Koin for the given activity.
 *
 * @property activity Activity that the view model is attached to.
 * @property qualifier Optional Koin qualifier for the view model.
 * @property extrasProducer Supplies the creation extras; the activity's defaults are used when absent or `null`.
 * @property parameters Optional Koin parameters for the view model.
 */
class DeeplinkActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // A producer that is absent falls back to the activity's default extras, so the view model
        // always gets some creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // The view model is stored in the activity's store, so repeated calls from the same
        // activity return the same instance instead of building a new one.
        return resolveViewModel(
            vmClass = DeeplinkActivityViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
