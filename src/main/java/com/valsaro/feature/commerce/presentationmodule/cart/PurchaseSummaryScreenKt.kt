package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen

import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelPromoBottomSheet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.extensions.dollarConvert

@Composable
fun PurchaseSummaryScreen(
    uiState: CartUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    isOpenFrom: String,
    isFlowAAL: Boolean,
    viewModel: PurchaseSummaryViewModel = koinViewModel(),
) {
    // Collection pauses below the STARTED lifecycle state, so updates arriving while backgrounded
    // are not drawn until resume.
    val purchaseSummaryUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every recomposition, not once, so the view model receives the latest isOpenFrom and
    // isFlowAAL whenever they change; both calls repeat while the screen stays composed.
    viewModel.setOpenFrom(isOpenFrom)
    viewModel.setFlowAAL(isFlowAAL)
    CommerceSurface {
        if (uiState.error != null) {
            val error = uiState.error
            // The error branch replaces the summary entirely; the cast means a non-null error that
            // is not an ApplicationGlobalError throws ClassCastException here.
            ErrorScreen(
                onErrorRetry = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x1(viewModel, error),
                onErrorDismiss = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x2(viewModel),
                applicationGlobalError = error as ApplicationGlobalError
            )
        } else {
            PurchaseSummaryView(
                cartUiState = uiState,
                uiState = purchaseSummaryUiState,
                onDsFilled = navigateUp,
                onDdcFilled = navigateToDDC,
                onLocalError = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x3(viewModel)
            )
        }
    }
}

@Composable
fun PurchaseSummaryView(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (pageName: String) -> Unit
) {
    // rememberSaveable keeps the promo terms sheet's open flag across configuration changes and
    // process recreation, so an open sheet reopens after rotation.
    val promoTermsBottomSheetOpen = rememberSaveable(init = PurchaseSummaryScreenPurchaseSummaryViewPromoTermsBottomSheetOpenClosure2)

    // While loading, only the spinner is drawn, and its semantics are cleared and replaced so
    // accessibility sees one node in place of its children.
    if (!uiState.isLoading)  {
        val theme = TMOTheme
        Column {
            // Top header bar
            u(psUiState, navigateUp)
            // fillMaxSize comes after verticalScroll, so the column can grow past the screen
            // height and scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(bottom = theme.spacing.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                t(psUiState,uiState)
                A(psUiState)
                // The add-a-line flow shows the SIM device cell and F; every other transaction
                // code goes through y.
                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                    G(theme.spacing.size16)
                    SimDeviceDetailsCell(psUiState, uiState)
                    val monthlyPrice =
                        uiState.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatAsCurrency()
                    val payNowPrice = uiState.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                    F(uiState,psUiState)
                } else {
                   y(uiState,psUiState)
                }
                C(
                    psUiState,
                    uiState,
                    navigateToDDC,
                    onPurChaseSummaryPageModalLoadEvent
                )
                a(uiState,psUiState)
                E(
                    thickness = 6.dp,
                    modifier = Modifier
                        .padding(bottom = theme.spacing.size16),
                    color = Color(0xFFE6E6E6)
                )
                // A null promotions list gives null, which is not false, so the null case and the
                // empty case both skip the promotions block.
                if (uiState.promotions?.isNullOrEmpty() == false) {
                    p(uiState,psUiState, {
                        x(promoTermsBottomSheetOpen, it)
                    })
                    E(
                        thickness = 1.dp, modifier = Modifier.padding(
                            start = theme.spacing.size16,
                            end = theme.spacing.size16,
                            bottom = theme.spacing.size24
                        ),
                    )
                }
                // The sheet is shown only when the saved flag is set and there is a first
                // promotion detail; with no promotion details the flag can stay set while nothing
                // is drawn.
                if (w(promoTermsBottomSheetOpen)) {
                        val promotionDetails = uiState.productDetailViewContent?.promotionDetails?.firstOrNull()
                    if(promotionDetails != null) {
                        // The page name takes the first applicable device's promo title; with no
                        // devices the text ends in "null", since the template prints the null
                        // title.
                        onPurChaseSummaryPageModalLoadEvent("Promo Terms - ${promotionDetails.applicableDevices.firstOrNull()?.promoTitle}")
                        val isSheetOpen = w(promoTermsBottomSheetOpen)
                        val promoBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModelPromoBottomSheet(
                            isSheetOpen,
                            {
                                x(promoTermsBottomSheetOpen, false)
                            },
                            uiState.promotionUiState,
                            promotionDetails,
                            promoBottomSheetState
                        )
                        G(theme.spacing.size16)
                    }
                }

                // D is shown for every upgrade, but for add-a-line only when the device's SIM
                // type, compared case-insensitively, is "PSIM".
                if (uiState.transactionCode == TransactionCode.UPGRADE) {
                    D(uiState, psUiState)
                }
                else if(uiState.transactionCode == TransactionCode.ADDALINE && uiState.device?.simType?.uppercase() == "PSIM"){
                    D(uiState, psUiState)
                }
                h(uiState, psUiState,onPurChaseSummaryPageModalLoadEvent)
                // With no pricing total, both totals fall back to "$0.00" so the total row always
                // shows amounts.
                val monthlyPriceTotal =
                    uiState.pricingTotal?.monthlyPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
               val payNowPriceTotal = uiState.pricingTotal?.payNowPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
                // The total row depends on cartScreenContent being present, although its labels
                // come from psUiState.
                uiState.cartScreenContent?.let {
                    B(
                        content = psUiState,
                        totalLabel = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.totalLabel,
                        monthlyPrice = monthlyPriceTotal,
                        payNowPrice = payNowPriceTotal,
                        style = TMOTheme.types.bodyLgSemibold)
                }
                // Savings are shown only with at least one promotion and a nonzero total. The "%@"
                // marker in the label is replaced by the formatted total; a null label gives an
                // empty line.
                if (uiState.promotions?.isNullOrEmpty() == false && uiState.totalPromotionValue != 0.0) {
                    val totalPromoSavings = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.savingsLabel
                    PromotionTotalSavingsView(totalPromoSavings?.replace("%@",
                        uiState.totalPromotionValue.formatAsCurrency() ?: ""
                    ) ?: "")

                }
                // Bottom spacing
                G(theme.spacing.size32)
            }
        }
    }else{
        LoadingSpinner(
            Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(PurchaseSummaryScreenPurchaseSummaryViewClosure2)
        )
    }
}

@Composable
@Suppress("LongMethod")
fun SimDeviceDetailsCell(psUiState: PurchaseSummaryUiState, uiState: CartUiState) {
    val deviceName = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.deviceSection?.deviceLabel
    // The sim type is compared in upper case, so "esim", "eSim" and "ESIM" all pick the eSIM
    // label, and any other value or a null device picks the physical card shipping label.
    val deviceStorage = if (uiState.device?.simType?.uppercase() == "ESIM") {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.deviceSection
            ?.eSimLabel
    } else {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.shippingPhysicalCardLabel
    }
    // The placeholder is filled with the label text itself
    val imeiLabel = psUiState
        .purchaseSummaryScreenAemContent
        ?.addALineFlow
        ?.deviceSection
        ?.imeiLabel
        ?.let { label ->
            label.replace(
                oldValue = "%@",
                newValue = label
            )
        }
    // This one string is the accessibility description for the whole device block. The parts are
    // joined with single spaces in a fixed order: description, name, storage, IMEI label, IMEI
    // number.
    val devicesContentDescription =
        psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " +
                deviceName + " " +
                deviceStorage + " " +
                imeiLabel + " " +
                uiState.imeiNumber
    // The three columns split the width 50/25/25. The device details get half, and the monthly
    // price and due-today amounts get a quarter each.
    Row(
        Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(weight = .50f)
                .padding(
                    start = TMOTheme.spacing.size8
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Setting contentDescription on the row gives screen readers the combined text from
            // above for this group.
            Row(
                modifier = Modifier.semantics {
                    contentDescription = devicesContentDescription
                }.padding(
                    horizontal = TMOTheme.spacing.size8,
                    vertical = TMOTheme.spacing.size8
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed-width box keeps the text column starting at the same offset whether or
                // not the image loads.
                Box(
                    modifier = Modifier
                        .width(TMOTheme.spacing.size80),
                    contentAlignment = Alignment.Center
                ) {
                    // The thumbnail is capped at 60dp on both axes so a large remote image cannot
                    // push the text column aside.
                    CommerceAsyncImage(
                        imageUrl = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.imageUrl,
                        contentDescription = "device thumbnail",
                        imageModifier = Modifier
                            .height(60.dp)
                            .width(60.dp)
                            .widthIn(max = 60.dp)
                            .padding(end = TMOTheme.spacing.size4)
                    )
                }
                Column(
                    modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The name and storage lines are each left out entirely when their label is
                    // null, and the column closes up around them.
                    deviceName?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testTag(tag = "cartItemModel"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    deviceStorage?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size4)
                                .testTag(tag = "cartItemColorAndMemory"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmRegular
                        )
                    }
                    // The IMEI line shows only when a number is present. An empty string hides it
                    // even if the label exists. The "%@" placeholder in the label takes the actual
                    // number here.
                    if (uiState.imeiNumber.isNotEmpty()) {
                        psUiState
                            .purchaseSummaryScreenAemContent
                            ?.addALineFlow
                            ?.deviceSection
                            ?.imeiLabel
                            ?.let {
                                Text(
                                    text = it.replace(
                                        oldValue = "%@",
                                        newValue = uiState.imeiNumber
                                    ),
                                    modifier = Modifier.testTag(tag = "cartItemColorAndMemory"),
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodySmNormal
                                )
                            }
                    }
                }
            }
        }
        // The value is empty rather than null when any link in the price chain is missing. The
        // Text below then renders blank instead of being skipped.
        val dueMonthlyPrice =
            uiState
                .device
                ?.price
                ?.priceSummary
                ?.monthlyPrice
                ?.salePrice
                ?.amount
                ?.formatAsCurrency()
                .orEmpty()

        val contractTerm = uiState
            .cartPlan
            ?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.contractTerm

        // This follows the same null-to-empty rule as the monthly price, so DueToday always
        // receives a non-null string.
        val dueToday = uiState
            .device
            ?.price
            ?.priceSummary
            ?.payNowPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()

        val dueTodayLabel = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel
        val taxLabel = psUiState.purchaseSummaryScreenAemContent?.plusTax

        Box(
            modifier = Modifier
                .weight(weight = .25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Text overflow is Visible, so a long currency string draws past its quarter-width box
            // rather than being clipped or ellipsized.
            Text(
                text = dueMonthlyPrice,
                modifier = Modifier
                    .padding(
                        vertical = TMOTheme.spacing.size8,
                        horizontal = TMOTheme.spacing.size8
                    )
                    .testTag(tag = "sectionTitle")
                    .semantics {
                        // The label and price are joined with no separator for the screen reader.
                        contentDescription =
                            psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + dueMonthlyPrice
                    },
                color = TMOTheme.colors.brand.grayscale900,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdRegular
            )
        }
        // DueToday gets the last quarter of the row and aligns its content to the end, the same as
        // the monthly price.
        DueToday(
            psUiState = psUiState,
            modifier = Modifier
                .weight(weight = .25f),
            alignment = Alignment.CenterEnd,
            dueToday = dueToday
        )
    }
}

/**
 * Full-screen error state for the purchase summary. Reload runs the caller's retry callback; the
 * booking button carries no click behaviour of its own here.
 */
@Composable
fun ApiFailureView(
    state: PurchaseSummaryUiState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .testTag("FailureView")
    ) {
        Image(
            painter = rememberAsyncImagePainter(state.imageUrl),
            contentDescription = null, // Decorative image
            modifier = Modifier
                .size(180.dp)
                .testTag("FailureViewImage")
        )

        Spacer(
            modifier = Modifier
                .size(20.dp)
                .testTag("FailureViewSpacerBeforeTitle")
        )

        Text(
            text = state.generalErrorTitle ?: "Temporary technical issue",
            style = TMOTheme.types.titleMdBold,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("FailureViewTitle")
        )

        Spacer(modifier = Modifier.size(TMOTheme.spacing.size16))
        val errorDescription = state.errorDescription
        Text(
            text = "${errorDescription?.generalError} ${state.customerSupport}",
            style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .testTag("FailureViewDescription")
        )

        Spacer(
            modifier = Modifier
                .size(20.dp)
                .testTag("FailureViewSpacerAfterDescription")
        )

        // The view model is resolved through Hilt from the current navigation scope, so this
        // button shares it with other screens in that scope instead of creating its own.
        BookATechnicianButton(
            bookAnAppointmentCTA = state.purchaseSummaryScreenAemContent?.bookAnAppointmentCTA,
            purchaseSummaryViewModel = hiltViewModel(),
            onClickAction = {

            },
            isVerticalStyle = true,
            buttonProperty = ButtonProperty(
                fillWidth = true,
                btnText = "Book an appointment",
                ctaButtonType = ButtonStyle.PRIMARY_BUTTON,
            ),
            modifier = Modifier
                .testTag("FailureViewBookAppointmentButton")
                .padding(horizontal = TMOTheme.spacing.size48)
        )

        Spacer(modifier = Modifier.size(TMOTheme.spacing.size8))

        SecondaryButton(
            btnText = "Reload",
            onClick = { onRetryClick() },
            fillWidth = true,
            modifier = Modifier
                .testTag("FailureViewReloadButton")
                .padding(horizontal = TMOTheme.spacing.size48)
        )
    }
}
/**
 * Insurance summary card for the cart. Nothing is drawn unless one of the insurance-detail
 * builders below returns a non-null value.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun InsuranceCard(
    state: PurchaseSummaryUiState,
    onInsuranceChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showInfoSheet: Boolean = false,
    isEdit: Boolean = true,
    showOnlyDeviceError: Boolean = false,
    isPreSelected: Boolean = false
) {
    val variantChoice = state.switchToPlanCLCacheResponse?.selectedVariants
    val context = LocalContext.current
    // Takes the first value listed under the "FocusProductID" variant choice. It is null when the
    // key is absent or its value list is empty.
    val productId = variantChoice?.variantChoice?.firstOrNull {
        it.key == "FocusProductID"
    }?.value?.firstOrNull()

    val selectedOfferData = TelesalesDataHolder.selectedOfferData
    val clUpgradeOptions = TelesalesDataHolder.clUpgradeOptions
    val selectedPlanIndex = TelesalesDataHolder.selectedPlanIndex
    // Only the first device PDP response is used. An empty or missing list yields null, and every
    // value derived from it becomes null too.
    val firstVariantResponses =
        clUpgradeOptions?.pdpResponse?.offerResponse?.devicePdpResponse?.let {
            if (it.isNotEmpty())
                it[0]
            else null
        }
    // This flag is rebuilt whenever the cart list changes, so it always starts from the current
    // cart contents, not from an earlier toggle.
    var isReplacementAdded by remember(state.updatedCartItems) {
        mutableStateOf(isInsuranceAvailable(state, BulkCodes.REPLACEMENT_INSURANCE_SELLERCODE))
    }

    // Keyed on Unit, so it runs once each time the card enters composition. If isPreSelected
    // changes later, the callback is not called again.
    LaunchedEffect(Unit) {
        if (isPreSelected) {
            onInsuranceChecked(true)
        }
    }
    // Rebuilt whenever the cart list changes, in the same way as the replacement flag above.
    var isCFTAdded by remember(
        state.updatedCartItems
    ) { mutableStateOf(AccessoryCftSelector().isAccessoryCftPresent(state)) }

    // True when the cart holds the seller code of the first label mapping of the F variant whose
    // code matches the current device's variant code, compared ignoring case. The selected plan
    // index defaults to ZERO_VALUE when unset.
    val FExist = containsCaseInsensitive(
        state.updatedCartItems,
        selectedOfferData?.fProductVariants?.find {
            it?.code.equals(
                firstVariantResponses?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)?.variantCode,
                true
            )
        }?.fLabelMappings?.get(TMOConstants.ZERO_VALUE)?.sellerCode
    )


    val fProductVariants = selectedOfferData?.fProductVariants
    val fCurrentDevice = firstVariantResponses
        ?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)
        ?.variantCode

    val fSellerCode =
        selectedOfferData?.fLabelMappings?.get(TMOConstants.ZERO_VALUE)?.sellerCode

    // A variant counts as the current device only when its trimmed code plus a dash equals the
    // trimmed variant code, ignoring case. For example, "X1" matches "x1-" but not "X1-128".
    val fIsDeviceTypePrimary =
        fProductVariants?.any { variant ->
            val fProductVariantCode = variant?.code
            fProductVariantCode?.trim()?.plus(TMOConstants.DASH)
                ?.equals(
                    fCurrentDevice?.trim(),
                    ignoreCase = true
                ) == true
        } == true


    val fBodyMappings = selectedOfferData?.fBodyMappings
    // True when any F variant code equals the trimmed code of the first body mapping, ignoring
    // case.
    val fIsFbodyPrimary =
        fProductVariants?.any { variant ->
            val fProductVariantCode = variant?.code
            fProductVariantCode
                ?.equals(fBodyMappings?.get(0)?.code?.trim(), ignoreCase = true) == true
        } == true

    val fDeviceLabel =
        selectedOfferData?.fLabelMappings?.firstOrNull { it?.skuName != null }?.skuName?.lowercase()?.trim()

    val formatedFbody =
        fBodyMappings?.firstOrNull { it?.skuName != null }?.skuName?.lowercase()?.trim()

    // The two derived flags are copied into remembered state. This lets the label choice below
    // read a value that persists across recompositions, and it is updated only when the derived
    // flag changes.
    var isDeviceTypePrimary by remember { mutableStateOf(false) }
    LaunchedEffect(fIsDeviceTypePrimary) {
        isDeviceTypePrimary = if (fIsDeviceTypePrimary != isDeviceTypePrimary)
            fIsDeviceTypePrimary
        else isDeviceTypePrimary
    }

    var isFbodyPrimary by remember { mutableStateOf(false) }
    LaunchedEffect(fIsFbodyPrimary) {
        isFbodyPrimary = if (fIsFbodyPrimary != isFbodyPrimary)
            fIsFbodyPrimary
        else isFbodyPrimary
    }

    val fDeviceMapping =
        selectedOfferData?.fLabelMappings?.getOrNull(TMOConstants.ZERO_VALUE)?.skuName ?: ""

    // Priority order for the device name: body SKU name first, then the device label, then the
    // first label mapping's raw SKU name. Only the last option falls back to an empty string.
    val placeholderDeviceName = when {
        isFbodyPrimary ->formatedFbody

        isDeviceTypePrimary -> fDeviceLabel
        else -> fDeviceMapping
    }

    // Keeps the part of the variant code before its first dash, lowercased and trimmed. For
    // example, "ABC-128" becomes "abc".
    val FCurrentDevice = firstVariantResponses
        ?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)
        ?.variantCode
        ?.split(TMOConstants.DASH)
        ?.firstOrNull()
        ?.lowercase()
        ?.trim()

    val FproductIdentifier =
        selectedOfferData?.fLabelMappings?.firstOrNull()?.skuName?.lowercase()?.trim()

    val fBodyIdentifier = fBodyMappings?.firstOrNull()?.code?.lowercase()?.trim()

    // The branches are checked in order. When the care-knowledge flag is on, it wins over the
    // primary-device path regardless of the flags above.
    val modifiedInsuranceDetails = when {
        state.healthCareKnowledgeFeatureFlag == true -> {
            getCareKnowledgeInsurance(state)
        }

        isDeviceTypePrimary -> {
            getModifiedInsurance(
                PreloadUtil.featureFlag,
                PreloadUtil.primaryCurrentDevice,
                PreloadUtil.primaryDeviceName,
                PreloadUtil.primaryDeviceVendor,
                state.insuranceDetails,
                context,
                FCurrentDevice ?: ""
            )
        }

        else ->
            getModifiedInsurance(
                (PreloadUtil.featureFlag == true),
                state.currentDevice,
                state.currentDeviceName,
                state.currentDeviceVendor,
                state.insuranceDetails,
                context,
                FproductIdentifier
                    ?: fSellerCode ?: productId ?: TMOConstants.EMPTY_STRING
            )
    }

    modifiedInsuranceDetails?.let {
        Column(
            modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .testTag("InsuranceCardParent")
        ) {
            // Main Card
            val eligibleInsuranceList = state.insuranceDetails?.eligibleInsuranceList?.map {
                // Each eligible SKU is mapped to a logo. The two business SKUs share one drawable,
                // and any SKU not listed gets the default logo.
                when {
                    it.insuranceProductSku.equals(BuildConfig.APP_PROTECT_BLUE) -> R.drawable.img_protection_plus_logo
                    it.insuranceProductSku.equals(BuildConfig.BUSINESS_PROTECT) || it.insuranceProductSku.equals(
                        BuildConfig.BUSINESS_USER_DEVICE_PROTECT
                    )
                        -> R.drawable.vert_line_with_device_spl_logo

                    else -> R.drawable.img_jtm_logo
                }
            }

            // In edit mode the card gets a white rounded background. Otherwise the background is
            // transparent so the card blends with its parent.
            val targetState = if (isEdit) Color.White else Color.Transparent

            CustomSpecColumn(
                modifier = Modifier
                    .background(targetState, RoundedCornerShape(16.dp))
                    .padding(8.dp)
                    .fillMaxWidth()
                    .testTag("InsuranceCardChild")
            ) {
                CustomSpecTextRow(
                    title = modifiedInsuranceDetails?.deviceHeaderText
                        ?: AnnotatedString(""),
                    modifier = Modifier.testTag("DeviceHeaderText")
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .testTag("HeightSpacer1")
                )
                CustomSpecTextRowLeftRight(
                    title = modifiedInsuranceDetails?.careKnowledgeTitleText
                        ?: AnnotatedString(""),
                    value = AnnotatedString(text = ""),
                    modifier = Modifier.testTag("CareKnowledgeAnnTitleText")
                )
                CustomSpecTextRowDynamic(
                    title = modifiedInsuranceDetails?.careKnowledgeBodyText
                        ?: AnnotatedString(""),
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .testTag("CareKnowledgeBodyText")
                )


                // When an F product is primary and it is already in the cart, costs ZERO_COST, or
                // matches the current device by prefix, the price and replacement rows are
                // replaced by a blank row of the same test tag.
                if ((fIsFbodyPrimary || fIsDeviceTypePrimary) &&
                    (FExist || modifiedInsuranceDetails?.originalPrice?.text == TMOConstants.ZERO_COST || FCurrentDevice == FproductIdentifier || FCurrentDevice == fBodyIdentifier)
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer3")
                    )

                    CustomSpecTextRowLeftRight(
                        title = AnnotatedString(
                            "" ?: ""
                        ),
                        value = AnnotatedString(""),
                        modifier = Modifier.testTag("ReplacementPolicy")
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer22")
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer3")
                    )
                    CustomSpecTextRowLeftRight(
                        title = modifiedInsuranceDetails?.originalPriceTitle
                            ?: AnnotatedString(""),
                        value = modifiedInsuranceDetails?.originalPrice
                            ?: AnnotatedString(""),
                        Price = true,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .testTag("CareKnowledgeText")
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer4")
                    )

                    CustomSpecTextRowLeftRight(
                        title = modifiedInsuranceDetails?.deviceReplacement
                            ?: AnnotatedString(""),
                        value = AnnotatedString(""),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .testTag("ReplacementPolicy")
                    )
                }

                // The missing-insurance error and the booking button appear only while editing,
                // and only when the caller asks for the device-only error.
                if (isEdit && showOnlyDeviceError) {

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer5")
                    )
                    // "DevicePlaceholder" in the content text is replaced with the telesales
                    // device name when the telesales flag is on, or with the cart's current device
                    // name otherwise. If the message is missing, a string resource is used
                    // instead.
                    Text(
                        text = state.checkoutContent?.insuranceMissingErrorMessage?.replace(
                            "DevicePlaceholder",
                            if ((TelesalesUtil.getTeleSalesFlag(fromBuildConfig = PhoneCredentialKnowledge.TELESALES_CREDENTIALS,
                                    cartPlans = state.updatedCartItems,
                                    isFromCLFlow = state.isFromCLFlow)) == true
                            ) {
                                placeholderDeviceName
                                    ?: ""
                            } else (state.currentDeviceName
                                ?: TMOConstants.EMPTY_STRING)
                        ) ?: applicationContext().getString(
                            R.string.insurance_missing_note
                        ),
                        fontSize = 10.sp,
                        color = TMOTheme.colors.brand.red,
                        style = TMOTheme.types.bodyXSNormal,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(end = TMOTheme.spacing.size16)
                            .testTag("InsuranceMissingTitle")
                    )

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer6")
                    )

                    // The booking button is an extension on MainCommerceActivity, so the host
                    // activity is cast to it. It is skipped when no activity can be found from the
                    // context.
                    val activity: Activity? = context.findActivity()
                    activity?.let {
                        (activity as MainCommerceActivity).BookATechnicianButton(
                            purchaseSummaryViewModel = hiltViewModel(),
                            isVerticalStyle = true,
                            modifier = Modifier
                                .testTag("BookATechnicianButton")
                                .padding(start = 8.dp)
                        )
                    }

                    Text(
                        text = ("" ?: "").orEmpty(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .testTag("ToRemoveInsuranceText"),
                        style = TMOTheme.types.titleSmNormal,
                        color = TMOTheme.colors.brand.white
                    )
                }

                if (!isEdit) {
                    Spacer(
                        modifier = Modifier
                            .height(TMOTheme.spacing.size18)
                            .testTag("HeightSpacer7")
                    )
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.testTag("PlansRow")) {
                        eligibleInsuranceList?.forEach { drawableRes ->
                            Image(
                                painter = painterResource(id = drawableRes),
                                contentDescription = "Icon",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(24.dp)
                                    .testTag("DrawableIcon")
                            )
                        }
                    }
                }


                // The bypass link is offered only while editing, and only when the F product's
                // seller code is not already in the cart.
                if (isEdit && !FExist) {

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer8")
                    )
                    // Text selection order: JTP or JTM insurance in the cart, then a BYOD seller
                    // code (matched by substring, ignoring case). Both use the remove-style text.
                    // Otherwise the new-insurance text is used, or the trade-in text when the
                    // switch is "1" and the trade-in flag is "T".
                    val insuranceData =
                        if ((state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && (BulkCodes.JTP_INSURANCE_SELLERCODE.contains(
                                    plan.sellerCode
                                )
                                        || plan.sellerCode.equals(BulkCodes.JTM_INSURANCE_SELLERCODE))
                            } != null) ||
                            (state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && BulkCodes.JTM_INSURANCE_SELLERCODE.contains(
                                    plan.sellerCode
                                )
                            } != null)
                        ) {
                            modifiedInsuranceDetails?.bypassInsuranceEnrollmentAndRemoveText
                        } else if (state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && (plan.sellerCode.contains(
                                    BulkCodes.BYOD_SELLER_CODE,
                                    ignoreCase = true
                                )
                                        )
                            } != null
                        ) {
                            modifiedInsuranceDetails?.bypassInsuranceEnrollmentAndRemoveText
                        } else {
                            // The switch is read from a string resource and compared with "1". Any
                            // other value, including a missing one, takes the non-trade-in path.
                            if (TMOApplication.getInstance().getString(R.string.cl_fy18_mvp_switch) == "1") {
                                if (TelesalesDataHolder.selectedCart != null && TelesalesDataHolder.selectedCart?.tradeInInProgressFlag != null && TelesalesDataHolder.selectedCart?.tradeInInProgressFlag == "T")
                                    modifiedInsuranceDetails?.tradeInBypassInsuranceEnrollmentAndRemoveText
                                else modifiedInsuranceDetails?.newInsuranceBypassInsuranceEnrollmentAndRemoveText
                            } else {
                                modifiedInsuranceDetails?.newInsuranceBypassInsuranceEnrollmentAndRemoveText
                            }
                        }

                    // When the chosen text is null, the link row and its spacer are left out.
                    insuranceData?.let {
                        CustomSpecTextRowLeftRight(
                            title = AnnotatedString(
                                text = (insuranceData ?: "").orEmpty(),
                                spanStyles = listOf(
                                    androidx.compose.ui.text.AnnotatedString.Range(
                                        SpanStyle(
                                            textDecoration = TextDecoration.Underline,
                                            color = TMOTheme.colors.brand.secondary500,
                                            fontWeight = FontWeight.W700
                                        ),
                                        start = 0,
                                        end = (insuranceData ?: "").length
                                    )
                                )
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .clickable {
                                    // When the switch is off, a click builds the web-view payload
                                    // for the bypass action. When it is on, a click reads the
                                    // stored bypass preference string.
                                    if (TMOApplication.getInstance()
                                            .getString(R.string.cl_fy18_mvp_switch) != "1"
                                    ) {
                                        val webviewUtil = WebViewUtils()
                                        webviewUtil.getJsonForWebView(
                                            action = FlowActions.CL_BYPASS_INSURANCE_ENROLL_REMOVE_ACTION,
                                            actionParam = ""
                                        )
                                    } else {
                                        TmoSharedPreference.getObject(applicationContext(),
                                            TmoSharedPreference.TMO_PREFERENCE,
                                            TmoSharedPreference.CL_BYPASS_INSURANCE_PREF,
                                            "") as String
                                    }
                                }
                                .testTag("CLBypassInsuranceEnrollment")
                        )
                        Spacer(modifier = Modifier.height(8.dp).testTag("HeightSpacer9"))
                    }
                }

                Spacer(modifier = Modifier.height(8.dp).testTag("HeightSpacer10"))

                // Terms content appears only in read-only mode, behind TC_3_2_2_5_STARTS, and only
                // for carts whose F product is present or primary.
                if (!isEdit && TC_3_2_2_5_STARTS && (FExist || fIsDeviceTypePrimary || fIsFbodyPrimary)) {
                    InsuranceTCBottomSheetContent(
                        modifiedInsuranceDetails, insuranceTCState,
                        onCARClicked = { selectedURL ->
                            onTCClick(selectedURL)
                        },
                        defaultURL = modifiedInsuranceDetails?.termsAndConditionsLink,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .testTag("InsuranceTCBottomSheetContent")
                    )
                }
            }
        }

    }
}


/**
 * Shows the outstanding balance row: the outstanding balance, the monthly due amount and the amount due today
 * @param psUiState [PurchaseSummaryUiState]
 * @param outstandingBalance string to display on screen
 */
@Composable
fun OutstandingBalanceView(psUiState: PurchaseSummaryUiState, outstandingBalance: String) {
    // Row showing the outstanding balance, the monthly amount due and the amount due today.
    val dueMonthlyLabel = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel
    // The monthly column always shows a fixed "$0.00" on this row.
    val dueMonthly = "$0.00"
    // The column weights 0.5, 0.25 and 0.25 add up to 1, so the balance takes half the width and
    // the other two columns a quarter each.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .fillMaxWidth()) {
        OutstandingBalance(
            psUiState, outstandingBalance,
            modifier = Modifier
                .weight(0.5f),
            padding = PaddingValues(2.dp)
        )

        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier
                .weight(0.25f)
        ) {
            Text(
                text = dueMonthly,
                textAlign = TextAlign.Center,
                modifier =
                Modifier
                    .semantics {
                        // Screen readers hear the content label followed by the amount, not the
                        // bare figure.
                        contentDescription =
                            "${psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $dueMonthly"
                    }
                    .testTag("sectionTitle")
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    ),
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.brand.grayscale900,
                overflow = TextOverflow.Ellipsis
            )
        }

        DueToday(
            psUiState, modifier = Modifier
                .weight(0.25f),
            alignment = Alignment.CenterEnd,
            outstandingBalance
        )
    }
}

@Composable
fun PromoCodeDisplay(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button always reports true; the caller receives no other value from here.
        CommerceNavButton(
            onClick = {
                onClick(true)
            },
            contentPadding = PaddingValues(
                TMOTheme.spacing.size8
            )
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label comes from the add-a-line flow content even though it's shown on the
                // purchase summary screen.
                val promoCodeText =
                    psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.promotionLabel
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no promotion label in the content, only the applied icon shows in the
                    // header row.
                    promoCodeText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    Image(
                        painterResource(id = R.drawable.applied),
                        contentDescription = "Applied",
                        modifier = Modifier
                            .padding(start = TMOTheme.spacing.size4)
                            .align(alignment = Alignment.CenterVertically)
                    )
                }
                // A null promotions list renders no rows. Each promotion gets one bulleted row, in
                // list order.
                uiState.promotions?.forEach {
                    // Autopay discount text when the first line has it, otherwise the promotion's own details
                    val remainingPromoText: String = uiState.cartScreenContent?.let { cartContent ->
                        val monthlyTotal = uiState.cartQuote?.lines?.first()?.monthly
                        // Only the first cart line's monthly pricing decides the branch, so the
                        // same text style applies to every promotion in the list. With autopay,
                        // each row shows the first subtotal promotion's discount, not the
                        // promotion being iterated. An empty cart line list makes first() throw,
                        // so it can't be treated like null.
                        if (monthlyTotal != null && monthlyTotal.hasAutoPayDiscount) {
                            "${uiState.cartQuote?.pricing?.subTotal?.promotions?.firstOrNull()?.discountValue?.display}${cartContent.upgradeFlow.promotionSection.autoPayDiscount}"
                        } else {
                            // A null familyName becomes the literal text "null" through
                            // toString(). Adjacent spaces in the concatenation mean the promo ID
                            // follows two spaces after the device name.
                            val device = uiState.device?.familyName.toString()
                            "${it.discountValue.display} $device " + " " + "Promo ID: ${it.promoGroupId}"
                        }
                    } ?: ""
                    // Descendants are merged so a screen reader announces each promotion row as a
                    // single item.
                    Row(
                        modifier = Modifier
                            .padding(TMOTheme.spacing.size8)
                            .semantics(
                                mergeDescendants = true,
                                properties = PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x2
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The bullet is purely visual, so its semantics are replaced and it isn't
                        // read aloud separately from the promo text.
                        Text(
                            text = "\u2022",
                            modifier = Modifier.clearAndSetSemantics(
                                PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x3x1
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal

                        )
                        Text(
                            text = remainingPromoText,
                            modifier = Modifier.padding(
                                start = TMOTheme.spacing.size4,
                                bottom = TMOTheme.spacing.size4
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }

                }
            }
        }
    }
}

@Composable
internal fun PurchasedDeviceDetailsSection(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    /****** Device Details***********/
    DeviceDetails(
        state = psUiState,
        device = uiState.device
    )
    // Only the first promotion is read, and from it only the first credit whose type is
    // "RECURRING"; other credits in it are not shown here.
    val nonSubsidyApplied =
        uiState.promotions?.firstOrNull()?.promotionalCredits?.firstOrNull { it.creditType == "RECURRING" }

    if (nonSubsidyApplied != null) {
        promotionalSavingDetails(
            state = psUiState,
            promotionName = nonSubsidyApplied.display,
            promotionSavings = "-" + nonSubsidyApplied.recurringAmountDisplay,
            term = nonSubsidyApplied.contractTerm,
            monthlySavings = "$0.00"
        )
    }
    // Only the first line's trade-in is shown; first() throws on an empty, non-null lines list.
    val tradeIn = uiState.linesList?.first()?.tradeIn
    ///** trade in credit */
    if (tradeIn != null) {
        tradeInCreditDetails(
            state = psUiState,
            tradeIn = uiState.linesList.first().tradeIn
        )

        spacerView(size = TMOTheme.spacing.size20)
    }

    val tradeInOnProductId = uiState.linesList?.first()?.tradeIn

    ///** outstanding balance for trade in */
    if (tradeInOnProductId != null && tradeInOnProductId.tradeInEipBalance > 0) {
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            OutstandingBalanceView(
                state = psUiState,
                text = tradeInOnProductId.tradeInEipBalance.dollarConvert()
            )
            spacerView(size = TMOTheme.spacing.size20)
        }
    }

    val primaryLine = uiState.device
    val monthly = nonSubsidyApplied?.recurringAmount ?: 0.0
    val monthlyPriceSummary = primaryLine?.price?.priceSummary?.monthlyPrice?.salePrice?.amount ?: 0.0
    // Sale price less the recurring credit, e.g. 30.00 sale price and 10.00 credit give 20.00; a
    // missing price or credit counts as 0.0.
    val monthlyPayment = (monthlyPriceSummary - monthly).formatAsCurrency()
    // Null when any link in the price chain is missing, unlike the monthly figure, which falls
    // back to 0.0.
    val downPaymentPrice = primaryLine?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
}
