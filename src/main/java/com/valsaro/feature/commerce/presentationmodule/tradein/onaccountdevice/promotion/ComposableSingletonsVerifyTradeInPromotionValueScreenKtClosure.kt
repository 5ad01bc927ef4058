/*
 * Supplies the back-arrow icon content: a filled left arrow with the accessibility label "Back",
 * sized by the theme's size24 spacing token.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * As a top-level value it is created once, so every caller shares this one lambda instance.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.size(TMOTheme.spacing.size24)
    )
}
