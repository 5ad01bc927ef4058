/*
 * Builds the screen where a customer enters an IMEI to check whether a device works here, then
 * chooses eSIM or physical SIM and optionally brings a phone number before adding to cart.
 * IMEIValidationRoute collects the view model's state and shows one of four things, in priority
 * order: the error screen, a spinner, eligible content or ineligible content. IMEIValidationScreen
 * is stateless. It lays out the result for deviceCompatibility.esimSupported and the views below
 * it, and hands user actions back up through the lambdas it receives. Nearly every label comes
 * from imeiValidationScreenAemContent and is skipped when that content, or the field it needs, is
 * null. Sheet and expand flags live in remembered MutableState<Boolean> values that are read and
 * written through the small helpers near the end. Phone input is reshaped to "(XXX) XXX-XXXX" by
 * formatPhoneNumber, both when it is stored and when it is displayed.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.FindInSettingsBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.AnnotatedTextWithImage
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.KeepAndSwitchBottomSheet
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import android.view.KeyEvent
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton

/**
 * In this file the value is used only as the top padding above the switch-to-pSIM buttons in the
 * failed and partially compatible views, not as the size of a drawn icon.
 */
internal val ImeiIconSize = 35.dp

/**
 * Draws nothing unless the junk-fee flag is on and an amount exists. When both hold, one row shows
 * an optional plus sign, the list price struck through when it differs from the sale price, the
 * junk-fee label with the sale price filled in, and the online-only note. With list 35 and sale
 * 25, the row shows "$35" struck through, followed by the label whose first "%@" has become "$25".
 */
@Composable
fun DccAmountView(uiState: IMEIValidationUiState) {
    // eSIM prices come from the AEM content; a physical SIM uses the state's own amount
    val amount = if (uiState.isPhysicalSimSelected)
        uiState.dccAmount
    else
        DccAmount(
            uiState.imeiValidationScreenAemContent?.dccListPrice,
            uiState.imeiValidationScreenAemContent?.dccSalePrice
        )

    // The activity returned by findFragmentActivity must implement CommerceFeatureFlagsDelegate,
    // or this cast throws during composition and breaks the whole screen.
    if ((LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate)
            .isCommerceFeatureJunkFee()
    ) {
        // A null amount draws nothing. The eSIM branch above always builds a non-null DccAmount,
        // even when both AEM prices are null.
        amount?.let {
            Row(
                Modifier.padding(bottom = TMOTheme.spacing.size8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // +
                uiState.imeiValidationScreenAemContent?.junkFeePlus?.let {
                    // Only drawn when the AEM content has a junkFeePlus value. Its end padding
                    // separates it from the price text that follows.
                    Text(
                        text = it,
                        style = TMOTheme.types.bodySmNormal.copy(
                        ),
                        modifier = Modifier.padding(end = TMOTheme.spacing.size4)
                    )
                }
                //rate card strikethrough
                if (amount.salePrice != amount.listPrice) {
                    Text(
                        text = "$" + amount.listPrice,
                        style = TMOTheme.types.bodySmNormal.copy(
                            textDecoration = TextDecoration.LineThrough
                        ),
                        modifier = Modifier.padding(end = TMOTheme.spacing.size4)
                    )
                }

                // Updated Rate Card Amount
                val formattedJunkFee =
                    uiState.imeiValidationScreenAemContent?.junkFeeLabel?.replaceFirst(
                        "%@",
                        "$" + amount.salePrice
                    )

                Text(
                    text = formattedJunkFee ?: "",
                    style = TMOTheme.types.bodySmNormal.copy(
                    )
                )
                Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
                // The online-only text appears whenever AEM content exists, even if the junk-fee
                // label itself was missing.
                uiState.imeiValidationScreenAemContent?.let { content ->
                    Text(
                        text = content.onlineOnly,
                        style = TMOTheme.types.bodySmNormal.copy(
                            color = TMOTheme.colors.brand.statusPositive300
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws the IMEI entry step: instructions, a numeric IMEI field, then either the incompatibility
 * result or a link that opens FindInSettingsBottomSheet. After that come the check-compatibility
 * button and, on failure only, a shop-phones button. The two buttons sit outside the Column, so
 * they are emitted into the caller's layout, which in IMEIValidationScreen is its scrolling
 * column. The sheet flag is local and resets when this view leaves composition.
 */
@Suppress("HardcodedStringLiteral")
@SuppressLint("RememberReturnType")
@Composable
fun ESimInitialView(
    uiState: IMEIValidationUiState,
    onValidateIMEINumber: () -> Unit,
    onIMEINumberChange: (String) -> Unit,
    onCheckESimCompatibility: () -> Unit,
    onShopPhonesButtonClick: () -> Unit,
    onFindInSettingLoad: () -> Unit,
    onEditingIMEINumber: () -> Unit,
) {
    // Set true by the NATIVE link below and false by the sheet's dismiss request. Either change
    // recomposes this view.
    val showFindSettingsBS = remember { mutableStateOf(false) }
    if (showFindSettingsBS.readBooleanState()) {
        // Runs as part of composition, so it is invoked each time this block recomposes while the
        // flag is true, not only on the click that opened the sheet.
        onFindInSettingLoad()
        FindInSettingsBottomSheet(
            isSheetOpen = showFindSettingsBS.readBooleanState(),
            onDismissRequest = remember(showFindSettingsBS) {
                { showFindSettingsBS.writeBooleanState(false) }
            },
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Missing content or label skips the text entirely; the spacer below is still drawn.
        uiState.imeiValidationScreenAemContent?.imeiInputSection?.entryInstructionsLabel?.let {
            Text(
                text = it,
                modifier = Modifier
                    .semantics {
                        contentDescription = it
                    }
                    .padding(top = TMOTheme.spacing.size20)
                    .fillMaxWidth(),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodyMdStrong,
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        uiState.imeiValidationScreenAemContent?.imeiInputSection?.imeiPlaceholderText?.let {
            // The error text is shown only while the field holds something, so a cleared field
            // shows no message even if errorState still carries one.
            ValidatedTextField(
                label = it,
                value = uiState.imeiNumber.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = remember(onIMEINumberChange, onEditingIMEINumber) {
                    {
                        onIMEINumberChange(it)
                        // A complete IMEI has 15 digits.
                        if (it.length == 15) {
                            // Fires on any edit that leaves exactly 15 characters, such as typing
                            // the 15th digit or deleting a 16th. Any non-digit characters count
                            // toward that length too.
                            onEditingIMEINumber()
                        }
                    }
                },
                onDone = onValidateIMEINumber,
                modifier = Modifier.fillMaxWidth(),
                // If error message, then need to show the message.
                errorMessage = if (uiState.imeiNumber.value.isNotEmpty()) uiState.imeiNumber.errorState.errorMessage else "",
            )
        }

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = TMOTheme.spacing.size8),
            horizontalArrangement =
                Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both "N" and "Unknown" take the failure branch. "Y", null or any other value shows
            // the find-IMEI link instead. The shop-phones button further down uses the same test.
            if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // esimSupported matched a non-null string to get here, so deviceCompatibility
                    // is non-null, and it is read here without safe calls.
                    val model = uiState.deviceCompatibility.imei
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The value "NotFound" renders as an empty string. Any other name becomes
                        // a prefix before the IMEI label, for example "Phone X | ".
                        val deviceName = uiState.deviceCompatibility.networkCompatibility.deviceMarketingName
                        Text(
                            text = if (deviceName == "NotFound") "" else "$deviceName | ",
                            modifier = Modifier
                                .semantics {
                                    // The spoken description repeats exactly the visible text,
                                    // including the trailing " | " separator.
                                    contentDescription = if (deviceName == "NotFound") "" else "$deviceName | "
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal,
                        )
                        // replace substitutes every "%@" in the label with the IMEI. If the
                        // content, the successSection or the label is missing, this line is
                        // skipped.
                        uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel?.replace("%@", model)?.let { imeiText ->
                            Text(
                                text = imeiText,
                                modifier = Modifier
                                    .semantics {
                                        contentDescription = imeiText
                                    },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmNormal,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    // Shown under the device line whenever errorSection exists, regardless of
                    // which of the two failure values matched.
                    uiState.imeiValidationScreenAemContent?.errorSection?.let {
                        Text(
                            text = it.failedCompatibilityLabel,
                            modifier = Modifier.semantics { contentDescription = it.failedCompatibilityLabel },
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
            } else {
                // Only a click that reports the "NATIVE" tag opens the settings sheet; links with
                // any other tag do nothing here.
                uiState.imeiValidationScreenAemContent?.imeiInputSection?.findIMEILinkLabel?.let { markdown ->
                    MarkdownText(
                        modifier = Modifier.semantics {
                            // The spoken description is built with getMarkdownFromString instead
                            // of reading the raw markdown string aloud.
                            contentDescription = getMarkdownFromString(markdown).toString()
                        },
                        text = markdown,
                        style = TMOTheme.types.bodySmNormal,
                        color = TMOTheme.colors.text_primary,
                        linkColor = TMOTheme.colors.brand.primary400,
                        tag = "NATIVE",
                        onLinkClicked = remember(showFindSettingsBS) {
                            { urlTagValue ->
                                if (urlTagValue == "NATIVE") {
                                    // Flipping this flag recomposes the view, which draws
                                    // FindInSettingsBottomSheet and calls onFindInSettingLoad at
                                    // the top.
                                    showFindSettingsBS.writeBooleanState(true)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
    // Enablement comes from checkCompatibilityEnable, and the spinner comes from the screen-wide
    // isLoading through CommonLoadingButton. A click calls onCheckESimCompatibility.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.checkCompatibilityButtonLabel?.let {
        CommonLoadingButton(
            state = uiState,
            onContinueButtonClicked = onCheckESimCompatibility,
            label = it,
            isEnable = uiState.checkCompatibilityEnable,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size20),
        )
    }
    // This repeats the row's failure test, so the shop-phones button appears only together with
    // the failure text. The trailing spacer is inside the same branch.
    if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
        uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
            // The button is drawn only when errorSection carries a shopPhonesButtonLabel; a click
            // goes straight to onShopPhonesButtonClick.
            TMOPrimaryButton(

                onClick = onShopPhonesButtonClick,
                title = it,
                modifier = Modifier
                    .fillMaxWidth(),

            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
    }
}

/**
 * Entry point. By default the view model comes from Koin, and its uiState is collected with
 * lifecycle awareness. The route wires focus manager, activity and context into the closures that
 * build the eligible and ineligible content. Rate-plan navigation is driven by the view model's
 * readyToNavigateToRatePlan flag, not by any callback from the screen.
 */
@Composable
fun IMEIValidationRoute(
    onNavigateUp: () -> Unit,
    onNavigateToRatePlan: (cartId: String, lineId: String) -> Unit,
    onCheckAnotherDevice: () -> Unit,
    viewModel: IMEIValidationViewModel = koinViewModel<IMEIValidationViewModel>(),
) {
    // Kept as a State object rather than only delegated, so it can be passed to the closures below
    // and they can read the current value themselves.
    val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateState
    // Read during composition and used as the LaunchedEffect key. The effect restarts only when a
    // recomposition sees a different value.
    val readyToNavigateToRatePlan: Boolean = viewModel.readyToNavigateToRatePlan

    val focusManager = LocalFocusManager.current
    val activity = LocalContext.current.findFragmentActivity()
    val context = LocalContext.current

    // Navigate once the view model flags readiness, clearing the flag first.
    LaunchedEffect(readyToNavigateToRatePlan) {
        if (readyToNavigateToRatePlan) {
            // Clearing the flag before calling onNavigateToRatePlan keeps a later restart of this
            // effect from navigating a second time. cartId and lineId are taken from the state as
            // it is when the effect runs.
            viewModel.readyToNavigateToRatePlan = false
            onNavigateToRatePlan(uiState.cartId, uiState.lineId)
        }
    }

    CommerceSurface(
        Modifier.fillMaxSize().background(Color.White),
    ) {
        // Error wins over every other flag. With error and isLoading both set, the error screen is
        // shown and the spinner is not.
        if (uiState.error != null) {
            val error = uiState.error
            // The two closures are built from the view model, with the captured error for the
            // first, and are passed as ErrorScreen's first two arguments. The cast below throws if
            // the error is not an ApplicationGlobalError.
            ErrorScreen(
                IMEIValidationScreenIMEIValidationRouteClosure2x1(viewModel, error),
                IMEIValidationScreenIMEIValidationRouteClosure2x2(viewModel),
                error as ApplicationGlobalError,
            )
        } else if (uiState.isLoading) {
            // The fixed test tag and cleared semantics give tests and screen readers one stable
            // handle. Any semantics LoadingSpinner sets on its own content are replaced.
            LoadingSpinner(
                modifier =
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics {
                            contentDescription = "IMEI validation spinner"
                        },
            )
        } else if (uiState.isHandsetAalEligible) {
            // Eligible content is nested in its own white CommerceSurface inside the outer one.
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                // The closure is built with the route's collaborators, including uiStateState as a
                // State, and then invoked immediately through the trailing ().
                IMEIValidationScreenIMEIValidationRouteClosure2x4(
                    viewModel = viewModel,
                    onCheckAnotherDevice = onCheckAnotherDevice,
                    uiState = uiStateState,
                    onNavigateUp = onNavigateUp,
                    focusManager = focusManager,
                    fragmentActivity = activity,
                    context = context,
                )()
            }
        } else {
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                // The ineligible path receives only the state and the activity, with no navigation
                // callbacks.
                IMEIValidationScreenIMEIValidationRouteClosure2x5(uiState = uiStateState, fragmentActivity = activity)()
            }
        }
    }
}

/**
 * Stateless layout of the full screen. A fixed top app bar sits over a scrolling column that holds
 * the headings, the initial entry view, the block chosen by esimSupported, the switch-to-pSIM
 * link, help, price and legal text. When isShowInitialView is true and esimSupported is "Y", both
 * the initial block and the "Y" block are drawn, one after the other.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun IMEIValidationScreen(
    onNavigateUp: () -> Unit,
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onIMEINumberChange: (String) -> Unit,
    onValidateIMEINumber: () -> Unit,
    onCheckESimCompatibility: () -> Unit,
    onShopPhonesButtonClick: () -> Unit,
    validatePhoneNumber: () -> Unit,
    onAddToCartClick: () -> Unit,
    onCheckAnotherDevice: () -> Unit,
    showPSimView: (Boolean) -> Unit,
    onFindInSettingLoad: () -> Unit,
    onKeepAndSwitchLoad: () -> Unit,
    onEditingIMEINumber: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nullable; each text below checks it, or one of its fields, and is left out when it is null.
    val imeiValidationContent = uiState.imeiValidationScreenAemContent
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CenterAlignedTopAppBar(
            title = {
                imeiValidationContent?.let {
                    // The title appears only when AEM content is present, and a long title is cut
                    // to one line with an ellipsis.
                    Text(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {}
                            .testTag("commerceScreenTitle")
                            .padding(
                                horizontal = TMOTheme.spacing.size16
                            ),
                        text = it.screenTitleLabel,
                        style = TMOTheme.types.headlineXsStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            },
            modifier = Modifier,
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    modifier = Modifier.onKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyUp) {
                            // Enter on key-up triggers the same navigation as a click. Returning
                            // true consumes that event, while any other key passes through with
                            // false.
                            onNavigateUp()
                            true
                        } else {
                            false
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back"
                    )
                }
            },
            actions = {},
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400
            )
        )
        // Only this inner column scrolls, so the top app bar above it stays in place.
        Column(
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            imeiValidationContent?.bringDeviceLabel?.let {
                // The style keeps bodyLgNormal but overrides the font size to 12.sp, in secondary
                // text color.
                Text(
                    modifier = Modifier
                        .padding(
                            top = TMOTheme.spacing.size4,
                            bottom = TMOTheme.spacing.size4
                        )
                        .semantics(mergeDescendants = false) {
                            contentDescription = it
                        }
                        .testTag("subHeaderText"),
                    text = it,
                    style = TMOTheme.types.bodyLgNormal.copy(
                        fontSize = 12.sp
                    ),
                    color = TMOTheme.colors.text_secondary
                )
            }
            imeiValidationContent?.screenHeadingLabel?.let {
                Text(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = it
                        }
                        .padding(
                            top = TMOTheme.spacing.size4
                        )
                        .testTag("headerText"),
                    text = it,
                    style = TMOTheme.types.headlineMdStrong
                )
            }

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

            // The physical SIM views appear only when product details loaded and the physical SIM
            // is selected. Otherwise, including after a product-details failure, the eSIM entry
            // view is shown.
            if (uiState.isShowInitialView) {
                if (uiState.isProductDetailsSuccess && uiState.isPhysicalSimSelected) {
                    PSimInitialView(uiState, showPSimView)
                    AddToCartView(
                        uiState,
                        onPhoneNumberChange,
                        validatePhoneNumber,
                        onAddToCartClick
                    )
                } else {
                    ESimInitialView(
                        uiState,
                        onValidateIMEINumber,
                        onIMEINumberChange,
                        onCheckESimCompatibility,
                        onShopPhonesButtonClick,
                        onFindInSettingLoad,
                        onEditingIMEINumber
                    )
                }
            }

            // "Y" shows the compatible paths and "N" the failed view. null, "Unknown" or any other
            // value draws nothing here; ESimInitialView already covers "Unknown" with its own
            // failure text.
            when (uiState.deviceCompatibility?.esimSupported) {
                "Y" -> {
                    if (uiState.isProductDetailsSuccess && uiState.isPhysicalSimSelected) {
                        PSimInitialView(uiState, showPSimView)
                        AddToCartView(
                            uiState,
                            onPhoneNumberChange,
                            validatePhoneNumber,
                            onAddToCartClick
                        )
                    } else {
                        // isSwitchToESimSelected sends a device that already passed back to the
                        // IMEI entry view instead of the success view.
                        if (uiState.isSwitchToESimSelected) {
                            ESimInitialView(
                                uiState,
                                onValidateIMEINumber,
                                onIMEINumberChange,
                                onCheckESimCompatibility,
                                onShopPhonesButtonClick,
                                onFindInSettingLoad,
                                onEditingIMEINumber
                            )
                        } else {
                            // Reached for a compatible device on the eSIM path when the user has
                            // not asked to switch. It ends with its own add-to-cart block.
                            ShowImeiValidationSuccessView(
                                uiState = uiState,
                                onPhoneNumberChange = onPhoneNumberChange,
                                onValidatePhoneNumber = validatePhoneNumber,
                                onCheckAnotherDevice = onCheckAnotherDevice,
                                onAddToCartClicked = onAddToCartClick
                            )
                        }
                    }
                }

                "N" -> {
                    // Shown for "N" in addition to the failure text that ESimInitialView draws
                    // when the initial view is also on.
                    ShowImeiValidationFailedView(uiState)
                }

                else -> {

                }
            }
            // The switch-to-pSIM link is offered only while the eSIM path is active;
            // PSimInitialView carries the link back.
            if (!uiState.isPhysicalSimSelected) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    imeiValidationContent?.switchToPSimLinkLabel?.let {
                        MarkdownText(
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                role = Role.Button
                                contentDescription =
                                    getMarkdownFromString(it).toString()
                            },
                            text = it,
                            style = TMOTheme.types.bodyMdNormal,
                            color = TMOTheme.colors.text_primary,
                            linkColor = TMOTheme.colors.brand.primary400,
                            tag = "NATIVE",
                            onLinkClicked = { clickedTag ->
                                // The "NATIVE" link switches the journey to the physical SIM view
                                if(clickedTag == "NATIVE"){
                                    showPSimView(true)
                                    AALJourneyTypeState(AALJourneyType.ESIM)
                                }
                            }
                        )
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(
                    vertical = TMOTheme.spacing.size8
                ),
                thickness = 0.5.dp,
                color = TMOTheme.colors.brand.grayscale500
            )

            // Without braces, only NeedHelpView depends on this test. The spacer, price row and
            // legal text below are always drawn.
            if (uiState.deviceCompatibility?.esimSupported == "Y" || uiState.isPhysicalSimSelected)
                NeedHelpView(uiState, onKeepAndSwitchLoad)
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
            // Draws nothing unless the junk-fee flag is on, but it still needs the activity cast
            // to succeed.
            DccAmountView(uiState)
            imeiValidationContent?.legalDisclaimerLabel?.let {
                // The legal disclaimer sits last, and its spoken description is the same string as
                // the visible text.
                Text(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = it
                    },
                    text = it,
                    style = TMOTheme.types.bodySmNormal
                )
            }
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
        }
    }
}

/**
 * Success layout for a compatible device. It shows a ticked subtitle, the IMEI line, the offer
 * subheading and a check-another-device link, then the shared add-to-cart block. Each AEM-driven
 * item is skipped when its section or label is missing, while the spacers are always drawn.
 */
@Composable
fun ShowImeiValidationSuccessView(
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
    onCheckAnotherDevice: () -> Unit,
    onAddToCartClicked: () -> Unit
) {
    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size16,
        ),
    )
    //eligible section
    uiState.imeiValidationScreenAemContent?.successSection?.let { eligibleSection ->
        AnnotatedTextWithImage(
            title = eligibleSection.successSubtitleLabel,
            resourceId = R.drawable.ic_tick,
            style = TMOTheme.types.bodyMdStrong,
        )
    }
    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size4,
        ),
    )

    // Needs both an IMEI from deviceCompatibility and the AEM label. If either is missing, the
    // line is skipped and only the spacers remain.
    uiState.deviceCompatibility?.imei?.let { imei ->
        uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel?.replace("%@", imei)
            ?.let {
                Text(
                    text = it,
                    style = TMOTheme.types.bodySmNormal,
                    color = TMOTheme.colors.text_primary,
                    modifier = Modifier.semantics {
                        contentDescription = it
                    }
                )
            }
    }

    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size4,
        ),
    )
    // The subheading is drawn whenever successSection exists, with a matching spoken description.
    uiState.imeiValidationScreenAemContent?.successSection?.let { offerTextSection ->

        Text(
            text = offerTextSection.successSubheadingLabel,
            style = TMOTheme.types.bodySmNormal,
            modifier = Modifier.semantics {
                contentDescription = offerTextSection.successSubheadingLabel
            }
        )
    }

    // Marked with Role.Button so accessibility services present the link as an action.
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let { linkText ->
        MarkdownText(
            text = linkText,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.semantics {
                role = Role.Button
                contentDescription = getMarkdownFromString(linkText).toString()
            },
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClicked = { tag ->
                // Only links tagged "NATIVE" are handled in-app
                if (tag == "NATIVE") {
                    onCheckAnotherDevice()
                }
            },
            tag = "NATIVE"
        )
    }

    // Ends with the same divider, bring-number and add-to-cart block that the physical SIM path
    // uses.
    AddToCartView(uiState, onPhoneNumberChange, onValidatePhoneNumber, onAddToCartClicked)

}

// Shows the physical SIM card section of the IMEI validation screen.
@Composable
fun ShowPhysicalSIMCardView(uiState: IMEIValidationUiState) {
    // Each item needs pSimSection; the link also needs switchToESimLinkLabel. simCardMailedLabel
    // is shown exactly as stored, without the ship-date substitution that PSimInitialView
    // performs.
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
    uiState.imeiValidationScreenAemContent?.pSimSection?.let {
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription =
                    it.physicalSimCardLabel
            },
            text = it.physicalSimCardLabel,
            style = TMOTheme.types.bodyMdStrong
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    uiState.imeiValidationScreenAemContent?.pSimSection?.let {
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription =
                    it.simCardMailedLabel
            },
            text = it.simCardMailedLabel,
            style = TMOTheme.types.bodyMdNormal
        )
    }
    uiState.imeiValidationScreenAemContent?.pSimSection?.switchToESimLinkLabel?.let {
        MarkdownText(
            text = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                role = Role.Button
                contentDescription = getMarkdownFromString(it).toString()
            },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClicked = { },
            tag = "NATIVE"
        )
    }
}

@Preview
@Composable
fun IMEIValidationScreenPreview() {
    // The preview renders an empty CommerceSurface and shows none of this screen's content.
    CommerceSurface {

    }
}

/**
 * Draws the help heading and a markdown link that opens KeepAndSwitchBottomSheet, then a closing
 * divider. The sheet's open flag lives only in this composable, and the sheet receives the whole
 * uiState.
 */
@Composable
fun NeedHelpView(
    uiState: IMEIValidationUiState,
    onKeepAndSwitchLoad: () -> Unit
) {
    // Local to this NeedHelpView instance. A NATIVE link click sets it, and the sheet's dismiss
    // request clears it.
    var isKeepAndSwitchBottomSheetOpen by remember { mutableStateOf(false) }
    if (isKeepAndSwitchBottomSheetOpen) {
        // Called from composition before the sheet is drawn, on every recomposition while the flag
        // is true.
        onKeepAndSwitchLoad()
        KeepAndSwitchBottomSheet(
            isSheetOpen = isKeepAndSwitchBottomSheetOpen,
            uiState = uiState,
            onDismissRequest = {
                isKeepAndSwitchBottomSheetOpen =
                    false
            }
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.needHelpTitleLabel?.let {
        Text(
            modifier = Modifier.semantics { contentDescription = it },
            text = it, style = TMOTheme.types.bodyLgStrong,
            color = TMOTheme.colors.text_primary
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.needHelpDescriptionLinkLabel?.let {
        MarkdownText(
            modifier = Modifier.semantics {
                contentDescription =
                    getMarkdownFromString(it).toString()
            },
            text = it, style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            tag = "NATIVE",
            onLinkClicked = { tagValue ->
                // A link tagged NATIVE opens the keep-and-switch bottom sheet
                if (tagValue == "NATIVE") {
                    isKeepAndSwitchBottomSheetOpen = true
                }
            }
        )
    }
    // The closing divider is drawn even when both labels above are missing.
    Divider(
        thickness = (0.5).dp,
        color = TMOTheme.colors.brand.grayscale500,
        modifier = Modifier.padding(vertical = TMOTheme.spacing.size16)
    )
}

/**
 * Failure layout for esimSupported "N": a check-another-device link and a switch-to-pSIM button,
 * each drawn only when its AEM label exists.
 */
@Composable
fun ShowImeiValidationFailedView(
    uiState: IMEIValidationUiState
) {
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            modifier = Modifier.semantics {
                contentDescription = getMarkdownFromString(it).toString()
            },
            text = it, style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            tag = "NATIVE",
            onLinkClicked = {

            }
        )
    }
    // The button is enabled only while hasError is false. Its top padding reuses ImeiIconSize.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.switchToPSimButtonLabel?.let { text ->
        TMOPrimaryButton(
            modifier = Modifier
                .semantics {
                    contentDescription = text
                }
                .fillMaxWidth()
                .padding(top = ImeiIconSize, bottom = TMO_SCREEN_PADDING),
            text = text,
            enabled = !uiState.hasError,
            onClick = {

            }
        )
    }
}

/**
 * The phone number is shown as stored. The input path stores it already formatted, so a valid
 * entry reads like "(555) 123-4567".
 */
@Composable
fun ShowPhoneNumberValidationSuccessView(
    uiState: IMEIValidationUiState
) {
    AnnotatedTextWithImage(
        title = uiState.phoneNumber.value,
        resourceId = R.drawable.ic_tick,
        style = TMOTheme.types.bodyMdStrong
    )
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Needs bringPhoneSection. Without it, only the ticked number and the spacer remain.
    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
        Text(
            text = it.phoneNumberActiveLabel,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = it.phoneNumberActiveLabel
            },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdNormal
        )
    }
}

/**
 * The shared block that ends both the success and physical SIM paths. It has two dividers around
 * the bring-your-number section, then the add-to-cart button when its label exists.
 */
@Composable
fun AddToCartView(
    state: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
    onAddToCartClicked: () -> Unit
) {

    Divider(
        modifier = Modifier.padding(
            vertical = TMOTheme.spacing.size12
        ),
        thickness = 0.5.dp,
        color = TMOTheme.colors.brand.grayscale500
    )
    WantToBringYourNumberView(
        state, onPhoneNumberChange,onValidatePhoneNumber
    )
    Divider(
        modifier = Modifier.padding(
            vertical = TMOTheme.spacing.size16
        ),
        thickness = 0.5.dp,
        color = TMOTheme.colors.brand.grayscale500
    )
    //Add To Cart Button
    state.imeiValidationScreenAemContent?.bringPhoneSection?.addToCartButtonLabel?.let {
        // Always enabled (isEnable true). Only the screen-wide isLoading changes how it looks, and
        // a click goes to onAddToCartClicked.
        CommonLoadingButton(
            state,
            onAddToCartClicked,
            it,
            true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacing.size12,
                    bottom = TMOTheme.spacing.size16
                ),
        )
    }
}

/**
 * Adapter that takes isLoading from the screen state. As a result, every button built with it
 * shows loading whenever the whole screen is loading, including the compatibility and add-to-cart
 * buttons.
 */
@Composable
fun CommonLoadingButton(
    state: IMEIValidationUiState,
    onContinueButtonClicked: () -> Unit,
    label: String,
    isEnable: Boolean,
    modifier: Modifier = Modifier,
) {
    LoadingButton(
        isEnabled = isEnable,
        isLoading = state.isLoading,
        label = label,
        onContinueButtonClicked = onContinueButtonClicked,
        modifier = modifier
    )
}

/**
 * Physical SIM entry view: the card heading, the mailing text with estimated ship dates, and a
 * link back to eSIM. Each item is skipped when its AEM field is missing.
 */
@Composable
fun PSimInitialView(uiState: IMEIValidationUiState, showPSimView: (Boolean) -> Unit) {
    val physicalSimCardLabel = uiState.imeiValidationScreenAemContent?.pSimSection?.physicalSimCardLabel

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        physicalSimCardLabel?.let {
            Text(
                text = it,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = it }
                    .padding(top = TMOTheme.spacing.size20)
                    .fillMaxWidth(),
                style = TMOTheme.types.bodyMdStrong,
                color = TMOTheme.colors.text_primary
            )
        }

        Spacer(Modifier.height(TMOTheme.spacing.size4))

        // Every "%@" becomes the two dates joined by " - ". For example, from "A" and to "B" give
        // "A - B".
        uiState.imeiValidationScreenAemContent?.pSimSection?.simCardMailedLabel
            ?.replace("%@", uiState.estimatedShipFromDate + " - " + uiState.estimatedShipToDate)
            ?.let {
                Text(
                    text = it,
                    style = TMOTheme.types.bodySmNormal,
                    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = it }
                )
            }

        uiState.imeiValidationScreenAemContent?.pSimSection?.switchToESimLinkLabel?.let {
            MarkdownText(
                text = it,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = getMarkdownFromString(it).toString() },
                style = TMOTheme.types.bodySmNormal,
                color = TMOTheme.colors.text_primary,
                linkColor = TMOTheme.colors.brand.primary400,
                onLinkClicked = { tagContent ->
                    if (tagContent == "NATIVE") {
                        // Passing false tells the caller to leave the physical SIM view and show
                        // the eSIM path again.
                        showPSimView(false)
                    }
                },
                tag = "NATIVE"
            )
        }
    }
}

/**
 * Formats only what is displayed. The stored value passes through formatPhoneNumber separately in
 * the field's onValueChange.
 */
@Composable
fun PhoneNumberVisualTransformation(): VisualTransformation =
    VisualTransformation { text -> formatPhoneNumber(text.text) }

// Shows the digits of the input as "(XXX) XXX-XXXX"
fun formatPhoneNumber(
    input: String
): TransformedText {
    // Non-digits are dropped first, so formatting is idempotent. "555.123.4567" and "(555)
    // 123-4567" both yield "(555) 123-4567".
    val digits = input.filter { it.isDigit() }
    val newString = AnnotatedString.Builder()

    // Tested on digits, so input holding no digits shows nothing.
    if (digits.isNotEmpty()) {
        newString.append("(")
    }

    for (i in digits.indices) {
        newString.append(digits[i])
        // ") " goes after the third digit only when more digits follow: "555" gives "(555", while
        // "5551" gives "(555) 1".
        if (i == 2 && i < digits.lastIndex) {
            newString.append(") ")
        }
        // "-" goes after the sixth digit only when a seventh follows: "555123" gives "(555) 123",
        // and "5551234" gives "(555) 123-4". There is no digit cap here, so 11 digits give a
        // 15-character result.
        if (i == 5 && i < digits.lastIndex) {
            newString.append("-")
        }
    }

    return TransformedText(newString.toAnnotatedString(), OffsetMapping.Identity)
}

/**
 * Collapsible bring-your-number section. A click, or Space or Enter, toggles it open and closed.
 * Once port-in is valid it shows the confirmed number; until then it shows instructions, a
 * formatted phone field and a check button. Both flags are remembered per instance, and clicks
 * also queue a spoken expanded or collapsed announcement.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun WantToBringYourNumberView(
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
) {
    // Controls whether the section body and the up-arrow icon are shown. It starts collapsed.
    val isSectionExpanded = remember { mutableStateOf(false) }
    // Set by a click and cleared right after the announcement in the next composition, so each
    // click is announced once.
    val accessibilityToggle = remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Flips the expanded flag and arms the announcement in one step; both writes
                // trigger a recomposition.
                setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                setToggleState(accessibilityToggle, true)
            }
            .onKeyEvent { event ->
                val nativeEvent = event.nativeKeyEvent
                // Space and Enter are consumed on key-down and key-up but toggle only on key-up,
                // so one press toggles once. This path does not arm accessibilityToggle, so no
                // announcement follows it.
                when (nativeEvent.keyCode) {
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                        if (event.type == KeyEventType.KeyUp) {
                            setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                        }
                        true
                    }
                    else -> false
                }
            }
    ) {
        // After a click this runs during the next composition: it announces the new state, then
        // disarms the toggle so later recompositions stay silent.
        if (getToggleState(accessibilityToggle)) {
            val view = LocalView.current
            view.announceForAccessibility(
                if (getFlagState(isSectionExpanded)) "expanded" else "collapsed"
            )
            setToggleState(accessibilityToggle, false)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
                    val bringYourNumberLabel = it.bringYourNumberLabel
                    Text(
                        text = bringYourNumberLabel,
                        style = TMOTheme.types.bodyLgStrong,
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.semantics {
                            contentDescription = it.bringYourNumberLabel
                        }
                    )
                }
                // Shows the up arrow while expanded and the drop-down arrow while collapsed,
                // chosen from the same flag as the body.
                Image(
                    painter = painterResource(
                        id = if (getFlagState(isSectionExpanded)) {
                            R.drawable.baseline_keyboard_arrow_up_24
                        } else {
                            R.drawable.baseline_arrow_drop_down_24
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .size(TMOTheme.spacing.size24)
                        .padding(end = TMOTheme.spacing.size4)
                )
            }

            if (getFlagState(isSectionExpanded)) {
                Spacer(Modifier.height(TMOTheme.spacing.size4))

                // Once isPortInValid is true, the confirmed number replaces the instructions,
                // field and button.
                if (uiState.isPortInValid) {
                    ShowPhoneNumberValidationSuccessView(uiState)
                } else {
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.let {
                        val bringNumberInstructionsLabel = it.bringNumberInstructionsLabel
                        Text(
                            text = bringNumberInstructionsLabel,
                            style = TMOTheme.types.bodySmNormal,
                            color = TMOTheme.colors.text_primary,
                            modifier = Modifier.semantics {
                                contentDescription = it.bringNumberInstructionsLabel
                            }
                        )
                    }

                    Spacer(Modifier.height(TMOTheme.spacing.size4))
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.phoneNumberPlaceholderText?.let {
                        ValidatedTextField(
                            it,
                            uiState.phoneNumber.value,
                            {
                                // The new text is reformatted before it is stored. Any digits up
                                // to 10 give at most 14 characters; for example "5551234567"
                                // becomes "(555) 123-4567".
                                val formatted = formatPhoneNumber(it)
                                // An 11th digit makes the result 15 characters long, so that edit
                                // is dropped and the stored value stays at 10 digits. Non-digit
                                // input like "abc" formats to "" and is stored as empty.
                                if (formatted.text.length <= 14) {
                                    onPhoneNumberChange(formatted.text.toString())
                                }
                            },
                            {},
                            modifier = Modifier.fillMaxWidth(),
                            errorMessage = uiState.phoneNumber.errorState.errorMessage,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            visualTransformation = PhoneNumberVisualTransformation(),
                        )
                    }

                    // Always enabled; a click calls onValidatePhoneNumber, and the result arrives
                    // back through uiState.
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.checkNumberButtonLabel?.let {
                        TMOSecondaryButton(
                            it,
                            onValidatePhoneNumber,
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = TMOTheme.spacing.size12,
                                    bottom = TMOTheme.spacing.size8
                                ),
                            enabled = true
                        )
                    }
                }
            }
        }
    }
}

// --- Getters and setters for the screen's boolean states ---
fun getFlagState(state: MutableState<Boolean>): Boolean {
    // Reading value inside composition subscribes the caller, so a later write recomposes it.
    return state.value
}

fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    // Writing value schedules recomposition of every composable that read this state.
    state.value = value
}

fun getToggleState(state: MutableState<Boolean>): Boolean {
    // Same read as getFlagState; used for the accessibility announcement flag.
    return state.value
}

fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    // Same write as setFlagState; it arms and disarms the spoken announcement.
    state.value = value
}

/** Reads a screen's boolean flag (a sheet shown or not). */
internal fun MutableState<Boolean>.readBooleanState(): Boolean = value

/** Sets a screen's boolean flag (a sheet shown or not). */
internal fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    // Assigning value recomposes readers such as ESimInitialView's sheet block.
    this.value = value
}

/** Composable function to show partially compatible state UI */
@Composable
fun ShowPartiallyCompatibleView(uiState: IMEIValidationUiState) {
    // Compatible status with check icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Each status line needs its own label, while the spacers before them are always drawn.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.fullyCompatibleLabel?.let {
        AnnotatedTextWithImage(
            title = it,
            resourceId = R.drawable.ic_tick,
            style = TMOTheme.types.bodyMdStrong,
        )
    }

    // Device blocked status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.deviceBlockedLabel?.let {
        AnnotatedTextWithImage(
            title = it,
            resourceId = R.drawable.ic_question,
            style = TMOTheme.types.bodyMdNormal,
        )
    }

    // eSIM not compatible status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.eSimNotCompatibleLabel?.let {
        AnnotatedTextWithImage(
            title = it,
            resourceId = R.drawable.ic_question,
            style = TMOTheme.types.bodyMdNormal,
        )
    }

    // Check another device link label
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            text = it,
            modifier = Modifier.semantics { contentDescription = getMarkdownFromString(it).toString() },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClicked = {},
            tag = "NATIVE",
        )
    }

    // Switch to pSIM button, enabled only while there is no error
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.switchToPSimButtonLabel
        ?.let {
            TMOPrimaryButton(text = it,
                modifier = Modifier
                    .semantics { contentDescription = it }
                    .fillMaxWidth()
                    .padding(
                        top = ImeiIconSize,
                        bottom = TMO_SCREEN_PADDING,
                    ),
                onClick = {},
                enabled = !uiState.hasError)
        }
}

@Composable
fun ShowPhoneLockedView(uiState: IMEIValidationUiState) {
    // Locked-phone layout: an error-icon heading, the IMEI line, the contact-carrier text, a
    // check-another-device link and the shop-phones label, each drawn only when its AEM field
    // exists.
    uiState.imeiValidationScreenAemContent?.errorSection?.phoneLockedLabel?.let {
        AnnotatedTextWithImage(
            title = it,
            resourceId = R.drawable.ic_error,
            style = TMOTheme.types.bodyMdStrong
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Needs both an IMEI and the successSection label; if either is missing, only the spacers
    // remain.
    uiState.deviceCompatibility?.imei?.let {
        // The label carries a "%@" placeholder for the device IMEI
        (uiState.imeiValidationScreenAemContent?.successSection?.imeiLabel
            ?.replace("%@", it))?.let { it1 ->
            Text(
                text = it1,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = it1
                },
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal
            )
        }
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Drawn whenever errorSection exists, with the visible text as its spoken description.
    uiState.imeiValidationScreenAemContent?.errorSection?.let { errorSection->
        Text(
            text = errorSection.contactCurrentCarrierLabel,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = errorSection.contactCurrentCarrierLabel
            },
            style = TMOTheme.types.bodySmNormal
        )
    }
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            text = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = getMarkdownFromString(it).toString()
            },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClicked = { },
            tag = "NATIVE"
        )
    }
    // The shop-phones label is rendered here as MarkdownText, unlike ESimInitialView, which draws
    // the same label as a TMOPrimaryButton.
    uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
        MarkdownText(
            text = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = getMarkdownFromString(it).toString()
            },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClicked = { },
            tag = "NATIVE"
        )
    }
}
