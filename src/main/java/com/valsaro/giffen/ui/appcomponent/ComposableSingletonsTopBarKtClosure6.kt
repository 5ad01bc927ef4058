/*
 * Supplies a back arrow from the Material icon set, tinted with the Material theme's primary
 * color.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Unlike the design-system back arrow, this icon uses an ImageVector instead of a painter and
 * takes its color from MaterialTheme.colorScheme.
 */
internal val ComposableSingletonsTopBarKtClosure6: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.primary
    )
}
