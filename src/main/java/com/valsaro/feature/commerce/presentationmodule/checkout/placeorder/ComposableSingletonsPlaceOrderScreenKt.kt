/*
 * Keeps the place-order screen's top-bar content as composable lambdas held in object fields, so
 * each is built once and the same instance is reused by every caller. The home button lambda uses
 * the icon lambda as its content. It resolves the activity from the local context during
 * composition, and when no fragment activity is found, tapping the button does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity

internal object ComposableSingletonsPlaceOrderScreenKt {
    // Back arrow icon shown in the top app bar.
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Navigate up",
            modifier = Modifier.size(TMOTheme.spacing.size32),
            tint = TMOTheme.colors.text_primary,
        )
    }

    // Home icon wrapped in a box that carries the accessibility description.
    internal val lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.semantics { contentDescription = "hub icon" }) {
            // The icon's own description is null so that screen readers announce only the label on
            // the enclosing Box. An unspecified tint leaves the drawable's own colors as they are
            // instead of recoloring them.
            Icon(
                painterResource(R.drawable.tdds_icon_home_filled),
                contentDescription = null,
                modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                tint = Color.Unspecified,
            )
        }
    }

    // Home button that closes the hosting activity.
    internal val lambda3: @Composable RowScope.() -> Unit = {
        val activity = LocalContext.current.findFragmentActivity()
        IconButton(
            onClick = {
                activity?.finish()
            },
            content = ComposableSingletonsPlaceOrderScreenKt.lambda2,
        )
    }
}
