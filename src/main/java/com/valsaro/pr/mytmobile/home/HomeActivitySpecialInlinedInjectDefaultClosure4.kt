/*
 * Provides a PhoneDialer by asking Koin for it at call time, keyed by the captured qualifier.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure4(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<PhoneDialer> {
/**
 * As a Function0, it can serve as a lazy initializer, so the lookup waits until first access.
 */
override fun invoke(): PhoneDialer = thisInject.getKoinScope().get<PhoneDialer>(PhoneDialer::class, qualifier, parameters)
}
