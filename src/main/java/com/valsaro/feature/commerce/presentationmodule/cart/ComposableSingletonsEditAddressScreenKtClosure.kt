/*
 * Draws an outlined close icon, sized by the theme's size20 spacing token and tinted with the
 * primary text colour. Being an object, one instance serves every caller.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletonsEditAddressScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unlike the home icons, this icon carries its own "Close" description.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = "Close",
            modifier = Modifier.size(TMOTheme.spacing.size20),
            tint = TMOTheme.colors.text_primary
        )
    }
}
