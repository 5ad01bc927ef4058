/*
 * Builds the APIServiceFactory from nine dependencies resolved from the Koin scope. Four are
 * resolved by type (Moshi, Json, CommonHeaders, Context) and five by string qualifier. The
 * qualified values must be registered under exactly these names, or resolution fails when the
 * factory is first requested.
 */
package com.valsaro.cardengine.datarepository.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.APIServiceFactory
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CeDataRepositoryModuleCeDataRepositoryModuleClosure1x8 : Function2<Scope, ParametersHolder, APIServiceFactory> {
    /**
     * The arguments are positional, so their order must match the constructor. The four untyped
     * qualified calls infer their types from the parameter types, while interaction_id is fixed to
     * String.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): APIServiceFactory =
        APIServiceFactory(
            scope.get<Moshi>(),
            scope.get<Json>(),
            scope.get<CommonHeaders>(),
            scope.get<Context>(),
            scope.get(named("apigee")),
            scope.get(named("dat_flow")),
            scope.get(named("apigee_client_key_flow")),
            scope.get(named("access_token")),
            scope.get<String>(named("interaction_id"))
        )
}
