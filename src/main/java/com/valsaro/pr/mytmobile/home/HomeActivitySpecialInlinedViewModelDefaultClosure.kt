/*
 * Resolves HomeActivityViewModel via Koin in the activity's ViewModelStore, reusing an instance
 * already held there.
 */
package com.valsaro.pr.mytmobile.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedViewModelDefaultClosure(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras?)?, private val parameters: (() -> ParametersHolder)?) : Function0<HomeActivityViewModel> {
/**
 * Extras come from extrasProducer, or from the activity's defaults when the producer is absent or
 * returns null, and no explicit store key is passed.
 */
override fun invoke(): HomeActivityViewModel = resolveViewModel<HomeActivityViewModel>(HomeActivityViewModel::class, activity.viewModelStore, null, extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras, qualifier, activity.getKoinScope(), parameters)
}
