/*
 * Renders one product-family tile in a Compose product list. ProductListItem looks up the family's
 * default-SKU pricing in the UI state. When that pricing has promotions, it shows a banner through
 * promotionTitle, and it hands the tile body and click handling to the closure objects it builds.
 * GetPricingView fills the label templates in ProductListAemContent with price values, and
 * PricingDetails lays the resulting lines out. AdditionalContent draws the manufacturer, name,
 * rating and color chips. The only state kept here is whether the promotion sheet is open, which
 * promotionTitle saves across recomposition and configuration change.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions
import com.valsaro.feature.commerce.domainmodule.plp.model.Sku
import com.valsaro.feature.commerce.domainmodule.plp.model.toColorOptionViewData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TalkBackStrings
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import com.valsaro.feature.commerce.R

import kotlinx.collections.immutable.toImmutableList

/**
 * Product List Item card
 * Displays Product Family information
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun ProductListItem(
    uiState: ProductListViewModel.ProductListUIState,
    product: ProductList,
    navigateToProductDetail: (String, String) -> Unit,
    onOpenPromotionListBottomSheetAnalyticsEvent: (String) -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (String) -> Unit,
    getProductTileValue: (Int) -> String,
) {
    // Pricing is keyed by the family's defaultSKU, and a SKU with no entry gives null pricing.
    // Null pricing hides the promotion banner and reaches the body closure as null.
    val pricing = uiState.productPricingMap[product.defaultSKU]
    // The tile text depends only on the promotion count: three promotions call
    // getProductTileValue(3). It stays null when pricing or its promotion list is null, and it is
    // still computed for an empty list.
    val promotionTileValue = pricing?.promotions?.let { getProductTileValue(it.size) }
    Card(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically)
            .padding(TMOTheme.spacing.size8)
            .shadow(
                elevation = TMOTheme.spacing.size8,
                shape = RoundedCornerShape(TMOTheme.spacing.size4),
            )
            .semantics {
                // Gives accessibility services a click label made of clickedLabel followed by the
                // family name. The action is null, so no handler sits on this node, and the tap
                // itself is handled by the clickable Column inside.
                onClick(label = "${uiState.productListAemContent?.clickedLabel}${product.familyName}", action = null)
            },
        shape = RoundedCornerShape(TMOTheme.spacing.size8),
        colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
        elevation = CardDefaults.cardElevation(defaultElevation = TMOTheme.elevation.xl),
    ) {
        // The Column holds the tile's main click and merges its descendants' semantics, so a
        // screen reader treats the banner and body as one node whose properties come from
        // ProductListItemProductListItemClosure2x2.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(TMOTheme.colors.brand.grayscale100)
                .clickable(onClick = ProductListItemProductListItemClosure2x1(product, navigateToProductDetail))
                .semantics(
                    mergeDescendants = true,
                    properties = ProductListItemProductListItemClosure2x2(uiState, product),
                ),
        ) {
            // The banner is drawn only for a non-empty promotion list; an empty list makes takeIf
            // return null and the block is skipped.
            pricing?.promotions?.takeIf { it.isNotEmpty() }?.let {
                // The Promotions built here carries only promotionTileValue as its display name,
                // so both the banner's visibility and its label come from getProductTileValue. The
                // full list goes separately to the sheet. The thumbnail is null when no SKU
                // matches defaultSKU, and empty when the matching SKU has no thumbnail image.
                promotionTitle(
                    product.familyName ?: "",
                    product.urlEncodedFamilyName ?: "",
                    product.skus?.firstOrNull { it.skuCode == product.defaultSKU }
                        ?.toThumbnail(),
                    promotionTileValue,
                    Promotions(promoDisplayName = promotionTileValue),
                    uiState.productListAemContent,
                    it,
                    navigateToProductDetail,
                    onOpenPromotionListBottomSheetAnalyticsEvent,
                    onOpenPromotionDetailBottomSheetAnalyticsEvent,
                )
            }
            // The inner card attaches its own navigation click closure and renders the body by
            // invoking ProductListItemProductListItemClosure2x3x3 with the card's ColumnScope
            // receiver.
            Card(
                modifier = Modifier
                    .clickable(onClick = ProductListItemProductListItemClosure2x3x2(product, navigateToProductDetail)),
                colors = CardDefaults.cardColors(
                    containerColor =
                    TMOTheme.colors.brand.grayscale100,
                ),
                content = { ProductListItemProductListItemClosure2x3x3(product, uiState, pricing)(this) },
            )
        }
    }
}

/**
 * Wraps nothing inside TMOThemeMagenta, so the preview shows only the themed background and system
 * UI.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewProductListItem() {
    TMOThemeMagenta() {
    }
}

/**
 * Draws the tappable promotion banner and owns the bottom sheet that lists productPromotionList. A
 * tap opens the sheet only when promotion has a non-empty display name, and the sheet's dismiss
 * callback closes it again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun promotionTitle(
    familyName: String,
    urlEncodeFamilyName: String,
    thumbnail: String?,
    promotionTileValue: String?,
    promotion: Promotions?,
    productListAemContent: ProductListAemContent?,
    productPromotionList: List<Promotions>,
    navigateToProductDetail: (String, String) -> Unit,
    onOpenPromotionListBottomSheetAnalyticsEvent: (String) -> Unit,
    onOpenPromotionDetailBottomSheetAnalyticsEvent: (String) -> Unit,
) {
    // The open flag lives in rememberSaveable, so an open sheet stays open after a configuration
    // change; its first value comes from the closure object passed as init.
    var promotionBottomSheet by rememberSaveable(init = ProductListItemPromotionTitlePromotionBottomSheetClosure2)
    val coroutineScope = rememberCoroutineScope()
    // This interaction source and its focus state are not attached to the banner's modifiers; they
    // are only passed on to PromotionBottomSheet.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TMOTheme.spacing.size40)
            .clickable {
                // This guard matches the render condition below: with a blank display name nothing
                // is drawn, and tapping the empty box neither opens the sheet nor sends analytics.
                if (promotion?.promoDisplayName.isNullOrEmpty()) {
                    return@clickable
                }
                promotionBottomSheet = true
                // The list-sheet analytics event receives the same tile text that labels the
                // banner.
                promotionTileValue?.let { onOpenPromotionListBottomSheetAnalyticsEvent(it) }
            }.focusable().semantics {
                onClick(label = promotionTileValue, action = null)
                role = Role.Button
            },
        contentAlignment = Alignment.TopStart,
    ) {
        if (!promotion?.promoDisplayName.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(TMOTheme.colors.brand.grayscale200)
                    .padding(
                        start = TMOTheme.spacing.size8,
                        top = 0.dp,
                        end = TMOTheme.spacing.size8,
                        bottom = 0.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Image(
                    painterResource(id = R.drawable.ic_promotion),
                    contentDescription = null,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size20)
                        .padding(2.dp),
                )

                Spacer(Modifier.width(TMOTheme.spacing.size4))
                // The name is kept to one line and takes the remaining width through weight(1f),
                // which keeps the promotion icon and the arrow at the two ends of the row.
                Text(
                    text = promotion?.promoDisplayName ?: "",
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    minLines = 1,
                    style = TMOTheme.types.bodyMdStrong,
                )
                Spacer(Modifier.width(TMOTheme.spacing.size4))
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(TMOTheme.spacing.size20),
                )
            }
        }

        // The sheet state is created only while the flag is true, so each opening starts from a
        // fresh state; skipPartiallyExpanded opens it fully, with no half-height stop.
        if (promotionBottomSheet) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            PromotionBottomSheet(
                interactionSource,
                isFocused,
                coroutineScope,
                sheetState,
                promotionTileValue,
                familyName,
                urlEncodeFamilyName,
                thumbnail,
                productListAemContent,
                productPromotionList,
                promotionBottomSheet,
                navigateToProductDetail = navigateToProductDetail,
                onOpenPromotionDetailBottomSheetAnalyticsEvent = onOpenPromotionDetailBottomSheetAnalyticsEvent,
            ) {
                // The trailing lambda is the sheet's dismiss callback; clearing the flag removes
                // the sheet from composition.
                promotionBottomSheet = false
            }
        }
    }
}

/**
 * Lays out price lines that are already formatted, right-aligned under a divider, followed by an
 * optional fee row. A null argument leaves its line out, but an empty string still renders an
 * empty Text.
 */
@Composable
fun PricingDetails(
    monthlyCost: String?,
    downPayment: String?,
    fullPrice: String?,
    productListAemContent: ProductListAemContent?,
    uiState: ProductListViewModel.ProductListUIState,
) {
    TMODivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size8,
            ),
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.Right,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size8,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            if (monthlyCost != null) {
                Text(
                    text = monthlyCost,
                    style = TMOTheme.types.bodyMdStrong,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size8,
                        ),
                )
            }
            if (downPayment != null) {
                Text(
                    text = downPayment,
                    style = TMOTheme.types.bodyMdNormal,
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size4,
                            end = TMOTheme.spacing.size8,
                        ),
                )
            }
            // The full price becomes the headline when neither the monthly nor the down-payment
            // text has content. GetPricingView's full-price branch passes both as null and gets
            // dark bodySmStrong; its installment branch gets muted grayscale600 as long as either
            // other string is non-empty.
            if (fullPrice != null) {
                Text(
                    text = fullPrice,
                    style = if (monthlyCost.isNullOrEmpty() && downPayment.isNullOrEmpty()) {
                        TMOTheme.types.bodySmStrong.copy(
                            color = TMOTheme.colors.brand.grayscale900,
                        )
                    } else {
                        TMOTheme.types.bodyMdNormal.copy(
                            color = TMOTheme.colors.brand.grayscale600,
                        )
                    },
                    modifier = Modifier.padding(
                        start = TMOTheme.spacing.size4,
                        end = TMOTheme.spacing.size8,
                        bottom = TMOTheme.spacing.size12,
                    ),
                )
            }
            // The flag lookup casts the hosting FragmentActivity to CommerceFeatureFlagsDelegate,
            // so a host that does not implement it makes the cast throw during composition.
            val context = LocalContext.current
            val isCommerceFlagEnabled =
                (context.findFragmentActivity() as CommerceFeatureFlagsDelegate).isCommerceFeatureJunkFee()
            // The fee row needs both the feature flag and a non-null dccAmount; either one missing
            // leaves it out entirely.
            if (isCommerceFlagEnabled &&
                uiState.dccAmount != null
            ) {
                Row(
                    modifier = Modifier.padding(bottom = TMOTheme.spacing.size16),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The plus prefix is drawn only when the content supplies one.
                    uiState.productListAemContent?.plus?.let {
                        Text(
                            text = it,
                            style = TMOTheme.types.bodyMdNormal,
                            modifier = Modifier
                                .padding(
                                    end = TMOTheme.spacing.size4,
                                ),
                        )
                    }
                    // The struck-through list price appears only when sale and list differ. For
                    // example, sale 35 and list 50 show "$50" crossed out, then the fee label
                    // filled with "$35".
                    if (uiState.dccAmount?.salePrice != uiState.dccAmount?.listPrice) {
                        Text(
                            text = "$" + uiState.dccAmount?.listPrice,
                            style = TMOTheme.types.bodyMdNormal,
                            modifier = Modifier.padding(
                                end = TMOTheme.spacing.size4,
                            ),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                    // Only the first "%@" in junkFeeLabel is replaced with the sale price; when
                    // the label is missing the Text is empty.
                    Text(
                        text = uiState.productListAemContent?.junkFeeLabel?.replaceFirst(
                            "%@",
                            "$" + uiState.dccAmount?.salePrice,
                        )
                            ?: "",
                        style = TMOTheme.types.bodyMdNormal,
                        modifier = Modifier
                            .padding(
                                end = TMOTheme.spacing.size8,
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Draws the descriptive part of a tile: manufacturer, family name, star rating with review count,
 * and the color chips. colorOptionLimit is passed unchanged to the chip section.
 */
@Composable
fun AdditionalContent(
    product: ProductList,
    colorOptionLimit: Int = -1,
    productListAemContent: ProductListAemContent?,
) {
    Text(
        product.manufacturer ?: "",
        style = TMOTheme.types.bodyMdNormal
            .copy(color = TMOTheme.colors.brand.grayscale600),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size8,
            )
            .wrapContentWidth(Alignment.Start),
    )
    // With minLines and maxLines both 2, a one-line name still takes two lines of height, and a
    // longer name is cut after two.
    Text(
        product.familyName ?: "",
        style = TMOTheme.types.bodyLgStrong,
        maxLines = 2,
        minLines = 2,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size8,
                top = TMOTheme.spacing.size8,
            )
            .wrapContentWidth(Alignment.Start),
    )
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size8,
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4),
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = productListAemContent?.ratingLabel,
                modifier = Modifier.size(TMOTheme.spacing.size20),
            )
            // String.format uses the default locale, so the decimal separator can vary; a rating
            // of 4.0 with 12 reviews reads "4.0 (12)".
            Text(
                text = "${
                    String.format(
                        "%.1f",
                        product.averageStarRating,
                    )
                } (${product.ratingsCount})",
                style = TMOTheme.types.bodyMdNormal,
                modifier = Modifier.semantics {
                    // The spoken text fills the {{rating}} and {{reviewCount}} tokens. For
                    // example, "{{rating}} stars, {{reviewCount}} reviews" becomes "4.0 stars, 12
                    // reviews"; with no template the description is empty.
                    contentDescription =
                        productListAemContent?.productRatingTalkBackLabel?.let {
                            it.replace(
                                "{{rating}}",
                                String.format(
                                    "%.1f",
                                    product.averageStarRating,
                                ),
                            ).replace("{{reviewCount}}", product.ratingsCount.toString())
                        } ?: ""
                },
            )
            Box(
                modifier = Modifier.fillMaxWidth().padding(end = TMOTheme.spacing.size4),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The product's color options are converted to view data and held as an immutable
                // list for the chip section.
                val colorOptionViewData =
                    product
                        .toColorOptionViewData()
                        .toImmutableList()

                // Chips here get an empty picker label and selected name, and onColorChanged is
                // the ProductListItemAdditionalContentClosure1x1x2x1 object. The content
                // description joins colorOptionContentDesc, two spaces and the list of names as
                // Kotlin prints it, such as "[Black, Blue]".
                ProductListColorChipSection(
                    talkBackStrings = TalkBackStrings(),
                    productListAemContent = productListAemContent,
                    colorOptions = colorOptionViewData,
                    onColorChanged = ProductListItemAdditionalContentClosure1x1x2x1,
                    colorPickerLabel = "",
                    selectedColorName = "",
                    gutterPadding = TMOTheme.spacing.size4,
                    colorOptionLimit = colorOptionLimit,
                    colorOptionContentDes = "${productListAemContent?.colorOptionContentDesc}  ${colorOptionViewData.map { it.name }}",
                )
            }
        }
    }
}

/**
 * Chooses between the installment layout and the full-price layout from productPricing; null
 * pricing renders nothing.
 */
@Composable
fun GetPricingView(
    productPricing: ProductPricing?,
    productListAemContent: ProductListAemContent?,
    uiState: ProductListViewModel.ProductListUIState,
) {
    if (productPricing != null) {
        val crpPrices = productPricing.crpPrices.orEmpty()
        // Only the first CRP entry counts. An empty list gives null and goes to the full-price
        // branch, as does a first entry with no monthlyPayment.
        val prices = if (crpPrices.isNotEmpty()) crpPrices.firstOrNull() else null
        // In this branch the first "%@" in crpPriceLabel gets "$" plus displaySalePrice, and every
        // "%d" gets contractTerm. For example, "%@/mo for %d mo" with "20.83" and 24 becomes
        // "$20.83/mo for 24 mo"; the down-payment label gets "$" plus downPayment.
        if (prices?.monthlyPayment != null) {
            //  Determine the correct value based on the scenario
            productPricing.crpPrices?.firstOrNull()?.let {
                //  Construct monthly installment details
                val monthlyInstallmentDetail = productListAemContent
                    ?.crpPriceLabel
                    ?.replaceFirst(
                        "%@",
                        "$${it.monthlyPayment?.displaySalePrice ?: ""}",
                    )?.replace("%d", "${it.contractTerm}") ?: ""
                //  Construct down payment details
                val downPaymentDetail = productListAemContent
                    ?.crpDownPaymentLabel
                    ?.replaceFirst("%@", "$${it.downPayment}") ?: ""
                val retailPriceLabel = productListAemContent
                    ?.fullPriceLabel
                    ?.replaceFirst(
                        "%@",
                        "${productPricing.frpPrice?.firstOrNull()?.displaySalePrice?.toDouble()?.formatAsCurrency()}",
                    ) ?: ""
                // All three strings are non-null here, because a missing label becomes "", so
                // PricingDetails always draws three Text lines in this branch.
                PricingDetails(
                    monthlyInstallmentDetail,
                    downPaymentDetail,
                    retailPriceLabel,
                    productListAemContent,
                    uiState,
                )
            }
        } else {
            // The full-price-only text inserts the raw displaySalePrice after a literal "$"
            // without calling formatAsCurrency.
            val fullPrice = productListAemContent
                ?.fullPriceLabel
                ?.replaceFirst("%@", "$${productPricing.frpPrice?.firstOrNull()?.displaySalePrice}")
                ?: ""
            // Passing null for both monthly cost and down payment makes PricingDetails give the
            // full price the headline style.
            PricingDetails(
                monthlyCost = null,
                downPayment = null,
                fullPrice,
                productListAemContent,
                uiState,
            )
        }
    }
}

/**
 * Picks the URL of the first image whose imgtype contains "ThumbNail"; the match is
 * case-sensitive.
 */
fun Sku.toThumbnail(): String {
    // Returns "" when images is null, when no image type matches, or when the matching image has
    // no url.
    return images?.find { it.imgtype?.contains("ThumbNail") ?: false }?.url ?: ""
}
