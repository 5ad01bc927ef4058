/*
 * Returns a LaunchIntentRepository on demand, fetched from the Koin scope belonging to the given
 * component callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier picks among several definitions of this type; null means the unnamed one.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks,
                              private val qualifier: Qualifier?,
                              private val function: (() -> ParametersHolder)?)
    : () -> LaunchIntentRepository {

    /**
     * Resolution is deferred until this call.
     */
    override fun invoke(): LaunchIntentRepository = callbacks.getKoinScope().get(qualifier, function)
}
