package com.valsaro.feature.commerce.presentationmodule.aal

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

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
