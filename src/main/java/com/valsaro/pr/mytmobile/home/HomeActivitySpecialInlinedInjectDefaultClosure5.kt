/*
 * Obtains a DeeplinkSharedPreference from Koin on each invocation using the stored qualifier and
 * parameter producer.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure5(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<DeeplinkSharedPreference> {
/**
 * A null qualifier means the plain, unnamed definition is used, and if none is registered Koin
 * throws at this call.
 */
override fun invoke(): DeeplinkSharedPreference = thisInject.getKoinScope().get<DeeplinkSharedPreference>(DeeplinkSharedPreference::class, qualifier, parameters)
}
