/*
 * Renders one promotion as a fixed 220 by 300 dp card that can be tapped, with header and
 * description text above a thumbnail image, plus a preview with sample data. The background, title
 * and description colors come from hex strings in PromotionList and go through the String.color
 * extension at the end. Tapping anywhere on the card calls onPromoTileClick.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.PromotionList
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

/**
 * The sample header and description are long so the preview shows the maxLines truncation. The
 * tile never reads promoBoxRedirectionURL, so an empty value is fine here.
 */
@Preview(showBackground = true)
@Composable
fun PreviewItem() {
    TMOThemeMagenta {
        PromoTileItem(
            promotionList = PromotionList(
                promotionId = "123",
                promotionName = "Sample Promotion",
                promotionHeader = "This is nweweweweweweeweweweweweweweeweweweweweweew Promotion nweweweweweweeweweweweweweeweweweweweweformVl rmverv",
                promotionDescription = "This is a sample promotion description. Grab this promotion. nweweweweweweeweweweweweeweweweweweweweew fkemerkvl fklererkvl ferl;la;verl;fe[fke[ sdvefmdvlm",
                promoBoxRedirectionURL = "",
                thumbnail = "https://via.placeholder.com/100",
                isAllDevices = true,
                bgColor = "#FF00CD",
                titleColor = "#2298EC",
                descriptionColor = "#2505a2"
            ),
            onPromoTileClick = {},
        )
    }
}


@Composable
fun PromoTileItem(
    promotionList: PromotionList,
    onPromoTileClick: () -> Unit,
) {
    // Clip comes before background and clickable so the fill and the touch feedback stay inside
    // the rounded corners. The same parsed color also goes to containerColor, so the card's own
    // surface matches the background.
    Card(
        modifier = Modifier
            .width(220.dp)
            .height(300.dp)
            .clip(RoundedCornerShape(TMOTheme.spacing.size12))
            .background(
                promotionList.bgColor.color
            )
            .clickable { onPromoTileClick() },
        colors = CardDefaults.cardColors(
            containerColor = promotionList.bgColor.color
        )
    ) {

        // The outer column has no padding, so the image below can reach the card's start edge
        // while the text keeps its own insets.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding is 32 instead of 20, which leaves a wider gap between the text
            // block and the image.
            Column(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size20,
                    top = TMOTheme.spacing.size20,
                    end = TMOTheme.spacing.size20,
                    bottom = TMOTheme.spacing.size32
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The header is cut off after three lines, because the text block and the 160 dp
                // image share the card's fixed 300 dp height.
                Text(
                    text = promotionList.promotionHeader,
                    maxLines = 3,
                    style = TMOTheme.types.headlineXsExtraStrong.copy(
                        color = promotionList.titleColor.color
                    )
                )
                // This is the only spacing between the header and the description.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                // The description is limited to four lines and uses its own color string, which
                // parses independently of the title color.
                Text(
                    text = promotionList.promotionDescription,
                    maxLines = 4,
                    style = TMOTheme.types.bodySmStrong.copy(
                        color = promotionList.descriptionColor.color
                    )
                )
            }


            // The image has end padding only, so it stays flush with the start edge and fills the
            // rest of the width at a fixed 160 dp height.
            CommerceAsyncImage(
                imageUrl = promotionList.thumbnail,
                null,
                modifier = Modifier
                    .height(160.dp)
                    .fillMaxWidth()
                    .padding(end = TMOTheme.spacing.size8)
            )
        }
    }
}

/**
 * Parses a hex color string such as "#FF00CD" into a Compose [Color], or [Color.Unspecified]
 * when the string cannot be parsed.
 */
val String.color: Color
    get() = runCatching {
        // parseColor throws on text it cannot read, and runCatching turns that failure into the
        // default. A six-digit value gets full alpha, so "#2298EC" becomes 0xFF2298EC.
        Color(
            AndroidColor.parseColor(this)
        )
    }.getOrDefault(Color.Unspecified)
