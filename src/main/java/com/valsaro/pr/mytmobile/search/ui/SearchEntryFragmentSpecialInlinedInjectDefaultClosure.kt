/*
 * Looks up a DeeplinkManager in the Koin scope of the given component, passing the optional
 * qualifier and parameters through unchanged. The lookup runs on every invoke, so the definition
 * decides whether instances are reused.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks

import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchEntryFragmentSpecialInlinedInjectDefaultClosure(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<DeeplinkManager> {
    override operator fun invoke(): DeeplinkManager {
        return callbacks.getKoinScope().get(DeeplinkManager::class, this.qualifier, this.function)
    }
}
