/*
 * Produces a CardEngineConfig from Koin whenever it is invoked, with the qualifier and parameter
 * producer fixed when the object is built.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivityOnBackPressedLambdaLambdaInlinedInjectDefaultClosure39x37x1(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<CardEngineConfig> {
    /**
     * The scope is fetched on each call, and Koin throws when no matching definition exists.
     */
    override fun invoke(): CardEngineConfig = thisInject.getKoinScope().get<CardEngineConfig>(CardEngineConfig::class, qualifier, parameters)
}
