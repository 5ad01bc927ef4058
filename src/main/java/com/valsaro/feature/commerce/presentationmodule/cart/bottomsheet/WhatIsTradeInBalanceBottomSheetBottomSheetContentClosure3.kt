package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * A stateless Modifier transform that appends fillMaxSize to the chain it receives. The element
 * then takes the full incoming constraints in both directions.
 */
internal object WhatIsTradeInBalanceBottomSheetBottomSheetContentClosure3 : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.fillMaxSize()
}
