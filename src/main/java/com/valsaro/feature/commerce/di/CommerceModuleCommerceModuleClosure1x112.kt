/*
 * Definition options block that makes the PortInRepositoryImpl definition also resolvable as
 * PortInRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.portin.repository.PortInRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.portin.repository.PortInRepository
import org.koin.core.definition.BeanDefinition

internal object CommerceModuleCommerceModuleClosure1x112 : Function1<BeanDefinition<PortInRepositoryImpl>, Unit> {
  override fun invoke(p1: BeanDefinition<PortInRepositoryImpl>) {
    // Appending rather than assigning keeps any secondary types already bound.
    p1.secondaryTypes = p1.secondaryTypes + PortInRepository::class
  }
}
