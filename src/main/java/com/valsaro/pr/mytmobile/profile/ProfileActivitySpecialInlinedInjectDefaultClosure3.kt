/*
 * Supplies a DeeplinkSharedPreference on demand by looking it up in the component's Koin scope
 * with the stored qualifier and parameter factory.
 */
package com.valsaro.pr.mytmobile.profile

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileActivitySpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeeplinkSharedPreference {
    /**
     * A null qualifier selects the unqualified definition, and null parameters means none are
     * passed.
     */
    override fun invoke(): DeeplinkSharedPreference =
        callbacks.getKoinScope().get(DeeplinkSharedPreference::class, qualifier, parameters)
}
