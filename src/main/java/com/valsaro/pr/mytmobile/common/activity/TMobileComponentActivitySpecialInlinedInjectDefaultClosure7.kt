/*
 * Looks up a TmoNotificationManager in the Koin scope of the stored ComponentCallbacks each time
 * it is invoked, forwarding the optional qualifier and parameter supplier it was constructed with.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure7(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<TmoNotificationManager>(0), Function0<TmoNotificationManager> {
    /**
     * Whether a fresh or shared instance comes back depends on the Koin definition.
     */
    override fun invoke(): TmoNotificationManager =
        component.getKoinScope().get(
            TmoNotificationManager::class,
            qualifier,
            parameters
        )
}
