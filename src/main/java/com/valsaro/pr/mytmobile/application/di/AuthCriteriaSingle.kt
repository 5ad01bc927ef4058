/*
 * Creates the AuthCriteria implementation from the Asdk and UnauthFeature resolved from the scope.
 * AuthMode is built on this, so a lookup of auth state fails unless both are registered.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.pr.mytmobile.application.auth.AuthCriteriaImpl
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.unauth.UnauthFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val authCriteriaSingle: Function2<Scope, ParametersHolder, AuthCriteria> =
    { scope, _ ->
        AuthCriteriaImpl(
            scope.get<Asdk>(),
            scope.get<UnauthFeature>()
        )
    }
