/*
 * Provides the top bar pieces for a product list screen as two composable lambdas held once in an
 * object: a heading text and a back arrow icon. Apart from the title string, both match the
 * product details version.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

object ComposableSingletonsVIPPLPScreenKt {

    internal val lambda_1: @Composable () -> Unit =
        @Composable{
            // The test tag is the same one the other commerce screen titles use, so one UI test
            // selector finds the title on any of them; maxLines with Ellipsis keeps the bar to a
            // single line.
            Text(
                text = "Product List Page",
                modifier = Modifier
                    .semantics { heading() }
                    .testTag("commerceScreenTitle")
                    .padding(horizontal = TMOTheme.spacing.size16),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TMOTheme.types.headlineXsStrong
            )
        }

    internal val lambda_2: @Composable () -> Unit =
        @Composable{
            // The tint comes from the theme's primary text color rather than a fixed value, so it
            // follows theme changes.
            Icon(
                modifier = Modifier.size(33.dp),
                imageVector = Icons.Filled.KeyboardArrowLeft,
                contentDescription = "Back",
                tint = TMOTheme.colors.text_primary
            )
        }
}
