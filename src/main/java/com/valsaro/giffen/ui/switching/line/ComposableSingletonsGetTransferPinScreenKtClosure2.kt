package com.valsaro.giffen.ui.switching.line

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/// Preview of the transfer PIN screen wrapped in a surface.
internal object ComposableSingletonsGetTransferPinScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Surface supplies the material background the bare screen lacks.
        Surface(content = ComposableSingletonsGetTransferPinScreenKt.lambda_1)
    }
}
