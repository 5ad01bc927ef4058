/*
 * Builds Koin parameters from the injected nav actions: first an instruction-screen callback
 * chosen by device maker, then the phone-locked callback.
 */
package com.valsaro.giffen.ui.nav

import com.valsaro.giffen.util.isSamsungDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class NetworkPassportNestedGraphNetworkPassportClosure11x1x1(
    private val passportNetworkActions: NetworkPassportNavActions
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(
            if (isSamsungDevice()) {
                passportNetworkActions.onAvailableInstructionSamsungScreen
            } else {
                passportNetworkActions.onAvailableInstructionPixelScreen
            },
            passportNetworkActions.onPhoneLockedScreen
        )
    }
}
