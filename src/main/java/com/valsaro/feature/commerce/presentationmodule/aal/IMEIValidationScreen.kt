package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.MarkdownText
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.AnnotatedTextWithImage
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import android.annotation.SuppressLint
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField

/**
 * Also used as button padding, not only for icons.
 */
val ImeiIconSize = 35.dp
/** Composable function to show partially compatible state UI */
@Composable
fun ShowPartiallyCompatibleView(uiState: IMEIValidationUiState) {
    // Compatible status with check icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Each status row renders only when the content and its label are non-null. The Spacer before
    // it is emitted regardless, so missing labels still leave their gaps.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.fullyCompatibleLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_tick,
            textStyle = TMOTheme.types.bodyMdStrong,
        )
    }

    // Device blocked status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Same as above: a null label skips the row but keeps its preceding spacer.
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.deviceBlockedLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_question,
            textStyle = TMOTheme.types.bodyMdNormal,
        )
    }

    // eSIM not compatible status with question icon
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.eSimNotCompatibleLabel?.let {
        AnnotatedTextWithImage(
            text = it,
            drawableRes = R.drawable.ic_question,
            textStyle = TMOTheme.types.bodyMdNormal,
        )
    }

    // Check another device link label
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        // The accessibility description is built from it.getMarkdownFromString() instead of the
        // raw markdown string passed as markdownText.
        MarkdownText(
            markdownText = it,
            modifier = Modifier.semantics { contentDescription = it.getMarkdownFromString().toString() },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClick = {},
            linkType = "NATIVE",
        )
    }

    // Switch to pSIM button, enabled only while there is no error
    uiState.imeiValidationScreenAemContent?.imeiInputSection?.switchToPSimButtonLabel
        ?.let {
            // Top padding reuses ImeiIconSize (35.dp) as the gap above the button. The button
            // stays visible but disabled whenever uiState.hasError is true.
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

/**
 * Renders the locked-phone error block. Each piece of text appears only when its content is
 * non-null, so a partly loaded content model shows just the available parts.
 */
@Composable
fun ShowPhoneLockedView(uiState: IMEIValidationUiState) {
    uiState.imeiValidationScreenAemContent?.errorSection?.phoneLockedLabel?.let {
        AnnotatedTextWithImage(
            fullText = it,
            imageResSource = R.drawable.ic_error,
            textStyle = TMOTheme.types.bodyMdStrong
        )
    }
    // Spacers render even when the neighbouring text is absent, so the gaps stay.
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
    // Shown only when both the IMEI and the label exist. For example, IMEI "123" turns "IMEI: %@"
    // into "IMEI: 123".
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
    uiState.imeiValidationScreenAemContent?.errorSection?.let { errorSection->
        Text(
            text = errorSection.contactCurrentCarrierLabel,
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = errorSection.contactCurrentCarrierLabel
            },
            style = TMOTheme.types.bodySmNormal
        )
    }
    // This label comes from the success section, even on the error view.
    uiState.imeiValidationScreenAemContent?.successSection?.checkAnotherDeviceLinkLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Announces the string form of the parsed markdown rather than the raw markdown
                // source, so screen readers skip the link syntax.
                contentDescription = getMarkdownFromString(it).toString()
            },
            textStyle = TMOTheme.types.bodySmNormal,
            textColor = TMOTheme.colors.text_primary,
            linkTextColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkInteractionListenerCallbackType = "NATIVE"
        )
    }
    uiState.imeiValidationScreenAemContent?.errorSection?.shopPhonesButtonLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Same parsed-markdown description as the link above.
                contentDescription = getMarkdownFromString(it).toString()
            },
            textStyle = TMOTheme.types.bodySmNormal,
            textColor = TMOTheme.colors.text_primary,
            linkTextColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkInteractionListenerCallbackType = "NATIVE"
        )
    }
}
@Composable
fun ShowPhoneNumberValidationSuccessView(
    uiState: IMEIValidationUiState
) {
    // The phone number is always shown here, unlike the optional content below.
    AnnotatedTextWithImage(
        fullText = uiState.phoneNumber.value,
        imageResSource = R.drawable.ic_tick,
        textStyle = TMOTheme.types.bodyMdStrong
    )
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IMEIValidationScreen(
    iMEIValidationViewModel: IMEIValidationViewModel,
    onContinueButtonClicked: () -> Unit,
    onAddToCartClicked: () -> Unit
) {
    // Until the view model's flow emits, the screen renders from a default IMEIValidationUiState.
    val uiState = iMEIValidationViewModel.artguroUiState.collectAsState(initial = IMEIValidationUiState())

    AALTmoTheme() {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.White)
                .pullRefresh(rememberPullRefreshState(
                        uiState.value.deviceModeLoading,
                        onRefresh = {
                            iMEIValidationViewModel.getFilters()
                        }
                    ))
        ) {
            Column {
                when {
                    // This branch assumes errorContent is present whenever serviceError is set,
                    // because the `!!` throws if it is null.
                    uiState.value.serviceError -> {
                        ErrorScreen(
                            content = uiState.value?.imeiValidationScreenAemContent?.errorContent?.aaL2()!!,
                            buttonAction = {
                                iMEIValidationViewModel.getFilters()
                            }
                        )
                    }

                    // Nothing is drawn until the screen content has arrived.
                    uiState.value.imeiValidationScreenAemContent == null -> {

                    }

                    else -> {
                        ImeiValidationNonRetryScreen(
                            state = uiState.value,
                            onContinueButtonClicked = { onContinueButtonClicked() },
                            onAddToCartClicked = onAddToCartClicked,
                            onPhoneNumberChange = { phoneNumber ->
                                iMEIValidationViewModel.onPhoneNumberChanged(phoneNumber)
                            },
                            onValidatePhoneNumber = {
                                iMEIValidationViewModel.validatePhoneNumber()
                            },
                            onRetry = { iMEIValidationViewModel.processRetry() },
                            onClearPhoneNumberField = { iMEIValidationViewModel.clearPhoneNumberField() }
                        )
                    }
                }
            }
            // The dialog is declared after the Column inside the Box, so it is drawn on top of
            // whatever branch is showing.
            if (uiState.value.isLoading) {
                commonLoadingDialog()
            }
        }
    }
}

@Composable
private fun ImeiValidationNonRetryScreen(
    state: IMEIValidationUiState,
    onContinueButtonClicked: () -> Unit,
    onAddToCartClicked: () -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
    onRetry: () -> Unit,
    onClearPhoneNumberField: () -> Unit
) {
    // The empty clickable with no indication makes the whole surface take taps, with no ripple and
    // no action.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .background(TMOTheme.colors.fill.backgroundPrimary)
    ) {
        if (!state.serviceError) {
            // drop(8) removes the first eight characters of the first progress step and keeps the
            // rest as the page label. For example, a 10-character value leaves its last 2. Both
            // progress values must be present, or the `!!` throws.
            Header(
                headerContent = HeaderContent(
                    currentPage = state?.imeiValidationScreenAemContent?.tmoCommonSections?.productSearch?.progressIndicatorSteps?.first?.drop(8)!!,
                    totalsteps = state?.imeiValidationScreenAemContent?.tmoCommonSections?.productSearch?.progressIndicatorSteps?.second!!
                ),
                screenTitle = state.imeiValidationScreenAemContent.imeiVerification ?: "",
                petplicity = state.imeiValidationScreenAemContent.petplicity,
                tealium = state.imeiValidationScreenAemContent.tealium,
                shouldShowHideHeader = false
            )

            // weight(1F) gives the content the remaining height first, so verticalScroll gets a
            // bounded viewport to scroll within.
            IMEIValidationContent(
                state = state,
                onContinueButtonClicked = {
                    onContinueButtonClicked()
                },
                onAddToCartClicked = onAddToCartClicked,
                onPhoneNumberChange = onPhoneNumberChange,
                onValidatePhoneNumber = onValidatePhoneNumber,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .verticalScroll(rememberScrollState())
            )
        } else {
            onRetry()
        }
    }
}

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
        // The button is shown only when a label is configured. It is always enabled here, and its
        // spinner follows state.isLoading.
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

@Composable
fun CommonLoadingButton(
    state: IMEIValidationUiState,
    onContinueButtonClicked: () -> Unit,
    label: String,
    isEnable: Boolean,
    modifier: Modifier = Modifier,
) {
    // isLoading is the same flag that shows the full-screen loading dialog, so the button spinner
    // and the dialog appear together.
    LoadingButton(
        isEnabled = isEnable,
        isLoading = state.isLoading,
        label = label,
        onContinueButtonClicked = onContinueButtonClicked,
        modifier = modifier
    )
}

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

        // The spacer is shown even when the label above is null.
        Spacer(Modifier.height(TMOTheme.spacing.size4))

        // "%@" is replaced by both ship dates joined with " - ", for example "from - to".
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
            // Screen readers get the markdown converted to plain text, not the raw markup.
            MarkdownText(
                markdown = it,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { contentDescription = getMarkdownFromString(it).toString() },
                textStyle = TMOTheme.types.bodySmNormal,
                baseStyle = TMOTheme.colors.text_primary,
                linkTextColor = TMOTheme.colors.brand.primary400,
                onTagClick = { tagContent ->
                    if (tagContent == "NATIVE") {
                        // Only a tapped link tagged "NATIVE" acts, and it always passes false;
                        // other tags are ignored.
                        showPSimView(false)
                    }
                },
                linkTag = "NATIVE"
            )
        }
    }
}

@Composable
fun PhoneNumberVisualTransformation(): VisualTransformation =
    VisualTransformation { text -> formatPhoneNumber(text.text) }

// Shows the digits of the input as "(XXX) XXX-XXXX"
fun formatPhoneNumber(
    input: String
): TransformedText {
    // Non-digit characters are dropped, so the groups are counted on digits only; digits past the
    // tenth follow the dash with no further separator.
    val digits = input.filter { it.isDigit() }
    val newString = AnnotatedString.Builder()

    // Tested on the raw input, not on digits, so input holding only non-digits still shows "(".
    if (input != "") {
        newString.append("(")
    }

    for (i in digits.indices) {
        newString.append(digits[i])
        // Example: "2065551234" gives "(206) 555-1234"; "20655" gives "(206) 55".
        if (i == 2) {
            newString.append(") ")
        }
        if (i == 5) {
            newString.append("-")
        }
    }

    return TransformedText(newString.toAnnotatedString(), OffsetMapping.Identity)
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun WantToBringYourNumberView(
    uiState: IMEIValidationUiState,
    onPhoneNumberChange: (String) -> Unit,
    onValidatePhoneNumber: () -> Unit,
) {
    // Starts collapsed. Each click or Space/Enter key-up flips it, and that triggers
    // recomposition.
    val isSectionExpanded = remember { mutableStateOf(false) }
    // One-shot request to announce the new expanded state. Clicks set it, and the composition
    // below clears it after announcing once.
    val accessibilityToggle = remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                // Set after the flip so the announcement in the next composition reads the new
                // value.
                setToggleState(accessibilityToggle, true)
            }
            .onKeyEvent { event ->
                val nativeEvent = event.nativeKeyEvent
                when (nativeEvent.keyCode) {
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                        // Only key-up flips the state. Toggling on both down and up would flip
                        // twice and leave the section unchanged.
                        if (event.type == KeyEventType.KeyUp) {
                            setFlagState(isSectionExpanded, getFlagState(isSectionExpanded).not())
                        }
                        // Both key-down and key-up of Space/Enter are consumed so they are not
                        // handled elsewhere. The keyboard path never sets the announce toggle.
                        true
                    }
                    else -> false
                }
            }
    ) {
        // The announcement runs during composition. Clearing the toggle right after it keeps each
        // click to a single announcement across later recompositions.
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
                // Without AEM content the row shows only the arrow, with no label.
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

                // Once the port-in number is valid, the success view replaces the instructions,
                // input field and button.
                if (uiState.isPortInValid()) {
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
                    // The field and the check button each appear only when their AEM text is
                    // present.
                    uiState.imeiValidationScreenAemContent?.bringPhoneSection?.phoneNumberPlaceholderText?.let {
                        ValidatedTextField(
                            it,
                            uiState.phoneNumber.value,
                            {
                                val formatted = it.formatPhoneNumber()
                                // Input whose formatted text is longer than 14 characters is
                                // dropped, so the field keeps its previous value.
                                if (formatted.text.length <= 14) {
                                    onPhoneNumberChange(formatted.text.toString())
                                }
                            },
                            {},
                            modifier = Modifier.fillMaxWidth(),
                            errorText = uiState.phoneNumber.errorState.errorMessage,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            visualTransformation = phoneNumberVisualTransformation(),
                        )
                    }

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
    // Reading state.value inside a composable subscribes that scope to recomposition when the
    // value changes.
    return state.value
}

fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getToggleState(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
