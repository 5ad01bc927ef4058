/*
 * Builds a NativeFeatureDeeplinkHandler for Koin from seven dependencies resolved by type in the
 * given scope. One of them is the DeeplinkSharedPreference that AppModuleAppModuleClosure1x9
 * constructs.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.quarara.Quarara
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.deeplink.handler.NativeFeatureDeeplinkHandler
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleAppModuleInvokeInlinedSingleOfDefaultClosure1x1(): Function2<Scope, ParametersHolder, NativeFeatureDeeplinkHandler> {
    /**
     * scope.run makes the scope the receiver, so each bare get call resolves against it, and
     * params is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NativeFeatureDeeplinkHandler = scope.run {
        // Arguments are positional and evaluated in order, so a missing definition stops the build
        // before the later dependencies are resolved.
        NativeFeatureDeeplinkHandler(
                get<TmoPririmex>(),
                get<AuthMode>(),
                get<PhoneDialer>(),
                get<DeeplinkSharedPreference>(),
                get<EventBus>(),
                get<GetFeaturesUseCase>(),
                get<Quarara>())
    }
}
