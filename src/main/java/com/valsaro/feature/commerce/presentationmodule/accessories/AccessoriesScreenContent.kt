/*
 * Renders the accessories shopping screen. It shows an optional store-pickup notice bar, a header
 * card, one horizontally scrolling row of product cards per category, and a footer. The same
 * AccessoriesUiState is passed down unchanged through every level, and most visible text comes
 * from its accessoriesAemContent labels. Price placeholders in those labels ("%@" and "%d") are
 * filled from the first SKU's price data. User actions travel back up only through the callbacks:
 * analytics, color change, add to cart, the selected product and review navigation. Each bottom
 * sheet is opened by a saveable Boolean flag owned by the composable that draws its trigger, and
 * the sheet is composed next to that trigger.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.accessories.model.CrpPrice
import com.valsaro.feature.commerce.domainmodule.accessories.model.FrpPromotion
import com.valsaro.feature.commerce.domainmodule.accessories.model.Product
import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku
import com.valsaro.feature.commerce.domainmodule.accessories.model.toColorOptionViewData
import com.valsaro.feature.commerce.domainmodule.aem.model.AccessoryWallScreen
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.extensions.roundTo
import com.valsaro.feature.commerce.presentationmodule.components.ColorChipSection
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

import kotlinx.collections.immutable.toImmutableList

/**
 * Placeholder in perMonthLabel that is replaced with the contract term. Every "%d" is replaced,
 * while only the first "%@" becomes the price. Example: label "%@/mo for %d mo", displaySalePrice
 * 12.50 and contractTerm 24 give "$12.50/mo for 24 mo".
 */
const val AEM_CONTENT_REPLACE_DAYS = "%d"

/**
 * Top-level body: a full-size gray column holding the optional notice bar and a padded, vertically
 * scrolling column with the header, the category rows and the footer. It keeps no product state;
 * its only local state is the saveable flag for the pickup error sheet.
 */
@Composable
fun AccessoriesScreenContent(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (url: String, title: String) -> Unit,
    onColorChange: (colorHexCode: String) -> Unit,
    addToCartButton: () -> Unit,
    updateSelectedDevice: (Product?) -> Unit,
    storePickUpSelected: Boolean,
) {
    // Whether the pickup error sheet is open. rememberSaveable keeps the value across
    // configuration changes, and its first value comes from the init closure passed here. The
    // notice bar sets it to true and the sheet's dismiss callback sets it back to false.
    var noPickupDialog by rememberSaveable(init = AccessoriesScreenContentAccessoriesScreenContentNoPickupDialogClosure2)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colors.brand.grayscale200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The notice bar appears only when storePickUpSelected is true. It is the only thing that
        // sets noPickupDialog, so without it the sheet cannot open.
        if (storePickUpSelected) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TMOTheme.colors.brand.statusCaution100)
                    .padding(TMO_SCREEN_PADDING)
                    .clickable {
                        // Opening the sheet and logging NoStorePick happen in the same click
                        // handler, so every tap on the bar does both.
                        noPickupDialog = true
                        analyticsEvent(AccessoriesViewModel.AnalyticsEvent.NoStorePick)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is decorative (null description), so screen readers announce only the
                // notice text next to it.
                Icon(
                    modifier = Modifier.size(TMOTheme.spacing.size16),
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    tint = TMOTheme.colors.brand.statusCaution300,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = TMOTheme.spacing.size12),
                    text = buildAnnotatedString {
                        // The title is followed directly by the underlined link title, with no
                        // space added between them, so any spacing must come from the content.
                        // Missing AEM content gives empty strings, so the bar still draws but can
                        // be blank.
                        append(uiState.accessoriesAemContent?.noticeBarTitle ?: "")

                        withStyle(
                            SpanStyle(
                                fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                                fontWeight = FontWeight.Medium,
                                textDecoration = TextDecoration.Underline,

                                ),
                        ) {
                            append(
                                uiState.accessoriesAemContent?.noticeBarLinkTitle ?: "",
                            )
                        }
                    },
                    style = TMOTheme.types.bodyMdStrong,
                    textAlign = TextAlign.Start,
                )
            }
        }

        // The sheet exists in composition only while the flag is true. Its sheet state is created
        // when the sheet enters composition, so each opening starts with a new state.
        if (noPickupDialog) {
            AccessoriesPickupErrorBottomSheet(
                analyticsEvent = analyticsEvent,
                uiState = uiState,
                onDismissRequest = { noPickupDialog = false },
                sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = false,
                ),
            )
        }

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = TMO_SCREEN_PADDING,
                    top = TMO_SCREEN_PADDING,
                    end = TMO_SCREEN_PADDING,
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header card. The 1dp padding after the clip keeps the elevation shadow from being
            // cut by the rounded corners.
            ElevatedCard(
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(TMOTheme.elevation.xl))
                    .padding(1.dp),
            ) {
                // replace() fills every "%@" in the header with "$" plus
                // accessoryTotalEligibleEIP. Example: header "Add up to %@ in accessories" with
                // value 1000 reads "Add up to $1000 in accessories". With no AEM content the
                // header is empty.
                Text(
                    text = uiState.accessoriesAemContent?.header
                        ?.replace(
                            oldValue = "%@",
                            newValue = "$${uiState.accessoriesAemContent?.accessoryTotalEligibleEIP}",
                        ) ?: "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(TMOTheme.spacing.size12),
                    style = TMOTheme.types.bodyMdStrong,
                    textAlign = TextAlign.Start,
                )
            }

            // The category rows sit inside the outer vertical scroll, and each row scrolls
            // horizontally on its own LazyRow.
            AccessoriesView(
                analyticsEvent = analyticsEvent,
                uiState = uiState,
                navigateToReviewWebView = navigateToReviewWebView,
                onColorChange = onColorChange,
                addToCartButton = addToCartButton,
                updateSelectedDevice = updateSelectedDevice,
            )

            // The footer comes after all category rows and is empty when AEM content is absent.
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(TMOTheme.spacing.size12),
                text = uiState.accessoriesAemContent?.footer ?: "",
                style = TMOTheme.types.bodyMdNormal,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Draws one titled section for each entry of accessoriesProductsByCategory, in the map's iteration
 * order. Each section has previous/next arrows when it holds more than one product, plus a LazyRow
 * of at most five cards. Every section owns its own list state, two arrow-shading flags and an
 * announce flag.
 */
@Composable
internal fun AccessoriesView(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (url: String, title: String) -> Unit,
    onColorChange: (colorHexCode: String) -> Unit,
    addToCartButton: () -> Unit,
    updateSelectedDevice: (Product?) -> Unit,
) {
    // One coroutine scope for all sections' arrow handlers. It is tied to this composable, so work
    // launched from a click is cancelled when the view leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // A null or empty map draws nothing. The remember calls inside the loop are positional, so
    // each section's state stays with its place in iteration order, not with its key.
    uiState.accessoriesProductsByCategory?.takeIf {
        it.isNotEmpty()
    }?.entries?.forEach { category ->
        val canScrollBackState = remember { mutableStateOf(false) }
        // Delegate over the same MutableState object that is given to both arrow handlers.
        // Whatever they write is read here when shading the arrow.
        var canScrollBack by canScrollBackState
        val canScrollNextState = remember { mutableStateOf(false) }
        var canScrollNext by canScrollNextState
        // Each section has its own LazyListState, so scrolling one category row never moves
        // another.
        val lazyListState = rememberLazyListState()
        // Read during composition further down. While it is true, an accessibility announcement is
        // issued for this section's first visible card.
        val shouldAnnounce = remember { mutableStateOf(false) }
        // The key is a constant, so the effect runs once when the section first enters
        // composition. It seeds both flags from the list layout as it is at that moment.
        LaunchedEffect(true) {
            lazyListState.layoutInfo.viewportEndOffset
            val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
            // Back counts as scrollable unless index 0 is the first visible item. With no visible
            // items, firstOrNull is null, the comparison is false, and back counts as scrollable.
            canScrollBack = !(visibleItemsInfo.firstOrNull()?.index == 0)
            // Next counts as scrollable unless the last visible index equals totalItemsCount - 1.
            // Example: five cards with indexes 0 to 1 visible give back false and next true,
            // because 1 differs from 4.
            canScrollNext =
                !(visibleItemsInfo.lastOrNull()?.index == lazyListState.layoutInfo.totalItemsCount - 1)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TMO_SCREEN_PADDING),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The category key is the section title. weight(1f) gives it all the width left
                // over, which pushes the arrows to the end of the row. Its semantics come from the
                // closure passed in.
                Text(
                    text = category.key,
                    style = TMOTheme.types.headlineSmExtraStrong,
                    modifier = Modifier
                        .semantics(properties = AccessoriesScreenContentAccessoriesViewClosure1x2x1x1)
                        .weight(1f),
                )
                // The arrows depend on the full category list having more than one product, not on
                // the five-item cap used for the row. A category with exactly one product shows no
                // arrows.
                if (category.value.size > 1) {
                    ElevatedCard(
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                        colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
                        modifier = Modifier
                            .size(TMOTheme.spacing.size40)
                            .clip(shape = CircleShape)
                            .aspectRatio(1f),
                    ) {
                        // Left arrow. Its circle is the lighter grayscale100 while canScrollBack
                        // is true and the darker grayscale200 otherwise; the click stays attached
                        // in both cases. The handler receives the shared scope, this section's
                        // list state, shouldAnnounce and both flag state objects, which are the
                        // same instances this section reads.
                        Image(
                            painter = rememberTMOIconPainter(TMOIcon.ARROW_LEFT),
                            contentDescription = "Previous Button",
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(TMOTheme.spacing.size8)
                                .align(Alignment.CenterHorizontally)
                                .background(
                                    color = if (canScrollBack) {
                                        TMOTheme.colors.brand.grayscale100
                                    } else {
                                        TMOTheme.colors.brand.grayscale200
                                    },
                                    shape = CircleShape,
                                )
                                .clickable(
                                    onClick = AccessoriesScreenContentAccessoriesViewClosure1x2x1x2x1(
                                        coroutineScope,
                                        lazyListState,
                                        shouldAnnounce,
                                        canScrollBackState,
                                        canScrollNextState,
                                    ),
                                ),
                        )
                    }
                    // Fixed gap keeps the two 40dp arrow cards from touching.
                    Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
                    ElevatedCard(
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                        colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
                        modifier = Modifier
                            .size(TMOTheme.spacing.size40)
                            .clip(shape = CircleShape)
                            .aspectRatio(1f),
                    ) {
                        // Right arrow. It mirrors the left one, using canScrollNext for its
                        // shading, and its handler receives the same five objects.
                        Image(
                            painter = rememberTMOIconPainter(TMOIcon.ARROW_RIGHT),
                            contentDescription = "Next Button",
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(TMOTheme.spacing.size8)
                                .align(Alignment.CenterHorizontally)
                                .background(
                                    color = if (canScrollNext) {
                                        TMOTheme.colors.brand.grayscale100
                                    } else {
                                        TMOTheme.colors.brand.grayscale200
                                    },
                                    shape = CircleShape,
                                )
                                .clickable(
                                    onClick = AccessoriesScreenContentAccessoriesViewClosure1x2x1x3x1(
                                        coroutineScope,
                                        lazyListState,
                                        shouldAnnounce,
                                        canScrollBackState,
                                        canScrollNextState,
                                    ),
                                ),
                        )
                    }
                }
            }
            // Holds the card row below the title, separated by the standard screen padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = TMO_SCREEN_PADDING),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the first five products are shown. A category of eight shows indexes 0 to
                // 4, and a category of three shows all three.
                val type = category.value.take(5)
                LazyRow(
                    state = lazyListState,
                ) {
                    // Each card receives the whole uiState and every callback, so selection,
                    // analytics and cart actions flow back up through them.
                    items(type) { accessoriesList ->
                        AccessoriesListItem(
                            analyticsEvent = analyticsEvent,
                            uiState = uiState,
                            navigateToReviewWebView = navigateToReviewWebView,
                            product = accessoriesList,
                            onColorChange = onColorChange,
                            addToCartButton = addToCartButton,
                            updateSelectedDevice = updateSelectedDevice,
                        )
                    }
                }
            }
        }

        // This runs during composition, so the announcement is made on every recomposition while
        // shouldAnnounce stays true. The spoken position is one-based: firstVisibleItemIndex 2 is
        // read as item 3, named by that product's familyName from the full category list.
        if (shouldAnnounce.value) {
            val view = LocalView.current
            view.announceForAccessibility("Visible Item at ${lazyListState.firstVisibleItemIndex + 1} is ${category.value[lazyListState.firstVisibleItemIndex].familyName}")
        }
    }
}

/**
 * One fixed 280dp-wide product card: an optional promotion strip, the first SKU's image, name and
 * rating, then pricing. Tapping it opens the detail sheet. Everything below the image needs AEM
 * content, because all of its labels come from there.
 */
@Composable
internal fun AccessoriesListItem(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (url: String, title: String) -> Unit,
    product: Product,
    onColorChange: (colorHexCode: String) -> Unit,
    addToCartButton: () -> Unit,
    updateSelectedDevice: (Product?) -> Unit,
) {

    // Whether this card's detail sheet is open. The state is saveable, and its first value comes
    // from the init closure.
    var accessoryDetailBottomSheet by rememberSaveable(init = AccessoriesScreenContentAccessoriesListItemAccessoryDetailBottomSheetClosure2)
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = TMOTheme.elevation.xl),
        colors = CardDefaults.cardColors(containerColor = TMOTheme.colors.brand.grayscale100),
        modifier = Modifier
            .width(280.dp)
            .padding(TMOTheme.spacing.size8)
            .clickable {
                // The click opens the sheet, logs AccessoriesDetailModel and passes this product
                // to updateSelectedDevice. The sheet itself is given only uiState, not the
                // product.
                accessoryDetailBottomSheet = true
                analyticsEvent(AccessoriesViewModel.AnalyticsEvent.AccessoriesDetailModel)
                updateSelectedDevice(product)
            }
            .shadow(
                elevation = TMOTheme.spacing.size8,
                shape = RoundedCornerShape(TMOTheme.spacing.size4),
            ),
        shape = RoundedCornerShape(TMOTheme.spacing.size8),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(TMOTheme.colors.brand.grayscale100),
        ) {
            // Only the first SKU drives the card, and its first FRP promotion decides the
            // promotion strip. A product with no SKUs shows no promotion and no pricing, and its
            // image URL is null.
            val sku = product.skus.firstOrNull()
            val promotion: FrpPromotion? = sku?.frpPromotions?.firstOrNull()
            promotion?.let {
                PromotionTitle(
                    uiState = uiState,
                    promotion = promotion,
                    analyticsEvent = analyticsEvent,
                )
            }
            // This spacer is drawn whether or not a promotion strip is present above it.
            Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
            // The image comes from the first image of the first SKU. The empty description leaves
            // naming to the text below.
            CommerceAsyncImage(
                imageUrl = product.skus.firstOrNull()?.images?.firstOrNull()?.url,
                contentDescription = "",
                modifier = Modifier
                    .height(140.dp)
                    .width(140.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(end = TMOTheme.spacing.size8),
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
            // This null check is what the later !! reads of accessoriesAemContent depend on. With
            // null content the card shows only the promotion strip and the image.
            uiState.accessoriesAemContent?.let {
                AdditionalContent(
                    product = product,
                    screen = uiState.accessoriesAemContent!!,
                )
                // A SKU with monthly payment uses its first CRP price, and if it has none, nothing
                // is drawn under the rating. A SKU without monthly payment goes to PricingDetails
                // with empty texts and a null crp, so only the full price shows.
                product.skus.firstOrNull()?.let { sku ->
                    if (sku.isMonthlyPaymentAvailable) {
                        // Example: perMonthLabel "%@/mo for %d mo", with monthly displaySalePrice
                        // 10.00 and contractTerm 12, gives "$10.00/mo for 12 mo".
                        sku.crpPrices?.firstOrNull()?.let { crp ->
                            val monthlyPayment = uiState.accessoriesAemContent!!.perMonthLabel.replaceFirst(
                                oldValue = "%@",
                                newValue = "$${crp.monthlyPayment.displaySalePrice}",
                            )
                                .replace(
                                    oldValue = AEM_CONTENT_REPLACE_DAYS,
                                    newValue = crp.contractTerm.toString(),
                                )
                            // The first "%@" becomes "$" plus downPayment, and the tax label is
                            // appended after a space. Example: "%@ down" with 0 gives "$0 down"
                            // followed by the tax label.
                            val downPayment =
                                uiState.accessoriesAemContent!!.downPaymentLabel.replaceFirst(
                                    oldValue = "%@",
                                    newValue = "$${crp.downPayment}",
                                ) + " ${uiState.accessoriesAemContent!!.taxLabel}"
                            uiState.accessoriesAemContent!!.fullPriceLabel.replaceFirst(
                                oldValue = "%@",
                                newValue = "$${sku.frpPrice?.displaySalePrice}",
                            )
                            // The actual-price line appears only when the SKU has at least one FRP
                            // promotion. It fills the first "%@" of actualPriceLabel with "$" plus
                            // displayListPrice.
                            if (sku.frpPromotions.isNullOrEmpty().not()) {
                                ActualPrices(
                                    actualPrice = uiState.accessoriesAemContent!!.actualPriceLabel.replaceFirst(
                                        oldValue = "%@",
                                        newValue = "$${sku.frpPrice?.displayListPrice}",
                                    ),
                                )
                            }

                            // Monthly case: the filled monthly and down-payment texts go to
                            // PricingDetails together with the CRP price and the SKU.
                            PricingDetails(
                                monthlyCost = monthlyPayment,
                                crp = crp,
                                downPayment = downPayment,
                                uiState = uiState,
                                sku = sku,
                            )
                        }
                    } else {
                        // No monthly payment: empty texts and a null crp reduce PricingDetails to
                        // the full-price view.
                        PricingDetails(
                            monthlyCost = "",
                            crp = null,
                            downPayment = "",
                            uiState = uiState,
                            sku = sku,
                        )
                    }
                }
            }
        }
    }
    // The detail sheet is composed only while the flag is true. skipPartiallyExpanded makes it
    // open straight to full height.
    if (accessoryDetailBottomSheet) {
        AccessoriesDetailsBottomSheet(
            analyticsEvent = analyticsEvent,
            uiState = uiState,
            navigateToReviewWebView = navigateToReviewWebView,
            state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismissRequest = { accessoryDetailBottomSheet = false },
            onColorChange = onColorChange,
            addToCartButton = addToCartButton,
        )
    }
}

/**
 * A fixed 40dp strip at the top of the card. It draws the promo icon, the one-line name and an
 * arrow only when promoName is not null or empty. Otherwise the box keeps its height but is blank,
 * and taps on it do nothing.
 */
@Composable
private fun PromotionTitle(
    uiState: AccessoriesUiState,
    promotion: FrpPromotion?,
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
) {
    // Whether the promotion sheet is open. The state is saveable, and its first value comes from
    // the init closure.
    var promotionBottomSheet by rememberSaveable(init = AccessoriesScreenContentPromotionTitlePromotionBottomSheetClosure2)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TMOTheme.spacing.size40)
            .clickable {
                // Same guard as the drawn row, so a blank strip can never open the sheet.
                if (promotion?.promoName.isNullOrEmpty().not()) {
                    promotionBottomSheet = true
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        if (promotion?.promoName.isNullOrEmpty().not()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(TMOTheme.colors.brand.grayscale200)
                    .padding(start = TMOTheme.spacing.size8, end = TMOTheme.spacing.size8),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_promotion),
                    contentDescription = null,
                    modifier = Modifier
                        .size(TMOTheme.spacing.size20)
                        .padding(TMOTheme.spacing.size4),
                )
                Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
                // Long promotion names are cut to one line, and the weight keeps the trailing
                // arrow visible.
                Text(
                    text = promotion?.promoName ?: "",
                    modifier = Modifier.weight(1f),
                    style = TMOTheme.types.bodyMdStrong,
                    maxLines = 1,
                    minLines = 1,
                )
                Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(TMOTheme.spacing.size20),
                )
            }
        }
    }
    // While the flag is true, PromotionModel is logged from composition each time this block
    // recomposes, not from the click. The sheet receives the same promotion shown in the strip.
    if (promotionBottomSheet) {
        analyticsEvent(AccessoriesViewModel.AnalyticsEvent.PromotionModel)
        PromotionDetailsBottomSheet(
            analyticsEvent,
            uiState = uiState,
            promotion = promotion,
            onDismissRequest = {
                promotionBottomSheet = false
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }
}

/**
 * A right-aligned price block under a divider, whose order depends on isMonthlyPaymentAvailable.
 * Without monthly payment, the full price comes first and the monthly and down-payment texts are
 * empty. With it, the order is monthly price, down payment, then the full price in secondary
 * style.
 */
@Composable
private fun PricingDetails(
    monthlyCost: String,
    crp: CrpPrice?,
    downPayment: String,
    uiState: AccessoriesUiState,
    sku: Sku,
) {
    TMODivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size8),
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
            // Without monthly payment, the full price is placed above the empty monthly row, so it
            // appears at the top of the block.
            if (sku.isMonthlyPaymentAvailable.not()) {
                FullPriceView(
                    uiState = uiState,
                    sku = sku,
                )
            }
            Row(
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size8,
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A struck-through original monthly price appears only when crp is present and its
                // monthly list price differs from the sale price. listPrice is formatted with
                // formatAsCurrency.
                crp?.let {
                    // Line-through if savings exist
                    if (crp.monthlyPayment.listPrice != crp.monthlyPayment.salePrice) {
                        val cdPrefix = " {Original Price} "
                        val descr =
                            cdPrefix + "${crp.monthlyPayment.listPrice.formatAsCurrency()}  {per month} {Updated Price}}"
                        // clearAndSetSemantics replaces this text's semantics with descr, so
                        // screen readers hear the description and not the bare struck number.
                        Text(
                            modifier = Modifier.clearAndSetSemantics {
                                contentDescription = descr
                            },
                            text = "${crp.monthlyPayment.listPrice.formatAsCurrency()} ",
                            textDecoration = TextDecoration.LineThrough,
                            style = TMOTheme.types.bodyMdStrong,
                        )
                    }
                }
                // The filled monthly label. In the non-monthly path it is an empty string, which
                // still composes an empty Text.
                Text(
                    text = monthlyCost,
                    modifier = Modifier.semantics {
                        contentDescription = "$monthlyCost  {per month"
                    },
                    style = TMOTheme.types.bodyMdStrong,
                )
            }
            // Down payment with the tax label. It is empty in the non-monthly path.
            Text(
                text = downPayment,
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size4,
                    end = TMOTheme.spacing.size8,
                ),
                style = TMOTheme.types.bodyMdNormal,
            )
            // With monthly payment, the full price goes last, in the grayer secondary style that
            // FullPriceView picks.
            if (sku.isMonthlyPaymentAvailable) {
                FullPriceView(
                    uiState = uiState,
                    sku = sku,
                )
            }
        }
    }
}

/**
 * Shows manufacturer, family name and a rating row with optional color chips, all indented to line
 * up with the pricing divider.
 */
@Composable
private fun AdditionalContent(
    product: Product,
    screen: AccessoryWallScreen,
) {
    Text(
        text = product.manufacturer,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size8)
            .wrapContentWidth(Alignment.Start),
        style = TMOTheme.types.bodyMdNormal,
    )
    // minLines and maxLines are both 2, so every card reserves exactly two lines here. One-line
    // names still take two lines, and longer names are cut.
    Text(
        text = product.familyName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size8,
                top = TMOTheme.spacing.size8,
            )
            .wrapContentWidth(Alignment.Start),
        style = TMOTheme.types.bodyLgStrong,
        maxLines = 2,
        minLines = 2,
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
            modifier = Modifier.padding(vertical = TMOTheme.spacing.size8),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                modifier = Modifier.size(TMOTheme.spacing.size20),
            )
            // Any rating above 0.0 is rounded with roundTo(1) and followed by the count in
            // parentheses, in a form like "4.3 (57)". A zero or negative rating shows
            // noRatingLabel instead.
            Text(
                text = if (product.averageStarRating > 0.0) {
                    "${product.averageStarRating.roundTo(1)} (${product.ratingsCount})"
                } else {
                    screen.noRatingLabel
                },
                style = TMOTheme.types.bodyMdNormal,
            )
            // Color options are built from the product. Chips are drawn only when there is at
            // least one option.
            val colorOptions =
                product.toColorOptionViewData().toImmutableList()
            if (colorOptions.size > 0) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // The chips are aligned to the end of the remaining row width. All arguments
                    // are positional, so their order must match ColorChipSection's parameter list
                    // exactly. The ProductDetailViewContent passed here is built only from empty
                    // strings, nulls and an empty list.
                    ColorChipSection(
                        ProductDetailViewContent(
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "",
                            "", "",
                            null, null, null, null, null,
                            "", "", "", "", "", "", "", "", "", "",
                            "", "", null, "", "", "", "", "", "", "",
                            "",
                            emptyList(),
                            "", "",
                        ),
                        colorOptions,
                        AccessoriesScreenContentAdditionalContentClosure1x1x1x1,
                        "",
                        "",
                        TMOTheme.spacing.size4,
                        true,
                        15.dp,
                        10.dp,
                        TMOTheme.spacing.size4,
                        Modifier,
                    )
                }
            }
        }
    }
}

/**
 * A divider followed by the filled actual-price label. It is drawn only for SKUs that have a
 * promotion.
 */
@Composable
private fun ActualPrices(actualPrice: String) {
    TMODivider(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 1.dp)
            .padding(start = TMOTheme.spacing.size16, end = TMOTheme.spacing.size8),
    )
    // fillMaxWidth followed by wrapContentWidth(End) pushes the text to the right edge, past the
    // end padding.
    Text(
        text = actualPrice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = TMOTheme.spacing.size4,
                end = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size8,
                bottom = TMOTheme.spacing.size8,
            )
            .wrapContentWidth(Alignment.End),
        style = TMOTheme.types.bodyMdNormal,
    )
}

/**
 * Full FRP price row: the label, an optional struck list price, and the sale price. Style and
 * color change depending on whether monthly pricing is shown alongside it.
 */
@Composable
private fun FullPriceView(uiState: AccessoriesUiState, sku: Sku) {

    // With monthly payment, the full price is secondary (normal weight, grayscale600). Without it,
    // this is the main price (strong weight, black).
    val style = if (sku.isMonthlyPaymentAvailable) {
        TMOTheme.types.bodyMdNormal
    } else {
        TMOTheme.types.bodyMdStrong
    }
    val color = if (sku.isMonthlyPaymentAvailable) {
        TMOTheme.colors.brand.grayscale600
    } else {
        Color.Black
    }
    Row(
        modifier = Modifier.padding(
            start = TMOTheme.spacing.size4,
            end = TMOTheme.spacing.size8,
            bottom = TMOTheme.spacing.size16,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The label comes from accessoryDetailScreen.fullPriceLabel, not from the card's own
        // fullPriceLabel. The same string is set as its content description.
        Text(
            text = uiState.accessoriesAemContent?.accessoryDetailScreen?.fullPriceLabel ?: "",
            color = color,
            modifier = Modifier.semantics {
                contentDescription = uiState.accessoriesAemContent?.accessoryDetailScreen?.fullPriceLabel ?: ""
            },
            style = style,
        )
        // line through if listPrice != salePrice
        sku.frpPrice?.let { frpPrice ->
            if (frpPrice.displayListPrice != null && frpPrice.listPrice != frpPrice.salePrice) {
                // The struck list price appears only when displayListPrice is non-null and
                // listPrice differs from salePrice. Its text is "$" plus displayListPrice with a
                // trailing space before the sale price.
                Text(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription =
                            "Original Price ${sku.frpPrice?.displayListPrice} per month \n"
                    },
                    text = "$${sku.frpPrice?.displayListPrice} ",
                    color = color,
                    textDecoration = TextDecoration.LineThrough,
                    style = style,
                )
            }
        }
        // new price eip
        Text(
            modifier = Modifier.clearAndSetSemantics {
                // The sale price is always drawn with a "$" prefix. Its description adds the
                // "Update" prefix under the same condition as the struck price, so the two
                // descriptions stay consistent.
                contentDescription =
                    "${
                        if (sku.frpPrice?.displayListPrice != null && sku.frpPrice!!.listPrice != sku.frpPrice!!.salePrice) "Update" else ""
                    }Price ${sku.frpPrice?.displaySalePrice} per month \n"
            },
            text = "$${sku.frpPrice?.displaySalePrice}",
            color = color,
            style = style,
        )
    }
}
