/*
 * Builds the first trade-in step, where the customer enters an IMEI or serial number for a device
 * that is not otherwise identified, or is told the device cannot be traded in.
 * AddUnknownDeviceImeiRoute collects the view model's state and picks what to show: an error
 * screen when an error is present, or AddTradeInDeviceScreen once screen content has loaded.
 * AddTradeInDeviceScreen is stateless apart from the bottom-sheet flag; it reads only the passed
 * state and reports text edits, validation, continue, skip and analytics back through callbacks.
 * TradeInIneligible replaces the input form when the state marks the device as not eligible.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.theme.tmoBrand
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.AddTradeInDeviceScreenContent
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.FindInSettingsBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator
import org.koin.androidx.compose.koinViewModel

/**
 * Wires the view model into the stateless screen. Navigation callbacks are passed in by the
 * caller, and the continue and skip actions reach them only through the view model.
 */
@Composable
fun AddUnknownDeviceImeiRoute(
    onNavigateBack: () -> Unit,
    onSwitchToDetails: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipTradeInClick: () -> Unit,
    modifier: Modifier = Modifier,
    tradeInDeviceViewModel: AddUnknownDeviceImeiViewModel = koinViewModel()
) {
    // Lifecycle-aware collection stops reading the flow while the lifecycle is below STARTED, so
    // no state is applied while the screen is in the background.
    val uiState by tradeInDeviceViewModel.uiState.collectAsStateWithLifecycle()
    // Remember with no keys keeps a single lambda across recompositions, so the screen gets a
    // stable reference; it captures the view model and onContinueClick from the first composition.
    val onContinueClickAction = remember {
        {
            // Validation runs in the view model, which receives onContinueClick to call itself, so
            // navigation depends on its result.
            tradeInDeviceViewModel.validateDeviceAndContinue(onContinueClick)
        }
    }
    // Same pattern as continue: the view model removes the trade-in and is handed the navigation
    // callback to use afterwards.
    val onSkipTradeInClickAction = remember {
        {
            tradeInDeviceViewModel.removeTradeIn(onSkipTradeInClick)
        }
    }
    CommerceSurface {
        // The error branch is checked first, so an error hides the form even when content is also
        // present.
        uiState.error?.let {
            ErrorScreen(
                AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x1(tradeInDeviceViewModel, it),
                AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x2(tradeInDeviceViewModel),
                it
            )
            // The early return skips the content branch below, so at most one of the two is
            // composed.
            return@CommerceSurface
        }

        // With no error and no content yet, the surface renders nothing.
        uiState.addTradeInDeviceContent?.let { content ->
            AddTradeInDeviceScreen(
                onNavigateBack = onNavigateBack,
                uiState = uiState,
                onImeiNumberChange = AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x1(tradeInDeviceViewModel),
                onValidateImeiNumber = AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x2(tradeInDeviceViewModel),
                onSwitchToDetails = onSwitchToDetails,
                onContinueClick = onContinueClickAction,
                onErrorPrimaryButtonClick = AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x3(tradeInDeviceViewModel),
                onErrorSecondaryButtonClick = onSkipTradeInClickAction,
                onFindInSettingLoad = AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x4(tradeInDeviceViewModel),
                modifier = modifier
            )
        }
    }
}

/**
 * Lays out the IMEI entry form or the ineligible message from uiState alone. The only local state
 * is whether the find-IMEI sheet is open.
 */
@Composable
fun AddTradeInDeviceScreen(
    onNavigateBack: () -> Unit,
    uiState: AddUnknownDeviceImeiUiState,
    onImeiNumberChange: (String) -> Unit,
    onValidateImeiNumber: () -> Unit,
    onSwitchToDetails: () -> Unit,
    onContinueClick: () -> Unit,
    onErrorPrimaryButtonClick: () -> Unit,
    onErrorSecondaryButtonClick: () -> Unit,
    onFindInSettingLoad: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // an open sheet is closed again after rotation.
    var findYourImeiBottomSheetOpen by remember { mutableStateOf(false) }
    // While the flag is true, the analytics callback is invoked during composition with a fixed
    // page label before the sheet is shown.
    if (findYourImeiBottomSheetOpen) {
        onFindInSettingLoad("Trade-In : Find IMEI Number")
        FindInSettingsBottomSheet(isOpen = findYourImeiBottomSheetOpen) {
            // The sheet's dismiss callback clears the flag, which removes the sheet from
            // composition on the next pass.
            findYourImeiBottomSheetOpen = false
        }
    }
    // The route only calls this function when content is present, but the check here keeps the
    // screen empty if it is called directly with null content.
    uiState.addTradeInDeviceContent?.let { content ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Back navigation is passed straight through to the caller without going through the
            // view model.
            CommerceTopAppBar(
                title = content.addDevice,
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = onNavigateBack
            )

            // The step position is fixed at 1 of 3 here, while the labels shown beside it come
            // from the loaded content.
            ProgressStepIndicator(
                currentStep = 1,
                totalSteps = 3,
                stepsTitleLabel = content.stepsTitleLabel,
                currentStepLabel = content.currentStepsLabel
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size32))

            // Only an explicit false shows the ineligible view. For example, eligible = null (not
            // yet checked) and eligible = true both fall through to the form, and eligible = false
            // replaces the form.
            if (uiState.eligible != null && uiState.eligible != true) {
                // The primary action goes to a view model handler through the route, and the
                // secondary action removes the trade-in.
                TradeInIneligible(
                    message = content.deviceInEligibleMessage,
                    primaryButtonLabel = content.deviceInEligiblePrimaryButtonLabel,
                    secondaryButtonLabel = content.deviceInEligibleSecondaryButtonLabel,
                    onPrimaryClick = onErrorPrimaryButtonClick,
                    onSecondaryClick = onErrorSecondaryButtonClick
                )
            } else {
                // Input form for the eligible or not-yet-checked case.
                Column(
                    modifier = Modifier
                        .padding(horizontal = TMO_SCREEN_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = content.addYourDeviceDetails,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.headlineXsStrong
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    Text(
                        text = content.addDeviceDescription,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdNormal
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    // The whole row, text and arrow, is the tap target for switching to manual
                    // device details.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            TMOTheme.spacing.size4,
                            Alignment.Start
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickable {
                            onSwitchToDetails()
                        }
                    ) {
                        // This label is hard-coded, unlike the other texts on the screen, which
                        // come from the content model.
                        Text(
                            text = "Enter device details instead",
                            modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                            color = tmoBrand,
                            style = TMOTheme.types.bodyLgStrong
                        )

                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // A null content description leaves the arrow out of accessibility output,
                        // so the row is announced by its text alone.
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_forward_tmo_color),
                            contentDescription = null,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size8)
                        )
                    }
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                    // The field is controlled: it shows uiState.imeiNumber.value, and each edit
                    // goes to the view model, whose new state feeds the text back. The error text
                    // comes from the same field state.
                    ValidatedTextField(
                        label = content.imeiTextFieldPlaceholder,
                        text = uiState.imeiNumber.value,
                        onTextChange = onImeiNumberChange,
                        validateField = onValidateImeiNumber,
                        errorMessage = uiState.imeiNumber.errorState.errorMessage,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )

                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

                    Text(
                        text = content.howToFindYourImei,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyMdStrong
                    )

                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

                    // The description is markdown whose link is tagged, and tapping that link
                    // opens the find-in-settings sheet.
                    MarkdownText(
                        markdown = content.howToFindYourImeiDescription,
                        modifier = Modifier.semantics {
                            // The semantics description is set to the string form of what
                            // getMarkdownFromString returns for the same markdown, so
                            // accessibility services read that text.
                            contentDescription = getMarkdownFromString(
                                content.howToFindYourImeiDescription
                            ).toString()
                        },
                        style = TMOTheme.types.bodySmNormal,
                        color = TMOTheme.colors.text_primary,
                        linkTextColor = TMOTheme.colors.brand.primary400,
                        onLinkClicked = { tagValue ->
                            when (tagValue) {
                                "NATIVE" -> {
                                    // Only the NATIVE tag opens the sheet; clicks carrying any
                                    // other tag are ignored by this when.
                                    findYourImeiBottomSheetOpen = true
                                }
                            }
                        },
                        tag = "NATIVE"
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

                    TMOLinkButton(
                        content.helpMeFindMyImei,
                        AddUnknownDeviiceImeiScreenAddTradeInDeviceScreenClosure2x1x1x4
                    )

                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))

                    // Continue stays disabled until the view model sets continueEnabled; the click
                    // itself goes to the remembered validate-and-continue lambda.
                    TMOPrimaryButton(
                        text = content.continueText,
                        onClick = onContinueClick,
                        modifier = Modifier.fillMaxWidth(),
                        isEnabled = uiState.continueEnabled
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                }
            }
        }
    }
}

/**
 * Renders the form with sample content in the magenta theme. Every callback is a no-op, and fields
 * the form does not show are left as empty strings.
 */
@Preview(showBackground = true)
@Composable
fun AddTradeInDeviceScreenPreview() {
    TMOThemeMagenta {
        // eligible is left at the state's default, and imeiNumber is given sample text so the
        // field preview shows a value.
        AddTradeInDeviceScreen(
            onNavigateBack = {},
            onSwitchToDetails = {},
            uiState = AddUnknownDeviceImeiUiState(
                addTradeInDeviceContent = AddTradeInDeviceScreenContent(
                    addDevice = "Trade-in",
                    addYourDeviceDetails = "Add your device details",
                    addDeviceDescription = "We’ll use this information to determine how much your device is worth.",
                    stepsTitleLabel = "Device trade-in:",
                    currentStepsLabel = "Step 1 of 3",
                    imeiTextFieldPlaceholder = "IMEI/Serial number*",
                    howToFindYourImei = "How to find your IMEI/Serial number",
                    howToFindYourImeiDescription = "You can find your device’s IMEI or serial number by dialing *#06# to see it across your screen or by finding it in settings. [Find it in your device settings](may launch native sheet)",
                    helpMeFindMyImei = "Help me find my IMEI number",

                    deviceInEligibleMessage = "Unfortunately, we can't accept trade-ins for this device. Eligible devices must be released before June 2023.",
                    deviceInEligiblePrimaryButtonLabel = "View the full list of eligible devices",
                    deviceInEligibleSecondaryButtonLabel = "Continue without trade-in",
                    ineligibleErrorTitle = "",
                    ineligibleErrorDescription = "",
                    primaryButtonContentDescription = "",
                    continueText = "Continue",
                    h1Theme = TMOTheme.types.headlineMdStrong,
                    h2Theme = TMOTheme.types.titleLgStrong,
                    bodyTheme = TMOTheme.types.bodyLgStrong,
                    bodyDescriptionTheme = TMOTheme.types.bodyLgNormal
                ),
                imeiNumber = TMOTextFieldState(
                    value = "imei number"
                )
            ),
            onValidateImeiNumber = {},
            onImeiNumberChange = {},
            onContinueClick = {},
            onErrorPrimaryButtonClick = {},
            onErrorSecondaryButtonClick = {},
            onFindInSettingLoad = {}
        )
    }
}

/**
 * Stateless ineligible view: a message, a full-width primary button and a centered link button,
 * each calling back to the caller.
 */
@Composable
fun TradeInIneligible(
    message: String,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = TMO_SCREEN_PADDING),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The message uses the default text style, unlike the themed texts in the form.
        Text(text = message)
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
        TMOPrimaryButton(
            text = primaryButtonLabel,
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
        // Align works here because this runs inside a Column scope; it centers only the link
        // button, while the rest stays start-aligned.
        TMOLinkButton(
            text = secondaryButtonLabel,
            onClick = onSecondaryClick,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
