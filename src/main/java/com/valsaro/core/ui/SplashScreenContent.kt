package com.valsaro.core.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Full-screen surface in the brand background colour, shown at app startup.
 */
@Composable
fun SplashScreenContent(modifier: Modifier = Modifier) {
    // The empty content lambda is deliberate; only the brand-coloured background fills the screen.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = TMOTheme.colors.background_brand_default,
    ) {}
}
