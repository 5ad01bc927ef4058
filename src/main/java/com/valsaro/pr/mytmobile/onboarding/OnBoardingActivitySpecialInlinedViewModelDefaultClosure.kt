/*
 * Produces the CardRequestModel for an activity on demand: invoking it resolves the view model
 * through Koin against the activity's view model store and Koin scope.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OnBoardingActivitySpecialInlinedViewModelDefaultClosure(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CardRequestModel {
    override operator fun invoke(): CardRequestModel {
        val viewModelStore = activity.viewModelStore
        // Caller-supplied extras take priority; a null producer, or one that returns null, falls
        // back to the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            CardRequestModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            activity.getKoinScope(),
            parameters,
        )
    }
}
