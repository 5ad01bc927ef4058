/*
 * Holds two fixed composable blocks for the shipping options screen: a close icon, and a rendering
 * of the list view built from a default-constructed state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode

/**
 * End padding uses the theme's size20 spacing to keep the icon away from whatever follows it in
 * the row.
 */
internal val editShippingOptionsLambda1: @Composable () -> Unit = {
    Icon(
        painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
        contentDescription = "Close",
        modifier = Modifier.padding(end = TMOTheme.spacing.size20),
    )
}

/**
 * Every callback here is an empty lambda and sheetState is false, so taps in this rendering have
 * no effect.
 */
internal val editShippingOptionsLambda2: @Composable () -> Unit = {
    EditShippingOptionsListView(
        uiState = EditShippingMethodUiState(),
        sheetState = false,
        transactionCode = TransactionCode.ADDALINE,
        onBackClick = {},
        toRetailView = {},
        onShippingOptionClick = {},
    )
}
