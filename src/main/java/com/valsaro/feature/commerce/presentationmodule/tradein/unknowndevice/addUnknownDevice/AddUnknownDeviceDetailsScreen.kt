/*
 * Renders the first of three trade-in steps, where the user describes an unidentified device by
 * choosing its brand, model, storage, color and carrier from cascading dropdowns. The route
 * collects the view model's state and shows either an error screen or the stateless form, passing
 * view model functions in as callbacks. Each dropdown choice goes back to the view model as a
 * dropdown event, and fresh state flows down again on the next composition. Each dropdown is
 * enabled only once the one before it holds a non-blank value, and Continue is enabled only once
 * all five do. Each dropdown is a read-only text field under a transparent click target that opens
 * a dialog list.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.theme.color_base_gray_700
import com.valsaro.core.ui.theme.tmoBrand
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ModelStorageBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelStorageBottomSheet
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point that wires the view models, obtained from Koin by default, to the screen. Any
 * non-null error in the state replaces the whole form with the error screen until it is reset.
 */
@Composable
fun TradeInUnknownDeviceDetailsRoute(
    onBackClick: () -> Unit,
    onSwitchToImeiClick: () -> Unit,
    onContinueClick: () -> Unit,
    viewModel: AddUnknownDeviceDetailsViewModel = koinViewModel(),
    storageViewModel: ModelStorageBottomSheetViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates made in the background show up once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    if (uiState.error != null) {
        val errorInfo = uiState.error
        // The error is reset before the error's own user action runs, so the route switches back
        // to the form on the next state emission instead of showing the same error again.
        ErrorScreen(
            buttonAction = {
                viewModel.resetErrorInfo()
                errorInfo?.userAction?.invoke()
            },
            onNavigateUp = { viewModel.resetErrorInfo() },
            applicationGlobalError = errorInfo as ApplicationGlobalError,
        )
    } else {
        val scope = rememberCoroutineScope()
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused = interactionSource.collectIsFocusedAsState().value
        // Continue does not navigate directly; the navigation callback is handed to
        // saveDeviceInfoAndContinue, which decides when to call it.
        TradeInUnknownDeviceDetailsScreen(
            onBackClick = onBackClick,
            onSwitchToImeiClick = onSwitchToImeiClick,
            onContinueClick = { viewModel.saveDeviceInfoAndContinue(onContinueClick) },
            uiState = uiState,
            updateDropdownEvent = viewModel::onDropdownSelected,
            onModalLoad = storageViewModel::onModalLoadEvent,
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun TradeInUnknownDeviceDetailsScreen(
    onBackClick: () -> Unit,
    onSwitchToImeiClick: () -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
    uiState: TradeInDeviceUiState,
    updateDropdownEvent: (DropdownEvent) -> Unit,
    onModalLoad: (String) -> Unit,
) {
    // The MutableState object is kept alongside the delegated var so the help-link callbacks below
    // can be given the holder itself rather than a snapshot of its value.
    val isModelStorageBottomSheetOpenState = remember { mutableStateOf(false) }
    var isModelStorageBottomSheetOpen by isModelStorageBottomSheetOpenState
    if (isModelStorageBottomSheetOpen) {
        // This call sits in the composition body, so it runs on every recomposition while the
        // sheet is open, not just once when it opens.
        onModalLoad("Trade-In : Find Model and Storage Size")
        // The trailing lambda is the sheet's close callback; it clears the flag so the sheet
        // leaves the composition.
        ModelStorageBottomSheet(isModelStorageBottomSheetOpen) {
            isModelStorageBottomSheetOpen = false
        }
    }
    // Every one of the five selections must be non-blank, and the model is checked on its pair's
    // first element. For example, with make, model and storage set but color null, the chain stops
    // at the color check and returns false; the carrier is only examined once the other four pass.
    val isSubmitEnabled by derivedStateOf {
        if (uiState.selectedMake.isNullOrBlank()) {
            false
        } else if (uiState.selectedModel?.first.isNullOrBlank()) {
            false
        } else if (uiState.selectedMemory.isNullOrBlank()) {
            false
        } else if (uiState.selectedColor.isNullOrBlank()) {
            false
        } else {
            !uiState.selectedCarrier.isNullOrBlank()
        }
    }

    // The Continue button in the bottom bar appears only after addUnknownDeviceDetailContent has
    // loaded, and its enabled flag follows isSubmitEnabled.
    Scaffold(
        modifier = modifier,
        topBar = {
            Column(modifier = Modifier.fillMaxWidth().padding(TMOTheme.spacing.size20)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only this back chevron is clickable in the top row; the 24-unit width and
                    // height set its tap area.
                    Image(
                        painter = painterResource(id = R.drawable.tdds_icon_chevron_left),
                        contentDescription = "back",
                        modifier = Modifier
                            .padding(bottom = TMOTheme.spacing.size8)
                            .width(TMOTheme.spacing.size24)
                            .height(TMOTheme.spacing.size24)
                            .clickable(onClick = onBackClick),
                    )
                }
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                // The step position is fixed at page 1 of 3; both labels fall back to empty
                // strings until the content loads.
                ProgressStepIndicator(
                    currentPageNumber = 1,
                    totalPagesNumber = 3,
                    stepNameLabel = uiState.addUnknownDeviceDetailContent?.stepsTitleLabel ?: "",
                    stepTrackLabel = uiState.addUnknownDeviceDetailContent?.currentStepsLabel ?: "",
                )
            }
        },
        bottomBar = {
            uiState.addUnknownDeviceDetailContent?.let { content ->
                TMOPrimaryButton(
                    text = content.continueLabel,
                    onClick = onContinueClick,
                    modifier = Modifier
                        .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMO_SCREEN_PADDING)
                        .fillMaxWidth(),
                    enabled = isSubmitEnabled,
                )
            }
        },
        floatingActionButton = {},
    ) { innerPadding ->
        if (uiState.isLoading) {
            // While loading, the spinner replaces the whole form. The test tag lets UI tests find
            // it, and clearAndSetSemantics drops any semantics from its children, keeping only
            // what the closure sets.
            LoadingSpinner(
                modifier = Modifier
                    .testTag("loadingSpinner")
                    .clearAndSetSemantics(AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x1),
            )
        } else {
            // innerPadding keeps the form clear of the top and bottom bars, and the scroll state
            // lets a long form scroll on small screens.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(modifier = Modifier.padding(TMOTheme.spacing.size20)) {
                    // The whole form, dropdowns included, is drawn only once the content is
                    // non-null; before that the body is empty even when not loading.
                    uiState.addUnknownDeviceDetailContent?.let { content ->
                        Text(
                            text = content.tradeDetailsLabel,
                            modifier = Modifier,
                            style = TMOTheme.types.bodyXlStrong,
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
                        // The entire row, both the IMEI label and the arrow, is the tap target
                        // that leaves this form for IMEI entry.
                        Row(
                        modifier = Modifier.clickable(onClick = onSwitchToImeiClick),
                        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = content.imeiNumberLabel,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                                style = TMOTheme.types.bodyLgStrong,
                                color = tmoBrand,
                            )
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                            Image(
                                painterResource(id = R.drawable.tdds_icon_arrow_right),
                                contentDescription = null,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                            )
                        }

                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // indexOf gives -1 when nothing is selected or the selection is not in the
                        // list, and a null list also yields -1 with no items; the dropdown shows
                        // -1 as empty text.
                        CustomisedDropdownMenu(
                            label = "Device Brand",
                            items = uiState.listOfBrand ?: emptyList(),
                            selectedIndex = uiState.listOfBrand?.indexOf(uiState.selectedMake) ?: -1,
                            onItemSelected = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x2(
                                uiState,
                                updateDropdownEvent
                            )
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                        // Model entries are pairs and only their first element is shown. The index
                        // lookup, however, compares the whole pair with selectedModel, so a
                        // selection that matches only by name still maps to -1 and shows as empty.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedMake.isNullOrBlank(),
                            label = "Device Model",
                            items = uiState.listOfModel?.map { it.first } ?: emptyList(),
                            selectedIndex = uiState.listOfModel?.indexOf(uiState.selectedModel) ?: -1,
                            onItemSelected = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x4(
                                uiState,
                                updateDropdownEvent
                            )
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                        // The link callback receives the bottom sheet's state holder rather than a
                        // Boolean, so it works on the same state the sheet reads above.
                        MarkdownText(
                            text = content.helpFindModelLink,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                            style = TMOTheme.types.bodyMdNormal,
                            onLinkClicked = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x5x1(
                                isModelStorageBottomSheetOpenState
                            ),
                            tag = "NATIVE",
                        )

                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // Storage is enabled only once the selected model's name is non-blank,
                        // continuing the brand, model, storage, color, carrier chain.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedModel?.first.isNullOrBlank(),
                            label = "Storage Capacity",
                            items = uiState.listOfStorage ?: emptyList(),
                            selectedIndex = uiState.listOfStorage?.indexOf(uiState.selectedMemory) ?: -1,
                            onItemSelected = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x6(
                                uiState,
                                updateDropdownEvent
                            )
                        )

                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                        // The storage help link gets the same state holder as the model link, so
                        // both links drive the one bottom sheet shared by both fields.
                        MarkdownText(
                            text = content.helpFindStorageLink,
                            modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                            style = TMOTheme.types.bodyMdNormal,
                            onLinkClicked = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x7x1(
                                isModelStorageBottomSheetOpenState
                            ),
                            tag = "NATIVE",
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        // Color is enabled only once a storage value is set.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedMemory.isNullOrBlank(),
                            label = "Color",
                            items = uiState.listOfColor ?: emptyList(),
                            selectedIndex = uiState.listOfColor?.indexOf(uiState.selectedColor) ?: -1,
                            onItemSelected = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x8(
                                uiState,
                                updateDropdownEvent
                            )
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))
                        // Carrier is enabled only once a color is set; it is the last field
                        // isSubmitEnabled checks.
                        CustomisedDropdownMenu(
                            enabled = !uiState.selectedColor.isNullOrBlank(),
                            label = "Wireless Carrier",
                            items = uiState.listOfCarrier ?: emptyList(),
                            selectedIndex = uiState.listOfCarrier?.indexOf(uiState.selectedCarrier) ?: -1,
                            onItemSelected = AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x9(
                                uiState,
                                updateDropdownEvent
                            )
                        )
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

                        // Indented helper text under the carrier field, drawn in gray.
                        Text(
                            text = content.wirelessProviderLabel,
                            modifier = Modifier.padding(start = TMOTheme.spacing.size16),
                            color = color_base_gray_700,
                            style = TMOTheme.types.bodyMdNormal,
                        )
                    }
                }
            }
        }
    }
}


/**
 * Generic single-choice picker. selectedItemToString formats the value shown in the field, while
 * drawItem draws each row in the dialog and by default shows item.toString(), so the two can
 * differ when only one of them is overridden.
 */
@Composable
fun <T> CustomisedDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    notSetLabel: String? = null,
    items: List<T>,
    selectedIndex: Int = -1,
    onItemSelected: (Int, T) -> Unit,
    selectedItemToString: (T) -> String = AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure,
    drawItem: @Composable (item: T, isSelected: Boolean, enabled: Boolean, onClick: () -> Unit) -> Unit = { item, isSelected, itemEnabled, onClick ->
        CustomisedDropdownMenuItem(
            text = item.toString(),
            selected = isSelected,
            enabled = itemEnabled,
            onClick = onClick,
        )
    },
) {
    // The holder is kept as well as the delegate so the dialog content can receive it and change
    // expanded itself.
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    // getOrNull turns -1 or any index past the end into null, which orEmpty shows as an empty
    // field. For example, with three items and selectedIndex 3, the field is blank.
    val selectedValue = items.getOrNull(selectedIndex)?.let {
        selectedItemToString(it)
    }.orEmpty()

    // IntrinsicSize.Min sizes the Box to the text field's own height, so the overlay's fillMaxSize
    // covers exactly the field and no more.
    Box(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // With readOnly and a fixed onValueChange, typing cannot change the text; the caller
        // controls what is shown through selectedIndex alone.
        OutlinedTextField(
            value = selectedValue,
            onValueChange = AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure2x2,
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
            },
            modifier = Modifier
                .fillMaxWidth()
        )

        // An overlaying surface to intercept clicks
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TMOTheme.spacing.size8)
                .clip(
                    MaterialTheme.shapes.extraSmall
                )
                .clickable(enabled = enabled) {
                    // The overlay's clickable follows the enabled flag, so a disabled dropdown
                    // never opens its dialog.
                    expanded = true
                },
            color = Color.Transparent,
        ) { }
    }

    // The list is drawn in a Dialog only while expanded is true.
    if (expanded) {
        // Tapping outside the dialog or pressing back clears expanded and removes the dialog.
        Dialog(onDismissRequest = { expanded = false }) {
            // The dialog content is built by a closure that receives the items, the current index,
            // the row drawer, the selection callback and the expanded state holder.
            Surface(
                shape = RoundedCornerShape(TMOTheme.spacing.size12),
                content = { AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure4x1(
                    notSetLabel,
                    items,
                    selectedIndex,
                    // The closure holds items untyped; T is erased at run time, so the casts hold.
                    // A composable lambda fails a checked cast to its own function type, so drawItem
                    // is called from a lambda instead.
                    { item, isSelected, itemEnabled, onClick -> @Suppress("UNCHECKED_CAST") drawItem(item as T, isSelected, itemEnabled, onClick) },
                    @Suppress("UNCHECKED_CAST")
                    (onItemSelected as (Int, Any?) -> Unit),
                    expandedState
                )() },
            )
        }
    }
}

/**
 * A single list row that greys out and ignores taps when disabled.
 */
@Composable
fun CustomisedDropdownMenuItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Disabled rows use the grayscale brand color; enabled rows use plain black.
    val color = if (!enabled) {
        TMOTheme.colors.brand.grayscale500
    } else {
        Color.Black
    }
    // The color is supplied through LocalContentColor rather than to Text directly, so the Text
    // inside picks it up unless its style sets its own color.
    CompositionLocalProvider(
        LocalContentColor provides color
    ) {
        // The clickable honours enabled, so taps on a disabled row never reach onClick, which is
        // wrapped before being attached.
        Box(
            modifier = Modifier
                .clickable(enabled = enabled, onClick = AddUnknownDeviceDetailsScreenCustomisedDropdownMenuItemClosure1x1x1(onClick))
                .fillMaxWidth()
                .padding(TMOTheme.spacing.size16)
        ) {
            Text(text = text, style = TMOTheme.types.bodyMdNormal)
        }
    }
}
