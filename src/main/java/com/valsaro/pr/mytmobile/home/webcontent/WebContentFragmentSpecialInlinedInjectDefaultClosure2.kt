/*
 * Produces a CcpaRepository when invoked by resolving it from the Koin scope of the captured
 * component callbacks, with the optional qualifier and parameters forwarded unchanged. Nothing is
 * held between calls.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.datarepository.ccpa.CcpaRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CcpaRepository {
    override fun invoke(): CcpaRepository {
        return callbacks.getKoinScope().get(CcpaRepository::class, qualifier, parameters)
    }

}
