package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A factory for [DeeplinkManager]
 * @property callbacks the component whose Koin scope resolves the dependency
 * @property qualifier the [DeeplinkManager]'s dependency qualifier
 * @property parameters a factory to pass any parameters to the dependency
 */
class CategoryPageFragmentSpecialInlinedInjectDefaultClosure(
    internal val callbacks: ComponentCallbacks,
    internal val qualifier: Qualifier?,
    internal val parameters: (() -> ParametersHolder)?
) : Function0<DeeplinkManager> {
    /**
     * Returns the injection of the [DeeplinkManager] instance
     */
    override fun invoke(): DeeplinkManager {
        // Each call resolves a DeeplinkManager from the component's Koin scope with the given
        // qualifier and parameters. A null qualifier or parameters factory is passed through
        // unchanged.
        return callbacks.getKoinScope().get(DeeplinkManager::class, qualifier, parameters)
    }
}
