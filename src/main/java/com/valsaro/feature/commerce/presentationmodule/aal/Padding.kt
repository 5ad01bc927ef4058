package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Moved here from IMEIValidationScreen.kt, which does not compile yet, so the VIP screens that pad
// their headers with it can build on their own.
val PADDING_35: Dp = 35.dp
