/*
 * Resolves the AuthMode bound in Koin each time it is called.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure6(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<AuthMode> {
/**
 * The qualifier and parameters pass through unchanged, so a named AuthMode definition is chosen
 * only when a qualifier was given.
 */
override fun invoke(): AuthMode = thisInject.getKoinScope().get<AuthMode>(AuthMode::class, qualifier, parameters)
}
