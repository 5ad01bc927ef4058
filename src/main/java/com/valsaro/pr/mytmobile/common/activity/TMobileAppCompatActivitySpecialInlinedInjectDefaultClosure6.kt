/*
 * Obtains an AuthMode from Koin only when called, looking it up in the scope belonging to the
 * given callbacks.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier and parameter function pass through untouched to Koin.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure6(private val callbacks: ComponentCallbacks,
                                 private val qualifier: Qualifier?,
                                 private val function: (() -> ParametersHolder)?) : () -> AuthMode {
    /**
     * Missing definitions make Koin throw here.
     */
    override fun invoke(): AuthMode = callbacks.getKoinScope().get(qualifier, function)
}
