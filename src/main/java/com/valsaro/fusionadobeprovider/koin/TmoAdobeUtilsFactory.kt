/*
 * Builds the Adobe utility object from the Context, the log utility and the extended settings, all
 * resolved by type from the invoking Koin scope.
 */
package com.valsaro.fusionadobeprovider.koin

import android.content.Context
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [TmoAdobeUtils] instances.
 * Used as the Koin definition of the [TmoAdobeUtils] single.
 */
internal class TmoAdobeUtilsFactory : (Scope, ParametersHolder) -> TmoAdobeUtils {
    /**
     * Call-time parameters are ignored, and the three positional arguments must stay in the
     * constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TmoAdobeUtils =
        TmoAdobeUtils(
            scope.get<Context>(),
            scope.get<TmoLogUtils>(),
            scope.get<TmoAdobeSettingsExtended>()
        )

}
