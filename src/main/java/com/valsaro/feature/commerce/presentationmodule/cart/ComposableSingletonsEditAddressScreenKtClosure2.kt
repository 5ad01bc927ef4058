/*
 * Draws the filled home drawable inside a box whose semantics give it the label "hub icon". It
 * matches the layout of the cart screen's second lambda, but the label is set inline here.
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

internal object ComposableSingletonsEditAddressScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.semantics {
                // The label sits on the box because the inner Icon passes a null description.
                contentDescription = "hub icon"
            }
        ) {
            // Color.Unspecified keeps the drawable's original colours, and the end padding
            // separates the icon from what follows in its row.
            Icon(
                painter = painterResource(id = R.drawable.tdds_icon_home_filled),
                contentDescription = null,
                modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                tint = Color.Unspecified
            )
        }
    }
}
