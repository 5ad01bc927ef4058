/*
 * Wraps a Koin lookup of LaunchIntentRepository in a zero-argument function; the component,
 * optional qualifier and optional parameter supplier are captured once and reused by every invoke.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure2(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<LaunchIntentRepository>(0), Function0<LaunchIntentRepository> {
    /**
     * Nothing is cached here; the scope is queried on each call.
     */
    override fun invoke(): LaunchIntentRepository =
        component.getKoinScope().get(
            LaunchIntentRepository::class,
            qualifier,
            parameters
        )
}
