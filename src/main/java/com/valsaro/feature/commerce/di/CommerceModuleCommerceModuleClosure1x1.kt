package com.valsaro.feature.commerce.di

import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valsaro.feature.commerce.datamodule.reviews.remote.rest.ValdeLioReviewsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory body that builds the reviews repository on top of the Valdelio conversations
 * client resolved from the scope.
 */
internal object CommerceModuleCommerceModuleClosure1x1 : Function2<Scope, ParametersHolder, ReviewsRepository> {
    /**
     * Resolution throws if no BVConversationsClient definition is reachable from this scope, so
     * that client must be declared somewhere Koin can see.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewsRepository = ValdeLioReviewsRepository(
        p1.get<BVConversationsClient>(qualifier = null, parameters = null)
    )
}
