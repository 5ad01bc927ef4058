/*
 * Draws the design system's filled home drawable inside a Box aligned to the top start.
 * ComposableSingletonsEmptyCartScreenKtClosure2 passes this block as the content of an IconButton,
 * so it is what the user sees and taps there.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme

/** Top row: hub icon. */
internal val ComposableSingletonsEmptyCartScreenKtClosure: @Composable () -> Unit = {
    Box(
        modifier =
            Modifier.semantics {
                // The label sits on the Box so accessibility services announce "hub icon" once.
                // The inner Icon passes a null description, which avoids a second announcement.
                this.contentDescription = "hub icon"
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colors instead of
        // taking the surrounding content color.
        Icon(
            painter = painterResource(id = R.drawable.tdds_icon_home_filled),
            contentDescription = null,
            modifier = Modifier.padding(end = TMOTheme.spacing.size8),
            tint = Color.Unspecified,
        )
    }
}
