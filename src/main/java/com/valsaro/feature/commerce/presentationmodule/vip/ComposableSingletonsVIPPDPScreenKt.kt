/*
 * Supplies two fixed composable lambdas for a product details top bar: a one-line heading title
 * and a back arrow icon. Both are vals in an object, so each is built once on first access and
 * every caller gets the same instance.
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

object ComposableSingletonsVIPPDPScreenKt {

    internal val lambda_1: @Composable () -> Unit =
        @Composable{
            // Semantics and the test tag come before padding, so the heading node and tagged
            // bounds include the theme's horizontal inset; a long title is cut to one line with an
            // ellipsis.
            Text(
                text = "Product Details",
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
            // The "Back" description is what screen readers announce, since the icon has no
            // visible label.
            Icon(
                modifier = Modifier.size(33.dp),
                imageVector = Icons.Filled.KeyboardArrowLeft,
                contentDescription = "Back",
                tint = TMOTheme.colors.text_primary
            )
        }
}
