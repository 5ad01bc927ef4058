/*
 * Draws the filled home drawable inside a Box whose semantics label it "hub icon", the same
 * content as the second store pick-up lambda. Calling the object like a function during
 * composition emits that content.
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

/**
 * Home icon described as "hub icon" for accessibility.
 */
internal object ComposableSingletonsVerifyShippingAddressScreenKtClosure {
  @Composable
  operator fun invoke() {
      // The label is set on the Box so the inner icon can pass a null description and is not read
      // twice.
      Box(
        modifier = Modifier.semantics {
          contentDescription = "hub icon"
        },
        contentAlignment = Alignment.TopStart

      ) {
        // Color.Unspecified leaves the drawable untinted, and the end padding uses the theme's
        // size8 spacing.
        Icon(
          painter = painterResource(id = R.drawable.tdds_icon_home_filled),
          contentDescription = null,
          modifier = Modifier.padding(end = TMOTheme.spacing.size8),
          tint = Color.Unspecified
        )
      }
  }
}
