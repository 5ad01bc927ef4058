/*
 * Eases a float from 0 to 290 over the first 666 ms of a 1332 ms cycle.
 */
package com.valsaro.core.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec

internal val EndAngleKeyframes: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit = {
    durationMillis = 1332
    0f at 0 with CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
    290f at 666
}
