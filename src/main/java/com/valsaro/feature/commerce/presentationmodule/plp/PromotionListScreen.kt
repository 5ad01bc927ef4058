/*
 * Builds a Compose screen listing the promotions for one product family. PromotionListScreen lays
 * out a padded column in two parts. First, PromotionHeaderLabel draws a title row with a close
 * button and a thumbnail card with a shop-now button. Second, a lazy list renders one row per
 * entry of productPromotionList. Text comes from the optional ProductListAemContent, falling back
 * to empty strings when a value is null. Callbacks pass straight through: the close button calls
 * onDismissRequest, shop-now calls navigateToProductDetail, and the list rows receive the dismiss
 * and analytics callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncTmoImage

/**
 * Emits two Rows with no wrapping layout, so the caller decides how they are arranged; in
 * PromotionListScreen the enclosing Column stacks the title row above the thumbnail row.
 */
@Composable
fun PromotionHeaderLabel(
    familyName: String,
    urlEncodeFamilyName: String,
    thumbnail: String?,
    promotionTileValue: String?,
    content: ProductListAemContent?,
    productPromotionList: List<Promotions>?,
    navigateToProductDetail: (String, String) -> Unit,
    onDismissRequest: () -> Unit
) {

    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Gives accessibility services a click label made by joining
                // allCurrentPromotionsLabel and familyName with no separator; passing a null
                // action supplies only the label, not a click handler.
                onClick(label = content?.allCurrentPromotionsLabel + familyName, action = null)
            }
    ) {
        // The weighted Text takes the row width left beside the close button, and wrapContentWidth
        // then centers the measured text inside that width; a null promotionTileValue shows as
        // empty text.
        Text(
            text = promotionTileValue ?: "",
            modifier = Modifier
                .focusable()
                .fillMaxWidth()
                .wrapContentWidth()
                .weight(0.9f)
                .semantics(mergeDescendants = false, PromotionListScreenPromotionHeaderLabelClosure2x1),
            style = TMOTheme.types.bodyXxlStrong,
            textAlign = TextAlign.Center
        )
        // The lambda only forwards to onDismissRequest, so actually closing the screen is left to
        // the caller.
        IconButton(onClick = { onDismissRequest() }) {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                contentDescription = content?.closeLabel,
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .minimumInteractiveComponentSize()
                    .weight(0.1f),
            )
        }

    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Draws a fixed 80 by 120 dp thumbnail. The fallbackImageUrl from content is passed
        // alongside the thumbnail URL, and either may be null.
        CommerceAsyncTmoImage(
            modifier = Modifier
                .height(120.dp)
                .width(80.dp)
                .align(Alignment.CenterVertically)
                .padding(end = TMOTheme.spacing.size8),
            imageUrl = thumbnail,
            contentDescription = content?.allCurrentPromotionsLabel + familyName,
            fallBackImageUrl = content?.fallbackImageUrl
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 2 caps the promotions label, while the family name below has no line
            // limit.
            Text(
                text = content?.allCurrentPromotionsLabel ?: "",
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start),
                maxLines = 2,
                style = TMOTheme.types.bodyMdStrong,
            )

            Text(
                text = familyName,
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.Start),
                style = TMOTheme.types.headlineSmExtraStrong,
            )
            // Passes urlEncodeFamilyName rather than familyName as the first argument and an empty
            // string as the second; the button is always enabled.
            TMOPrimaryButton(content?.shopNowLabel ?: "", { navigateToProductDetail(urlEncodeFamilyName, "") }, Modifier.height(36.dp).width(110.dp), isEnabled = true)
        }
    }
}

@Composable
fun PromotionListScreen(
    familyName: String,
    urlEncodeFamilyName: String,
    thumbnail: String?,
    promotionTileValue: String?,
    content: ProductListAemContent?,
    productPromotionList: List<Promotions>?,
    navigateToProductDetail: (String, String) -> Unit,
    onDismissRequest: () -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (productId: String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = TMOTheme.spacing.size24, end = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size24)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PromotionHeaderLabel(familyName, urlEncodeFamilyName, thumbnail, promotionTileValue, content, productPromotionList, navigateToProductDetail, onDismissRequest)
        // Column measures its children in order, so fillMaxSize here fills only the height left
        // under the header rows, and the list scrolls within that space.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // A null or empty list leaves the LazyColumn with no items. Each of the
            // promotions.size rows is built by
            // PromotionListScreenPromotionListScreenClosure1x1x1x1, which is given the whole list
            // plus the row index and is invoked with the item scope.
            productPromotionList?.let { promotions ->
                items(
                    promotions.size,
                    itemContent = { slot1 -> PromotionListScreenPromotionListScreenClosure1x1x1x1(promotions, familyName, thumbnail, content, onDismissRequest, onOpenPromotionDetailBottomSheetAnalyticsEvent)(this, slot1) }
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PromotionListScreenPreview() {
    TMOThemeMagenta {
        // The preview passes null content and null promotions, so every content-driven label falls
        // back to empty text and no list rows appear.
        PromotionListScreen(
            "Samsung Galaxy S24", "Samsung%20Galaxy%20S24",
            "URL" , "4 LINE ADD",
            null, null, { _, _ -> }, {}, onOpenPromotionDetailBottomSheetAnalyticsEvent = {},
        )
    }
}
