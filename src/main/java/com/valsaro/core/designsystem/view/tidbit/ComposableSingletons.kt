/*
 * Keeps composable column content for tidbits in one object as reassignable properties, so each
 * reader gets the same lambda instance unless a property is replaced. Three of them point at
 * closure objects; the fourth builds an enabled action from the current context and renders one
 * sample tidbit with it.
 */
package com.valsaro.core.designsystem.view.tidbit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

internal object ComposableSingletons {

    @Suppress("ktlint:standard:backing-property-naming")
    internal var lambda_1: @Composable ColumnScope.() -> Unit = ComposableSingletonsTMOTidbitKtClosure

    @Suppress("ktlint:standard:backing-property-naming")
    internal var lambda_2: @Composable ColumnScope.() -> Unit = ComposableSingletonsTMOTidbitKtClosure2

    @Suppress("ktlint:standard:backing-property-naming")
    internal var lambda_3: @Composable ColumnScope.() -> Unit = ComposableSingletonsTMOTidbitKtClosure3

    @Suppress("ktlint:standard:backing-property-naming")
    internal var lambda_4: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement =
            Arrangement.spacedBy(
                TMOTheme.spacing.size16,
            ),
        ) {
            // The click handler captures the Context read here, so it has to be created during
            // composition, where LocalContext can be read.
            val tMOTidbitAction =
                TMOTidbitAction(
                    label = "Learn more",
                    onClick = ComposableSingletonsTMOTidbitKtClosure4x1x1(LocalContext.current),
                    enabled = true,
                )

            TMOTidbit(
                body = "Did you know that Polar bears have black skin. And actually, their fur isn’t white—its see-through, so it appears white as it reflects light.",
                modifier = Modifier.width(250.dp),
                title = "Information",
                action = tMOTidbitAction,
            )
        }
    }
}
