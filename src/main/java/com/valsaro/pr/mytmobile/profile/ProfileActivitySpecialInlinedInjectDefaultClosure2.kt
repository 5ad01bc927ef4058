/*
 * Resolves a PhoneDialer from the Koin scope tied to the given component, applying the optional
 * qualifier and parameters when invoked.
 */
package com.valsaro.pr.mytmobile.profile

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileActivitySpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PhoneDialer {
    /**
     * Nothing is cached here; whether the same instance comes back depends on the Koin definition.
     */
    override fun invoke(): PhoneDialer =
        callbacks.getKoinScope().get(PhoneDialer::class, qualifier, parameters)
}
