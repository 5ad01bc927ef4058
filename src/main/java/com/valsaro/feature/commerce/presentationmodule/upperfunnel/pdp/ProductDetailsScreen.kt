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
    // rememberSaveable keeps the promo terms sheet open across configuration changes and process
    // recreation, unlike isSpecificationBottomSheetOpen, which uses plain remember and resets to
    // closed.
    var promoTermsBottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    var isBottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    var requester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner drops the old observer and registers a fresh
    // one. The lambda reads uiState as it was when the effect started; later recompositions with a
    // new uiState do not restart this effect, so the ON_RESUME check can see a stale
    // isReviewModelLoaded.
    DisposableEffect(lifecycleOwner) {
        // Return focus to the reviews action once the screen resumes with the review model loaded
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && uiState.isReviewModelLoaded) {
                // The requester is only attached to the action bar in the hpbValues == null
                // branch. When reviewStatistics is present no node carries this requester, and
                // requesting focus on an unattached FocusRequester throws in Compose.
                requester.requestFocus()
            }
        }
        // Added after composition; if the lifecycle is already RESUMED, the observer is
        // immediately sent the events up to ON_RESUME, so focus can be requested right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer here keeps it from outliving the composition and holding this
        // screen's state after the screen leaves.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // While loading, only the spinner is shown: no app bar, no scroll container.
    if (uiState.displayState is DisplayState.Loading) {
        LoadingSpinner(
            modifier = modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics { contentDescription = "loadingSpinner" }
        )
    } else {
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            CommerceTopAppBar(
                title = uiState.productDetailViewContent?.toolbarTitle.orEmpty(),
                modifier = Modifier.semantics { heading() },
                navIcon = CommerceAppBarNavIcon.BACK,
                onNavIconClick = onBackArrowPressed,
                onDebugMenuClick = openDebugMenu,
                showCore = true
            )

            // Only FullScreenError and Finished draw a body; any other display state leaves just
            // the app bar.
            when (uiState.displayState) {
                is DisplayState.FullScreenError -> {
                    FullScreenErrorState(
                        navigateUp = reloadOnError,
                        errorState = uiState.displayState.errorState
                    )
                }
                is DisplayState.Finished -> {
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
                    // pageCount is a lambda, so the pager follows the current size of
                    // imageSourceList without rebuilding its state. An empty list gives zero
                    // pages.
                    val pagerState = rememberPagerState(pageCount = {
                        imageSourceList.size
                    })
                    ImageGallery(
                        imageSourceList = imageSourceList,
                        imageViewHeight = 250.dp,
                        pagerState = pagerState,
                        onImageError = onImageError
                    )
                    PageIndicator(
                        pagerState = pagerState,
                        numPages = imageSourceList.size
                    )
                    val hpbValues = uiState.reviewStatistics
                    var isSpecificationBottomSheetOpen by remember { mutableStateOf(false) }

                    if (isSpecificationBottomSheetOpen)
                    {
                        // This callback is invoked during composition, so it runs again on every
                        // recomposition while the sheet is open, not once per opening.
                        onRenderSpecification()
                        SpecificationBottomSheet(
                            onDismissBottomSheet = {},
                            uiState = uiState,
                            displaySheet = isSpecificationBottomSheetOpen,
                            modifier = Modifier
                        ) {
                            // The trailing lambda is the only path that closes this sheet;
                            // onDismissBottomSheet is a no-op.
                            isSpecificationBottomSheetOpen = false
                        }
                    }

                    // Without review statistics the button text is built from productInformation,
                    // and the bar is not drawn at all when the template is missing. With
                    // statistics, a missing template yields an empty label but the bar is still
                    // drawn.
                    if (hpbValues == null) {
                        // HPB is the pre-rendered Average Star Rating and Review Count
                        val processedHPBString =
                            uiState.productDetailViewContent?.ratingsButtonTemplate?.replace("{{rating}}", " ${uiState.productInformation.averageStarRating}")
                                ?.replace("{{reviewCount}}", "${uiState.productInformation.ratingsCount}")

                        processedHPBString?.let { content ->
                            SpecificationAndReviewActionBar(
                                onSpecificationsClicked = {isSpecificationBottomSheetOpen = !isSpecificationBottomSheetOpen},
                                specsButtonLabel = uiState.productDetailViewContent?.specificationsButtonLabel.orEmpty(),
                                reviewsButtonString = content,
                                modifier = Modifier.focusRequester(requester).focusable(),
                                onReviewsButtonClick = onReviewsClicked,
                                isBvEnabled = true,
                                isHPBCalledInvisibly = uiState.isReviewModelLoaded
                            )
                        }
                    } else {
                        // Rounded to one decimal place for display
                        val ratingValue =
                            (hpbValues.summary.averageRating * 10).roundToInt() / 10.0f

                        val reviewsButtonString =
                            uiState.productDetailViewContent?.ratingsButtonTemplate.orEmpty()
                                .replace("{{rating}}", "$ratingValue")
                                .replace(
                                    "{{reviewCount}}",
                                    "${hpbValues.summary.totalReviewCount}"
                                )

                        SpecificationAndReviewActionBar(
                            onSpecificationsClicked = onSpecificationsClicked,
                            specsButtonLabel = uiState.productDetailViewContent?.specificationsButtonLabel.orEmpty(),
                            reviewsButtonString = reviewsButtonString,
                            onReviewsButtonClick = onReviewsClicked,
                            isBvEnabled = true
                        )

                    }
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
                    if (uiState.tradeInInfo != null) {
                        PdpTradeInDeviceBlade(
                            verifyTradeInButtonLabel = uiState.productDetailViewContent?.verifyTradeInButtonLabel.orEmpty(),
                            chooseDifferentDeviceButtonLabel = uiState.productDetailViewContent?.chooseDifferentDeviceButtonLabel.orEmpty(),
                            selectedTradeInDeviceLabel = uiState.productDetailViewContent?.selectedTradeInDeviceLabel.orEmpty(),
                            eligibleTradeInDeviceLabel = uiState.productDetailViewContent?.eligibleTradeInDeviceLabel.orEmpty(),
                            goodConditionText = uiState.productDetailViewContent?.goodConditionText.orEmpty(),
                            lineInformationUi = uiState.tradeInInfo.lineInfo,
                            uiState = uiState.tradeInInfo,
                            onVerifyTradeInClicked = onVerifyTradeInClicked,
                            onTradeInDeviceClicked = onTradeInDeviceClicked,
                            outstandingBalance = outstandingBalance,
                            outstandingBalanceHeaderLabel = uiState.productDetailViewContent?.outstandingBalanceHeaderLabel.orEmpty(),
                            outstandingBalanceDescriptionLabel = uiState.productDetailViewContent?.outstandingBalanceDescriptionLabel.orEmpty()
                        )
                        CommerceDivider()
                    }
                    // isEipEligible must be exactly true, since null and false are both excluded,
                    // and the user must have denied trade-in. A null tradeInInfo hides the payment
                    // choice.
                    if (uiState.isEipEligible != null && uiState.isEipEligible != false
                        && uiState.tradeInInfo?.userDenied == true
                    ) {
                        // The trade-in block ends with its own divider, so when both blocks show,
                        // two dividers render back to back.
                        CommerceDivider()
                        Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
                        ChoosePaymentOption(
                            uiState = uiState,
                            modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING),
                            onPaymentOptionClicked = { updatePaymentOption(it) }
                        )
                        Spacer(modifier = Modifier.height(TMO_SCREEN_PADDING))
                        CommerceDivider()
                    }

                    // Shows the promo blade only for EIP-eligible users with promo data. Toggling
                    // it drives the same flag as the terms button in the details sheet.
                    if (uiState.isEipEligible != null && uiState.isEipEligible != false && uiState.promoUiState != null) {
                        val promoUiState = uiState.promoUiState

                        PromoBlade(
                            promoUiState = promoUiState,
                            modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size24),
                            onToggle = { promoTermsBottomSheetOpen = it }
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
                    // When there is no error, a small spacer keeps the bottom spacing in place.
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
                    // isBottomSheetOpen is never set to true in this function, and the sheet has
                    // no content.
                    if (isBottomSheetOpen) {
                        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModalBottomSheet(
                            onDismissRequest = { isBottomSheetOpen = false },
                            sheetState = state
                        ) {
                        }
                    }

                    // Only the first promotion detail is used. Both sheets are skipped when the
                    // list is null or empty.
                    uiState.productDetailViewContent?.promotionDetails?.firstOrNull()?.let { promotionDetails ->
                        if (uiState.promoBottomSheetEligible) {
                            // The sheet state is created only while the sheet is shown, so it
                            // starts fresh on each showing.
                            val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                            PromotionDetailsBottomSheet(
                                onDismissBottomSheet = { closePromotionDetails() },
                                onTermsButtonClicked = {
                                    closePromotionDetails()
                                    promoTermsBottomSheetOpen = true
                                },
                                promoDetail = promotionDetails,
                                sheetState = state
                            )
                        }
                        if (promoTermsBottomSheetOpen) {
                            // Runs on every recomposition while the terms sheet is open, so the
                            // event can fire more than once per opening. It indexes
                            // applicableDevices[0], which throws if that list is empty.
                            onPdpPromotionTermsEvent("Promo Terms -"+promotionDetails.applicableDevices[0].promoTitle)
                            ModelPromoBottomSheet(
                                showSheet = promoTermsBottomSheetOpen,
                                onDismiss = { promoTermsBottomSheetOpen = false },
                                promoUiState = uiState.promoUiState,
                                promoDetail = promotionDetails,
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
