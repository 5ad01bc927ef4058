/*
 * Registers CustomerAccountRepository as an extra type for the CustomerAccountRepositoryImpl
 * definition, so injection by the interface finds the implementation.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.repository.CustomerAccountRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x3 : Function1<BeanDefinition<CustomerAccountRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<CustomerAccountRepositoryImpl>) {
        // Appending leaves earlier secondary bindings on this definition intact.
        beanDefinition.secondaryTypes += CustomerAccountRepository::class
    }
}
