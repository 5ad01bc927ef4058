/*
 * Holds a Koin component plus lookup options and, when invoked, fetches
 * LocationCoordinatesPreferences from Koin, so the fetch can be deferred, for instance behind a
 * lazy property. Each call repeats the lookup rather than keeping a result.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [LocationCoordinatesPreferences] from the component's own scope, or from the root scope otherwise. */
class CheckStateCxSuppressionSpecialInlinedInjectDefaultClosure6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Lambda<LocationCoordinatesPreferences>(0), Function0<LocationCoordinatesPreferences> {
  /**
   * A null parameters supplier means the definition receives no injection parameters.
   */
  override fun invoke(): LocationCoordinatesPreferences
      = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(LocationCoordinatesPreferences::class, qualifier, parameters)
}
