/*
 * Resolves MessagingActivityViewModel through Koin against the activity's ViewModelStore when
 * invoked, so the instance belongs to that store rather than being built fresh for each caller.
 */
package com.valsaro.pr.mytmobile.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessagingActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> MessagingActivityViewModel {

    /**
     * The opt-in is required because resolveViewModel is marked as KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MessagingActivityViewModel {
        // Extras come from the producer only when one is set and it returns non-null; a missing
        // producer, or one that returns null, falls back to the activity's default creation
        // extras.
        return resolveViewModel(
            MessagingActivityViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
