/*
 * Shows the trade-in step where the user enters an IMEI for a device that is not recognised, and
 * connects that form to AddUnknownDeviceImeiViewModel. AddUnknownDeviceImeiRoute collects the view
 * model's uiState and chooses an error screen, a blank surface or the form. It then passes
 * callbacks backed by the view model into AddTradeInDeviceScreen. AddTradeInDeviceScreen takes all
 * its data from uiState and keeps only one local flag of its own, for the find-IMEI bottom sheet.
 * The eligibility flag decides whether the screen shows the IMEI form or the ineligible panel that
 * TradeInIneligible draws.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import android.view.KeyEvent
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
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.theme.tmoBrand
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.FindInSettingsBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator

/**
 * Has no state of its own beyond the bottom-sheet flag. Every value comes from uiState, and every
 * user action goes out through the callbacks, so the caller decides what typing, validation,
 * continuing and the error buttons do.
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
    onFindInSettingLoad: (pageName: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember, not rememberSaveable, so the sheet survives recomposition but closes
    // again after a configuration change or when this composable leaves composition.
    var isFindYourIMEIBottomSheetOpen by remember { mutableStateOf(false) }
    if (isFindYourIMEIBottomSheetOpen) {
        // Called straight from the composition body with a fixed page name, so it runs each time
        // this block recomposes while the flag is true.
        onFindInSettingLoad("Trade-In : Find IMEI Number")
        FindInSettingsBottomSheet(
            isSheetOpen = isFindYourIMEIBottomSheetOpen,
            onDismissRequest = {
                isFindYourIMEIBottomSheetOpen = false
            }
        )
    }
    // When addTradeInDeviceContent is null, nothing is drawn at all, not even the app bar. The
    // route also checks for null before calling this.
    uiState.addTradeInDeviceContent?.let { uiContent ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,

            ) {
            CommerceTopAppBar(
                title = "",
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = onNavigateBack,
            )
            // The step position is fixed here as the first of three pages; only the labels come
            // from the content.
            ProgressStepIndicator(
                currentPageNumber = 1,
                totalPagesNumber = 3,
                stepNameLabel = uiContent.stepsTitleLabel,
                stepTrackLabel = uiContent.currentStepsLabel,
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size32))
            // eligible is a nullable Boolean. null (not decided yet) and true both show the form,
            // and only an explicit false shows the ineligible panel. For example, eligible = null
            // goes to the else branch.
            if ((uiState.eligible != null) && (uiState.eligible != true)) {
                TradeInIneligible(
                    message = uiContent.deviceInEligibleMessage,
                    primaryButtonLabel = uiContent.deviceInEligiblePrimaryButtonLabel,
                    secondaryButtonLabel = uiContent.deviceInEligibleSecondaryButtonLabel,
                    onPrimaryClick = onErrorPrimaryButtonClick,
                    onSecondaryClick = onErrorSecondaryButtonClick,
                )
            } else {
                Column(
                    modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = uiContent.addYourDeviceDetails,
                        style = TMOTheme.types.headlineXsStrong,
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.semantics(properties = AddUnknownDeviceImeiScreenAddTradeInDeviceScreenClosure2x1x1x1),
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                    // The row works as a button: clickable handles touch and accessibility clicks,
                    // and onKeyEvent adds hardware-keyboard activation. mergeDescendants makes the
                    // text and arrow one accessibility node.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onSwitchToDetails)
                            .onKeyEvent { event ->
                                // Space or Enter consumes the event and switches once the key is released
                                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE ||
                                    event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                                ) {
                                    // KeyDown for these keys falls through without action and
                                    // still returns true. Acting only on KeyUp means one press
                                    // calls onSwitchToDetails once, not twice.
                                    if (event.type == KeyEventType.KeyUp) {
                                        onSwitchToDetails()
                                    }
                                    true
                                } else {
                                    // Returning false leaves every other key unconsumed, so it
                                    // passes on to other handlers, such as focus movement.
                                    false
                                }
                            }
                            .semantics(
                                mergeDescendants = true,
                                properties = AddUnknownDeviceImeiScreenAddTradeInDeviceScreenClosure2x1x1x3,
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            space = TMOTheme.spacing.size4,
                            alignment = Alignment.Start,
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Enter device details instead",
                            style = TMOTheme.types.bodyLgStrong,
                            color = tmoBrand,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // contentDescription is null because the text beside the arrow already
                        // carries the meaning, and the row merges its descendants.
                        Image(
                            painter = painterResource(id = R.drawable.tdds_icon_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size8)
                        )
                    }
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                    // The field shows uiState.imeiNumber's value and error message. Each edit is
                    // sent to onImeiNumberChange, and the keyboard's done action triggers
                    // onValidateImeiNumber, so the text and its error only change when the view
                    // model updates uiState.
                    ValidatedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = uiState.imeiNumber.value,
                        onValueChange = onImeiNumberChange,
                        label = uiContent.imeiTextFieldPlaceholder,
                        errorMessage = uiState.imeiNumber.errorState.errorMessage,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        onDone = onValidateImeiNumber,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                    MarkdownText(
                        text = uiContent.howToFindYourImeiDescription,
                        modifier = Modifier
                            .semantics {
                                // The description is built from the markdown after
                                // getMarkdownFromString parses it, not from the raw string, so
                                // screen readers do not read out the markup syntax.
                                contentDescription =
                                    getMarkdownFromString(uiContent.howToFindYourImeiDescription)
                                        .toString()
                            },
                        style = TMOTheme.types.bodySmNormal,
                        color = TMOTheme.colors.text_primary,
                        linkColor = TMOTheme.colors.brand.primary400,
                        onLinkClicked = { tagValue ->
                            when (tagValue) {
                                // Only a link whose tag equals ANNOTATION_NATIVE opens the sheet.
                                // Any other tag matches no branch and does nothing, because the
                                // when has no else.
                                ANNOTATION_NATIVE -> {
                                    isFindYourIMEIBottomSheetOpen = true
                                }
                            }
                        },
                        tag = ANNOTATION_NATIVE,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))
                    // The button is enabled only by uiState.continueEnabled. Pressing it runs the
                    // route's action, which sends the click through the view model's
                    // validateDeviceAndContinue.
                    TMOPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = uiContent.continueText,
                        onClick = onContinueClick,
                        enabled = uiState.continueEnabled,
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                }
            }
        }
    }
}

/**
 * The same constant is passed to MarkdownText as the tag and matched in onLinkClicked, so changing
 * one without the other stops the link from opening the sheet.
 */
private const val ANNOTATION_NATIVE = "NATIVE"

@Preview(showBackground = true)
@Composable
fun AddTradeInDeviceScreenPreview() {
    TMOThemeMagenta {

    }
}

/**
 * The view model is resolved through Koin unless a caller passes one, which lets previews or tests
 * supply their own instance.
 */
@Composable
fun AddUnknownDeviceImeiRoute(
    onNavigateBack: () -> Unit,
    onSwitchToDetails: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipTradeInClick: () -> Unit,
    modifier: Modifier = Modifier,
    tradeInDeviceViewModel: AddUnknownDeviceImeiViewModel = koinViewModel<AddUnknownDeviceImeiViewModel>(),
) {
    // collectAsStateWithLifecycle gathers uiState only while the lifecycle is at least STARTED and
    // keeps the last value as Compose state, so new emissions recompose the surface.
    val state = tradeInDeviceViewModel.uiState.collectAsStateWithLifecycle()

    // remember has no keys, so this lambda is built once. It keeps the view model and the
    // onContinueClick from the first composition, even if later compositions pass different ones.
    val onContinueClickAction = remember {
        { tradeInDeviceViewModel.validateDeviceAndContinue(onContinueClick) }
    }
    // Built in the same way as the continue action. The skip callback is handed to removeTradeIn
    // and is used as the ineligible panel's secondary action.
    val onSkipTradeInClickAction = remember {
        { tradeInDeviceViewModel.removeTradeIn(onSkipTradeInClick) }
    }

    CommerceSurface {
        val uiState = state.value
        val error = uiState.error
        // The branches are checked in order: an error wins even when content is present. With no
        // error and null content the surface stays empty, and only with no error and content
        // present is the form drawn.
        when {
            // An error replaces the whole form. Its retry and navigate-up actions are bound to
            // this view model, and the button action is also given the current error.
            error != null -> ErrorScreen(
                buttonAction = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x1(tradeInDeviceViewModel, error),
                onNavigateUp = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x2(tradeInDeviceViewModel),
                applicationGlobalError = error,
            )

            // Leaves the surface blank while the content has not arrived yet, and shows no loading
            // indicator.
            uiState.addTradeInDeviceContent == null -> {
            }

            else -> {
                // The IMEI and find-in-settings callbacks and the ineligible panel's primary
                // action go straight to the view model. Back and switch-to-details go straight to
                // navigation, and continue and skip go through the remembered actions above.
                AddTradeInDeviceScreen(
                    onNavigateBack = onNavigateBack,
                    uiState = uiState,
                    onImeiNumberChange = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x1(tradeInDeviceViewModel),
                    onValidateImeiNumber = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x2(tradeInDeviceViewModel),
                    onSwitchToDetails = onSwitchToDetails,
                    onContinueClick = onContinueClickAction,
                    onErrorPrimaryButtonClick = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x3(tradeInDeviceViewModel),
                    onErrorSecondaryButtonClick = onSkipTradeInClickAction,
                    modifier = modifier,
                    onFindInSettingLoad = AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x4(tradeInDeviceViewModel)
                )
            }
        }
    }
}

/**
 * Takes the place of the IMEI form when the device is ineligible. It shows the message, a
 * full-width primary button and a centered link button, and every label and action comes from the
 * caller.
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
        modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING)
    ) {

        Text(message)

        Spacer(Modifier.height(TMOTheme.spacing.size20))

        TMOPrimaryButton(
            label = primaryButtonLabel,
            onClick = onPrimaryClick,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(TMOTheme.spacing.size16))

        TMOLinkButton(
            label = secondaryButtonLabel,
            onClick = onSecondaryClick,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
