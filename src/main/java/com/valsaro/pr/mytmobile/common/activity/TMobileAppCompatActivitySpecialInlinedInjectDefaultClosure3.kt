/*
 * Looks up LocationCoordinatesPreferences in Koin when called, through the scope obtained from the
 * given callbacks, instead of at construction.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The optional parameter supplier is forwarded as is; when null, the definition receives no
 * parameters.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure3(private val callbacks: ComponentCallbacks,
                              private val qualifier: Qualifier?,
                              private val function: (() -> ParametersHolder)?)
    : () -> LocationCoordinatesPreferences {

    /**
     * Throws if Koin lacks a definition.
     */
    override fun invoke(): LocationCoordinatesPreferences = callbacks.getKoinScope().get(qualifier, function)
}
