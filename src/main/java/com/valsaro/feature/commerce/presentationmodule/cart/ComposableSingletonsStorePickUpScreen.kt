/*
 * Builds three composable lambdas once and keeps them for reuse: a clear icon, a filled home icon
 * that accessibility reads as "hub icon", and a store pick-up screen filled with placeholder
 * state. composableLambdaInstance wraps each one, and each is cast to a Function2 of Composer and
 * Int so it can be passed as composable content.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.utils.getPlaceholderStorePickUpState

/**
 * Composable lambdas of the store pick-up screen, kept as singletons.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsStorePickUpScreenKt {
  @Suppress("ktlint", "UNCHECKED_CAST")
  internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1526064131, false,
      @Composable {
          // The fixed English label "Close" is what accessibility services read for this icon.
          Icon(
              Icons.Filled.Clear,
              contentDescription = "Close"
          )
      }
  ) as Function2<Composer, Int, Unit>

  @Suppress("ktlint", "UNCHECKED_CAST")
  internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -700723320, false,
      @Composable {
          // The Box holds the accessibility description, so the icon inside passes null and is not
          // announced a second time.
          Box(
              modifier = Modifier.semantics {
                  contentDescription = "hub icon"
              },
              contentAlignment = Alignment.TopStart
          ) {
              // Color.Unspecified keeps the drawable's own colours instead of tinting it. The end
              // padding takes the theme's size8 spacing.
              Icon(
                  painter = painterResource(id = R.drawable.tdds_icon_home_filled),
                  contentDescription = null,
                  modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                  tint = Color.Unspecified
              )
          }
      }
  ) as Function2<Composer, Int, Unit>

  /**
   * Store pick-up screen filled with placeholder state.
   */
  @Suppress("ktlint", "UNCHECKED_CAST")
  internal val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(
      2109780106, false,
      @Composable {
          // Every callback is a no-op and navController is null, so the screen draws but its
          // continue and skip actions do nothing. TransactionCode.ADDALINE is the fixed
          // transaction code it shows.
          StorePickUpScreen(
              continueAction = { _, _ -> },
              storePickUpState = getPlaceholderStorePickUpState(),
              navController = null,
              onContinueWithoutStoreClick = {},
              transactionCode = TransactionCode.ADDALINE,
          )
      }
  ) as Function2<Composer, Int, Unit>
}
