package com.valsaro.pr.mytmobile.search.ui

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * This is needed to initialize the LoginManager delegate.
 * Resolves the LoginManager from the Koin scope of the given callbacks.
 */
class FilterBottomSheetDialogFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LoginManager> {
    override fun invoke(): LoginManager {
        // The lookup runs only when invoked, so LoginManager is resolved lazily from the scope of
        // the callbacks at first use, not at construction.
        return callbacks.getKoinScope().get(LoginManager::class, qualifier, parameters)
    }
}
