/*
 * Resolves a LoadConfigUseCase through Koin on each invocation, using the qualifier and optional
 * parameter producer given at construction.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivityOnCxConsentDialogAcceptClickInvokeSuspendInlinedInjectDefaultClosure1x1(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<LoadConfigUseCase> {
/**
 * A null qualifier selects the unqualified definition, and a null producer means no injection
 * parameters are supplied.
 */
override fun invoke(): LoadConfigUseCase = thisInject.getKoinScope().get<LoadConfigUseCase>(LoadConfigUseCase::class, qualifier, parameters)
}
