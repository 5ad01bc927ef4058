/*
 * A zero-argument function that, on each call, looks up the Koin scope of the held component and
 * fetches the selector with the stored qualifier and parameter factory; this class caches no
 * result.
 */
package com.valsaro.pr.mytmobile.home.card

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves an ErrorUxSelector from the Koin scope of the given component.
class CardsViewFragmentErrorEventObserverInvokeLambdaInlinedInjectDefaultClosure1x2x1 constructor(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val scoped = callbacks.getKoinScope()
        // A null qualifier picks Koin's default definition, and null parameters pass none.
        return scoped.get(ErrorUxSelector::class, qualifier, parameters)
    }
}
