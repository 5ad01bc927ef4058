/*
 * Produces the CreationExtras used when a view model is created for the activity.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PAActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        // A caller-supplied producer wins; only when it is null are the activity's default
        // creation extras used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
