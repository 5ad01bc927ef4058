/*
 * Resolves a CeRepository from Koin each time it is invoked, applying the stored qualifier and
 * parameters.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.datarepository.CeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CeCardViewModelSpecialInlinedInjectDefaultClosure(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> CeRepository {
  override fun invoke(): CeRepository {
    // A component with its own Koin scope resolves from that scope; any other component falls back
    // to the global root scope.
    val scope = when (component) {
      is KoinScopeComponent -> component.scope
      else -> component.getKoin().scopeRegistry.rootScope
    }
    // Koin throws here if no matching CeRepository definition is registered.
    return scope.get(clazz = CeRepository::class, qualifier = qualifier, parameters = parameters)
  }
}
