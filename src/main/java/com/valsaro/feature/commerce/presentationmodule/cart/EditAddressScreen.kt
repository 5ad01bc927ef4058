/*
 * Shows the cart's edit-address form and connects it to a view model. EditAddressRoute collects
 * the view model's UI state and shows either an error screen or EditAddressScreen, passing that
 * state and a set of callback objects built from the view model. EditAddressScreen keeps no form
 * values of its own. Each field reads its value and error from EditAddressUiState and reports
 * edits through callbacks, so the screen redraws whenever a new state arrives. Local state covers
 * only focus requesters, a click flag and a PO-box flag that choose the banner text, and the notes
 * counter. Labels come from editAddressAemContent, and a field whose label is null is not drawn.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.common.extension.AutofillExtensions
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.ErrorBar
import com.valsaro.feature.commerce.presentationmodule.components.ExposedTMOTextField
import com.valsaro.feature.commerce.presentationmodule.components.LoadingButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import com.valsaro.feature.commerce.presentationmodule.components.onFocusLoss
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point for the edit-address destination. The view model comes from Koin unless one is
 * passed in. The verify-address navigation lambda reaches the rest of the flow only through the
 * onUseThisAddress callback object.
 */
@Composable
@SuppressLint("VisibleForTests")
internal fun EditAddressRoute(
    onNavigateUp: () -> Unit,
    navigateToVerifyAddressScreen: (
        verifyAddressModuleId: String,
        verifyAddressPageId: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        addressFromEditScreen: ProfileAddress,
        analyticsName: TransactionCode,
    ) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EditAddressViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Each new
    // state value recomposes the whole branch below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    CommerceSurface {
        // An error takes priority over the form. While uiState.error is non-null, no form field is
        // drawn, whatever the other state holds.
        when {
            uiState.error != null -> {
                // Copying the error into a local val gives a stable reference that the callback
                // object and the cast below can both use.
                val error = uiState.error
                // The error screen's button and back action are callback objects built from the
                // view model, not the route's onNavigateUp. The error must be an
                // ApplicationGlobalError, or the cast throws a ClassCastException.
                ErrorScreen(
                    buttonAction = EditAddressScreenEditAddressRouteClosure1x1(viewModel, error),
                    onNavigateUp = EditAddressScreenEditAddressRouteClosure1x2(viewModel),
                    applicationGlobalError = error as ApplicationGlobalError,
                )
            }

            else -> {
                // Only onNavigateUp and modifier pass straight through from the route's
                // parameters. Every other callback is an object constructed with the view model,
                // and onUseThisAddress also receives the navigation lambda.
                EditAddressScreen(
                    onNavigateUp = onNavigateUp,
                    getAddressListState = EditAddressScreenEditAddressRouteClosure1x3(viewModel),
                    openCloseDropdown = EditAddressScreenEditAddressRouteClosure1x4(viewModel),
                    onFieldValueChange = EditAddressScreenEditAddressRouteClosure1x5(viewModel),
                    selectSuggestedAddress = EditAddressScreenEditAddressRouteClosure1x6(viewModel),
                    uiState = uiState,
                    onFirstNameChange = EditAddressScreenEditAddressRouteClosure1x7(viewModel),
                    onValidateFirstName = EditAddressScreenEditAddressRouteClosure1x8(viewModel),
                    onLastNameChange = EditAddressScreenEditAddressRouteClosure1x9(viewModel),
                    onValidateLastName = EditAddressScreenEditAddressRouteClosure1x10(viewModel),
                    onExtraAddressChange = EditAddressScreenEditAddressRouteClosure1x11(viewModel),
                    onNotesAddressChange = EditAddressScreenEditAddressRouteClosure1x12(viewModel),
                    onCityChange = EditAddressScreenEditAddressRouteClosure1x13(viewModel),
                    onValidateCity = EditAddressScreenEditAddressRouteClosure1x14(viewModel),
                    onStateChange = EditAddressScreenEditAddressRouteClosure1x15(viewModel),
                    validateState = EditAddressScreenEditAddressRouteClosure1x16(viewModel),
                    onZipChange = EditAddressScreenEditAddressRouteClosure1x17(viewModel),
                    onValidateZip = EditAddressScreenEditAddressRouteClosure1x18(viewModel),
                    onCustomAddressChange = EditAddressScreenEditAddressRouteClosure1x19(viewModel),
                    showBanner = EditAddressScreenEditAddressRouteClosure1x20(viewModel),
                    onUseThisAddress = EditAddressScreenEditAddressRouteClosure1x21(viewModel, navigateToVerifyAddressScreen),
                    modifier = modifier,
                )
            }
        }
    }
}

/**
 * Stateless rendering of the form. Values and errors are read from uiState, and every change is
 * sent out through a callback. Callers that own the state must feed the updated uiState back in,
 * or the typed text will not appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAddressScreen(
    onNavigateUp: () -> Unit,
    onCustomAddressChange: () -> Unit,
    uiState: EditAddressUiState,
    onFirstNameChange: (firstName: String) -> Unit,
    onValidateFirstName: () -> Unit,
    onLastNameChange: (lastName: String) -> Unit,
    onValidateLastName: () -> Unit,
    onExtraAddressChange: (extraAddress: String) -> Unit,
    onNotesAddressChange: (notes: String) -> Unit,
    onCityChange: (city: String) -> Unit,
    onValidateCity: () -> Unit,
    onStateChange: (state: String) -> Unit,
    validateState: () -> Unit,
    onZipChange: (zipCode: String) -> Unit,
    onValidateZip: () -> Unit,
    onUseThisAddress: () -> Unit,
    modifier: Modifier = Modifier,
    getAddressListState: (String) -> Unit,
    onFieldValueChange: ((type: String, length: Int) -> Unit),
    openCloseDropdown: (Boolean, String) -> Unit,
    selectSuggestedAddress: (Geocoders) -> Unit,
    showBanner: (Boolean) -> Unit,
) {

    // While the address is loading, the whole form is replaced by a spinner. Focus requesters and
    // remembered flags inside the else branch leave composition and start fresh when it returns.
    if (uiState.isAddressLoading) {
        LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the spinner's own semantics, so screen readers
                    // announce only this description.
                    contentDescription = "Loading Spinner"
                }
        )
    } else {
        Column(
            modifier = modifier,
        ) {
            // Shared base modifier for the text fields. Modifiers are immutable, so each padding
            // chained onto it below builds a new modifier and leaves this base unchanged.
            val verticalScrollModifier = Modifier
                .fillMaxWidth()

            val focusManager = LocalFocusManager.current
            // Attached to the second address line. The IME Next action on the first address line
            // requests focus through it.
            val address2Focus = remember { FocusRequester() }
            val scope = rememberCoroutineScope()
            // One requester attached to every suggestion row's text in the dropdown.
            val addressDropdownRequest = remember { FocusRequester() }
            val closeIconFocus = remember { FocusRequester() }
            val headerFocus = remember { FocusRequester() }
            val zipFocusRequestor = remember { FocusRequester() }
            // Set to true when the use-this-address button is tapped. The LaunchedEffect below
            // reads it and resets it.
            val useAddressBtnClick = remember { mutableStateOf(false) }
            // Chooses between the PO-box and the general invalid-address banner text. It is
            // updated only when the button is tapped, not while typing.
            val addressContainsPOBox = remember { mutableStateOf(false) }
            val keyboardController = LocalSoftwareKeyboardController.current

            // The top bar is drawn only when the title label is present. Without it the screen has
            // no back button of its own.
            uiState.editAddressAemContent?.navigationTitleLabel?.let { headerText ->
                CenterAlignedTopAppBar(title = {
                    Text(
                        modifier = Modifier
                            .semantics {
                                // Marked as a heading and made focusable, so screen-reader and
                                // keyboard users can land on the title.
                                heading()
                            }
                            .focusRequester(headerFocus)
                            .focusable()
                            .testTag("commerceScreenTitle")
                            .padding(horizontal = TMOTheme.spacing.size16),
                        text = headerText,
                        style = TMOTheme.types.headlineXsStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }, navigationIcon = {
                    IconButton(
                        modifier = Modifier
                            .onKeyEvent { keyEvent ->
                                if (keyEvent.key == Key.Spacebar || keyEvent.key == Key.Enter) {
                                    // Space and Enter on the focused back button navigate up. This
                                    // path is separate from the clickable and onClick handlers.
                                    onNavigateUp()
                                    true // Return true to consume the event
                                } else {
                                    false // Return false to pass the event to another listener
                                }
                            }
                            .clickable { onNavigateUp() }
                            .focusRequester(closeIconFocus)
                            .focusable()
                            .onFocusChanged {
                                // Whenever this button's focus state changes, the focus manager is
                                // asked to move focus to the right.
                                focusManager.moveFocus(FocusDirection.Right)
                            },
                        onClick = onNavigateUp,
                        content = {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(id = R.string.lbl_back),
                                tint = TMOTheme.colors.brand.primary400,
                            )
                        },
                    )
                },
                    actions = {},
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                        navigationIconContentColor = TMOTheme.colors.brand.primary400
                    ))
            }

            // Remember whether the submitted address is a PO box so the banner can show the matching message
            LaunchedEffect(useAddressBtnClick.value) {
                // The effect is keyed on the flag's value. A tap sets it to true, the effect
                // records the PO-box check and writes false, and the relaunch with false does
                // nothing. The address checked is the uiState.address that was current when the
                // effect ran.
                if (useAddressBtnClick.value) {
                    // The match ignores case. For example, "PO BOX 12" and "po box 12" match,
                    // while "P.O. Box 12" does not because of the periods.
                    addressContainsPOBox.value = uiState.address.text.contains("Po Box", true)
                    useAddressBtnClick.value = false
                }
            }
            // The banner depends only on uiState.showBanner. The first address field asks for it
            // on every edit, and the view model decides what the state holds.
            if (uiState.showBanner) {

                // The row merges its children into one accessibility node with a fixed
                // description, so the markdown text inside is not read on its own.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color(0xFFFFEDEC))
                        .semantics(mergeDescendants = true) {
                            contentDescription = StringConstants.ERROR_BANNER_DESCRIPTION
                        }
                        .padding(TMO_SCREEN_PADDING),
                ) {
                    // The icon is decorative. Its null description keeps it out of the merged
                    // announcement.
                    Icon(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier.size(TMOTheme.spacing.size16),
                        tint = TMOTheme.colors.brand.statusCaution300
                    )

                    // Banner text needs the AEM content. If editAddressAemContent is null, the
                    // banner shows only its icon and background.
                    uiState.editAddressAemContent?.let { aemData ->
                        MarkdownTextMultipleClickable(
                            text = (if (addressContainsPOBox.value) aemData.invalidAddressPO else aemData.invalidAddress),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = TMOTheme.spacing.size12),
                            style = TMOTheme.types.bodyMdStrong,
                            textAlign = TextAlign.Start,
                            color = Color(0xFF121212)
                        )
                    }
                }
            }
            // The server error bar is independent of the invalid-address banner, so both can show
            // at once, with the banner above.
            uiState.serverResponseErrorMessage?.let {
                ErrorBar(
                    it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(true) {
                            contentDescription =
                                StringConstants.ERROR_BAR
                        }
                )
            }
            // Only this inner column scrolls. The top bar, banner and error bar above it stay
            // fixed while the form fields scroll.
            Column(
                modifier = Modifier
                    .padding(horizontal = TMO_SCREEN_PADDING)
                    .verticalScroll(rememberScrollState()),
            ) {

                // The first name is validated when the field loses focus, not on each keystroke.
                // The error text shown comes from the state's errorState, which the validation
                // callback is expected to update.
                uiState.editAddressAemContent?.firstNameLabel?.let { aemName ->
                    ValidatedTextField(
                        label = aemName,
                        text = uiState.firstName.value,
                        onValueChange = onFirstNameChange,
                        onFocusLoss = onValidateFirstName,
                        modifier = verticalScrollModifier.padding(top = EDIT_ADDRESS_PADDING),
                        errorMessage = uiState.firstName.errorState.errorMessage,
                        autofillTypes = persistentListOf(AutofillType.PersonFirstName)
                    )
                }
                // Works the same way as the first name: edits go to onLastNameChange, and
                // validation runs on focus loss.
                uiState.editAddressAemContent?.lastNameLabel?.let { aemName ->
                    ValidatedTextField(
                        label = aemName,
                        text = uiState.lastName.value,
                        onValueChange = onLastNameChange,
                        onFocusLoss = onValidateLastName,
                        modifier = verticalScrollModifier.padding(top = EDIT_ADDRESS_PADDING),
                        errorMessage = uiState.lastName.errorState.errorMessage,
                        autofillTypes = persistentListOf(AutofillType.PersonLastName)
                    )
                }

                // onExpandedChange is empty, so tapping the anchor never toggles the menu. It
                // opens or closes only when uiState.suggestedAddressExpanded changes, and closing
                // is requested through openCloseDropdown.
                ExposedDropdownMenuBox(
                    expanded = uiState.suggestedAddressExpanded,
                    onExpandedChange = {},
                    modifier = Modifier
                        .padding(top = TMO_SCREEN_PADDING)
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                        }
                ) {
                    // Read once per composition. The dropdown shows whatever list the current
                    // state holds, and an empty list gives a menu with no items.
                    val geoCodersList = uiState.geoCodersList

                    // Each edit first asks for the banner, then reports the field name "Address"
                    // and the new length, then asks for suggestions for the new text, in that
                    // order. menuAnchor ties the dropdown's position to this field.
                    uiState.editAddressAemContent?.address1Label?.let { aemName ->
                        ExposedTMOTextField(
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth()
                                .onKeyEvent { keyEvent ->
                                    if (keyEvent.key == Key.Tab && keyEvent.type == KeyEventType.KeyDown) {
                                        // A Tab key-down closes the suggestion menu. The handler
                                        // still returns false, so Tab keeps its normal focus
                                        // traversal.
                                        openCloseDropdown(false, "dropDownDismiss")
                                    }
                                    false
                                },
                            label = aemName,
                            textFieldState = uiState.address,
                            onValueChange = {
                                showBanner(true)
                                onFieldValueChange("Address", it.length)
                                getAddressListState(it)
                            },
                            validateField = onCustomAddressChange,
                            keyboardOptions = KeyboardOptions(
                                autoCorrect = false,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            keyboardActions = KeyboardActions(
                                onNext = {
                                    focusManager.moveFocus(FocusDirection.Down)
                                    scope.launch {
                                        delay(500)
                                        address2Focus.requestFocus()
                                    }
                                }
                            ),
                        )
                    }

                    // Dismissing the menu, by tapping outside or pressing back, goes through the
                    // same openCloseDropdown(false, "dropDownDismiss") call used for Tab.
                    ExposedDropdownMenu(
                        expanded = uiState.suggestedAddressExpanded,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .semantics {
                                contentDescription =
                                    StringConstants.DROPDOWN_CONTENT
                            },
                        onDismissRequest = {
                            openCloseDropdown(false, "dropDownDismiss")
                        }
                    ) {
                        // Each suggestion gets a row and a divider after it. A suggestion with a
                        // null address shows empty text, and the row's description ends with its
                        // zero-based index, so the third entry ends in " 2.".
                        geoCodersList.forEachIndexed { index, suggestedAddress ->
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        suggestedAddress.address ?: "",
                                        Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .semantics {
                                                contentDescription =
                                                    "${StringConstants.ADDRESS_CONTENT} $index."
                                                // Each suggestion row is also marked as a heading,
                                                // so screen-reader users can step between
                                                // suggestions by heading navigation.
                                                heading()
                                            }
                                            .focusRequester(addressDropdownRequest),
                                        style = TMOTheme.types.bodyMdStrong,
                                        color = Color(0xFF353535)
                                    )
                                },
                                onClick = {
                                    selectSuggestedAddress(suggestedAddress)
                                    keyboardController?.hide()
                                    focusManager.moveFocus(FocusDirection.Right)
                                },
                                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                            )
                            // The divider is drawn after every item, including the last one.
                            HorizontalDivider()
                        }
                    }
                }

                // The second address line has no validation or error message. Edits and autofill
                // values both go straight to onExtraAddressChange.
                uiState.editAddressAemContent?.address2Label?.let { aemName ->
                    with(AutofillExtensions) {
                        // with(AutofillExtensions) brings the autofill modifier extension into
                        // scope for this field.
                        TMOTextField(
                            label = aemName,
                            value = uiState.extraAddress,
                            onValueChange = onExtraAddressChange,
                            modifier = verticalScrollModifier
                                .padding(top = TMO_SCREEN_PADDING)
                                .semantics {
                                    // The accessibility description is the typed value itself, so
                                    // an empty field gives an empty description.
                                    contentDescription = uiState.extraAddress
                                }
                                .autofill(
                                    autofillTypes = listOf(AutofillType.AddressAuxiliaryDetails),
                                    onFill = { onExtraAddressChange(it) },
                                )
                                .focusRequester(address2Focus),
                        )
                    }
                }

                // The city follows the same validated-field pattern as the names: it validates on
                // focus loss and reads its error from uiState.city.errorState.
                uiState.editAddressAemContent?.cityLabel?.let { aemName ->
                    ValidatedTextField(
                        label = aemName,
                        text = uiState.city.value,
                        onValueChange = onCityChange,
                        onFocusLoss = onValidateCity,
                        modifier = verticalScrollModifier
                            .padding(top = EDIT_ADDRESS_PADDING)
                            .semantics {
                                uiState.city.value
                            },
                        errorMessage = uiState.city.errorState.errorMessage,
                        autofillTypes = persistentListOf(AutofillType.AddressLocality)
                    )
                }

                // State and zip share one row. Each side has weight 1f, so they split the width
                // evenly.
                Row(
                    Modifier.fillMaxWidth().padding(top = EDIT_ADDRESS_PADDING),
                    Arrangement.SpaceBetween,
                ) {
                    Box(Modifier.weight(1f)) {
                        // The state picker and the zip field are drawn independently, so either
                        // one can be missing if its label is null.
                        uiState.editAddressAemContent?.stateLabel?.let { aemName ->
                            with(AutofillExtensions) {
                                // Options come from usStateAbbreviations. A chosen index is mapped
                                // back with getOrNull, so an index outside the list changes
                                // nothing. Autofill calls onStateChange directly with whatever
                                // region text it supplies. An empty error message becomes null, so
                                // no error is shown for it.
                                TMOSelectField(
                                    modifier = Modifier
                                        .onFocusLoss(validateState)
                                        .autofill(
                                            autofillTypes = listOf(AutofillType.AddressRegion),
                                            onFill = onStateChange
                                        ),
                                    label = aemName,
                                    options = usStateAbbreviations,
                                    selectedOption = uiState.state.value,
                                    errorMessage = uiState.state.errorState.errorMessage.ifEmpty { null },
                                    onSelected = { index ->
                                        usStateAbbreviations.getOrNull(index)?.let { onStateChange(it) }
                                    },
                                )
                            }
                        }
                    }
                    // For example, with label "ZIP" and value "12345", the description becomes
                    // "ZIP1 2 3 4 5 ".
                    uiState.editAddressAemContent?.zipCodeLabel?.let { aemName ->
                        // Spell the zip code out digit by digit for screen readers
                        val zipCodeDesc = aemName + uiState.zipCode.value.replace(
                            Regex("."),
                            "$0 "
                        )
                        // with(AutofillExtensions) brings the autofill modifier extension into
                        // scope for the zip field.
                        with(AutofillExtensions) {
                            // The zip keyboard is numeric, and the value is validated on focus
                            // loss. Autofill keeps only the first five characters, so "12345-6789"
                            // becomes "12345" before it reaches onZipChange.
                            ValidatedTextField(
                                label = aemName,
                                text = uiState.zipCode.value,
                                onValueChange = onZipChange,
                                onFocusLoss = onValidateZip,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                modifier = Modifier
                                    .padding(start = TMOTheme.spacing.size16).focusRequester(zipFocusRequestor)
                                    .clearAndSetSemantics {
                                        // clearAndSetSemantics replaces the field's own semantics,
                                        // so screen readers hear only the spelled-out description.
                                        contentDescription = zipCodeDesc
                                    }
                                    .weight(1f)
                                    .width(IntrinsicSize.Max)
                                    .autofill(
                                        autofillTypes = listOf(AutofillType.PostalCode),
                                        onFill = { onZipChange(it.take(5)) },
                                    ),
                                errorMessage = uiState.zipCode.errorState.errorMessage,
                            )
                        }
                    }
                }
                // The notes field appears only when the state value is exactly "PR" or "VI". The
                // comparison is case-sensitive.
                if (uiState.state.value == "PR" || uiState.state.value == "VI") {
                    uiState.editAddressAemContent?.notesLabel?.let { aemName ->
                        var text by remember { mutableStateOf("") }
                        // Inputs longer than this are rejected in onValueChange. The counter below
                        // is computed from the local text against this limit.
                        val maxLength = 100
                        // The field displays uiState.notes, while the counter counts the
                        // remembered local text. Both update on every accepted edit.
                        OutlinedTextField(
                            modifier = Modifier
                                .fillMaxWidth().height(180.dp),
                            value = uiState.notes,
                            onValueChange = { newText ->
                                if (newText.length <= maxLength) {
                                    // An edit over the limit leaves text unchanged, and the
                                    // callback below still runs with the previous text. For
                                    // example, pasting to 105 characters from 100 reports the same
                                    // 100 characters, and the counter stays at "100 / 100".
                                    text = newText
                                }
                                onNotesAddressChange(text)
                            },
                            label = {
                                Text(
                                    text = aemName,
                                )
                            },
                            textStyle = TMOTheme.types.bodyMdStrong,
                            supportingText = {
                                Text(
                                    text = "${text.length} / $maxLength",
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.End,
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                autoCorrect = false,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { keyboardController?.hide() }
                            ),
                            singleLine = false,
                            colors = OutlinedTextFieldDefaults.colors(
                                cursorColor = TMOTheme.colors.text_primary,
                                focusedBorderColor = Color.Black,
                                focusedLabelColor = Color.Black,
                            )

                        )

                    }
                }
                // The button is enabled when there is no error, or when the banner is showing. For
                // example, hasError true with showBanner false disables it. The tap first sets the
                // click flag that drives the PO-box check, then calls onUseThisAddress.
                uiState.editAddressAemContent?.useThisAddressLabel?.let { aemName ->
                    LoadingButton(
                        isEnabled = uiState.hasError.not() || uiState.showBanner,
                        isLoading = uiState.isAddressLoading,
                        label = aemName,
                        onContinueButtonClicked = {
                            useAddressBtnClick.value = true
                            onUseThisAddress()
                        },
                        modifier = Modifier
                            .semantics {
                                // The label is used as the accessibility description, so the
                                // button is announced by its text.
                                contentDescription = aemName
                            }
                            .fillMaxWidth()
                            .padding(
                                top = EDIT_ADDRESS_PADDING,
                                bottom = TMO_SCREEN_PADDING
                            )
                    )
                }
            }
        }
    }
}

/**
 * Top spacing above the name fields, the city, the state and zip row, and the button. The address
 * fields and the second address line use TMO_SCREEN_PADDING instead.
 */
val EDIT_ADDRESS_PADDING = 42.dp
