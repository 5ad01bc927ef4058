/*
 * Resolves AccessTokenInfoManager from the Koin scope and hands out its accessTokenFlow, ignoring
 * any parameters passed to the lookup.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val accessTokenFlowFactory: Function2<Scope, ParametersHolder, StateFlow<String>> =
    { scope, _ -> scope.get<AccessTokenInfoManager>().accessTokenFlow }
