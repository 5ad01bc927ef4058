/*
 * Evaluates AuthMode.isAuth() on each lookup and returns the current authentication answer as a
 * plain Boolean.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.application.auth.AuthMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val isAuthFactory: Function2<Scope, ParametersHolder, Boolean> =
    { scope, _ -> scope.get<AuthMode>().isAuth() }
