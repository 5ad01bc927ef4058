/*
 * Lets consumers ask Koin for AddProductToCartUseCase and receive the AddProductToCartUseCaseImpl
 * bean by listing the interface among its secondary types.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCaseImpl
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x23 : Function1<BeanDefinition<AddProductToCartUseCaseImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<AddProductToCartUseCaseImpl>) {
        // The existing secondary types stay; this one is appended.
        beanDefinition.secondaryTypes += AddProductToCartUseCase::class
    }
}
