/*
 * Yields a HeimdallRepository on each call by resolving it from the Koin scope attached to the
 * component callbacks, passing the stored qualifier and parameter producer, both nullable,
 * unchanged.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.content.ComponentCallbacks
import com.valsaro.datarepository.heimdall.HeimdallRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedInjectDefaultClosure7(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HeimdallRepository {
    override fun invoke(): HeimdallRepository {
        return callbacks.getKoinScope().get(HeimdallRepository::class, qualifier, parameters)
    }

}
