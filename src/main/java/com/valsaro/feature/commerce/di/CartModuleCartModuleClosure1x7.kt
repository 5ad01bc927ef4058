/*
 * Makes the ProfileRepositoryImpl definition answer lookups for ProfileRepository by adding that
 * interface to its secondary types.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.repository.ProfileRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x7 : Function1<BeanDefinition<ProfileRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<ProfileRepositoryImpl>) {
        // Earlier secondary types on the definition are kept.
        beanDefinition.secondaryTypes += ProfileRepository::class
    }
}
