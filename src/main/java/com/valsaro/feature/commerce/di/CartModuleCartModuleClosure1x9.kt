/*
 * Binds CommerceGlobalRepositoryImpl under CommerceGlobalRepository as well, so code that injects
 * the interface gets this bean.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x9 : Function1<BeanDefinition<CommerceGlobalRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<CommerceGlobalRepositoryImpl>) {
        // Appending keeps any other secondary types already on this definition.
        beanDefinition.secondaryTypes += CommerceGlobalRepository::class
    }
}
