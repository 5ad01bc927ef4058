/*
 * Renders the IMEI validation step of a commerce flow as Compose UI driven by a view model's state
 * flow. IMEIValidationScreen collects artguroUiState and picks one of three outcomes. It shows an
 * error screen when serviceError is set, nothing while the screen content is null, and otherwise
 * ImeiValidationNonRetryScreen, which lays out a header above the scrollable validation content.
 * User actions travel back up as lambdas that call view model methods such as
 * onPhoneNumberChanged, validatePhoneNumber, processRetry and clearPhoneNumberField, so new state
 * returns through the same flow and recomposes the tree. Pull-to-refresh and the error screen's
 * button both reload through getFilters.
 */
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

val ImeiIconSize = 35.dp
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IMEIValidationScreen(
    iMEIValidationViewModel: IMEIValidationViewModel,
    onContinueButtonClicked: () -> Unit,
    onAddToCartClicked: () -> Unit
) {
    // collectAsState supplies a default IMEIValidationUiState until the flow first emits, and
    // every later emission recomposes each part that reads uiState.value.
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
                // Branch order matters: serviceError is tested first, so the error screen wins
                // even when content has loaded. The empty null-content branch keeps the last
                // branch, and its non-null assertions on the content, from running before content
                // exists.
                when {
                    uiState.value.serviceError -> {
                        // The error content comes from the same screen content object, passed
                        // through aaL2. Its button reloads through getFilters rather than
                        // processRetry.
                        ErrorScreen(
                            content = uiState.value?.imeiValidationScreenAemContent?.errorContent?.aaL2()!!,
                            buttonAction = {
                                iMEIValidationViewModel.getFilters()
                            }
                        )
                    }

                    uiState.value.imeiValidationScreenAemContent == null -> {

                    }

                    else -> {
                        // This branch is reached only when serviceError is false and content is
                        // non-null. Every lambda here forwards straight to the caller's callbacks
                        // or to a view model method, so this screen holds no state of its own.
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
            // The dialog is the Box's last child, so it draws over whichever branch is showing for
            // as long as isLoading stays true.
            if (uiState.value.isLoading) {
                commonLoadingDialog()
            }
        }
    }
}

/**
 * Stacks the header above the validation content when there is no service error. With an error, it
 * renders neither and calls onRetry instead.
 */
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
            // This call happens during composition, so it runs each time this branch recomposes.
            // It forwards to processRetry through the parent's lambda.
            onRetry()
        }
    }
}
