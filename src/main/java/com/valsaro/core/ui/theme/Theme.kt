/*
 * Builds two Material 3 color schemes from the Color.kt values and a theme composable that applies
 * the light one together with giffenTypography. The composable then supplies a context and ripple
 * indication to its content. The file-wide suppression lets deprecation-error-level APIs compile
 * here.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.ui.theme

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Brand inverse fills all three accent roles. Roles not passed keep the darkColorScheme defaults.
 */
private val darkColorScheme: ColorScheme = darkColorScheme(
    primary = tmoBrandInverse,
    secondary = tmoBrandInverse,
    tertiary = tmoBrandInverse,

    error = tmoErrorInverse,

    background = color_base_gray_900,
    onBackground = color_base_gray_100,

    surface = color_base_gray_800,
    onSurface = color_base_gray_100,
    surfaceVariant = tmoBrandInverse,
    inverseSurface = color_base_gray_200,
    inverseOnSurface = color_base_gray_100,
)

/**
 * Primary, secondary and tertiary all use the same brand color, with white content on them and on
 * their containers. Roles not passed, such as the surface tone roles, keep lightColorScheme
 * defaults.
 */
private val lightColorScheme: ColorScheme = lightColorScheme(
    primary = tmoBrand,
    onPrimary = Color.White,
    primaryContainer = tmoLightPrimaryContainer,
    onPrimaryContainer = Color.White,
    inversePrimary = Color.White,
    secondary = tmoBrand,
    onSecondary = Color.White,
    secondaryContainer = tmoBrandDark,
    onSecondaryContainer = Color.White,
    tertiary = tmoBrand,
    onTertiary = Color.White,
    tertiaryContainer = tmoBrandDark,
    onTertiaryContainer = Color.White,

    background = Color.White,
    onBackground = Color.Black,
    surface = gray_surface,
    onSurface = Color.Black,
    surfaceVariant = gray_surface_variant,
    onSurfaceVariant = Color.Black,
    inverseSurface = Color.Black,
    inverseOnSurface = Color.White,

    error = red,
    onError = Color.White,
    errorContainer = red,
    onErrorContainer = Color.White,

    outline = outline,


    )

/**
 * The light scheme is always applied, whatever the system dark-mode setting. The context parameter
 * defaults to the current LocalContext, so LocalContext changes for content only when a caller
 * passes a different context.
 */
@SuppressLint("NewApi")
@Composable
fun GiffenTmoTheme(
    context: Context = LocalContext.current, content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = lightColorScheme,
        typography = giffenTypography,
    ) {
        // This provider sits inside MaterialTheme, so its ripple replaces any indication
        // MaterialTheme itself provides to content.
        CompositionLocalProvider(
            LocalContext provides context,
            LocalIndication provides rememberRipple(),
            content = content
        )
    }
}
