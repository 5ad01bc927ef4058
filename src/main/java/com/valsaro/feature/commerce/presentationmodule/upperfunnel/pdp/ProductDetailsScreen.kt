/*
 * Builds the product details page in Compose from a ProductDetailsUiState, plus the promo, cart
 * error, device option and payment plan pieces it uses. ProductDetailsScreen reads
 * uiState.displayState to show a spinner, a full-screen error, or the finished content in one
 * vertically scrolling column. Data only flows down from the state object and the passed-in lists.
 * Every user action leaves through a callback lambda, so the caller owns all product, cart and
 * trade-in state. The screen keeps only a few sheet-open flags and a focus requester of its own. A
 * lifecycle observer uses that requester to move focus back to the review action when the screen
 * resumes.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import coil.compose.AsyncImagePainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.components.ChoosePaymentOption
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.ImageGallery
import com.valsaro.feature.commerce.presentationmodule.components.PageIndicator
import com.valsaro.feature.commerce.presentationmodule.components.SpecificationAndReviewActionBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FullScreenErrorState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelPromoBottomSheet
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.PromotionDetailsBottomSheet

import kotlin.math.roundToInt

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.ColorFilter
import com.valsaro.feature.commerce.presentationmodule.components.ColorChipSection
import com.valsaro.feature.commerce.presentationmodule.components.TextChipGroup
import com.valsaro.feature.commerce.presentationmodule.components.TextOptions
import kotlinx.collections.immutable.toImmutableList
import kotlin.text.split

/**
 * Renders the whole page for one product. Apart from the local sheet flags, each value it shows
 * comes from uiState or the explicit parameters (imageSourceList, paymentOptionValue,
 * outstandingBalance). Each interaction is reported through a callback and never applied locally.
 * The two required callbacks after the defaulted ones must be passed by name, because of where
 * they sit in the list.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ProductDetailsScreen(
    uiState: ProductDetailsUiState,
    onRenderSpecification: () -> Unit,
    onContinueButtonClicked: () -> Unit,
    onBackArrowPressed: () -> Unit,
    onVerifyTradeInClicked: () -> Unit,
    onTradeInDeviceClicked: () -> Unit,
    onSpecificationsClicked: () -> Unit,
    onReviewsClicked: () -> Unit,
    onColorChanged: (String) -> Unit,
    onStorageChanged: (String) -> Unit,
    imageSourceList: ImmutableList<ProductImage>,
    openDebugMenu: () -> Unit,
    modifier: Modifier = Modifier,
    onImageError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    reloadOnError: () -> Unit = {},
    closePromotionDetails: () -> Unit = {},
    updatePaymentOption: (PaymentOption) -> Unit,
    paymentOptionValue: PaymentOption,
    onGetItFasterStorePickModalLoad: () -> Unit,
    outstandingBalance: Double,
    onPdpPromotionTermsEvent: (eventName: String) -> Unit
) {
    // Saveable, so the promo terms sheet stays open across configuration changes. It is set by the
    // promo link and the details sheet's learn-more action, and cleared when the terms sheet is
    // dismissed.
    var promoTermsBottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    // Saveable flag for the bare modal sheet further down; it is only ever reset to false, when
    // that sheet is dismissed.
    var isBottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    var requester = remember { FocusRequester() }
    // Read from the composition so the effect below attaches to the host that owns this screen.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so the observer is registered again only if the owner changes.
    // onDispose removes it, which stops it from outliving the composition or piling up duplicates.
    DisposableEffect(lifecycleOwner) {
        // Return focus to the reviews action once the screen resumes with the review model loaded
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && uiState.isReviewModelLoaded) {
                // The requester is only attached to the action bar in the hpbValues == null
                // branch. When reviewStatistics is present no node carries this requester, and
                // requesting focus on an unattached FocusRequester throws in Compose, so that
                // case is skipped.
                try {
                    requester.requestFocus()
                } catch (e: IllegalStateException) {
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // While loading, only the spinner is drawn, with no app bar. Its semantics are replaced so
    // accessibility services and tests see one node with a fixed description.
    if (uiState.displayState is DisplayState.Loading) {
        LoadingSpinner(
            modifier = modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics { contentDescription = "loadingSpinner" }
        )
    } else {
        // Everything past loading shares this scrolling column, so the app bar is drawn above both
        // the error and the finished content.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title falls back to an empty string while productDetailViewContent is null, so
            // the bar still renders.
            CommerceTopAppBar(
                title = uiState.productDetailViewContent?.toolbarTitle.orEmpty(),
                modifier = Modifier.semantics { heading() },
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = onBackArrowPressed,
                onDebugMenuClicked = openDebugMenu,
                showDebugMenu = true
            )

            // Only the error and finished states add content. Any other DisplayState leaves just
            // the app bar on screen.
            when (uiState.displayState) {
                is DisplayState.FullScreenError -> {
                    // The error view gets reloadOnError, which defaults to a no-op, so retry does
                    // nothing unless the caller supplies it.
                    FullScreenErrorState(
                        reloadOnError = reloadOnError,
                        errorState = uiState.displayState.errorState
                    )
                }
                is DisplayState.Finished -> {
                    // Missing line information shows empty title and subtitle rather than hiding
                    // the row.
                    LineDetails(
                        title = uiState.lineInformation?.title.orEmpty(),
                        subtitle = uiState.lineInformation?.subtitle.orEmpty()
                    )
                    ProductDescription(
                        information = uiState.productInformation,
                        modifier = modifier
                            .padding(
                                horizontal = TMO_SCREEN_PADDING,
                                vertical = 18.dp
                            )
                    )
                    // pageCount is a lambda, so the pager re-reads the list size and follows
                    // changes to imageSourceList. An empty list gives zero pages.
                    val pagerState = rememberPagerState(pageCount = {
                        imageSourceList.size
                    })
                    ImageGallery(
                        imageSourceList = imageSourceList,
                        imageHeight = 250.dp,
                        pagerState = pagerState,
                        onImageError = onImageError
                    )
                    // The indicator gets the same pager state and size, so its position tracks the
                    // gallery's swipes.
                    PageIndicator(
                        pagerState = pagerState,
                        pageCount = imageSourceList.size
                    )
                    // Whether review statistics are present picks which action bar is built below.
                    // It also decides whether the local specification sheet can be opened at all.
                    val hpbValues = uiState.reviewStatistics
                    // Plain remember, not rememberSaveable, so unlike the flags above this sheet
                    // closes again after a configuration change.
                    var isSpecificationBottomSheetOpen by remember { mutableStateOf(false) }

                    if (isSpecificationBottomSheetOpen)
                    {
                        // This callback runs once each time the sheet opens, not on every
                        // recomposition while it is open.
                        LaunchedEffect(Unit) {
                            onRenderSpecification()
                        }
                        // The sheet's trailing lambda clears the flag. That removes the sheet and
                        // its LaunchedEffect from composition, so the next opening fires
                        // onRenderSpecification again.
                        SpecificationBottomSheet(
                            onNavigateBack = {},
                            uiStateCart = uiState,
                            isSheetOpen = isSpecificationBottomSheetOpen,
                            modifier = Modifier
                        ) {
                            isSpecificationBottomSheetOpen = false
                        }
                    }

                    // With no review statistics, the label is built from the content template and
                    // productInformation. A null template means no action bar is drawn at all.
                    if (hpbValues == null) {
                        // HPB is the pre-rendered Average Star Rating and Review Count
                        val processedHPBString =
                            uiState.productDetailViewContent?.ratingsButtonTemplate?.replace("{{rating}}", " ${uiState.productInformation.averageStarRating}")
                                ?.replace("{{reviewCount}}", "${uiState.productInformation.ratingsCount}")

                        // Here the specification button toggles the local sheet instead of calling
                        // onSpecificationsClicked. This is also the only bar given the focus
                        // requester used on resume. For example, the template "{{rating}}
                        // ({{reviewCount}})" with rating 4.5 and 120 ratings gives " 4.5 (120)".
                        // The rating keeps the leading space added in the replacement.
                        processedHPBString?.let { content ->
                            SpecificationAndReviewActionBar(
                                onClick = {isSpecificationBottomSheetOpen = !isSpecificationBottomSheetOpen},
                                specificationLabel = uiState.productDetailViewContent?.specificationsButtonLabel.orEmpty(),
                                reviewLabel = content,
                                modifier = Modifier.focusRequester(requester).focusable(),
                                onReviewClick = onReviewsClicked,
                                enabled = true
                            )
                        }
                    } else {
                        // Rounded to one decimal place for display
                        val ratingValue =
                            (hpbValues.summary.averageRating * 10).roundToInt() / 10.0f

                        // The template falls back to an empty string here, so this bar always
                        // renders, with an empty review label if no template is set. For example,
                        // averageRating 4.56 becomes 45.6, rounds to 46, and then 46 / 10.0f is
                        // 4.6. With 88 reviews, "{{rating}} ({{reviewCount}})" becomes "4.6 (88)".
                        val reviewsButtonString =
                            uiState.productDetailViewContent?.ratingsButtonTemplate.orEmpty()
                                .replace("{{rating}}", "$ratingValue")
                                .replace(
                                    "{{reviewCount}}",
                                    "${hpbValues.summary.totalReviewCount}"
                                )

                        // In this branch, specifications go through onSpecificationsClicked, so
                        // the local specification sheet is never opened from here.
                        SpecificationAndReviewActionBar(
                            onClick = onSpecificationsClicked,
                            specificationLabel = uiState.productDetailViewContent?.specificationsButtonLabel.orEmpty(),
                            reviewLabel = reviewsButtonString,
                            onReviewClick = onReviewsClicked,
                            enabled = true
                        )

                    }
                    // The color and storage choices report the chosen value's name or text back to
                    // the caller. The screen only redraws once uiState changes.
                    DeviceOptions(
                        uiState = uiState,
                        onStorageChanged = onStorageChanged,
                        onColorChanged = onColorChanged
                    )
                    // Get it Faster in Store Picker
                    Shipping(
                        onGetItFasterStorePickModalLoad = onGetItFasterStorePickModalLoad,
                        productDetailsUiState = uiState,
                        learnMoreLabel = uiState.productDetailViewContent?.learnMoreLabel.orEmpty(),
                        modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size24)
                    )
                    CommerceDivider()
                    // The trade-in blade appears only when trade-in data exists. Its labels fall
                    // back to empty strings, and the balance comes from the separate
                    // outstandingBalance parameter.
                    if (uiState.tradeInInfo != null) {
                        PdpTradeInDeviceBlade(
                            verifyTradeInButtonLabel = uiState.productDetailViewContent?.verifyTradeInButtonLabel.orEmpty(),
                            chooseDifferentDeviceButtonLabel = uiState.productDetailViewContent?.chooseDifferentDeviceButtonLabel.orEmpty(),
                            selectedTradeInDeviceLabel = uiState.productDetailViewContent?.selectedTradeInDeviceLabel.orEmpty(),
                            eligibleTradeInDeviceLabel = uiState.productDetailViewContent?.eligibleTradeInDeviceLabel.orEmpty(),
                            goodConditionText = uiState.productDetailViewContent?.goodConditionText.orEmpty(),
                            tradeInLineName = uiState.tradeInInfo.lineInfo,
                            tradeInUiState = uiState.tradeInInfo,
                            onVerifyTradeInClicked = onVerifyTradeInClicked,
                            onTradeInDeviceClicked = onTradeInDeviceClicked,
                            outstandingBalance = outstandingBalance,
                            outstandingBalanceHeaderLabel = uiState.productDetailViewContent?.outstandingBalanceHeaderLabel.orEmpty(),
                            outstandingBalanceDescriptionLabel = uiState.productDetailViewContent?.outstandingBalanceDescriptionLabel.orEmpty()
                        )
                        CommerceDivider()
                    }
                    // The two checks on isEipEligible pass only when it is true. userDenied ==
                    // true is false when tradeInInfo is null, so the payment choice needs both
                    // eligibility and a denied trade-in.
                    if (uiState.isEipEligible != null && uiState.isEipEligible != false
                        && uiState.tradeInInfo?.userDenied == true
                    ) {
                        CommerceDivider()
                        Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
                        // The chosen option is sent to updatePaymentOption. The current selection
                        // is read by ChoosePaymentOption from uiState, not from
                        // paymentOptionValue.
                        ChoosePaymentOption(
                            uiState = uiState,
                            modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING),
                            setSelected = { updatePaymentOption(it) }
                        )
                        Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
                        CommerceDivider()
                    }

                    // The promo blade uses the same eligibility rule and also needs a non-null
                    // promoUiState. Its link sets promoTermsBottomSheetOpen to whatever boolean
                    // the blade passes.
                    if (uiState.isEipEligible != null && uiState.isEipEligible != false && uiState.promoUiState != null) {
                        val promoUiState = uiState.promoUiState

                        PromoBlade(
                            promoUiState = promoUiState,
                            modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size24),
                            onPromotionLinkClicked = { promoTermsBottomSheetOpen = it }
                        )
                        CommerceDivider()
                    }
                    // Add To Cart Button
                    addToCartButton(
                        uiState = uiState,
                        onContinueButtonClicked = onContinueButtonClicked,
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size24)
                            .padding(horizontal = TMO_SCREEN_PADDING)
                    )
                    // A blank next-step text adds nothing, not even its padding.
                    if (uiState.nextStepText.isNotBlank()) {
                        Text(
                            modifier =
                            modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = TMO_SCREEN_PADDING)
                                .padding(bottom = TMOTheme.spacing.size24),
                            text = uiState.nextStepText,
                            color =
                            TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdNormal
                        )
                    }
                    // When there is no error, a small spacer keeps the same bottom gap under the
                    // add-to-cart button.
                    if (uiState.cartErrorMessage != null) {
                        CartErrorMessage(
                            errorMessage = uiState.cartErrorMessage,
                            modifier =
                            Modifier
                                .padding(horizontal = TMO_SCREEN_PADDING)
                                .padding(bottom = TMOTheme.spacing.size24)
                                .testTag("cartErrorMessage")
                                .semantics { contentDescription = uiState.cartErrorMessage.toString() }
                        )
                    } else {
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                    }
                    if (isBottomSheetOpen) {
                        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModalBottomSheet(
                            onDismissRequest = { isBottomSheetOpen = false },
                            sheetState = state
                        ) {
                        }
                    }

                    // Both promotion sheets need at least one entry in promotionDetails and use
                    // only the first. If the list is empty or null, setting
                    // promoTermsBottomSheetOpen shows nothing.
                    uiState.productDetailViewContent?.promotionDetails?.firstOrNull()?.let { promotionDetails ->
                        if (uiState.promoBottomSheetEligible) {
                            val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                            // This sheet is shown for as long as uiState.promoBottomSheetEligible
                            // is true. This code never clears that flag itself; dismissing only
                            // calls closePromotionDetails. Learn-more calls that callback first
                            // and then opens the terms sheet, so one sheet hands off to the other.
                            PromotionDetailsBottomSheet(
                                onDismissRequest = { closePromotionDetails() },
                                onLearnMoreClick = {
                                    closePromotionDetails()
                                    promoTermsBottomSheetOpen = true
                                },
                                promotionDetails = promotionDetails,
                                state = state
                            )
                        }
                        // The terms sheet is shown while the saveable flag is true, and dismissing
                        // clears it here. It reads uiState.promoUiState, which may be null even
                        // when promotionDetails exist.
                        if (promoTermsBottomSheetOpen) {
                            // Runs once each time the terms sheet opens. It uses the first
                            // applicable device's title, or an empty title if there is none.
                            LaunchedEffect(Unit) {
                                // For example, a first device titled "Trade Deal" sends the event
                                // name "Promo Terms -Trade Deal". With no devices, it sends "Promo
                                // Terms -".
                                onPdpPromotionTermsEvent("Promo Terms -"+(promotionDetails.applicableDevices.firstOrNull()?.promoTitle ?: ""))
                            }
                            ModelPromoBottomSheet(
                                isSheetOpen = promoTermsBottomSheetOpen,
                                onDismissRequest = { promoTermsBottomSheetOpen = false },
                                promotionUiState = uiState.promoUiState,
                                promotionDetails = promotionDetails,
                                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Lays out one applied promotion as a stack: title row with an applied marker, promo id, optional
 * recurring heading and description, name, description and a details link. The link only reports
 * true through onPromotionLinkClicked; opening anything is left to the caller.
 */
@Composable
fun PromoBlade(
    promoUiState: PromotionUiState,
    modifier: Modifier,
    onPromotionLinkClicked: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Merging descendants and marking a heading makes accessibility read the title as one
            // heading node. Its description is the same title text.
            Text(
                text = promoUiState.title,
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription = promoUiState.title
                        heading()
                    },
                style = TMOTheme.types.bodyMdStrong,
            )
            // The check icon has no content description, so only the text beside it is announced.
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
            // Applied Checkmark Icon
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHECK_CIRCLE_FILLED),
                contentDescription = null,
                modifier = Modifier
                    .size(TMOTheme.spacing.size16),
                tint = TMOTheme.colors.brand.statusPositive300,
            )
            Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
            // Applied status
            Text(
                text = promoUiState.appliedString,
                color = TMOTheme.colors.brand.statusPositive300,
                style = TMOTheme.types.bodySmStrong,
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // Promo code
        Text(
            text = promoUiState.promoId,
            color = TMOTheme.colors.brand.grayscale500,
            style = TMOTheme.types.bodyXsNormal,
        )
        // The recurring heading and its spacer appear only when the heading is non-null. The same
        // holds for the description below, so the stack tightens when either is missing.
        promoUiState.recurringPromoHeading?.let {
            Text(
                text = it,
        style = TMOTheme.types.bodySmStrong,
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
        }

        promoUiState.recurringPromoDescription?.let {
            Text(
                text = it,
                style = TMOTheme.types.bodyXsNormal,
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
        }
        // Promo Name
        Text(
            text = promoUiState.name,
            style = TMOTheme.types.bodySmStrong,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // The description color is picked from two theme grays by whether the system is in dark
        // theme.
        Text(
            text = promoUiState.description,
            color = if (isSystemInDarkTheme()) TMOTheme.colors.brand.grayscale400 else TMOTheme.colors.brand.grayscale700,
            style = TMOTheme.types.bodyXsNormal,
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
        // The button always passes true. Closing is handled elsewhere, by the sheet's own dismiss
        // callback.
        TextButton(onClick = {
            onPromotionLinkClicked(true)
        }) {
            // The link color is one of two fixed ARGB values, chosen by dark theme rather than
            // taken from TMOTheme, and it is underlined to read as a link.
            Text(
                text = promoUiState.promoDetailsLinkText,
                color = Color(if (isSystemInDarkTheme()) 0xFFFF52A7 else 0xFFE20074),
                style = TMOTheme.types.bodySmNormal.copy(
                    textDecoration = TextDecoration.Underline,
                ),
            )
        }
    }
}

/**
 * Shows the cart error as a critical-colored icon and text in one row.
 */
@Composable
fun CartErrorMessage(errorMessage: String, modifier: Modifier = Modifier) {
    // The first argument is mergeDescendants set to true, so the icon and text form a single
    // accessibility node. The caller also adds its own test tag and content description through
    // the modifier.
    Row(
        modifier = modifier.semantics(true, ProductDetailsScreenCartErrorMessageClosure),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = rememberTMOIconPainter(icon = TMOIcon.ERROR_FILLED),
            contentDescription = null, // decorative element
            colorFilter = ColorFilter.tint(TMOTheme.colors.brand.statusCritical300)
        )
        Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
        Text(
            text = errorMessage,
            color = TMOTheme.colors.brand.statusCritical300
        )
    }
}

/**
 * Groups color and storage pickers, availability, and the price block. The pickers, availability
 * and storage label appear only once productDetailViewContent is loaded. PriceBlock is always
 * shown, even while that content is null.
 */
@Composable
fun DeviceOptions(
    uiState: ProductDetailsUiState,
    onStorageChanged: (String) -> Unit,
    onColorChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The loaded content is passed to both chip groups as their styling source. The color
        // picker label falls back to an empty string when no prefix is set.
        uiState.productDetailViewContent?.let { content ->
            ColorChipSection(
                productDetailViewContent = content,
                colorOptions = uiState.productInformation.colorOptionViewData.toImmutableList(),
                onColorChanged = { onColorChanged(it.name) },
                colorPickerLabel = uiState.productDetailViewContent.colorPickerPrefixLabel ?: "",
                selectedColorName = uiState.productInformation.selectedColorName,
                gutterPadding = TMO_SCREEN_PADDING,
                modifier = Modifier
                    .padding(vertical = TMOTheme.spacing.size12)
            )
            // The availability view gets the whole uiState and draws under the color chips, before
            // the divider that separates it from storage.
            DeviceAvailabilityView(
                uiState,
                modifier = Modifier.padding(
                    start = TMO_SCREEN_PADDING,
                    end = TMO_SCREEN_PADDING,
                    bottom = TMO_SCREEN_PADDING
                )
            )
            CommerceDivider()
            Text(
                text = uiState.productDetailViewContent?.storagePickerLabel ?: "",
                style = TMOTheme.types.bodyMdStrong,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier.padding(
                    start = TMO_SCREEN_PADDING,
                    top = TMOTheme.spacing.size24
                )
            )
            // Storage chips send the chip text back through onStorageChanged. They also receive
            // the color options, which TextChipGroup takes as colorVariations.
            TextChipGroup(
                chipModels = TextOptions(uiState.productInformation.storageOptions),
                eachOnSelected = { onStorageChanged(it.text) },
                colors = content,
                colorVariations = uiState.productInformation.colorOptionViewData.toImmutableList(),
                modifier = Modifier
                    .padding(
                        top = TMOTheme.spacing.size8,
                        bottom = TMOTheme.spacing.size12
                    )
                    .testTag("StorageOptions"),
                contentPadding = PaddingValues(
                    TMO_SCREEN_PADDING,
                    0.dp
                )
            )
        }
        // The prices come from uiState.prices, and the whole state is passed as well.
        PriceBlock(
            strings = uiState.prices,
            modifier = Modifier
                .padding(
                    start = TMO_SCREEN_PADDING,
                    end = TMO_SCREEN_PADDING
                )
                .testTag("priceBlock"),
            state = uiState
        )
    }
}

// Shows the monthly payment text with its accessible description, followed by the due-today text.
@Composable
fun PaymentPlan(
    strings: PaymentPlanStrings,
    modifier: Modifier = Modifier,
) {
    // The monthly text replaces its own semantics so a screen reader hears the rewritten
    // description built below, not the raw text.
    Column(modifier = modifier) {
        Text(
            text = strings.monthlyPayments,
            style = TMOTheme.types.bodyMdStrong,
            modifier = modifier.clearAndSetSemantics {
                // Starts from the visible text and keeps it unchanged unless the two-amount
                // pattern below matches.
                var a11yMsg: String  = strings.monthlyPayments.toString()
                // Splitting on "$" gives three or more parts only when the text contains at least
                // two dollar signs. "$40.00/mo" gives two parts and is read as written.
                val amountList = a11yMsg.split("$")
                // Two amounts in the text: read them out as an old and a new price
                if(amountList.size >= 3) {
                    // Everything between the first and second "/" becomes the period word for both
                    // amounts. The part before the first slash is dropped here.
                    val amount = a11yMsg.split("/")
                    // Takes the first two space-separated words as the old and new amounts, so
                    // this depends on the old price coming first and a single space between them.
                    val elements = a11yMsg.split(" ")
                    if(elements.size >= 2 && amount.size >= 2) {
                        // For "$50.00 $40.00/mo", the space split gives "$50.00" and "$40.00/mo",
                        // and the slash split gives "mo". So from is "$50.00 per mo".
                        val from = "${elements[0]} per ${amount[1]}"
                        // The second word is cut at its slash, so "$40.00/mo" gives "$40.00 per
                        // mo". The description becomes "Amount was $50.00 per mo" then "and is now
                        // $40.00 per mo" on a new line.
                        val to = "${elements[1].split("/")[0]} per ${amount[1]}"
                        a11yMsg = "Amount was $from \n  and is now $to"
                    }
                }
                this.contentDescription = a11yMsg
            }
        )

        // The due-today line keeps its default semantics and is read after the monthly
        // description.
        Text(
            text = strings.dueToday,
            style = TMOTheme.types.bodySmNormal
        )
    }
}
