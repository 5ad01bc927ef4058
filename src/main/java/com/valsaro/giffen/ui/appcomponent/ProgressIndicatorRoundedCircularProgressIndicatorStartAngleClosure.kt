package com.valsaro.giffen.ui.appcomponent

import androidx.compose.animation.core.KeyframesSpec

// The start angle follows during the second half of the cycle.
internal object ProgressIndicatorRoundedCircularProgressIndicatorStartAngleClosure :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {
            durationMillis = 1332
            // Held at 0 until 666 ms, then reaches 290 at 1332 ms, closing the gap left by the end
            // angle.
            0f at 666 with ProgressEasing
            290f at durationMillis
        }
    }
}
