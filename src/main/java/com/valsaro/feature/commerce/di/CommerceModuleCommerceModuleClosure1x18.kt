/*
 * Creates a BVConversationsClient for Koin by passing the BVSDK instance resolved from the scope
 * to the client's builder, then building it with no further options.
 */
package com.valsaro.feature.commerce.di

import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valdelio.bvandroidsdk.BVSDK
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x18 :
    Function2<Scope, ParametersHolder, BVConversationsClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BVConversationsClient {
        return BVConversationsClient.Builder(scope.get<BVSDK>())
            .build()
    }
}
