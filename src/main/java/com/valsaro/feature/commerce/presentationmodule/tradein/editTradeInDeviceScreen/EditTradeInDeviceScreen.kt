/*
 * Renders the screen for editing a trade-in device, driven entirely by the view model's UI state.
 * The route collects that state and picks one of three branches in order: the error screen, the
 * loading spinner, or the content surface with its dialogs. User actions such as picking a row,
 * verifying, removing, or dismissing a dialog go back to the view model as callbacks, and the
 * screen redraws from the new state. Row selection is worked out by comparing each row's position
 * with selectedIndex. All copy comes from the nullable editTradeInScreenContent; a missing label
 * either skips its element or becomes an empty string.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun EditTradeInDeviceRoute(
    onClose: (isFromAddToCart: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditTradeInDeviceViewModel = koinViewModel(),
    onNavigateToAddTradeInDevice: () -> Unit,
    navigateToVerifyTradeIn: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state recomposes the route, which then shows exactly one of the three branches below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Copied into a local val because uiState is a delegated property and cannot be smart-cast,
    // while error must be non-null inside the lambdas below.
    val error = uiState.error
    // The error branch is checked first, so when error is set and isLoading is also true, only the
    // error screen shows.
    if (error != null) {
        // The button clears the error before running the optional userAction; with no userAction
        // it only clears. Navigating up just clears the error, so the route falls back to the
        // spinner or the content, depending on isLoading.
        ErrorScreen(
            buttonAction = {
                viewModel.resetErrorInfo()
                error.userAction?.invoke()
            },
            onNavigateUp = { viewModel.resetErrorInfo() },
            applicationGlobalError = error
        )
    } else if (uiState.isLoading) {
        // The empty clearAndSetSemantics block drops the spinner's descendant semantics, so
        // accessibility services have nothing to announce for it.
        LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics { }
        )
    } else {
        // The two dialog checks are independent, not else-if, so both dialogs compose if both
        // flags are true. The screen itself always composes beneath them.
        CommerceSurface {
        if (uiState.showDeviceInfoUnavailableDialog) {
            // Runs once each time the dialog enters composition, so the load event is logged
            // once for a single showing of the dialog.
            LaunchedEffect(Unit) {
                viewModel.onModalLoadEvent("Trade-In : Device Details Unavailable")
            }
            // The continue action dismisses the dialog and then opens the add-device flow.
            // Dismissing only clears the flag in the view model.
            DeviceDetailsDialog(
                uiState = uiState,
                dismissDeviceDetailsDialog = {
                    viewModel.dismissDeviceInfoUnavailableAlertDialog()
                },
                navigateToAddTradeInDevice = onNavigateToAddTradeInDevice
            )
        }
        if (uiState.showRemoveTradeInDialog) {
            // Like the device-details dialog above, this load event fires once each time
            // showRemoveTradeInDialog becomes true.
            LaunchedEffect(Unit) {
                viewModel.onModalLoadEvent("Removing the trade-in device will remove the promotion")
            }
            // The confirm lambda clears the dialog flag, then asks the view model to remove the
            // trade-in. onClose(false) is passed as the callback for the view model to run.
            RemoveTradeInDialog(
                uiState = uiState,
                dismissRemoveTradeInDialog = {
                    viewModel.dismissRemoveTradeInAlertDialog()
                },
                removeTradeIn = {
                    viewModel.dismissRemoveTradeInAlertDialog()
                    viewModel.removeTradeIn { onClose(false) }
                },
            )
        }
        // Verify logs the click event before committing, and hands navigateToVerifyTradeIn to the
        // commit for the view model to invoke. Remove only raises the confirmation flag, so
        // nothing is removed until the dialog is confirmed. Selection changes go through the view
        // model, so selectedIndex in state is the one source of which row is checked.
        EditTradeInDeviceScreen(
            onClose = onClose,
            modifier = modifier,
            uiState = uiState,
            onVerifyTradeIn = {
                viewModel.onButtonClickAnalyticEvent()
                viewModel.commitSelectedTradeIn(navigateToVerifyTradeIn)
            },
            onRemoveTradeIn = {
                viewModel.showRemoveTradeInAlertDialog()
            },
            onSelectionChanged = { selectedIndex ->
                viewModel.updateSelectedIndex(selectedIndex)
            },
            viewModel = viewModel,
            onNavigateToAddTradeInDevice = onNavigateToAddTradeInDevice
        )
    }
    }
}

/**
 * Stateless pass-through that forwards every parameter unchanged to
 * EditTradeInDeviceScreenContent.
 */
@Composable
fun EditTradeInDeviceScreen(
    onClose: (isFromAddToCart: Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    onRemoveTradeIn: () -> Unit,
    onSelectionChanged: (Int) -> Unit,
    onNavigateToAddTradeInDevice: () -> Unit,
    uiState: TradeInUiState,
    modifier: Modifier = Modifier,
    viewModel: EditTradeInDeviceViewModel
) {
    EditTradeInDeviceScreenContent(
        onClose = onClose,
        modifier = modifier,
        uiState = uiState,
        onVerifyTradeIn = onVerifyTradeIn,
        onRemoveTradeIn = onRemoveTradeIn,
        onSelectionChanged = onSelectionChanged,
        viewModel = viewModel,
        onNavigateToAddTradeInDevice = onNavigateToAddTradeInDevice
    )
}

/**
 * Lays out, top to bottom: an optional app bar, a fixed 32-step spacer, an optional heading and
 * description, then one lazy list. That list holds the device rows followed by three trailing
 * items.
 */
@Composable
fun EditTradeInDeviceScreenContent(
    onClose: (isFromAddToCart: Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    onRemoveTradeIn: () -> Unit,
    uiState: TradeInUiState,
    onSelectionChanged: (Int) -> Unit,
    onNavigateToAddTradeInDevice: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditTradeInDeviceViewModel
) {
    val theme = TMOTheme
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The app bar appears only when both the content and its title are present. Closing from
        // it always reports false for isFromAddToCart.
        uiState.editTradeInScreenContent?.pageTitleLabel?.let { pageTitleLabel ->
            CommerceTopAppBar(
                title = pageTitleLabel,
                navigationIcon = CommerceAppBarNavIcon.CLOSE,
                onNavigationIconPressed = { onClose(false) }
            )
        }
        Spacer(modifier = Modifier.height(theme.spacing.size32))
        // Marked as a heading so screen-reader users can jump to it by heading navigation.
        uiState.editTradeInScreenContent?.headingLabel?.let { headingLabel ->
            Text(
                text = headingLabel,
                style = theme.types.headlineXsStrong,
                color = theme.colors.text_primary,
                modifier = Modifier
                    .padding(theme.spacing.size16)
                    .testTag("tradeInModalHeader")
                    .semantics { heading() }
            )
        }
        uiState.editTradeInScreenContent?.descriptionLabel?.let { descriptionLabel ->
            Text(
                text = descriptionLabel,
                color = theme.colors.text_primary,
                style = theme.types.bodyMdNormal,
                modifier = Modifier
                    .padding(start = theme.spacing.size16, end = theme.spacing.size16)
                    .testTag("tradeInModalDescription")
            )
        }
        // selectableGroup marks the selectable rows inside as one group for accessibility,
        // matching the single-choice radio rows.
        LazyColumn(
            modifier = Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(theme.spacing.size16)
        ) {
            // Device rows are emitted first, so the three trailing items always come after the
            // last device.
            tradeInItems(uiState = uiState, modifier = modifier, onSelectionChanged = onSelectionChanged, viewModel = viewModel)
            // Each trailing item calls its closure with the item scope as this. These two receive
            // the state plus the verify and remove callbacks.
            item(content = { EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x1(uiState, onVerifyTradeIn)(this) })
            item(content = { EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x2(uiState, onRemoveTradeIn)(this) })
            item(
                content = { EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x4x3(
                    modifier,
                    uiState,
                    onNavigateToAddTradeInDevice
                )(this) }
            )
        }
    }
}

/**
 * Emits one row plus an 8-step spacer per device. An empty tradeIns list emits nothing here. A row
 * is checked only when its position equals selectedIndex: with three devices and selectedIndex 1,
 * only the second row is checked, and an index such as -1 checks none.
 */
fun LazyListScope.tradeInItems(
    onSelectionChanged: (Int) -> Unit,
    viewModel: EditTradeInDeviceViewModel,
    uiState: TradeInUiState,
    modifier: Modifier
) {
    itemsIndexed(uiState.tradeIns) { index, tradeInDevice ->
        TradeInDeviceListItem(
            tradeInDevice = tradeInDevice,
            isSelected = uiState.selectedIndex == index,
            itemIndex = index,
            onSelectionChanged = { onSelectionChanged(index) },
            // Lets keyboard users pick the device with the Enter key
            modifier = modifier.onKeyEvent { keyEvent ->
                if (keyEvent.key == Key.Enter) {
                    // Returning true consumes Enter here. Every other key returns false and passes
                    // on to other handlers.
                    onSelectionChanged(index)
                    true
                } else {
                    false
                }
            },
            viewModel = viewModel,
            uiState = uiState
        )
        // The spacer sits inside each item, so it also follows the last device, before the
        // trailing items.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    }
}

/**
 * Both a tap on the whole row and a tap on the radio button call onSelectionChanged with
 * itemIndex. The caller's lambda ignores that argument and uses the index it captured from
 * itemsIndexed.
 */
@Composable
fun TradeInDeviceListItem(
    tradeInDevice: TradeInDevice,
    isSelected: Boolean,
    itemIndex: Int,
    onSelectionChanged: (Int) -> Unit,
    modifier: Modifier,
    viewModel: EditTradeInDeviceViewModel,
    uiState: TradeInUiState
) {
    val theme = TMOTheme

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = modifier
            .selectable(
                selected = isSelected,
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = { onSelectionChanged(itemIndex) }
            )
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = theme.colors.brand.grayscale600,
                shape = RoundedCornerShape(theme.spacing.size4)
            )
            .padding(theme.spacing.size16)
            .fillMaxWidth()
            .semantics { }
    ) {
        // The weights split the row's remaining width 1:9 between the radio button and the
        // details. For example, 300dp remaining gives about 30dp and 270dp.
        RadioButton(
            selected = isSelected,
            onClick = { onSelectionChanged(itemIndex) },
            modifier = Modifier
                .size(theme.spacing.size24)
                .weight(1f)
                .semantics { contentDescription = "" },
            colors = RadioButtonDefaults.colors(
                selectedColor = theme.colors.brand.primary400,
                unselectedColor = theme.colors.brand.grayscale900
            )
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxSize()
                .weight(9f)
                .padding(start = theme.spacing.size16)
        ) {
            // The thumbnail has a fixed 52 by 76dp size, so rows keep the same height whatever
            // image loads.
            CommerceAsyncImage(
                imageUrl = tradeInDevice.productData.imageUrl,
                modifier = Modifier.height(76.dp).width(52.dp),
                contentDescription = "device thumbnail"
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 20.dp)
                    .align(alignment = Alignment.CenterVertically)
            ) {
                // The label template is filled by replaceDeviceInfo with the model name and memory
                // capacity. Without a template the text is empty, and it is clipped to one line.
                Text(
                    text = uiState.editTradeInScreenContent?.deviceNameSizeLabel?.let {
                        viewModel.replaceDeviceInfo(
                            it,
                            tradeInDevice.productData.modelName,
                            tradeInDevice.productData.memoryCapacity
                        )
                    } ?: "",
                    maxLines = 1,
                    style = theme.types.bodyLgStrong.copy(fontSize = 16.sp),
                    color = theme.colors.text_primary,
                    modifier = Modifier.testTag("tradeInDeviceItemModelAndMemory")
                )
                Spacer(modifier = Modifier.height(theme.spacing.size4))
                // This second template is filled with the line name and the formatted line number.
                // It may wrap to two lines.
                Text(
                    text = uiState.editTradeInScreenContent?.namePhoneNumberLabel?.let {
                        viewModel.replaceDeviceInfo(
                            it,
                            tradeInDevice.productData.lineName,
                            formatPhoneNumber(tradeInDevice.productData.lineNumber)
                        )
                    } ?: "",
                    maxLines = 2,
                    color = theme.colors.text_secondary,
                    style = theme.types.bodyLgNormal.copy(fontSize = 12.sp),
                    modifier = Modifier.testTag("tradeInDeviceLineName"),
                )
            }
        }
    }
}

/**
 * Every label falls back to an empty string when content is missing. Confirm calls dismiss before
 * removeTradeIn, while both the cancel button and a dismiss request only dismiss.
 */
@Composable
fun RemoveTradeInDialog(
    uiState: TradeInUiState,
    dismissRemoveTradeInDialog: () -> Unit,
    removeTradeIn: () -> Unit
) {
    TMODialog(
        title = uiState.editTradeInScreenContent?.removeTradeInAlertTitle ?: "",
        text = uiState.editTradeInScreenContent?.removeTradeInAlertDescription ?: "",
        primaryAction = TMODialogAction(
            label = uiState.editTradeInScreenContent?.removeTradeInAlertContinueButton
                ?: "",
            onClick = {
                dismissRemoveTradeInDialog()
                removeTradeIn()
            }
        ),
        onDismissRequest = { dismissRemoveTradeInDialog() },
        secondaryAction = TMODialogAction(
            label = uiState.editTradeInScreenContent?.removeTradeInAlertCancelButton
                ?: "",
            onClick = { dismissRemoveTradeInDialog() }
        )
    )
}

/**
 * This dialog has only a primary action. A dismiss request only clears the flag and does not
 * navigate to add a device.
 */
@Composable
fun DeviceDetailsDialog(uiState: TradeInUiState, dismissDeviceDetailsDialog: () -> Unit, navigateToAddTradeInDevice: () -> Unit) {
    TMODialog(
        title = uiState.editTradeInScreenContent?.noDeviceDetailsAlertTitle ?: "",
        text = uiState.editTradeInScreenContent?.noDeviceDetailsAlertDescription ?: "",
        primaryAction = TMODialogAction(
            label = uiState.editTradeInScreenContent?.noDeviceDetailsAlertContinueButton
                ?: "",
            onClick = {
                dismissDeviceDetailsDialog()
                navigateToAddTradeInDevice()
            }
        ),
        onDismissRequest = { dismissDeviceDetailsDialog() }
    )
}
