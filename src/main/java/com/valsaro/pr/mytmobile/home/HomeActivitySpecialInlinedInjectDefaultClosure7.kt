/*
 * Hands back the SuppressionAnalytics registered in Koin, looked up fresh on every call.
 */
package com.valsaro.pr.mytmobile.home

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.cxsuppression.SuppressionAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeActivitySpecialInlinedInjectDefaultClosure7(private val thisInject: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<SuppressionAnalytics> {
/**
 * A null qualifier and null parameters select the default definition with no injection parameters.
 */
override fun invoke(): SuppressionAnalytics = thisInject.getKoinScope().get<SuppressionAnalytics>(SuppressionAnalytics::class, qualifier, parameters)
}
