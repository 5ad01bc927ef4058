/*
 * Definition options block that adds AddressValidationRepository to the secondary types of the
 * AddressValidationRepositoryImpl definition.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.checkout.repository.AddressValidationRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.checkout.repository.AddressValidationRepository
import org.koin.core.definition.BeanDefinition

internal object CommerceModuleCommerceModuleClosure1x117 :
    Function1<BeanDefinition<AddressValidationRepositoryImpl>, Unit> {
    override fun invoke(p: BeanDefinition<AddressValidationRepositoryImpl>) {
        // Requests for the interface then resolve to this same definition, and appending keeps
        // types already listed.
        p.secondaryTypes = p.secondaryTypes + AddressValidationRepository::class
    }
}
