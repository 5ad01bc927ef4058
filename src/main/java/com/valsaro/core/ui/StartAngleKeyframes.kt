/*
 * Sets a float to 0 at 666 ms, then eases it to 290 at 1332 ms, half a cycle behind
 * EndAngleKeyframes.
 */
package com.valsaro.core.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec

internal val StartAngleKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1332
    0f at 666 with CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
    290f at durationMillis
}
