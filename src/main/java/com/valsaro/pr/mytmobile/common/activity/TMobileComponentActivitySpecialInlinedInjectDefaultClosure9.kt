/*
 * Returns SuppressionCachePreference from the held component's Koin scope whenever this
 * no-argument function runs, passing the stored qualifier and parameter supplier unchanged to the
 * lookup.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure9(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<SuppressionCachePreference>(0), Function0<SuppressionCachePreference> {
    /**
     * Koin raises an error when no definition matches the class and qualifier.
     */
    override fun invoke(): SuppressionCachePreference = component.getKoinScope().get(
        SuppressionCachePreference::class,
        qualifier,
        parameters
    )
}
