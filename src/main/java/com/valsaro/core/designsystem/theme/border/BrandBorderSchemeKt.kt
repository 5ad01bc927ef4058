/*
 * Names the JVM class BrandBorderSchemeKt; without it, Kotlin would add a second Kt suffix.
 */
@file:JvmName("BrandBorderSchemeKt")

package com.valsaro.core.designsystem.theme.border

import androidx.compose.foundation.BorderStroke
import com.valsaro.design_tokens.BorderToken

internal fun BorderToken.toBorderStroke(): BorderStroke {
    return BorderStroke(width, color)
}
