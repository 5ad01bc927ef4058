/*
 * Adds OauthRepository to the secondary types of the OauthRepositoryImpl definition, so
 * get<OauthRepository>() resolves to that instance.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.oauth.repository.OauthRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import org.koin.core.definition.BeanDefinition

internal object CartModuleCartModuleClosure1x13 : Function1<BeanDefinition<OauthRepositoryImpl>, Unit> {
    override fun invoke(beanDefinition: BeanDefinition<OauthRepositoryImpl>) {
        // Without this, only the concrete type would resolve.
        beanDefinition.secondaryTypes += OauthRepository::class
    }
}
