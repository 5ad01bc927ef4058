/*
 * Wraps the resolved AuthCriteria in AuthMode, which is the source for both authStateFlowSingle
 * and isAuthFactory.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val authModeSingle: Function2<Scope, ParametersHolder, AuthMode> =
    { scope, _ -> AuthMode(scope.get<AuthCriteria>()) }
