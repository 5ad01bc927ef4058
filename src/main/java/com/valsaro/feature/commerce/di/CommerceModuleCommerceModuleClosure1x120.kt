/*
 * Definition options block that lets the AemContentRepositoryImpl definition also be resolved as
 * AemContentRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.aem.repository.AemContentRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import org.koin.core.definition.BeanDefinition

internal object CommerceModuleCommerceModuleClosure1x120 : Function1<BeanDefinition<AemContentRepositoryImpl>, Unit> {
  override fun invoke(p1: BeanDefinition<AemContentRepositoryImpl>) {
    // Appending keeps any secondary types already bound to the definition.
    p1.secondaryTypes = p1.secondaryTypes + AemContentRepository::class
  }
}
