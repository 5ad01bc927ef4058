/*
 * Draws a left-pointing arrow icon, 33 dp square, tinted with the theme's primary text color and
 * labeled "navigate up" for accessibility.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Implementing the function type as an object gives one shared instance, so passing it never
 * creates a new lambda.
 */
internal object ComposableSingletonsCartScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "navigate up",
            modifier = Modifier.size(33.dp),
            tint = TMOTheme.colors.text_primary
        )
    }
}
