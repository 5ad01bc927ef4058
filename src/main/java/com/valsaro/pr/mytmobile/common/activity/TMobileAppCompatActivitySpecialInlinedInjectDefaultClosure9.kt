/*
 * Resolves a CommonFeatureFlagAction from Koin when invoked, using the scope obtained through the
 * stored component callbacks rather than at construction.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.features.CommonFeatureFlagAction
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier means the default definition; null parameters mean none.
 */
class TMobileAppCompatActivitySpecialInlinedInjectDefaultClosure9(private val callbacks: ComponentCallbacks,
                                  private val qualifier: Qualifier?,
                                  private val function: (() -> ParametersHolder)?)
    : () -> CommonFeatureFlagAction {

    /**
     * Koin throws if nothing matches.
     */
    override fun invoke(): CommonFeatureFlagAction = callbacks.getKoinScope().get(qualifier, function)
}
