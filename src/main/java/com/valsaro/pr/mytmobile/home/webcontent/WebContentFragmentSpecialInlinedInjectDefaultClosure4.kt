/*
 * Resolves a CcpaSharedPreference every time it is invoked, from the Koin scope tied to the
 * captured component callbacks; the optional qualifier and parameter producer are handed to the
 * lookup as given.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CcpaSharedPreference {
    override fun invoke(): CcpaSharedPreference {
        return callbacks.getKoinScope().get(CcpaSharedPreference::class, qualifier, parameters)
    }

}
