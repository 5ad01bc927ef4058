/*
 * Builds a ChromeManager for Koin by resolving each of its eight constructor dependencies from the
 * given scope, from the Chrome repository through to the coroutine scope and HeimdallRepository;
 * the ParametersHolder is ignored.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.cardengine.chrome.ChromeRepository
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.chrome.usecase.GetChromeDataUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the parameters argument goes unused here, and this annotation keeps that from raising a
 * warning.
 */
@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x21 : Function2<Scope, ParametersHolder, ChromeManager> {
    /**
     * Kotlin evaluates the arguments left to right, so ChromeRepository is resolved first and
     * HeimdallRepository last; if any type has no Koin definition, get throws and no ChromeManager
     * is made.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChromeManager(
            scope.get<ChromeRepository>(),
            scope.get<EventBus>(),
            scope.get<OnboardingPreferences>(),
            scope.get<LoginManager>(),
            scope.get<OnBoardingConfig>(),
            scope.get<GetChromeDataUseCase>(),
            scope.get<CoroutineScope>(),
            scope.get<HeimdallRepository>()
    )
}
