/*
 * Holds shared composable lambdas for a cart screen: a filled home icon wrapped in a semantics
 * box, and a row-scoped icon button that finishes the hosting FragmentActivity when tapped.
 * lambda3 passes lambda2 in as the button content, so any change to the icon also shows up in the
 * button.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity

internal object ComposableSingletonsCartScreenKt {
    /**
     * Refers to a shared closure object rather than building a new lambda, so every reader gets
     * the same instance.
     */
    val lambda1: @Composable () -> Unit = ComposableSingletonsCartScreenKtClosure

    val lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.semantics(properties = ComposableSingletonsCartScreenKtClosure2x1)) {
            // Color.Unspecified leaves the drawable's own colours untinted, and the end padding
            // spaces it from what follows.
            Icon(
                painter = painterResource(id = R.drawable.tdds_icon_home_filled),
                contentDescription = null,
                modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                tint = Color.Unspecified,
            )
        }
    }

    val lambda3: @Composable RowScope.() -> Unit = {
        val fragmentActivity = LocalContext.current.findFragmentActivity()
        IconButton(
            onClick = { fragmentActivity?.finish() },
            content = lambda2,
        )
    }
}
