/*
 * Acts as a no-argument supplier of DeeplinkManager: each invocation asks the Koin scope tied to
 * the stored component for that class, using the stored qualifier and parameters.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure10(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<DeeplinkManager>(0), Function0<DeeplinkManager> {
    /**
     * Koin picks the definition by class plus the optional qualifier.
     */
    override fun invoke(): DeeplinkManager =
        component.getKoinScope().get(
            DeeplinkManager::class,
            qualifier,
            parameters
        )
}
