/*
 * Definition option that registers ProductPromoPricingRepositoryImpl under its
 * ProductPromoPricingRepository interface as well, so lookups by the interface type return the
 * same bean.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.promopricing.repository.ProductPromoPricingRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository

import org.koin.core.definition.BeanDefinition

object CommerceModuleCommerceModuleClosure1x14 : (BeanDefinition<ProductPromoPricingRepositoryImpl>) -> Unit {

    override fun invoke(beanDefinition: BeanDefinition<ProductPromoPricingRepositoryImpl>) {
        // Appends rather than replaces, so any secondary types already bound to this definition
        // are kept.
        beanDefinition.secondaryTypes += ProductPromoPricingRepository::class
    }
}
