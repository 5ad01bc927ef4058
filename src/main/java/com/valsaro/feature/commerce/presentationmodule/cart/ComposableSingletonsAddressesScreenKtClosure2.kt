/*
 * Supplies the content of an icon button: the design system's filled home drawable, wrapped in a
 * Box that carries the spoken label.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme

internal val ComposableSingletonsAddressesScreenKtClosure2: @Composable () -> Unit = {
    Box(
        modifier = Modifier.semantics {
            // The label is set on the Box, so the Icon below passes null and is not announced
            // twice.
            contentDescription = "hub icon"
        }
    ) {
        // Color.Unspecified keeps the drawable's own colors, and the end padding spaces it from
        // following content.
        Icon(
            painter = painterResource(id = R.drawable.tdds_icon_home_filled),
            contentDescription = null,
            modifier = Modifier.padding(end = TMOTheme.spacing.size8),
            tint = Color.Unspecified
        )
    }
}
