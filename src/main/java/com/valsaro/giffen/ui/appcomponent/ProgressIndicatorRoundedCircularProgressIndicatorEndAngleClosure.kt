package com.valsaro.giffen.ui.appcomponent

import androidx.compose.animation.core.KeyframesSpec

// The end angle sweeps to 290 degrees during the first half of the cycle.
internal object ProgressIndicatorRoundedCircularProgressIndicatorEndAngleClosure :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        with(config) {
            // Both angle closures share this 1332 ms cycle, so changing one without the other
            // desynchronises the arc ends.
            durationMillis = 1332
            // The end angle climbs 0 to 290 over 0–666 ms, then holds while the start angle
            // catches up.
            0f at 0 with ProgressEasing
            290f at 666
        }
    }
}
