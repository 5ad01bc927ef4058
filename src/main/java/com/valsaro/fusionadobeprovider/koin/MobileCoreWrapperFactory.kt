package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [MobileCoreWrapper] instances.
 * Used as the Koin definition of the [MobileCoreWrapper] single.
 */
internal class MobileCoreWrapperFactory : (Scope, ParametersHolder) -> MobileCoreWrapper {
    /**
     * Holds no dependencies, so its shared instance can be created in any order relative to
     * others.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MobileCoreWrapper =
        MobileCoreWrapper()
}
