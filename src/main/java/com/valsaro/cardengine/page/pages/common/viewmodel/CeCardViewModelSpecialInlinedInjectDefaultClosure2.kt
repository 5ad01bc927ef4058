/*
 * Resolves an ErrorHandler from Koin on every invocation, using the stored qualifier and optional
 * parameters.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.datarepository.network.error.ErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CeCardViewModelSpecialInlinedInjectDefaultClosure2(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ErrorHandler {
  override fun invoke(): ErrorHandler {
    // A scoped component resolves from its own scope, and every other component resolves from the
    // root scope.
    val scope = when (component) {
      is KoinScopeComponent -> component.scope
      else -> component.getKoin().scopeRegistry.rootScope
    }
    // Fails with a Koin exception when no ErrorHandler definition matches.
    return scope.get(clazz = ErrorHandler::class, qualifier = qualifier, parameters = parameters)
  }
}
