/*
 * Resolves a DeeplinkManager from Koin each time it is invoked, using the scope reached through
 * the stored callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Null for either optional argument leaves Koin's default: no qualifier, no parameters.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure11(private val callbacks: ComponentCallbacks,
                                    private val qualifier: Qualifier?,
                                    private val function: (() -> ParametersHolder)?)
    : () -> DeeplinkManager {

    /**
     * Shared or fresh instance depends on the Koin definition.
     */
    override fun invoke(): DeeplinkManager = callbacks.getKoinScope().get(qualifier, function)
}
