package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.valsaro.core.designsystem.theme.TMOTheme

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
