/*
 * Builds the landing page's hero card as a full-width Card that stacks a 200dp banner image over a
 * padded column of promotion content. Each nullable string gates its own element: a null header,
 * description, ERP line, button label or terms text simply leaves that element out. The card keeps
 * no state and only forwards taps to onClickShopNow and onClickTerms.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

/**
 * The hero promotion of the shop landing page: the banner image (on [backgroundColor]) over the
 * header, description and ERP line, a shop-now button and the promotion terms link. A null text
 * is left out.
 */
@Composable
internal fun TmoHeroPromotionCard(
    colors: CardColors,
    elevation: CardElevation,
    shape: Shape,
    backgroundColor: Color,
    heroPromotionHeader: String?,
    heroPromotionDescription: String?,
    heroButtonLabel: String?,
    heroPromotionERP: String?,
    heroPromotionTerms: String?,
    promoBannerImage: String?,
    promoBannerImageDes: String?,
    onClickShopNow: () -> Unit,
    onClickTerms: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shape, colors and elevation come from the caller. The card always fills the width, because
    // fillMaxWidth is chained after the caller's modifier.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {
        // ContentScale.Fit keeps the whole banner inside the 200dp-tall box. Where the image's
        // aspect ratio differs from the box, backgroundColor shows around it.
        CommerceAsyncImage(
            imageUrl = promoBannerImage,
            contentDescription = promoBannerImageDes,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(backgroundColor)
        )
        // The 20dp padding frames all text and buttons. spacedBy puts 8dp only between children
        // that are actually emitted, so left-out nulls leave no gaps.
        Column(
            modifier = Modifier.padding(TMOTheme.spacing.size20),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
            horizontalAlignment = Alignment.Start
        ) {
            // The header is marked as a heading so talkback users can jump to it by heading
            // navigation.
            heroPromotionHeader?.let {
                Text(
                    text = it,
                    modifier = Modifier.semantics { heading() },
                    color = TMOTheme.colors.brand.grayscale100,
                    style = TMOTheme.types.headlineSmStrong,
                )
            }
            // The description uses the same colour as the header but the regular body style.
            heroPromotionDescription?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.brand.grayscale100,
                    style = TMOTheme.types.bodyMdNormal,
                )
            }
            // The ERP line is fine print: the smallest body style in the lighter grayscale400.
            heroPromotionERP?.let {
                Text(
                    text = it,
                    color = TMOTheme.colors.brand.grayscale400,
                    style = TMOTheme.types.bodyXsNormal,
                )
            }
            // With no label there is no button, and onClickShopNow can never fire. The extra 8dp
            // top padding adds to the column spacing, giving 16dp above the button.
            heroButtonLabel?.let {
                TMOPrimaryButton(
                    label = it,
                    onClick = onClickShopNow,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = TMOTheme.spacing.size8)
                )
            }
            // The terms are an underlined text inside a TextButton. A null terms string hides it,
            // so onClickTerms can never fire.
            heroPromotionTerms?.let {
                TextButton(onClick = onClickTerms) {
                    Text(
                        text = it,
                        color = TMOTheme.colors.brand.grayscale100,
                        style = TMOTheme.types.bodySmNormal.copy(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }
    }
}
