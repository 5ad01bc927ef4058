/*
 * Shared composable lambdas for the commerce top app bar, each kept in a top-level val so one
 * instance is reused across compositions. One takes its body from a closure object, one draws the
 * home icon, and one renders a sample bar.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Unlike the other two, this one gets its body from the
 * ComposableSingletonsCommerceTopAppBarKtClosure object, passed as the third argument, rather than
 * from an inline block.
 */
internal val commerceTopAppBarLambda1 = composableLambdaInstance(-794436248, false, ComposableSingletonsCommerceTopAppBarKtClosure)

// Home icon with end padding
internal val commerceTopAppBarLambda2 = composableLambdaInstance(2025018762, false) @Composable {
    // The Box takes its semantics from the ComposableSingletonsCommerceTopAppBarKtClosure2x1
    // properties object, while the icon itself has no content description. Color.Unspecified
    // leaves the drawable's own colors untinted.
    Box(
        modifier = Modifier.semantics(properties = ComposableSingletonsCommerceTopAppBarKtClosure2x1),
        contentAlignment = Alignment.TopStart,
        content = {
            Icon(
                painter = painterResource(com.valsaro.core.designsystem.R.drawable.tdds_icon_home_filled),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        0.dp,
                        0.dp,
                        com.valsaro.core.designsystem.theme.TMOTheme.spacing.size8,
                        0.dp,
                    ),
                tint = Color.Unspecified,
            )
        },
    )
}

// Sample top app bar with back navigation and no-op callbacks
internal val commerceTopAppBarLambda3 = composableLambdaInstance(-794539080, false) @Composable {
    // The arguments are positional: title, modifier, nav icon, two callbacks and a final true
    // flag. Their order must match CommerceTopAppBar's parameter list.
    CommerceTopAppBar(
        "Title",
        androidx.compose.ui.Modifier,
        CommerceAppBarNavIcon.BACK,
        {

        },
        {

        },
        true,
    )
}
