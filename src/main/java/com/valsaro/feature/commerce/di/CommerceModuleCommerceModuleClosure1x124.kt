/*
 * Definition options block that makes the CommerceGlobalRepositoryImpl definition resolvable as
 * CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.definition.BeanDefinition

internal object CommerceModuleCommerceModuleClosure1x124 : Function1<BeanDefinition<CommerceGlobalRepositoryImpl>, Unit> {
    override fun invoke(p1: BeanDefinition<CommerceGlobalRepositoryImpl>) {
        // With it, unqualified CommerceGlobalRepository lookups, like those in the subscriber use
        // case factories, can reach this definition.
        p1.secondaryTypes = p1.secondaryTypes + CommerceGlobalRepository::class
    }
}
