/*
 * Draws the design system's filled home drawable, padded at its end by the theme's size8 spacing
 * and keeping its own colors, inside a Box that carries the accessibility description "hub icon".
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme

/* Home icon wrapped in a box that carries the accessibility description. */
internal object ComposableSingletonsIMEIValidationScreenKtClosure3 : @Composable () -> Unit {

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke() {
        // The description is set on the Box and not on the Icon, which passes null, so the icon is
        // announced once, through its container.
        Box(modifier = Modifier.semantics { contentDescription = "hub icon" }) {
            // Color.Unspecified as the tint keeps the drawable's own colors rather than applying
            // one color.
            Icon(
                painterResource(R.drawable.tdds_icon_home_filled),
                null,
                Modifier.padding(end = TMOTheme.spacing.size8),
                Color.Unspecified
            )
        }
    }
}
