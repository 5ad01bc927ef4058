/*
 * Builds ESimConfirmationViewModel on demand from an owner producer, optional extras, an optional
 * qualifier and parameters, and the fragment's Koin scope.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves ESimConfirmationViewModel through Koin, using the fragment's Koin scope
class ESimConfirmationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ESimConfirmationViewModel {
    override fun invoke(): ESimConfirmationViewModel {
        // The owner sets the model's lifetime: the fragment itself scopes it to this screen, while
        // the activity's store shares it with the activity.
        val viewModelStore = ownerProducer().viewModelStore
        // Caller-supplied extras take priority, and the fragment's own default extras are used
        // only when no producer was passed.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // If the store already holds a model under the same key, that instance is returned, so the
        // parameters only matter on first creation.
        return resolveViewModel(
            ESimConfirmationViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
