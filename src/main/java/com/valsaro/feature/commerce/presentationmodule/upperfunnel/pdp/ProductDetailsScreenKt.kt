
/*
 * Renders the product details page with Jetpack Compose and routes the user to it.
 * ProductDetailsRoute gets a ProductDetailsViewModel from Koin and collects its uiState. On each
 * composition it reads the latest ProductDetailsUiState through getUiStateValue, shows any
 * promotion dialogs, and then chooses one of three outcomes: a native content closure, a reduced
 * closure, or a single hand-off to a web URL. PriceBlock and ProductDescription draw parts of the
 * page from ProductInformation, PriceStrings and the view content in that state. The previews feed
 * fixed states into ProductDetailsScreen with no-op callbacks, and the small top-level helpers
 * only read or write a State's value.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate

// Preview of the screen filled with sample product, pricing, shipping, trade-in and promotion data.
@Composable
@Preview(showBackground = true, heightDp = 1600)
@Preview(heightDp = 1600, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun PreviewProductDetailsScreen() {
    // Sets displayState to Finished so the screen takes its content path instead of an error path;
    // any field not passed here keeps its ProductDetailsUiState default.
    val uiState =
        ProductDetailsUiState(
            displayState = DisplayState.Finished,
            prices =
                PriceStrings(
                    fullPrice = AnnotatedString("Full Price: $100"),
                    paymentPlanStrings = PaymentPlanStrings(
                        monthlyPayments = AnnotatedString("Monthly: $100/Mo. For LIFE"),
                        dueToday = AnnotatedString("Due Today: $100")
                    ),
                    finePrint = "If you select to pay monthly blah blah blah"
                ),
            shippingBlockCopy = ShippingBlockCopy(
                shippingTitleCopy = "Shipping method",
                shippingCopy = Paragraph(
                    TextElement.Bold("Estimated ship date: "),
                    TextElement.Plain("Oct 1 - Oct 3")
                ),
                getItFasterCopy = Paragraph(
                    TextElement.Bold("Get it faster"),
                    TextElement.Plain(" by selecting Store Pickup on available items at checkout."),
                    TextElement.Link("https://www.carrier.example/responsibility/sustainability/our-impact/our-carbon-footprint", " Learn more")
                ),
                availabilityStatus = AvailabilityStatus.IN_STOCK
            ),
            tradeInInfo = SelectedTradeInUiState(
                productData = ProductData("", "", "", "", "", "", "", "", "", "", 0.0, null, null, ""),
                modelInfo = "iPhone 12 | 128GB",
                lineInfo = "Alex (555) 010-0100",
                imei = "IMEI: 35 646210 148697 7",
                value = "Estimated one-time trade-in credit: $800",
                userVerified = true,
                userDenied = false
            ),
            isContinueButtonEnabled = true,
            productInformation = ProductInformation(
                modelName = "Pixel 2",
                manufacturerName = "Google",
                productImages = persistentListOf(
                    ProductImage(url = "", contentLabel = "a gray box", position = null),
                    ProductImage(url = "", contentLabel = "a second gray box", position = null),
                    ProductImage(url = "", contentLabel = "a third gray box", position = null)
                ),
                storageOptions = listOf(
                    TextOption(text = "128GB"),
                    TextOption(text = "256GB"),
                    TextOption(text = "512GB")
                ),
                colorOptionViewData = listOf(
                    ColorOptionViewData(
                        swatchUrl = "",
                        name = "Black",
                        canBePurchased = true,
                        isSelected = true
                    ),
                    ColorOptionViewData(
                        swatchUrl = "",
                        name = "Magenta",
                        canBePurchased = false,
                        isSelected = true
                    )
                ),
                selectedInfo = ProductSelection()
            ),
            promoUiState = PromotionUiState(
                title = "Promotion",
                appliedString = "Applied",
                promoId = "XCVG-3456-12",
                name = "$1,000 iPhone 15 Pro Promo ID:230084",
                recurringPromoHeading = "Recurring promotional savings: $800",
                recurringPromoDescription = "Credit of $33.33 over 24 months",
                description = "If you cancel before 24 credits, credits stop and balance on required finance agreement may be due; contact us. For well-qualified customers, plus tax.",
                promoDetailsLinkText = "View promotion details",
            ),
            cartErrorMessage = "Oops. Something went wrong. Please try adding to cart again.",
            nextStepText = buildAnnotatedString {
                // Builds the "Next step:" line as two spans: the label in SemiBold, then the step
                // name in Normal weight.
                withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold, )) {
                    append(text = "Next step:")
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    // The separating space is appended inside the Normal span, so it takes normal
                    // weight rather than SemiBold.
                    append(" ")
                    append(text = "Add-ons and accessories")
                }
            },
        )

    TMOThemeMagenta {
        // Every callback is a no-op, so the preview needs no view model or navigation.
        // imageSourceList comes from the same productImages list already placed in uiState, which
        // keeps the images and the product information consistent.
        ProductDetailsScreen(
            uiState = uiState,
            onRenderSpecification = {},
            onContinueButtonClicked = {},
            onBackArrowPressed = {},
            onVerifyTradeInClicked = {},
            onTradeInDeviceClicked = {},
            onSpecificationsClicked = {},
            onReviewsClicked = {},
            onColorChanged = {},
            onStorageChanged = {},
            openDebugMenu = {},
            imageSourceList = uiState.productInformation.productImages.toImmutableList(),
            updatePaymentOption = {},
            paymentOptionValue = PaymentOption.EIP,
            onGetItFasterStorePickModalLoad = {},
            outstandingBalance = 0.0,
            onPdpPromotionTermsEvent = {},
        )
    }
}

// Preview of the full-screen error state.
@Composable
@Preview(showBackground = true, heightDp = 700)
fun PreviewProductDetailsScreenErrorState() {
    // Only displayState is given; ErrorState supplies the title, body and button text, and all
    // other fields use their defaults.
    val uiState = ProductDetailsUiState(
        displayState = DisplayState.FullScreenError(
            ErrorState(
                title = "Oops. Something went wrong.",
                body = "Please try again later.",
                buttonText = "Reload"
            )
        )
    )
    TMOThemeMagenta {
        // The image list is empty because the error state has no product content to show.
        ProductDetailsScreen(
            uiState = uiState,
            onRenderSpecification = {},
            onContinueButtonClicked = {},
            onBackArrowPressed = {},
            onVerifyTradeInClicked = {},
            onTradeInDeviceClicked = {},
            onSpecificationsClicked = {},
            onReviewsClicked = {},
            onColorChanged = {},
            onStorageChanged = {},
            openDebugMenu = {},
            imageSourceList = persistentListOf(),
            updatePaymentOption = {},
            paymentOptionValue = PaymentOption.EIP,
            onGetItFasterStorePickModalLoad = {},
            outstandingBalance = 0.0,
            onPdpPromotionTermsEvent = {},
        )
    }
}

/**
 * Connects navigation and the view model to the page. The view model is resolved from Koin unless
 * a caller passes one in, and every branch below reads the current state value, so any state
 * emission recomposes this route.
 */
@Composable
fun ProductDetailsRoute(
    backStackEntry: NavBackStackEntry,
    navigateToReviewWebView: (url: String, screenName: String) -> Unit,
    navigateToProtectionPlan: (uri: String, screenTitle: String) -> Unit,
    navigateToAccessories: () -> Unit,
    navigateToReviewCart: () -> Unit,
    navigateUp: () -> Unit,
    canNavigateUp: Boolean,
    onVerifyTradeInClicked: () -> Unit,
    onNavigateToTradeInDevice: () -> Unit,
    openDebugMenu: () -> Unit,
    onNavigateToSpecifications: () -> Unit,
    onNavigateToReviews: (String) -> Unit,
    onNavigateToWebViewUrl: (url: String, screenName: String) -> Unit,
    modifier: Modifier = Modifier,
    model: ProductDetailsViewModel = getViewModel {
        // Passes the back stack entry to the Koin definition that builds the view model, making it
        // available at construction.
        parametersOf(backStackEntry)
    }
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates are delivered while the screen is in the background.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The fragment activity is looked up once per composition and passed to the upgrade-eligible
    // content closure.
    val activity = context.findFragmentActivity()
    // Remembered across recompositions, this flag limits the web-URL navigation below to one call
    // while the route stays in composition; it resets if the route leaves composition.
    val isNavigatedToWebURL = remember { mutableStateOf(false) }

    // The not-eligible dialog is drawn for as long as promoDialogNotEligible is true. Both the
    // primary action and an outside dismiss call dismissPromoDialog. If productDetailViewContent
    // is null, orEmpty turns every label into an empty string.
    if (getUiStateValue(uiState).promoDialogNotEligible) {
        TMODialog(
            text = getUiStateValue(uiState).productDetailViewContent?.notEligiblePromoDialogDescription.orEmpty(),
            primaryAction = TMODialogAction(
                label = getUiStateValue(uiState).productDetailViewContent?.promoDialogDismiss.orEmpty()
            ) {
                // Same handler as onDismissRequest, so tapping the button and dismissing outside
                // the dialog behave identically.
                model.dismissPromoDialog()
            },
            onDismissRequest = {
                model.dismissPromoDialog()
            },
            title = getUiStateValue(uiState).productDetailViewContent?.notEligiblePromoDialogTitle.orEmpty()
        )
        // Sends the fixed title text to the view model; this call runs on every composition in
        // which the flag is true, not only the first.
        model.onPdpPromotionUpdateEvent("You're Not Eligible for This Promotion")
    }

    // Checked separately from the not-eligible flag, so if both flags are true, both dialogs are
    // composed in the same pass.
    if (getUiStateValue(uiState).promoDialogPartialEligible) {
        TMODialog(
            text = getUiStateValue(uiState).productDetailViewContent?.partialEligiblePromoDialogDescription.orEmpty(),
            primaryAction = TMODialogAction(
                label = getUiStateValue(uiState).productDetailViewContent?.promoDialogDismiss.orEmpty()
            ) {
                model.dismissPromoDialog()
            },
            onDismissRequest = {
                model.dismissPromoDialog()
            },
            title = getUiStateValue(uiState).productDetailViewContent?.partialEligiblePromoDialogTitle.orEmpty()
        )
        model.onPdpPromotionUpdateEvent("Your Promotion Has Been Updated")
    }

    // The outer CommerceSurface is always drawn. Standard plans get native content, with
    // isUpgradeEligibility choosing which closure to use; every other plan goes to the one-time
    // web hand-off.
    CommerceSurface {
        if (getUiStateValue(uiState).isStandardPlan) {
            if (getUiStateValue(uiState).isUpgradeEligibility) {
                // Only this branch applies the caller's modifier. It passes the full set of
                // navigation callbacks, the activity and the model, and the closure's returned
                // lambda is invoked right away with ().
                CommerceSurface(
                    modifier = modifier,
                    content = { ProductDetailsScreenProductDetailsRouteClosure6x1(
                        model,
                        onNavigateToTradeInDevice,
                        onNavigateToSpecifications,
                        openDebugMenu,
                        uiState,
                        navigateToProtectionPlan,
                        navigateToAccessories,
                        navigateToReviewCart,
                        canNavigateUp,
                        navigateUp,
                        activity,
                        onVerifyTradeInClicked,
                        navigateToReviewWebView
                    )() }
                )
            } else {
                // The non-upgrade branch passes only navigateUp and the state to its closure and
                // leaves the caller's modifier out.
                CommerceSurface(
                    content = { ProductDetailsScreenProductDetailsRouteClosure6x2(
                        navigateUp,
                        uiState
                    )() }
                )
            }
        } else if (!isNavigatedToWebURL.value) {
            // Non-standard plans open the web URL once instead of the native screen
            getUiStateValue(uiState).productDetailViewContent?.jumpJordURL?.let {
                // The screen name is always "Phones". If jumpJordURL is null, let skips this call
                // and no navigation happens.
                onNavigateToWebViewUrl(
                    it,
                    "Phones"
                )
            }
            // The flag is set after the call, so later recompositions skip this branch. It is also
            // set when the URL was null, so a URL that arrives in a later state is not opened.
            isNavigatedToWebURL.value = true
        }
    }
}

/**
 * Draws the price section top to bottom: the payment plan (only when eligible), the full price, a
 * spacer, an optional fee row behind a feature flag, and then the fine print.
 */
@Composable
fun PriceBlock(
    strings: PriceStrings,
    modifier: Modifier = Modifier,
    state: ProductDetailsUiState
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // isEipEligible is a nullable Boolean, so both null and false hide the plan; it is shown
        // only when the flag is true and paymentPlanStrings is present.
        if (state.isEipEligible != null && state.isEipEligible != false && strings.paymentPlanStrings != null) {
            PaymentPlan(
                strings.paymentPlanStrings!!,
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size8)
            )
        }
        // Price
        Text(
            text = strings.fullPrice,
            style = TMOTheme.types.bodyMdNormal
        )


        // Fixed 8-unit gap between the full price and whatever follows it.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        // Precondition: the activity found from the current context must implement
        // CommerceFeatureFlagsDelegate, or this cast throws ClassCastException. The flag is read
        // again on every composition.
        val isFlagEnabled = (LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate).isCommerceFeatureJunkFee()
        if (isFlagEnabled) {
            // The fee row appears only when the flag is on and both dccAmount and its salePrice
            // are non-null.
            state.productInformation.dccAmount?.salePrice?.let {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(bottom = TMOTheme.spacing.size16)
                ) {
                    // The "plus" prefix is shown only when view content exists, and it becomes an
                    // empty string if the field is null.
                    state.productDetailViewContent?.let {
                        Text(
                            text = it.plus.orEmpty(),
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            style = TMOTheme.types.bodyMdNormal
                        )
                    }
                    // The struck-through list price appears only when it differs from the sale
                    // price. For example, with list 35 and sale 25, the row shows the plus label,
                    // a struck "$35", and then the fee label carrying 25.
                    if (state.productInformation.dccAmount.salePrice != state.productInformation.dccAmount.listPrice) {

                        // The dollar sign is added by plain string concatenation, so the number
                        // appears exactly as its toString renders it.
                        Text(
                            text = "$" + state.productInformation.dccAmount.listPrice,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            textDecoration = TextDecoration.LineThrough,
                            style = TMOTheme.types.bodyMdNormal
                        )

                    }

                    // Only the first "%@" in junkFeeLabel is replaced (case-sensitive) with "$"
                    // and the sale price. A label of "%@ fee" with sale 25 therefore becomes "$25
                    // fee", and a missing label shows empty text.
                    Text(
                        text = state.productDetailViewContent?.junkFeeLabel?.replaceFirst(
                            "%@",
                            "$" + state.productInformation.dccAmount.salePrice.toString(),
                            false
                        ) ?: "",
                        modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                        style = TMOTheme.types.bodyMdNormal
                    )
                }
            }
        }
        // The fine-print color follows the system dark-mode setting, not any theme choice made
        // inside the app.
        Text(
            text = strings.finePrint,
            color = if (isSystemInDarkTheme()) {
                // Lighter gray on dark backgrounds and darker gray (700) on light ones, so the
                // text stays readable in both modes.
                TMOTheme.colors.brand.grayscale400
            } else {
                TMOTheme.colors.brand.grayscale700
            },
            modifier = Modifier.padding(top = TMOTheme.spacing.size8),
            style = TMOTheme.types.bodyXsNormal
        )
    }
}

/**
 * Stacks the manufacturer name above the model name, using the product information exactly as
 * given.
 */
@Composable
fun ProductDescription(
    information: ProductInformation,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The system dark-mode value is read once and used for the manufacturer text color.
        val isDarkTheme = isSystemInDarkTheme()
        Text(
            text = information.manufacturerName,
            color = if (isDarkTheme) {
                TMOTheme.colors.brand.grayscale400
            } else {
                TMOTheme.colors.brand.grayscale600
            },
            style = TMOTheme.types.bodyMdNormal
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        // Semantics come from the closure object, and mergeDescendants is false, so this node is
        // not merged with its children for accessibility.
        Text(
            text = information.modelName,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.headlineSmStrong,
            modifier = Modifier.semantics(mergeDescendants = false, properties = ProductDetailsScreenProductDescriptionClosure1x1),
        )
    }
}

/**
 * Reading .value here inside a composable subscribes that caller to changes, so each call site
 * recomposes when the view model emits.
 */
fun getUiStateValue(state: State<ProductDetailsUiState>): ProductDetailsUiState {
    return state.value
}

/**
 * Returns the current value; when called during composition, this read is tracked the same way as
 * a direct .value access.
 */
fun getFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun getAltFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing a MutableState schedules recomposition for every composable that has read it.
 */
fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setAltFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same read pattern as getFlagValue, applied to whichever MutableState the caller passes in.
 */
fun getThirdFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setThirdFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getFourthFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Assigns the value directly; writing the same value again does not trigger recomposition under
 * the default equality policy.
 */
fun  setFourthFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
