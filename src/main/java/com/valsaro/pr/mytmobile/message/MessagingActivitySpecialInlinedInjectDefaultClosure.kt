/*
 * Resolves a PhoneDialer from the Koin scope of the given component each time it is invoked,
 * rather than when this object is constructed.
 */
package com.valsaro.pr.mytmobile.message

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessagingActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PhoneDialer {

    /**
     * The stored qualifier and parameters are handed to Koin unchanged, so a null qualifier
     * selects the unqualified definition.
     */
    override fun invoke(): PhoneDialer =
        (callbacks.getKoinScope().get<PhoneDialer>(qualifier, parameters))
}
