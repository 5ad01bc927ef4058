/*
 * Shows the empty-cart state: a top app bar with a title, then a centered block of cart icon,
 * headline, description and a shop button. Every text and the button come from
 * uiState.cartScreenContent, so while that is null only the icon and spacers appear. A BackHandler
 * with an empty body swallows system back presses while this screen is shown. The preview renders
 * it with a default CartUiState inside CommerceSurface.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Spacer
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

/**
 * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmptyCartScreen(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: CartUiState,
    shopClickAction: () -> Unit,
) {

    // Back presses are consumed without navigating away from this screen
    BackHandler {
    }

    // The outer Box gets a bare Modifier, so the caller's modifier is applied to the columns
    // inside it instead.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No navigation icon is passed and the actions slot is empty, so the bar shows only
            // the title. The transparent container lets the surface behind show through.
            CenterAlignedTopAppBar(
                title = {
                    uiState.cartScreenContent?.let {
                        // The title is marked as a heading for accessibility services. It is
                        // clipped to one line with an ellipsis, so a long label never pushes the
                        // bar taller.
                        Text(
                            text = it.pageTitleLabel,
                            modifier = Modifier
                                .semantics { heading() }
                                .padding(
                                    horizontal = TMOTheme.spacing.size16,
                                ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TMOTheme.types.headlineXsStrong,
                        )
                    }
                },
                actions = {
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = TMOTheme.colors.brand.primary400,
                ),
            )
            // fillMaxSize combined with Arrangement.Center centers the whole block vertically in
            // the space left below the top bar.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = TMO_SCREEN_PADDING),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has a fixed 48 by 48 size. A tint of Color.Unspecified keeps the
                // drawable's own colors instead of the current content color.
                Icon(
                    modifier = Modifier
                        .height(TMOTheme.spacing.size48)
                        .width(TMOTheme.spacing.size48),
                    painter = painterResource(
                        id = R.drawable.tdds_icon_cart_filled,
                    ),
                    contentDescription = "Cart icon",
                    tint = Color.Unspecified,
                )
                // Each text and the button does its own null check on cartScreenContent, so the
                // layout never partially fills from a missing object.
                uiState.cartScreenContent?.let {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TMOTheme.spacing.size8),
                        text = it.emptyCartLabel,
                        style = TMOTheme.types.headlineLgExtraStrong,
                        textAlign = TextAlign.Center,
                    )
                }

                // These spacers keep a 16-unit gap even when the texts around them are skipped.
                Spacer(modifier = Modifier.height(height = TMOTheme.spacing.size16))

                uiState.cartScreenContent?.let {
                    Text(
                        text = it.emptyCartDescription,
                        style = TMOTheme.types.bodyLgNormal,
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.height(height = TMOTheme.spacing.size16))

                uiState.cartScreenContent?.let {
                    // The button spans the full width, and a tap goes straight to shopClickAction.
                    TMOPrimaryButton(
                        text = it.shopButtonLabel,
                        onClick = shopClickAction,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun EmptyCartScreenPreview() {
    CommerceSurface {
        // No-op lambdas stand in for the callbacks, so tapping in the preview does nothing.
        EmptyCartScreen(
            onNavigateUp = { },
            shopClickAction = {},
            uiState = CartUiState(),
        )
    }
}
