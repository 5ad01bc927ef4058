package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton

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
                            onRetry = {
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
            .background(TMOTheme.colors.surface)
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
        onClick = onContinueButtonClicked,
        modifier = modifier
    )
}

val PADDING_35: Dp = 35.dp
