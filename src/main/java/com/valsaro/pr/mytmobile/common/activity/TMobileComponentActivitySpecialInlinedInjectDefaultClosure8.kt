/*
 * Produces a CommonFeatureFlagAction on each invoke through a Koin scope lookup on the held
 * component; the qualifier and parameter supplier set at construction select and configure the
 * definition.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.features.CommonFeatureFlagAction
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure8(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<CommonFeatureFlagAction>(0), Function0<CommonFeatureFlagAction> {
    /**
     * Lambda arity 0 matches Function0, so callers invoke it with no arguments.
     */
    override fun invoke(): CommonFeatureFlagAction =
        component.getKoinScope().get(
            CommonFeatureFlagAction::class,
            qualifier,
            parameters
        )
}
