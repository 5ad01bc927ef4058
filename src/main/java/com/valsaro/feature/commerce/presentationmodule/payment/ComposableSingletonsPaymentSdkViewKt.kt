/*
 * Holds shared composables for the payment screen's top app bar: a back-arrow icon, a home icon
 * and an action button. The action button uses the home-icon lambda as its content, so that icon's
 * padding and tint show inside the button. Pressing it finishes the activity found from the
 * current context. If no activity is found, the click does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity

object ComposableSingletonsPaymentSdkViewKt {
  // Back arrow icon for the top app bar
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.KeyboardArrowLeft,
      contentDescription = "Navigate up",
      modifier = Modifier.size(TMOTheme.spacing.size32),
      tint = TMOTheme.colors.text_primary,
    )
  }

  // Home icon shown inside the top app bar action
  internal val lambda_2: @Composable () -> Unit = {
    Box(
      modifier = Modifier.semantics(false) {
        // With merging off, this label stays on the Box. The inner Icon passes a null description,
        // so accessibility services hear only this label.
        contentDescription = "hub icon"
      }
    ) {
      // Color.Unspecified leaves the drawable in its own colours instead of tinting it.
      Icon(
        painter = painterResource(R.drawable.tdds_icon_home_filled),
        contentDescription = null,
        modifier = Modifier.padding(end = TMOTheme.spacing.size8),
        tint = Color.Unspecified,
      )
    }
  }

  // Top app bar action that closes the hosting activity
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    val activity = LocalContext.current.findFragmentActivity()
    IconButton(
      onClick = {
        activity?.finish()
      },
      content = lambda_2,
    )
  }
}
