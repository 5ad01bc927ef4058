/*
 * Resolves a DeeplinkManager from the Koin scope of the given component each time it is invoked,
 * rather than when this object is constructed.
 */
package com.valsaro.pr.mytmobile.message

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessagingActivitySpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeeplinkManager {

    /**
     * The stored qualifier and parameters are handed to Koin unchanged, so a null qualifier
     * selects the unqualified definition.
     */
    override fun invoke(): DeeplinkManager =
        (callbacks.getKoinScope().get<DeeplinkManager>(qualifier, parameters))
}
