/*
 * The route gives the screen its default strings. The screen draws only a top app bar, and that
 * bar's close icon calls onClose.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar

@Composable
fun SpecificationsRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The strings come from the data class defaults, so on this path the title is always
    // "Specifications".
    SpecificationsScreen(
        onClose = { onClose() },
        specificationsStrings = SpecificationsStrings(),
        modifier = modifier,
    )
}

@Composable
fun SpecificationsScreen(
    onClose: () -> Unit,
    specificationsStrings: SpecificationsStrings,
    modifier: Modifier = Modifier,
) {
    CommerceTopAppBar(
        modifier = modifier,
        navigationIcon = CommerceAppBarNavIcon.CLOSE,
        title = specificationsStrings.titleBar,
        onNavigationIconPressed = onClose,
    )
}
