/*
 * Defers lookup of the DeeplinkManager until invoked, then fetches it from the Koin scope of the
 * captured component.
 */
package com.valsaro.pr.mytmobile.profile

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileActivitySpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeeplinkManager {
    /**
     * The parameters supplier, if present, is evaluated by Koin during resolution.
     */
    override fun invoke(): DeeplinkManager =
        callbacks.getKoinScope().get(DeeplinkManager::class, qualifier, parameters)
}
