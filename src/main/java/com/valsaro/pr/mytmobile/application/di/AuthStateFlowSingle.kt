/*
 * Publishes AuthMode's authState StateFlow so consumers can inject and observe AuthState without
 * depending on AuthMode itself.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.auth.AuthState
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val authStateFlowSingle: Function2<Scope, ParametersHolder, StateFlow<AuthState>> =
    { scope, _ -> scope.get<AuthMode>().authState }
