/*
 * Builds the app theme from the palette and typography in the sibling files. Two Material 3 color
 * schemes are declared, and GiffenTmoTheme wraps content in MaterialTheme with the light scheme
 * and giffenTypography. It then overrides the context and indication composition locals for
 * everything below it. The file-wide suppression covers every call here, including rememberRipple.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.giffen.ui.theme

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/*************THEME INIT***********************************/
private val darkColorScheme = darkColorScheme(
    // primary
    primary = tmoBrandInverse,
    // secondary
    secondary = tmoBrandInverse,
    // tertiary
    tertiary = tmoBrandInverse,
    // Background surface
    background = color_base_gray_900,
    onBackground = color_base_gray_100,
    surface = color_base_gray_800,
    onSurface = color_base_gray_100,
    surfaceVariant = tmoBrandInverse,

    inverseSurface = color_base_gray_200,
    inverseOnSurface = color_base_gray_100,
    // errors
    error = tmoErrorInverse,
)

/**
 * Sets each role explicitly from ColorKt constants; roles not listed keep the defaults of
 * lightColorScheme.
 */
private val lightColorScheme = lightColorScheme(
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
 * Always applies lightColorScheme whatever the system dark setting. The context parameter defaults
 * to the current LocalContext and is provided again, so a caller can hand content a different
 * Context.
 */
@SuppressLint("NewApi")
@Composable
fun GiffenTmoTheme(
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {

    MaterialTheme(
        colorScheme = lightColorScheme,
        typography = giffenTypography
    ) {
        // Nested inside MaterialTheme, so these values win over any that MaterialTheme supplies
        // for the same locals; content gets the ripple as its default click indication.
        CompositionLocalProvider(
            LocalContext provides context,
            LocalIndication provides rememberRipple(),
            content = content,
        )
    }
}
