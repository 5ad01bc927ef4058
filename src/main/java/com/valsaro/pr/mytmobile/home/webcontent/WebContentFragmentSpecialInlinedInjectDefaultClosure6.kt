/*
 * Looks up the kotlinx Json instance in the Koin scope of the captured component callbacks
 * whenever invoked, forwarding the optional qualifier and parameter producer to pick the
 * definition.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Json {
    override fun invoke(): Json {
        return callbacks.getKoinScope().get(Json::class, qualifier, parameters)
    }

}
