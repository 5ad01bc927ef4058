/*
 * Gives deferred access to an AppIndexManager. Each invoke asks Koin again with the stored
 * qualifier and parameters, so the instance is resolved when it is called, not at construction.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks

import com.valsaro.pr.mytmobile.appindex.AppIndexManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the AppIndexManager from the Koin scope of the given component
class HomeActivityNavigateToDeeplinkLambdaInlinedInjectDefaultClosure43x1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppIndexManager {
    override fun invoke(): AppIndexManager {
        return callbacks.getKoinScope().get(AppIndexManager::class, qualifier, parameters)
    }
}
