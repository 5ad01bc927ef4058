/*
 * Supplies an InstallmentCreator each time it is invoked by resolving it from the Koin scope of
 * the given component, passing along the stored qualifier and the optional parameter producer.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PAEditFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> InstallmentCreator {
    /**
     * Each call performs a new lookup; whether the same instance comes back depends on how Koin
     * defines it.
     */
    override fun invoke(): InstallmentCreator = callbacks.getKoinScope().get(
        clazz = InstallmentCreator::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
