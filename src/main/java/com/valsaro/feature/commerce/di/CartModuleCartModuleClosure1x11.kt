/*
 * Definition option that adds ShopEligibilityRepository to the bean's secondary types, so a lookup
 * by that interface returns the ShopEligibilityRepositoryImpl instance.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.shopeligibility.repository.ShopEligibilityRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.shopeligibility.repository.ShopEligibilityRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x11 : Function1<BeanDefinition<ShopEligibilityRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<ShopEligibilityRepositoryImpl>) {
        // Appending keeps any secondary types already bound on this definition.
        beanDefinition.secondaryTypes += ShopEligibilityRepository::class
    }
}
