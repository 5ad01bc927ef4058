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

internal val ImeiIconSize = 35.dp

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

    // Throws ClassCastException unless the hosting activity implements
    // CommerceFeatureFlagsDelegate; with the junk-fee flag off, nothing is drawn.
    if ((LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate)
            .isCommerceFeatureJunkFee()
    ) {
        // Only the physical-SIM branch can yield null, since the eSIM branch always builds a
        // DccAmount.
        amount?.let {
            Row(
                Modifier.padding(bottom = TMOTheme.spacing.size8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // +
                uiState.imeiValidationScreenAemContent?.junkFeePlus?.let {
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

                // Only the first "%@" in the label is replaced, e.g. "%@/mo" with salePrice 5
                // shows "$5/mo". Without AEM content an empty Text is still drawn.
                Text(
                    text = formattedJunkFee ?: "",
                    style = TMOTheme.types.bodySmNormal.copy(
                    )
                )
                Spacer(modifier = Modifier.width(TMOTheme.spacing.size4))
                // The online-only tag shows whenever AEM content exists, whatever the prices are.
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
    // The sheet starts hidden and is opened only by the NATIVE link tag below. Plain remember does
    // not keep the flag across activity recreation.
    val showFindSettingsBS = remember { mutableStateOf(false) }
    // onFindInSettingLoad runs on every composition pass while the flag is true, not only once
    // when the sheet first opens.
    if (showFindSettingsBS.readBooleanState()) {
        onFindInSettingLoad()
        // Dismissing only clears the flag. The sheet then leaves composition on the next pass.
        FindInSettingsBottomSheet(
            isBottomSheetLoaded = showFindSettingsBS.readBooleanState(),
            onDismiss = remember(showFindSettingsBS) {
                { showFindSettingsBS.writeBooleanState(false) }
            },
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section is skipped entirely when its content is null, so the screen can render with
        // only some content loaded.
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
            ValidatedTextField(
                label = it,
                value = uiState.imeiNumber.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = remember(onIMEINumberChange, onEditingIMEINumber) {
                    {
                        onIMEINumberChange(it)
                        // A complete IMEI has 15 digits.
                        if (it.length == 15) {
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
            // A null deviceCompatibility fails both checks, so the IMEI help link is shown
            // instead. The same condition at the bottom adds the shop button, so the two always
            // appear together.
            if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // deviceCompatibility is non-null here because esimSupported matched a
                    // non-null string.
                    val model = uiState.deviceCompatibility.imei
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val deviceName = uiState.deviceCompatibility.networkCompatibility.deviceMarketingName
                        Text(
                            text = if (deviceName == "NotFound") "" else "$deviceName | ",
                            modifier = Modifier
                                .semantics {
                                    contentDescription = if (deviceName == "NotFound") "" else "$deviceName | "
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal,
                        )
                        // "%@" is the slot for the IMEI. For example, "IMEI: %@" with
                        // 123456789012345 gives "IMEI: 123456789012345". If there is no label, no
                        // text is shown.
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

                    uiState.imeiValidationScreenAemContent?.errorSection?.let {
                        Text(
                            text = it.failedCompatibilityLabel,
                            modifier = Modifier.semantics { contentDescription = it.failedCompatibilityLabel },
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
            } else {
                uiState.imeiValidationScreenAemContent?.imeiInputSection?.findIMEILinkLabel?.let { markdown ->
                    MarkdownText(
                        modifier = Modifier.semantics {
                            // The screen reader gets the string form of the parsed markdown rather
                            // than the raw markdown source.
                            contentDescription = markdown.getMarkdownFromString().toString()
                        },
                        markdown = markdown,
                        style = TMOTheme.types.bodySmNormal,
                        textColor = TMOTheme.colors.text_primary,
                        linkColor = TMOTheme.colors.brand.primary400,
                        urlTagValue = "NATIVE",
                        onNativeTagClick = remember(showFindSettingsBS) {
                            { urlTagValue ->
                                if (urlTagValue == "NATIVE") {
                                    showFindSettingsBS.writeBooleanState(true)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
    // This button and the block below sit outside the Column. They are emitted as separate nodes
    // in whatever layout calls this function.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.checkCompatibilityButtonLabel?.let {
        commonLoadingButton(
            uiState = uiState,
            onCheckCompatibility = onCheckESimCompatibility,
            buttonLabel = it,
            isEnable = uiState.checkCompatibilityEnable,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size20),
        )
    }
    if (uiState.deviceCompatibility?.esimSupported == "N" || uiState.deviceCompatibility?.esimSupported == "Unknown") {
        uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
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

@Composable
fun IMEIValidationRoute(
    onNavigateUp: () -> Unit,
    onNavigateToRatePlan: (cartId: String, lineId: String) -> Unit,
    onCheckAnotherDevice: () -> Unit,
    viewModel: IMEIValidationViewModel = koinViewModel<IMEIValidationViewModel>(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes from the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val readyToNavigateToRatePlan: Boolean = viewModel.readyToNavigateToRatePlan

    val focusManager = LocalFocusManager.current
    val activity = LocalContext.current.findFragmentActivity()
    val context = LocalContext.current

    // Navigate once the view model flags readiness, clearing the flag first.
    LaunchedEffect(readyToNavigateToRatePlan) {
        if (readyToNavigateToRatePlan) {
            // Reset before calling back, so a later recomposition that still reads true cannot
            // navigate a second time.
            viewModel.readyToNavigateToRatePlan = false
            // The IDs come from uiState as it stands when the effect runs.
            onNavigateToRatePlan(uiState.cartId, uiState.lineId)
        }
    }

    CommerceSurface(
        Modifier.fillMaxSize().background(Color.White),
    ) {
        // Branch order sets the priority: an error hides loading, and loading hides both handset
        // outcomes.
        if (uiState.error != null) {
            // Kept in a local so the retry callback gets the same error this frame shows.
            val error = uiState.error
            ErrorScreen(
                { viewModel.retryFromError(error!!) },
                { viewModel.dismissFromError() },
                error as ApplicationGlobalError,
            )
        } else if (uiState.isLoading) {
            // The test tag lets UI tests find the spinner, and screen readers announce only this
            // one description.
            LoadingSpinner(
                modifier =
                    Modifier
                        .testTag("loadingSpinner")
                        .clearAndSetSemantics {
                            contentDescription = "IMEI validation spinner"
                        },
            )
        } else if (uiState.isHandsetAalEligible) {
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                IMEIValidationHandsetEligibleContent(
                    viewModel = viewModel,
                    onCheckAnotherDevice = onCheckAnotherDevice,
                    uiState = uiState,
                    onNavigateUp = onNavigateUp,
                    focusManager = focusManager,
                    activity = activity,
                    context = context,
                )
            }
        } else {
            CommerceSurface(
                Modifier.fillMaxSize().background(Color.White),
            ) {
                IMEIValidationHandsetIneligibleContent(uiState = uiState, activity = activity)
            }
        }
    }
}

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
    // This content stays null until it is loaded. Every label below is then skipped, leaving the
    // title empty and the body without its text.
    val imeiValidationContent = uiState.imeiValidationScreenAemContent
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A transparent container lets the parent's white background show through the bar.
        CenterAlignedTopAppBar(
            title = {
                imeiValidationContent?.let {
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
        // Only this inner column scrolls, so the top bar stays fixed above it. Padding is applied
        // before verticalScroll, so the side margins sit outside the scrolling area.
        Column(
            modifier = Modifier
                .padding(horizontal = TMO_SCREEN_PADDING)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shown only when the loaded content has this label.
            imeiValidationContent?.bringDeviceLabel?.let {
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

            // Keeps a fixed gap under the heading even when both labels above are absent.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

            // The branch shown on first entry. The physical SIM path needs both a successful
            // product-details load and the physical SIM choice; otherwise it falls back to the
            // IMEI entry view.
            if (uiState.isShowInitialView) {
                if (uiState.isProductDetailsSuccess && uiState.isPhysicalSimSelected) {
                    PSimInitialView(uiState, showPSimView)
                    addToCartView(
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

            // The esimSupported flag is a string: "Y" and "N" pick a result view, while null (no
            // compatibility check yet) or any other value draws nothing here. This block runs
            // independently of the initial-view block above, so its output is appended after
            // whatever that block drew.
            when (uiState.deviceCompatibility?.esimSupported) {
                "Y" -> {
                    // For a compatible device, the physical SIM choice takes priority over both
                    // the eSIM switch and the success view.
                    if (uiState.isProductDetailsSuccess && uiState.isPhysicalSimSelected) {
                        PSimInitialView(uiState, showPSimView)
                        addToCartView(
                            uiState,
                            onPhoneNumberChange,
                            validatePhoneNumber,
                            onAddToCartClick
                        )
                    } else {
                        // When the user has asked to switch to eSIM, the IMEI entry view is shown
                        // again instead of the success result.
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
                            ShowImeiValidationSuccessView(
                                uiState = uiState,
                                onPhoneNumberChange = onPhoneNumberChange,
                                validatePhoneNumber = validatePhoneNumber,
                                onCheckAnotherDevice = onCheckAnotherDevice,
                                onAddToCartClick = onAddToCartClick
                            )
                        }
                    }
                }

                "N" -> {
                    ShowImeiValidationFailedView(uiState)
                }

                else -> {

                }
            }
            // The link to the physical SIM flow is only offered while that flow is not already
            // selected. Tapping it calls showPSimView(true), which hides this row once the state
            // updates.
            if (!uiState.isPhysicalSimSelected) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    imeiValidationContent?.switchToPSimLinkLabel?.let {
                        MarkdownText(
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                // Marks the markdown link as an actionable control for
                                // accessibility services.
                                role = Role.Button
                                // Announced as the result of getMarkdownFromString rather than the
                                // raw label string passed as text.
                                contentDescription =
                                    it.getMarkdownFromString().toString()
                            },
                            text = it,
                            style = TMOTheme.types.bodyMdNormal,
                            color = TMOTheme.colors.text_primary,
                            linkColor = TMOTheme.colors.brand.primary400,
                            firstTagClicked = "NATIVE",
                            onClick = { clickedTag ->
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

            // Help is shown for eSIM-capable devices or whenever the physical SIM is selected. It
            // stays hidden after an "N" result unless the physical SIM is selected, and also
            // before any check.
            if (uiState.deviceCompatibility?.esimSupported == "Y" || uiState.isPhysicalSimSelected)
                NeedHelpView(uiState, onKeepAndSwitchLoad)
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
            // Always drawn, whatever the compatibility result.
            DccAmountView(uiState)
            imeiValidationContent?.legalDisclaimerLabel?.let {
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
 * Each content section is skipped when its content is null, but the spacers and the add-to-cart
 * view are always shown.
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
            content = eligibleSection.successSubtitleLabel,
            drawableResId = R.drawable.ic_tick,
            textStyle = TMOTheme.types.bodyMdStrong,
        )
    }
    Spacer(
        modifier = Modifier.height(
            TMOTheme.spacing.size4,
        ),
    )

    // Shows the IMEI line only when both the IMEI and its label exist. Every "%@" in the label
    // becomes the IMEI, so "IMEI: %@" with "123" reads "IMEI: 123".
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
    uiState.imeiValidationScreenAemContent?.successSection?.let { offerTextSection ->

        Text(
            text = offerTextSection.successSubheadingLabel,
            style = TMOTheme.types.bodySmNormal,
            modifier = Modifier.semantics {
                contentDescription = offerTextSection.successSubheadingLabel
            }
        )
    }

    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let { linkText ->
        MarkdownText(
            markdown = linkText,
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier.semantics {
                // Marks the link as a button so accessibility services announce it as actionable.
                role = Role.Button
                // Describes the link with the string form of the parsed markdown rather than the
                // raw markdown source.
                contentDescription = linkText.getMarkdownFromString().toString()
            },
            linkColor = TMOTheme.colors.brand.primary400,
            linkInteractionListener = { tag ->
                // Only links tagged "NATIVE" are handled in-app
                if (tag == "NATIVE") {
                    onCheckAnotherDevice()
                }
            },
            linkTag = "NATIVE"
        )
    }

    // Shown whether or not any success content loaded.
    addToCartView(uiState, onPhoneNumberChange, onValidatePhoneNumber, onAddToCartClicked)

}

// Shows the physical SIM card section of the IMEI validation screen.
@Composable
fun ShowPhysicalSIMCardView(uiState: IMEIValidationUiState) {
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
    // Each text renders only when pSimSection exists, but the spacers always render, so a missing
    // section still leaves the gaps.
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
    // The link appears only when this label is present.
    uiState.imeiValidationScreenAemContent?.pSimSection?.switchToESimLinkLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Marked as a button so accessibility services announce the link as actionable.
                role = Role.Button
                // The description is built from the parsed markdown rather than the raw string, so
                // a screen reader reads the label text instead of the markdown syntax.
                contentDescription = getMarkdownFromString(it).toString()
            },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkType = "NATIVE"
        )
    }
}

@Preview
@Composable
fun IMEIValidationScreenPreview() {
    CommerceSurface {

    }
}

@Composable
fun NeedHelpView(
    uiState: IMEIValidationUiState,
    onKeepAndSwitchLoad: () -> Unit
) {
    // The flag survives recomposition because of remember. It starts false, only a NATIVE-tagged
    // link sets it, and only the sheet's dismiss request clears it.
    var isKeepAndSwitchBottomSheetOpen by remember { mutableStateOf(false) }
    if (isKeepAndSwitchBottomSheetOpen) {
        // This runs during composition, so it is invoked on every recomposition while the sheet is
        // open, not just once when it opens.
        onKeepAndSwitchLoad()
        KeepAndSwitchBottomSheet(
            sheetState = isKeepAndSwitchBottomSheetOpen,
            uiState = uiState,
            onDismissRequest = {
                isKeepAndSwitchBottomSheetOpen =
                    false
            }
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // If the content or the label is null, the text is skipped, but both spacers and the divider
    // still render.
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
                // The screen-reader description comes from the parsed markdown rather than the raw
                // markdown string.
                contentDescription =
                    getMarkdownFromString(it).toString()
            },
            markdown = it, style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.text_primary,
            linkStyle = TMOTheme.colors.brand.primary400,
            linkType = "NATIVE",
            markdownAction = { tagValue ->
                // A link tagged NATIVE opens the keep-and-switch bottom sheet
                if (tagValue == "NATIVE") {
                    isKeepAndSwitchBottomSheetOpen = true
                }
            }
        )
    }
    Divider(
        thickness = (0.5).dp,
        color = TMOTheme.colors.brand.grayscale500,
        modifier = Modifier.padding(vertical = TMOTheme.spacing.size16)
    )
}

@Composable
fun ShowImeiValidationFailedView(
    uiState: IMEIValidationUiState
) {
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Nothing is drawn when any link in the chain is null. Tapping the link has no effect here.
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            modifier = Modifier.semantics {
                contentDescription = getMarkdownFromString(it).toString()
            },
            markdown = it, style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkStyle = TMOTheme.colors.brand.primary400,
            linkType = "NATIVE",
            markdownAction = {

            }
        )
    }
    // The button appears only when its label is present, and it is disabled while uiState.hasError
    // is true.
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
