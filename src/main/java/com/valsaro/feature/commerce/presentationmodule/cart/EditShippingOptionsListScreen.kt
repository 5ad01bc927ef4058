/*
 * Shows the edit-shipping list in a sheet that loads shipping choices for a zip code and
 * transaction code and lets the user pick one and submit it. EditShippingOptionsListScreen owns
 * the view model, starts loading once, and switches between an error screen and the list view
 * based on the collected ui state. EditShippingOptionsListView draws the header, close button,
 * list or spinner, and update button. ShippingOptionListView filters the options before turning
 * each into a card. A successful update is signalled through a view model flag that the screen
 * consumes during composition.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import android.view.KeyEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.EditShippingMethodCard
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

import org.koin.androidx.compose.koinViewModel

/**
 * Each callback handed to the error screen or the list view is built by one of the
 * EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x classes from the view model
 * and the screen arguments.
 */
@Composable
fun EditShippingOptionsListScreen(
    extCartId: String,
    shippingOption: String,
    zipCode: String,
    isPSIMFlow: Boolean,
    transactionCode: TransactionCode,
    onUpdateClickRefresh: () -> Unit,
    onDismissRequest: () -> Unit,
    viewModel: EditShippingMethodBottomSheetViewModel = koinViewModel()
) {

    // The ui state is collected with lifecycle awareness, so updates are only gathered while the
    // lifecycle is at least started.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The Unit key runs this once when the screen enters composition; later changes to zipCode or
    // transactionCode do not reload the options.
    LaunchedEffect(key1 = Unit) {
        viewModel.initEditShipping(zipCode = zipCode, transactionCode = transactionCode)
    }
    // The flag is reset before the callbacks run, so a later recomposition that reads it again
    // does not dismiss and refresh a second time. Dismiss is requested before the refresh
    // callback.
    if (viewModel.isUpdateShippingOptionSuccess) {
        viewModel.isUpdateShippingOptionSuccess = false
        TmoLog.d("EditShippingOption")
        onDismissRequest()
        onUpdateClickRefresh()
    }
    CommerceSurface {
        // A non-null error replaces the whole list. The cast below requires the error to be an
        // ApplicationGlobalError, otherwise it throws.
        if (uiState.value.error != null) {
            val error = uiState.value.error
            ErrorScreen(
                EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x1(viewModel, error),
                EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x2(viewModel),
                error as ApplicationGlobalError
            )
        } else {
            // The update callback is given the State holder itself rather than uiState.value.
            EditShippingOptionsListView(
                onClose = EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x3(
                    viewModel,
                    shippingOption,
                    onDismissRequest
                ),
                onUpdate = EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x4(
                    viewModel,
                    extCartId,
                    uiState
                ),
                uiState = uiState.value,
                isPSIMFlow = isPSIMFlow,
                transactionCode = transactionCode,
                onClick = EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x5(viewModel)
            )
        }
    }
}

/**
 * Pure rendering of the given state. Taps, close and update are reported back through the
 * callbacks only.
 */
@Composable
fun EditShippingOptionsListView(
    onClose: () -> Unit,
    onUpdate: () -> Unit,
    uiState: EditShippingMethodUiState,
    isPSIMFlow: Boolean,
    transactionCode: TransactionCode,
    modifier: Modifier = Modifier,
    onClick: (ShippingOption) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = TMO_SCREEN_PADDING)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size24
                ),
        ) {
            // The title appears only when both the content and its page title label are non-null.
            uiState.editShippingMethodContent?.pageTitleLabel?.let { title ->
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics(properties = EditShippingOptionsListScreenEditShippingOptionsListViewClosure1x1x1x1),
                    text = title,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyXlStrong,
                )
            }
            // The button sits at the end of the header row, while the title stays centred over the
            // full width.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .onKeyEvent {
                        // Space and Enter are consumed; the close action fires on key release
                        when (it.nativeKeyEvent.keyCode) {
                            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {
                                if (it.type == KeyEventType.KeyUp) {
                                    onClose()
                                }
                                // True is returned for both key down and key up, so the press is
                                // consumed either way but onClose runs only once, on release.
                                true
                            }
                            else -> false
                        }
                    }
            ) {
                // With a null description the icon adds no spoken label of its own.
                Icon(Icons.Outlined.Close, contentDescription = null)
            }
        }
        // While isLoading is true the spinner replaces the list, so no option can be tapped during
        // a load.
        if (!uiState.isLoading) {
            ShippingOptionListView(
                uiState = uiState.shippingOptionsList,
                isPSIMFlow = isPSIMFlow,
                transactionCode = transactionCode,
                modifier = modifier,
                setSelected = onClick
            )
        } else {
            // The test tag lets UI tests find the spinner. Its semantics are replaced by
            // EditShippingOptionsListScreenEditShippingOptionsListViewClosure1x2.
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics(EditShippingOptionsListScreenEditShippingOptionsListViewClosure1x2)
            )
        }
        // The update button is drawn only when the content and its button label are present. It
        // gets 8 top padding, then horizontal screen padding.
        uiState.editShippingMethodContent?.updateButtonTitleLabel?.let { buttonLabel ->
            TMOPrimaryButton(
                text = buttonLabel,
                onClick = onUpdate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = TMOTheme.spacing.size8,
                    )
                    .padding(
                        horizontal = TMO_SCREEN_PADDING
                    )
            )
        }
    }
}

/**
 * The preview draws only an empty CommerceSurface.
 */
@Preview
@Composable
fun EditShippingOptionsLitView() {
    CommerceSurface {
    }
}

/**
 * The modifier is passed to every card, not to the wrapping column. A null list draws an empty
 * column.
 */
@Composable
private fun ShippingOptionListView(
    uiState: List<ShippingOption>?,
    isPSIMFlow: Boolean,
    transactionCode: TransactionCode,
    modifier: Modifier,
    setSelected: (ShippingOption) -> Unit
) {

    Column(
        modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING)
    ) {
        // In both branches an option whose carrier is exactly "BOPIS" is skipped. For example,
        // options carried by "BOPIS" and by any other carrier yield one card, for the other
        // carrier.
        uiState?.forEach { shippingOption ->
            if (isPSIMFlow && transactionCode == TransactionCode.ADDALINE) {
                if (shippingOption.carrier != "BOPIS") {
                    // Each card receives setSelected, so a tap reports that option up to onClick.
                    EditShippingMethodCard(shippingOption, modifier, setSelected)
                }
            } else if (shippingOption.carrier == "BOPIS") {
                // BOPIS options are not listed
            } else {
                EditShippingMethodCard(shippingOption, modifier, setSelected)
            }

        }
    }
}
