/*
 * Produces a TmoNotificationManager on demand by querying the Koin scope that the given component
 * callbacks lead to.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameter supplier are optional and forwarded exactly as received.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure8(private val callbacks: ComponentCallbacks,
                                  private val qualifier: Qualifier?,
                                  private val function: (() -> ParametersHolder)?)
    : () -> TmoNotificationManager {

    /**
     * Whether instances are shared follows the Koin definition.
     */
    override fun invoke(): TmoNotificationManager = callbacks.getKoinScope().get(qualifier, function)
}
