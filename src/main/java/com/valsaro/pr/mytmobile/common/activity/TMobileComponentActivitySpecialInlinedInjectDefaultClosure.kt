/*
 * Resolves an AsyncFusionReporter from a component's Koin scope when invoked, keeping the
 * qualifier and parameter supplier given at construction so each call repeats the same lookup.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?): Lambda<AsyncFusionReporter>(0), Function0<AsyncFusionReporter>
{
    override fun invoke(): AsyncFusionReporter {
        // Qualifier and parameters may be null; they go to Koin unchanged.
        return component.getKoinScope().get(
            AsyncFusionReporter::class,
            qualifier,
            parameters
        )
    }
}
