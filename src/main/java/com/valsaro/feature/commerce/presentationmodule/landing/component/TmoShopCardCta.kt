/*
 * Draws a tappable card with an 80x120 dp image and a column holding a title and body text. The
 * isImageLeft flag puts the image before or after the text. Taps reach onClick only while isEnable
 * is true. Colors, elevation, spacing and text styles all come from TMOTheme.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

@Composable
internal fun TmoShopCardCta(
    imageUrl: String?,
    title: String?,
    content: String?,
    isImageLeft: Boolean = true,
    isEnable:Boolean = true,
    onClick: () -> Unit
) {
    val colors = CardDefaults.cardColors(
        containerColor = TMOTheme.colors.brand.grayscale100
    )
    val elevation = CardDefaults.cardElevation(
        defaultElevation = TMOTheme.elevation.xl
    )
    val shape = RoundedCornerShape(TMOTheme.spacing.size8)
    // Clickable comes before padding and shadow, so the tap area also covers the 12-unit bottom
    // padding. The shadow uses a size4 corner radius while the card shape uses size8.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = isEnable) {
                // When isEnable is false, clickable ignores taps and this lambda is never called.
                onClick()
            }
            .padding(bottom = TMOTheme.spacing.size12)
            .shadow(
                elevation = TMOTheme.spacing.size8,
                shape = RoundedCornerShape(TMOTheme.spacing.size4),
            ),
        shape = shape,
        colors = colors,
        elevation = elevation
    ) {

        Row(
            modifier = Modifier.padding(TMOTheme.spacing.size20),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size20,Alignment.Start)
        ) {
            // The two image branches test opposite conditions, so each card shows exactly one
            // image, on the left when isImageLeft is true and on the right otherwise.
            if (isImageLeft) {
                CommerceAsyncImage(
                    imageUrl = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .height(120.dp)
                        .width(80.dp)
                )
            }

            // As the only weighted child in the Row, this column takes all the width left after
            // the image and the 20-unit gap, so the value .5f has no effect here.
            Column(
                modifier = Modifier.weight(.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title becomes an empty string, and text past two lines is cut off with an
                // ellipsis.
                Text(
                    text = title ?: "",
                    color = TMOTheme.colors.brand.grayscale900,
                    style = TMOTheme.types.bodyLgStrong,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The content text may run to three lines, one more than the title, before it is
                // ellipsized.
                Text(
                    text = content ?: "",
                    color = TMOTheme.colors.brand.grayscale700,
                    style = TMOTheme.types.bodySmNormal,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            if (!isImageLeft) {
                CommerceAsyncImage(
                    imageUrl = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .height(120.dp)
                        .width(80.dp)
                )
            }
        }


    }
}

@Preview
@Composable
fun TmoShopCardCtaPreview() {
    TMOThemeMagenta {
        // Empty strings and the default isImageLeft = true show the left-image layout with no
        // visible text.
        TmoShopCardCta("","","",isEnable = true) {}
    }
}
