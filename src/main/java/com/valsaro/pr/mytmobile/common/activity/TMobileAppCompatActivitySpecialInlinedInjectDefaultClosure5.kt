/*
 * Resolves a LoginManager on demand from the Koin scope reached through the stored component
 * callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Parameters come from the optional function; null means none are passed.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure5(private val callbacks: ComponentCallbacks,
                                private val qualifier: Qualifier?,
                                private val function: (() -> ParametersHolder)?) : () -> LoginManager {
    /**
     * No instance is cached by this class.
     */
    override fun invoke(): LoginManager = callbacks.getKoinScope().get(qualifier, function)
}
