/*
 * Resolves AccessTokenInfoManager from the Koin scope and exposes its accessTokenNetAuthFlow as a
 * StateFlow<String>, ignoring lookup parameters.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val accessTokenNetAuthFlowFactory: Function2<Scope, ParametersHolder, StateFlow<String>> =
    { scope, _ -> scope.get<AccessTokenInfoManager>().accessTokenNetAuthFlow }
