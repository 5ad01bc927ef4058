/*
 * Looks up a DeeplinkManager in Koin whenever invoked, with no caching of its own.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure3(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<DeeplinkManager> {
/**
 * Resolution goes through the callbacks object's Koin scope, so the instance returned follows that
 * scope's definitions.
 */
override fun invoke(): DeeplinkManager = thisInject.getKoinScope().get<DeeplinkManager>(DeeplinkManager::class, qualifier, parameters)
}
