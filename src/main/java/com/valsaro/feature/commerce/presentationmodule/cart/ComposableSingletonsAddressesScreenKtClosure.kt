package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme

/** Material back chevron for the top bar. */
internal val ComposableSingletonsAddressesScreenKtClosure: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowLeft,
        contentDescription = "Back",
        modifier = Modifier.size(TMOTheme.spacing.size32),
        tint = TMOTheme.colors.text_primary
    )
}
