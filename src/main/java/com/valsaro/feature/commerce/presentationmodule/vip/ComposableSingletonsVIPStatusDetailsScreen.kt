/*
 * Supplies the title text and the back-arrow icon for the VIP status details screen as two
 * composable lambdas held in an object. Each lambda is built once, when the object is first
 * accessed, and then reused. Both take their spacing, type style and color from TMOTheme tokens.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.Unit

internal object ComposableSingletonsVIPStatusDetailsScreen {
  // Screen title, marked as a heading for accessibility
  internal val lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(-274115613,
      false, @Composable {
    // The title is kept to one line with an ellipsis so a long string cannot wrap, and the test
    // tag lets UI tests find it.
    Text(
        "VIP Status Details",
        Modifier.semantics { heading() }
            .testTag("commerceScreenTitle")
            .padding(horizontal = TMOTheme.spacing.size16),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TMOTheme.types.headlineXsStrong
    )
  }) as Function2<Composer?, Int, Unit>

  // Back navigation icon
  internal val lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(513666,
      false, @Composable {
    // The "Back" string is the icon's content description, which screen readers announce, and the
    // tint follows the theme's primary text color.
    Icon(
        Icons.Filled.KeyboardArrowLeft,
        "Back",
        Modifier.size(33.dp),
        tint = TMOTheme.colors.text_primary
    )
  }) as Function2<Composer?, Int, Unit>
}
