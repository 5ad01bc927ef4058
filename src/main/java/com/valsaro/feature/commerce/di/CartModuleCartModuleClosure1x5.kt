/*
 * Extends the CheckoutRepositoryImpl bean definition so Koin also resolves it when
 * CheckoutRepository is requested.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.checkout.repository.CheckoutRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x5 : Function1<BeanDefinition<CheckoutRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<CheckoutRepositoryImpl>) {
        // Without this line only CheckoutRepositoryImpl would match a lookup.
        beanDefinition.secondaryTypes += CheckoutRepository::class
    }
}
