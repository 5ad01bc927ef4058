/*
 * Resolves a ChromeManager from Koin on every call, passing along the stored qualifier and
 * parameter producer.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure2(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<ChromeManager> {
/**
 * The parameters lambda, when present, is invoked by Koin during resolution to build the injection
 * parameters.
 */
override fun invoke(): ChromeManager = thisInject.getKoinScope().get<ChromeManager>(ChromeManager::class, qualifier, parameters)
}
