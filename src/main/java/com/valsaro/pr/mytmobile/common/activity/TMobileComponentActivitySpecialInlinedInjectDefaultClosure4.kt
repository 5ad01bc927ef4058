/*
 * Resolves the EventBus from the held component's Koin scope on each invocation, with the stored
 * qualifier and parameter supplier choosing among definitions.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.androidcommon.eventbus.EventBus
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure4(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<EventBus>(0), Function0<EventBus> {
    /**
     * The declared return type fixes the class requested from Koin.
     */
    override fun invoke(): EventBus =
        component.getKoinScope().get(
            EventBus::class,
            qualifier,
            parameters
        )
}
