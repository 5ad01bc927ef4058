/*
 * Supplies the close icon content: the design system's outlined close icon, drawn through its
 * painter, labelled "Close" and sized by the theme's size24 token.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The painter is obtained each time this shared top-level lambda is composed, not when the value
 * is defined.
 */
internal val ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure2: @Composable () -> Unit = {
    Icon(
        painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
        contentDescription = "Close",
        modifier = Modifier.size(TMOTheme.spacing.size24)
    )
}
