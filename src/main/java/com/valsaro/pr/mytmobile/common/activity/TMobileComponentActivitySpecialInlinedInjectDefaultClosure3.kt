/*
 * Gives a no-argument function that returns LocationCoordinatesPreferences by looking it up in the
 * Koin scope of the held component, passing along the optional qualifier and parameter supplier
 * fixed at construction.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure3(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<LocationCoordinatesPreferences>(0), Function0<LocationCoordinatesPreferences> {
    /**
     * Any failure to find a matching definition comes from Koin itself, not from this class.
     */
    override fun invoke(): LocationCoordinatesPreferences = component.getKoinScope().get(
        LocationCoordinatesPreferences::class,
        qualifier,
        parameters
    )
}
