/*
 * Supplies EventBusReplayHandler through Koin: calling this zero-argument function looks up that
 * class in the held component's scope using the qualifier and parameter supplier captured when it
 * was built.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure6(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<EventBusReplayHandler>(0), Function0<EventBusReplayHandler> {
    /**
     * Both qualifier and parameters may be null.
     */
    override fun invoke(): EventBusReplayHandler =
        component.getKoinScope().get(
            EventBusReplayHandler::class,
            qualifier,
            parameters
        )
}
