/*
 * Fetches the EventBus from Koin each time it is invoked, via the scope taken from the stored
 * component callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.androidcommon.eventbus.EventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier targets the unqualified EventBus definition.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure4(private val callbacks: ComponentCallbacks,
                                 private val qualifier: Qualifier?,
                                 private val function: (() -> ParametersHolder)?)
    : () -> EventBus {

    /**
     * The scope is read per call.
     */
    override fun invoke(): EventBus = callbacks.getKoinScope().get(qualifier, function)
}
