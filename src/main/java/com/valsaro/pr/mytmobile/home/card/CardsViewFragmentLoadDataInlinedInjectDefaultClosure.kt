/*
 * A zero-argument function that resolves the card engine configuration from the held component's
 * Koin scope on every call. It looks the scope up again each time rather than storing it, and
 * passes the optional qualifier and parameter factory through unchanged.
 */
package com.valsaro.pr.mytmobile.home.card

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CardsViewFragmentLoadDataInlinedInjectDefaultClosure constructor(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val scoped = callbacks.getKoinScope()
        return scoped.get(CardEngineConfig::class, qualifier, parameters)
    }
}
