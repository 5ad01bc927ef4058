/*
 * Defers fetching OnboardingPreferences until invoke runs, then resolves it from the Koin scope
 * tied to the given Android component callbacks, using the stored qualifier and parameters.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OnBoardingActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override operator fun invoke(): Any = callbacks.getKoinScope().get(OnboardingPreferences::class, qualifier, parameters)
}
