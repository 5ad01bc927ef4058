/*
 * Builds the repository by resolving all fifteen of its collaborators from the Koin scope it is
 * invoked with. These are the Android Context, nine SDK wrappers, the Adobe, network and log
 * utility objects, and both settings types. Nothing is constructed here directly, so every
 * dependency must already be registered where this scope can reach it.
 */
package com.valsaro.fusionadobeprovider.koin

import android.content.Context
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [TmoAdobeSdkRepository] instances.
 * Used as the Koin definition of the [TmoAdobeSdkRepository] single.
 */
internal class TmoAdobeSdkRepositoryFactory : (Scope, ParametersHolder) -> TmoAdobeSdkRepository {
    /**
     * Each scope.get call looks up a definition by its type, so a type with no definition makes
     * Koin throw when this factory runs, and the ParametersHolder is never read. The arguments are
     * positional and must keep the repository constructor's parameter order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TmoAdobeSdkRepository =
        TmoAdobeSdkRepository(
            scope.get<Context>(),
            scope.get<IdentityWrapper>(),
            scope.get<LifecycleWrapper>(),
            scope.get<MobileCoreWrapper>(),
            scope.get<TargetWrapper>(),
            scope.get<ConsentWrapper>(),
            scope.get<EdgeWrapper>(),
            scope.get<EdgeIdentityWrapper>(),
            scope.get<MessageWrapper>(),
            scope.get<TmoAdobeUtils>(),
            scope.get<TmoNetworkUtils>(),
            scope.get<TmoLogUtils>(),
            scope.get<TmoAdobeSettings>(),
            scope.get<AssuranceWrapper>(),
            scope.get<TmoAdobeSettingsExtended>()
        )
}
