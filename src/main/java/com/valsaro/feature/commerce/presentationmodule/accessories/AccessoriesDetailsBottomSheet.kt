/*
 * Renders an accessory's product details inside a modal bottom sheet, as one vertically scrolling
 * column: close icon, manufacturer and name, image pager, specification and review bar, promotion
 * card, color chips, price block and add-to-cart button. Every composable reads the same
 * AccessoriesUiState and reports user actions only through callbacks passed down from
 * AccessoriesDetailsBottomSheet. Which secondary sheet or dialog is open is held in
 * rememberSaveable flags local to each composable, so that state survives configuration changes.
 * Price and review texts come from content labels: the code fills their "%@", "%d", "{{rating}}"
 * and "{{reviewCount}}" placeholders with values from the selected SKU.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape

import com.valsaro.core.designsystem.theme.TMOTheme.colors
import com.valsaro.core.designsystem.theme.TMOTheme.spacing
import com.valsaro.core.designsystem.theme.TMOTheme.types
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.accessories.model.CrpPrice
import com.valsaro.feature.commerce.domainmodule.accessories.model.FrpPromotion
import com.valsaro.feature.commerce.domainmodule.accessories.model.isAvailable
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.extensions.roundTo
import com.valsaro.feature.commerce.presentationmodule.components.ColorChipSection
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.components.ImageGallery
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton
import com.valsaro.feature.commerce.presentationmodule.components.PageIndicator
import com.valsaro.feature.commerce.presentationmodule.components.SpecificationAndReviewActionBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

import kotlinx.collections.immutable.toImmutableList

/**
 * Hosts ProductDetailsScreen in a ModalBottomSheet. The sheet stays open only while the caller
 * keeps composing it: the close icon, the drag handle and the add-to-cart button all call
 * onDismissRequest instead of hiding the sheet themselves. The default state comes from
 * rememberModalBottomSheetState(), which is tied to the caller's composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessoriesDetailsBottomSheet(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (String, String) -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
    onDismissRequest: () -> Unit,
    onColorChange: (String) -> Unit,
    addToCartButton: () -> Unit,
) {
    // The scope, interaction source and focus value are created here and passed into the drag
    // handle, so the handle can react to keyboard focus and launch sheet-state changes.
    val coroutineScope = rememberCoroutineScope()
    // This is remembered so the same source survives recompositions. A new instance on each pass
    // would lose the focus state that collectIsFocusedAsState tracks.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading .value here subscribes this composable to focus changes, so the handle is recomposed
    // with the current focus flag.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    ModalBottomSheet(onDismissRequest = onDismissRequest,
        sheetState = state,
        dragHandle = {
            KeyboardAccessibleBottomSheetDragHandle(
                interactionSource,
                isFocused,
                coroutineScope,
                state,
                "sheetContentDescription",
                onDismissRequest
            )
        }) {
        // Padding comes before background in the chain, so the bottom spacing lies outside the
        // black fill and the child column paints its own white background inside it.
        Column(
            Modifier
                .padding(bottom = spacing.size12)
                .background(color = Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProductDetailsScreen(
                analyticsEvent,
                uiState,
                navigateToReviewWebView,
                onDismissRequest,
                onColorChange,
                addToCartButton,
            )
        }
    }

}

/**
 * Shows a tappable promotion card when the promotion has a name. Tapping sets a saveable flag that
 * composes PromotionDetailsBottomSheet, and that sheet's dismiss callback clears the flag again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferHeader(
    uiState: AccessoriesUiState,
    promotion: FrpPromotion?,
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
) {
    var promotionBottomSheet by rememberSaveable { mutableStateOf(false) }

    // A null promotion, a null name and an empty name all hide the card and its divider. The
    // flag-driven sheet below is still checked.
    if (promotion?.promoName.isNullOrEmpty().not()) {

        Spacer(Modifier.height(height = spacing.size16))
        // The whole card is the tap target. Its fixed height of size40 relies on the single-line
        // title below.
        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.size16)
            .height(spacing.size40)
            .clickable {
                promotionBottomSheet = true
            },
            shape = RoundedCornerShape(spacing.size8),
            colors = CardDefaults.cardColors(
                containerColor = colors.brand.grayscale200
            )
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colors.brand.grayscale200)
                .padding(start = spacing.size8, end = spacing.size8),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the icon and title all the width left over, so the trailing
                // arrow always keeps its 20-unit size at the far end.
                Row(modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_promotion),
                        contentDescription = null,
                        modifier = Modifier
                            .size(spacing.size20)
                            .padding(spacing.size4)
                    )
                    Spacer(Modifier.width(spacing.size4))
                    Text(
                        text = promotion?.promoName ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        maxLines = 1,
                        minLines = 1,
                        style = types.bodyLgStrong
                    )
                }
                Spacer(Modifier.width(spacing.size4))
                Icon(
                    modifier = Modifier.size(spacing.size20),
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null
                )
            }
        }
        Spacer(Modifier.height(height = spacing.size8))
        CommerceDivider(color = colors.brand.grayscale300)
    }

    if (promotionBottomSheet) {
        analyticsEvent.invoke(AccessoriesViewModel.AnalyticsEvent.PromotionModel)
        // Passing true to rememberModalBottomSheetState skips the partially expanded state, so
        // this sheet opens fully.
        PromotionDetailsBottomSheet(
            analyticsEvent = analyticsEvent,
            uiState,
            promotion = promotion,
            { promotionBottomSheet = false },
            rememberModalBottomSheetState(true)
        )
    }
}

/**
 * Lays out the optional monthly-plan block, then the full-price row and footer, then a divider.
 * The monthly block needs isMonthlyPaymentAvailable and at least one CRP price. When there is no
 * selected SKU, the column is empty but the divider is still drawn.
 */
@Composable
fun PriceDetails(
    uiState: AccessoriesUiState,
    modifier: Modifier,
) {
    val selectedSku =
        uiState.accessoryProductInformation?.selectedSku
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Everything in this column depends on a selected SKU, because every price comes from it.
        if (selectedSku != null) {

            if (selectedSku.isMonthlyPaymentAvailable) {
                // Only the first CRP price is used. A null or empty list hides the whole monthly
                // block, including the due-today line.
                val crp = selectedSku.crpPrices?.firstOrNull()
                crp?.let {
                    // When the monthly list and sale prices differ, the struck-through discount
                    // view is shown. Otherwise the plain per-month label is used. For example,
                    // "%@/mo for %d mo" with a sale price of "10.00" and a term of 24 becomes
                    // "$10.00/mo for 24 mo". Only the first "%@" is replaced, but every "%d" is.
                    if (it.monthlyPayment.listPrice != it.monthlyPayment.salePrice) {
                        WithPaymentPlanEipDiscountView(uiState, it)
                    } else {
                        Text(
                            uiState.accessoriesAemContent?.accessoryDetailScreen?.perMonthLabel
                                ?.replaceFirst("%@", "$${it.monthlyPayment.displaySalePrice}")
                                ?.replace("%d", "${it.contractTerm}") ?: "",
                            modifier = Modifier.padding(
                                start = spacing.size4,
                                end = spacing.size8
                            ),
                            style = types.bodyLgStrong
                        )

                    }
                    val dueTodayLabel =
                        uiState.accessoriesAemContent?.accessoryDetailScreen?.dueTodayLabel
                    // The first "%@" becomes "$" followed by the down payment. A missing label
                    // gives empty text, but the spacers around it are still laid out.
                    val dueTodayText = dueTodayLabel?.replaceFirst("%@", "$${it.downPayment}") ?: ""

                    Spacer(Modifier.height(spacing.size4))
                    Text(text = dueTodayText, style = types.bodyMdNormal)

                    Spacer(Modifier.height(spacing.size12))
                }
            }


            val footer = uiState.accessoriesAemContent?.accessoryDetailScreen?.footer ?: ""

            // mergeDescendants makes a screen reader announce the label, prices and tax as one
            // node, built from the children's descriptions in order.
            Row(
                modifier = Modifier.semantics(
                    mergeDescendants = true
                ) {},
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    uiState.accessoriesAemContent?.accessoryDetailScreen?.fullPriceLabel ?: "",
                    modifier = Modifier.semantics {
                        contentDescription =
                            (uiState.accessoriesAemContent?.accessoryDetailScreen?.fullPriceLabel
                                ?: "")
                    },
                    style = types.bodyLgStrong
                )
                // The struck-through original price appears only when a display list price exists
                // and differs from the sale price. The null check also lets frpPrice be read
                // without a safe call in the comparison.
                if (selectedSku.frpPrice?.displayListPrice != null
                    && selectedSku.frpPrice.listPrice != selectedSku.frpPrice.salePrice) {
                Text(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription =
                            "Original Price " + selectedSku?.frpPrice?.displayListPrice + " per month \n"
                    },
                    text = "$" + selectedSku?.frpPrice?.displayListPrice + " ",
                    style = types.bodyLgNormal,
                    textDecoration = TextDecoration.LineThrough
                )
                }
                // The sale price is always shown. Its spoken description gets the "Update" prefix
                // under the same condition that shows the struck original price, so the two
                // announcements stay in step.
                Text(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription =
                            "${if (selectedSku.frpPrice?.displayListPrice != null
                                && selectedSku.frpPrice.listPrice != selectedSku.frpPrice.salePrice) "Update" else ""}" +
                                    "Price ${selectedSku?.frpPrice?.displaySalePrice} per month \n"
                    },
                    text = "$" + (selectedSku?.frpPrice?.displaySalePrice),
                    style = types.bodyLgStrong
                )

                Text(
                    uiState.accessoriesAemContent?.accessoryDetailScreen?.taxLabel ?: "",
                    modifier = Modifier.semantics {
                        contentDescription =
                            (uiState.accessoriesAemContent?.accessoryDetailScreen?.taxLabel ?: "")
                    },
                    style = types.bodyLgNormal
                )

            }
            Spacer(Modifier.height(spacing.size12))
            // The footer color follows the system dark-theme setting, not any theme state held in
            // uiState.
            Text(
                text = footer,
                color = if (isSystemInDarkTheme()) colors.brand.grayscale400
                else colors.brand.grayscale700,
                style = types.bodyMdNormal,
            )
        }
    }

    // This divider sits outside the Column, so the parent lays it out after the price block
    // whether or not a SKU exists.
    CommerceDivider(color = colors.brand.grayscale300)

}

/**
 * Builds the sheet's scrolling content from top to bottom in a fixed order, and owns the flags for
 * the specification sheet and the add-to-cart confirmation dialog. Both flags are saveable, so an
 * open sheet or dialog is restored after recreation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailsScreen(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    uiState: AccessoriesUiState,
    navigateToReviewWebView: (String, String) -> Unit,
    onDismissRequest: () -> Unit,
    onColorChange: (String) -> Unit,
    addToCartButton: () -> Unit,
) {
    var specificationBottomSheet by rememberSaveable { mutableStateOf(false) }
    var showAddToCartConfirmationPopup by rememberSaveable { mutableStateOf(false) }


    // verticalScroll lets content taller than the sheet scroll. Its state is remembered here, so
    // the scroll position survives recomposition.
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(spacing.size40)
                .padding(horizontal = spacing.size16, vertical = spacing.size8),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12x12 close icon only calls onDismissRequest. Hiding the sheet is left to the
            // caller.
            Image(painter = painterResource(
                id = com.valsaro.core.designsystem.R.drawable.tdds_icon_close_circle_outlined
            ),
                contentDescription = "Close",
                modifier = Modifier
                    .width(spacing.size12)
                    .height(spacing.size12)
                    .clickable {
                        onDismissRequest()
                    })

        }


        AccessoriesDescription(
            analyticsEvent = analyticsEvent,
            uiState = uiState,
            modifier = Modifier.padding(
                horizontal = TMO_SCREEN_PADDING, vertical = spacing.size16
            )
        )

        // The gallery and indicator appear only when product information yields images. Both share
        // one pager state that starts on page 0 with images.size pages, so the indicator dots
        // follow swipes.
        uiState.accessoryProductInformation?.toProductImage()?.toImmutableList()
            ?.let { images ->

                val pagerState = rememberPagerState(0) { images.size }
                ImageGallery(
                    imageSourceList = images,
                    imageHeight = 250.dp,
                    pagerState = pagerState)
                PageIndicator(pagerState, images.size)
            }


        // The review bar is drawn only when content is loaded. Inside this block,
        // accessoriesAemContent is read directly because the let has already proved it non-null.
        uiState.accessoriesAemContent?.let { state ->

            val specificationLabel =
                uiState.accessoriesAemContent.accessoryDetailScreen.specificationLabel

            // A missing rating counts as 0.0 and shows noRatingLabel. A positive rating fills the
            // template's "{{rating}}" with the value from roundTo(1) and "{{reviewCount}}" with
            // ratingsCount.
            val reviewLabel = if ((uiState.accessoryProductInformation?.product?.averageStarRating ?: 0.0) > 0.0) {
                val template = uiState.accessoriesAemContent.accessoryDetailScreen.reviewsLabel
                val rating = uiState.accessoryProductInformation?.product?.averageStarRating?.roundTo(1)
                val count = uiState.accessoryProductInformation?.product?.ratingsCount
                template
                    .replace("{{rating}}", rating.toString()) // Replace "{{rating}}" placeholder in the template with the rating value
                    .replace("{{reviewCount}}", count.toString()) // Replace "{{reviewCount}}" placeholder in the template with the review count value
            } else {
                uiState.accessoriesAemContent.accessoryDetailScreen.noRatingLabel
            }

            // The review action is enabled under the same rating check as the label. On click, it
            // logs ReviewsModel and then navigates with the product family name and the upcCode of
            // the first SKU in the product's list.
            SpecificationAndReviewActionBar(
                onClick = {
                    specificationBottomSheet = true
                },
                specificationLabel = specificationLabel,
                reviewLabel = reviewLabel,
                onReviewClick = {
                    analyticsEvent.invoke(AccessoriesViewModel.AnalyticsEvent.ReviewsModel)
                    val productName = uiState.accessoryProductInformation?.product?.familyName.toString()
                    val upcCode = uiState.accessoryProductInformation?.product?.skus?.get(0)?.upcCode
                    navigateToReviewWebView(productName,upcCode.toString())
                },
                enabled = (uiState.accessoryProductInformation?.product?.averageStarRating ?: 0.0)>0.0
            )
        }

        // The specification sheet is always composed, and the current flag is passed in as its
        // visibility argument. With false, its sheet state allows the partially expanded stop. The
        // long description falls back to an empty string.
        SpecificationDetailsBottomSheet(analyticsEvent,
            uiState,
            {
                specificationBottomSheet = false
            },
            rememberModalBottomSheetState(false),
            specificationBottomSheet,
            uiState.accessoryProductInformation?.product?.longDescription ?: ""
            )

        // The promotion card needs a selected SKU, and only that SKU's first FRP promotion is
        // offered.
        uiState.accessoryProductInformation?.selectedSku?.let {
            OfferHeader(
                uiState = uiState,
                promotion = it.frpPromotions?.firstOrNull(),
                analyticsEvent = analyticsEvent
            )
        }

        // Color chips sit between the promotion card and the price block. The chosen option's name
        // goes back through onColorChange.
        DeviceOptions(uiState = uiState, onColorChange)


        CommerceDivider(color = colors.brand.grayscale300)

        PriceDetails(
            uiState = uiState,
            modifier = Modifier.padding(
                horizontal = TMO_SCREEN_PADDING, vertical = spacing.size16
            )
        )

        // The button is enabled only when the selected SKU's availability passes isAvailable(). A
        // missing SKU or availability disables it. A click adds to the cart first and then asks
        // the caller to dismiss the sheet.
        TMOPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing.size24, bottom = spacing.size24)
                .padding(horizontal = TMO_SCREEN_PADDING),
            text = uiState.accessoriesAemContent?.accessoryDetailScreen?.addToCartTitle ?: "",
            onClick = {
                addToCartButton()
                onDismissRequest()
            },
            enabled = uiState.accessoryProductInformation?.selectedSku?.availability?.isAvailable() ?: false
        )

        // In the confirmation dialog, confirm clears the flag, adds to the cart and dismisses the
        // sheet, in that order. Cancel only clears the flag.
        if (showAddToCartConfirmationPopup) {
            showAlertDialogPopup(analyticsEvent = analyticsEvent,
                { showAddToCartConfirmationPopup = false }, {
                    showAddToCartConfirmationPopup = false
                    addToCartButton()
                    onDismissRequest()
                },
                uiState)
        }
    }
}

/**
 * Builds the discounted monthly line: the withPaymentPlan copy, then the list price in bold
 * strike-through, then the no-interest label. That label's first "%@" becomes "$" plus the sale
 * price, and each "%d" becomes the contract term. For example, list "12.50", sale "10.00" and term
 * 24 with the label "%@/mo, %d mo" give "<copy>$12.50$10.00/mo, 24 mo".
 */
@Composable
fun WithPaymentPlanEipDiscountView(uiState: AccessoriesUiState, crp: CrpPrice) {
    val withPaymentPlanCopy =
        uiState.accessoriesAemContent?.accessoryDetailScreen?.withPaymentPlan ?: ""
    val withPaymentPlanCopynopointrest =
        uiState.accessoriesAemContent?.accessoryDetailScreen?.perMonthLabelNoInterest
            ?.replaceFirst("%@", "$${crp.monthlyPayment.displaySalePrice}")
            ?.replace("%d", "${crp.contractTerm}") ?: ""

    // The annotated string lets only the list-price span carry bold and strike-through. The copy
    // around it keeps the Text's own style.
    val annotatedTitle = buildAnnotatedString {
        append(withPaymentPlanCopy)
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.LineThrough
            )
        ) {
            append("$" + crp.monthlyPayment.displayListPrice)
        }
        append(withPaymentPlanCopynopointrest)

    }

    // Screen readers cannot convey strike-through, so this description spells out the original and
    // updated prices with the surrounding copy. It is set with semantics rather than
    // clearAndSetSemantics.
    val withPaymentPlanContentDescription =
        withPaymentPlanCopy + " {Original Price} $${crp.monthlyPayment.displayListPrice}" +
                " " +
                " {per month} {Updated Price} $${crp.monthlyPayment.displaySalePrice} {per month} " +
                withPaymentPlanCopynopointrest
    Text(
        annotatedTitle,
        modifier = Modifier
            .padding(
                start = spacing.size4,
                end = spacing.size8
            )
            .semantics {
                contentDescription = withPaymentPlanContentDescription
            },
        color = colors.text_primary,
        style = types.bodyLgStrong
    )
}

/**
 * Shows the manufacturer above the product family name. Each line falls back to an empty string
 * when product information is missing.
 */
@Composable
fun AccessoriesDescription(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    modifier: Modifier = Modifier,
    uiState: AccessoriesUiState,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = (uiState.accessoryProductInformation?.product?.manufacturer ?: ""),
            style = types.bodyMdNormal
        )
        Spacer(Modifier.height(spacing.size8))
        Text(
            text = (uiState.accessoryProductInformation?.product?.familyName ?: ""),
            style = types.headlineSmStrong
        )
    }
}


/**
 * A LoadingButton whose spinner follows isLoadingForButton. It stays enabled while loading, so any
 * repeat-tap guard must come from LoadingButton itself.
 */
@Composable
fun AddToCartButton(
    addToCart: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: AccessoriesUiState,
) {

    LoadingButton(
        isLoading = uiState.isLoadingForButton,
        label = "Add to Cart",
        onContinueButtonClicked = addToCart,
        isEnabled = true,
        modifier = modifier
    )


}

/**
 * Shows the color chips only when colorOptionsViewData is present, marking selectedColorName as
 * the current choice. The spacers above and below are always laid out, so the gap remains even
 * without colors.
 */
@Composable
fun DeviceOptions(uiState: AccessoriesUiState, onColorChange: (String) -> Unit,) {
    Spacer(Modifier.height(height = spacing.size12))
    uiState.accessoryProductInformation?.colorOptionsViewData?.toImmutableList()?.let { colorOptions ->
        ColorChipSection(
            // Content with every label left empty
            ProductDetailViewContent(
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                null, null, null, null, null,
                "", "", "", "", "", "", "",
                "", "", "", "", "", null, "",
                "", "", "", "", "", "", "",
                emptyList(), "", ""
            ),
            colorOptions,
            { onColorChange(it.name) },
            "Color: ",
            uiState.accessoryProductInformation.selectedColorName,
            TMO_SCREEN_PADDING
        )
    }

    Spacer(Modifier.height(spacing.size16))

}


/**
 * Sends the NoStorePickDialog analytics event from the composition body, then shows a dialog whose
 * title and confirm button both use bopisAlertTitle and whose message uses bopisAlertMessage.
 * Dismissal and confirmation are handled by the caller's callbacks.
 */
@Composable
fun showAlertDialogPopup(
    analyticsEvent: (AccessoriesViewModel.AnalyticsEvent) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    uiState: AccessoriesUiState
) {
    analyticsEvent.invoke(AccessoriesViewModel.AnalyticsEvent.NoStorePickDialog)

    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        TextButton(onClick = onConfirm) {
            Text(uiState.accessoriesAemContent?.accessoryDetailScreen?.bopisAlertTitle ?: "")
        }
    }, dismissButton = {
        TextButton(onClick = onDismiss) {
            Text("")
        }
    }, title = {
        Text(uiState.accessoriesAemContent?.accessoryDetailScreen?.bopisAlertTitle ?: "")
    }, text = {
        Text(
            uiState.accessoriesAemContent?.accessoryDetailScreen?.bopisAlertMessage ?: ""
        )
    })
}
