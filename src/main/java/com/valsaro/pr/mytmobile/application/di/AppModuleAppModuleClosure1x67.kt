/*
 * Koin definition that wires TmoMetaAnalytics with state from CcpaRepository and CcpaManager, the
 * AuthMode and a Facebook AppEventsLogger.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x67 : Lambda<TmoMetaAnalytics>(2), Function2<Scope, ParametersHolder, TmoMetaAnalytics> {
  public final override fun invoke(scope: Scope, parameters: ParametersHolder): TmoMetaAnalytics {
    // The Context is resolved twice, once for the analytics class and once for
    // AppEventsLogger.newLogger, which creates a new logger each time this lambda runs.
    return TmoMetaAnalytics(scope.get<Context>(), scope.get<CcpaRepository>(), scope.get<CcpaManager>(),
        scope.get<AuthMode>(), AppEventsLogger.newLogger(scope.get<Context>()))
  }
}
