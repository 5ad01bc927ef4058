/*
 * Supplies a SuppressionCachePreference when invoked by asking Koin, via the given callbacks'
 * scope, for the matching definition.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameter supplier are kept as given and handed to Koin unchanged at every call.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure10(private val callbacks: ComponentCallbacks,
                                       private val qualifier: Qualifier?,
                                       private val function: (() -> ParametersHolder)?)
    : () -> SuppressionCachePreference {

    /**
     * If Koin has no matching definition, it throws from here.
     */
    override fun invoke(): SuppressionCachePreference = callbacks.getKoinScope().get(qualifier, function)
}
