/*
 * Gets an EventBusReplayHandler from Koin at call time, through the scope derived from the stored
 * component callbacks, not when constructed.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Null qualifier selects the unqualified definition; null function supplies no parameters.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure7(private val callbacks: ComponentCallbacks,
                                 private val qualifier: Qualifier?,
                                 private val function: (() -> ParametersHolder)?) : () -> EventBusReplayHandler {
    /**
     * Each call repeats the scope lookup.
     */
    override fun invoke(): EventBusReplayHandler = callbacks.getKoinScope().get(qualifier, function)
}
