/*
 * Draws an address form for the cart flow and sends the user on to address verification once the
 * view model reports the needed addresses saved. The route collects the view model's uiState and
 * hands it to a stateless screen with one callback per action, so each keystroke, focus loss,
 * dropdown toggle and suggestion pick goes back into the view model. The screen shows a shipping
 * address form and, only when the set-as-default toggle is off, a second E911 address form with
 * the same layout. Each form has an exposed dropdown of geocoder suggestions whose open state and
 * items come from uiState. Every label comes from optional content in uiState, and a field whose
 * label is null is not drawn.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.valsaro.core.common.extension.AutofillExtensions
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.input.basic.TMOTextField
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField
import com.valsaro.core.designsystem.view.toggle.TMOToggle
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.ExposedTMOTextField
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Top padding shared through fieldModifier by the shipping city field, the default toggle and the
 * E911 extra address and city fields.
 */
val ADDRESS_PADDING = 24.dp

/**
 * Connects AddressesViewModel to AddressesScreen and handles the side effect of leaving the
 * screen. It chooses among three views in priority order: a spinner while loading, an error screen
 * while uiState holds an error, and the form otherwise. It also watches the view model's saved
 * flags and triggers navigation to verification.
 */
@SuppressLint("VisibleForTests")
@Composable
fun AddressesRoute(
    onNavigateUp: () -> Unit,
    onNavigateToVerifyAddress: (
        extCartId: String,
        fromDestination: String,
        placeOrderUiDisplayData: PlaceOrderUiDisplayData,
        address: ProfileAddress,
        transactionCode:TransactionCode
    ) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddressesViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // composable sees the latest state whenever it is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // These read the view model's flags at composition time, and the LaunchedEffect below is keyed
    // on a boolean built from these values.
    var isShippingAddressSaved = viewModel.isShippingAddressSaved
    var isE911AddressSaved = viewModel.isE911AddressSaved
    var isBillingAddressSaved = viewModel.isBillingAddressSaved
    // The key is the combined boolean, so the effect restarts only when that value flips. It also
    // runs once on first composition with the key false, which is why the same condition is
    // checked again inside.
    LaunchedEffect( isShippingAddressSaved && isE911AddressSaved || isBillingAddressSaved && isE911AddressSaved) {
        // E911 must be saved together with either shipping or billing. For example, shipping true,
        // E911 true and billing false gives true and navigates, while shipping true, billing true
        // and E911 false does not.
        if ((isShippingAddressSaved && isE911AddressSaved) || (isBillingAddressSaved && isE911AddressSaved)) {
            //resetting back to initial state
            viewModel.isShippingAddressSaved= false
            // All three flags are cleared before navigating, so a later composition with the same
            // view model does not see the combined condition true again and navigate a second
            // time.
            viewModel.isE911AddressSaved = false
            viewModel.isBillingAddressSaved = false

            // The cart id, placeOrderUiDisplayData, address and transactionCode are read from the
            // view model at the moment of navigation, so they must already be set when the flags
            // turn true.
            onNavigateToVerifyAddress(viewModel.extCartId, "Add_New_Adddress",
                viewModel.placeOrderUiDisplayData, viewModel.address, viewModel.transactionCode)
        }
    }

    // While loading, nothing else is drawn, so an error or form state present at the same time
    // stays hidden until isLoading is false.
    if (uiState.isLoading) {
        LoadingSpinner()
    } else {
        // The error branch and the form branch share this surface.
        CommerceSurface {
            // A non-null error replaces the whole form, and both of the error screen's callbacks
            // are built from the view model.
            uiState.error?.let { error ->
                ErrorScreen(
                    onNavigateUp = AddressesScreenAddressesRouteClosure2x1(viewModel, error),
                    buttonAction = AddressesScreenAddressesRouteClosure2x2(viewModel),
                    applicationGlobalError = error
                )
            } ?: run {
                // Every field handler is passed in from here, either as a lambda calling the view
                // model directly or as a callback built from it. AddressesScreen itself holds no
                // form data.
                AddressesScreen(
                    onNavigateUp = onNavigateUp,
                    uiState = uiState,
                    onCustomAddressChange = AddressesScreenAddressesRouteClosure2x19(viewModel),
                    onCustomE911AddressChange = AddressesScreenAddressesRouteClosure2x20(viewModel),
                    onExtraAddressChange = AddressesScreenAddressesRouteClosure2x3(viewModel),
                    onExtraE911AddressChange = AddressesScreenAddressesRouteClosure2x21(viewModel),
                    onCityChange = AddressesScreenAddressesRouteClosure2x4(viewModel),
                    onCityE911Change = AddressesScreenAddressesRouteClosure2x22(viewModel),
                    onValidateCity = AddressesScreenAddressesRouteClosure2x5(viewModel),
                    onValidateE911City = AddressesScreenAddressesRouteClosure2x25(viewModel),
                    validateState = AddressesScreenAddressesRouteClosure2x6(viewModel),
                    validateE911State = AddressesScreenAddressesRouteClosure2x26(viewModel),
                    onStateChange = { viewModel.updateState(it) },
                    onStateE911Change = AddressesScreenAddressesRouteClosure2x23(viewModel),
                    onZipChange = { viewModel.updateZip(it) },
                    onZipE911Change = AddressesScreenAddressesRouteClosure2x24(viewModel),
                    onValidateZip = { viewModel.validateZip() },
                    onValidateE911Zip = AddressesScreenAddressesRouteClosure2x27(viewModel),
                    setAsDefaultCheck = { viewModel.setAsDefault(it) },
                    onUpdateAddress = AddressesScreenAddressesRouteClosure2x10(viewModel),
                    modifier = modifier,
                    getAddressListState = AddressesScreenAddressesRouteClosure2x11(viewModel),
                    getE911AddressListState = AddressesScreenAddressesRouteClosure2x12(viewModel),
                    openCloseDropdown = AddressesScreenAddressesRouteClosure2x13(viewModel),
                    openCloseE911Dropdown = AddressesScreenAddressesRouteClosure2x14(viewModel),
                    onFieldValueChange = AddressesScreenAddressesRouteClosure2x15(viewModel),
                    onE911FieldValueChange = AddressesScreenAddressesRouteClosure2x16(viewModel),
                    selectSuggestedAddress = AddressesScreenAddressesRouteClosure2x17(viewModel),
                    selectSuggestedE911Address = AddressesScreenAddressesRouteClosure2x18(viewModel)
                )
            }
        }
    }
}

/**
 * Stateless form that reads every value from uiState or from the two list-state getters and
 * reports every change through its callbacks. The shipping and E911 sections have matching
 * callback pairs: change, validate, dropdown open or close, field value change and suggestion
 * select. The getters are called while composing and inside handlers, so they read the current
 * text state each time rather than a captured snapshot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressesScreen(
    onNavigateUp: () -> Unit,
    uiState: AddressesUiState,
    onCustomAddressChange: () -> Unit,
    onCustomE911AddressChange: () -> Unit,
    onExtraAddressChange: (String) -> Unit,
    onExtraE911AddressChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onCityE911Change: (String) -> Unit,
    onValidateCity: () -> Unit,
    onValidateE911City: () -> Unit,
    validateState: () -> Unit,
    validateE911State: () -> Unit,
    onStateChange: (String) -> Unit,
    onStateE911Change: (String) -> Unit,
    onZipChange: (String) -> Unit,
    onZipE911Change: (String) -> Unit,
    onValidateZip: () -> Unit,
    onValidateE911Zip: () -> Unit,
    setAsDefaultCheck: (Boolean) -> Unit,
    onUpdateAddress: () -> Unit,
    modifier: Modifier = Modifier,

    getAddressListState: () -> AddressesViewModel.AddressListState,
    getE911AddressListState: () -> AddressesViewModel.AddressE911ListState,
    openCloseDropdown: (open: Boolean, selectedAddress: String?) -> Unit,
    openCloseE911Dropdown: (open: Boolean, selectedAddress: String?) -> Unit,

    onFieldValueChange: (value: String, count: Int) -> Unit,
    onE911FieldValueChange: (value: String, count: Int) -> Unit,

    selectSuggestedAddress: (address: Geocoders) -> Unit,
    selectSuggestedE911Address: (address: Geocoders) -> Unit

) {
    // The same modifier is applied to the outer Box and to the Column inside it.
    Box(modifier = modifier) {
    Column(modifier = modifier) {
        // The title text is drawn only when the content holds an eSim header label, and it is kept
        // to one line with an ellipsis.
        CenterAlignedTopAppBar(
            title = {
                uiState.addressesScreenAemContent?.eSimHeaderLabel?.let { header ->
                    Text(
                        text = header,
                        style = TMOTheme.types.headlineXsStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .semantics {}
                            .testTag("commerceScreenTitle")
                            .padding(horizontal = TMOTheme.spacing.size16)
                    )
                }
            },
            navigationIcon = {
                IconButton(
                    onClick = onNavigateUp,
                    modifier = Modifier.onKeyEvent {
                        // Enter and numeric-pad Enter also trigger back navigation, and returning
                        // true consumes the key so it is not handled again. Any other key returns
                        // false and passes on.
                        if (it.key == Key.Enter || it.key == Key.NumPadEnter) {
                            onNavigateUp()
                            true
                        } else {
                            false
                        }
                    }
                ) {
                    // contentDescription is null, so accessibility services get no label for this
                    // icon.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            },
            actions = {
                IconButton(onClick = { }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400
            )
        )

        // createRefs returns two requesters at once. The city field points its down focus move at
        // stateRequester, so pressing down from city lands on the state and zip row.
        val (cityRequester, stateRequester) = FocusRequester.createRefs()
        // Top padding of ADDRESS_PADDING plus full width, reused by several fields so their
        // spacing matches.
        val fieldModifier = Modifier.padding(top = ADDRESS_PADDING).fillMaxWidth()

        val focusManager = LocalFocusManager.current
        // Remembered so the same requester survives recomposition. It is attached to the shipping
        // extra address field and targeted by both address fields' Next action.
        val address2Focus = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        val focusRequester3 = remember { FocusRequester() }
        val focusRequester4 = remember { FocusRequester() }
        // Scope for the Next key actions, which clear and request focus inside a launched
        // coroutine.
        val scope = rememberCoroutineScope()

        Column(modifier = modifier)
        {
            // Padding is applied before verticalScroll, so the form scrolls inside the padded area
            // when it is taller than the screen.
            Column(
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size16)
                    .padding(horizontal = TMO_SCREEN_PADDING).verticalScroll(rememberScrollState())
            ) {

                // The header's semantics content description is set to its own text.
                uiState.addressesScreenAemContent?.confirmAddressHeaderLabel?.let { header ->
                    Text(
                        text = header,
                        style = TMOTheme.types.bodyXxlStrong,
                        color = TMOTheme.colors.text.primary,
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size4)
                            .semantics {
                                contentDescription = header
                            }
                    )
                }
                // The description is drawn in a color from the feature's resources instead of a
                // theme text color.
                uiState.addressesScreenAemContent?.descriptionLabel?.let { descriptionLabel->
                    Text(
                        text = descriptionLabel,
                        color = colorResource(R.color.ColorChipSelectionRing),
                        style = TMOTheme.types.bodyMdNormal,
                        modifier = Modifier
                            .semantics {
                                contentDescription = descriptionLabel
                            }
                            .padding(
                                top = TMOTheme.spacing.size16
                            )
                    )
                }
                // onExpandedChange is a no-op, so tapping the field does not open the menu. The
                // menu shows only while uiState.suggestedAddressExpanded is true, which the view
                // model sets.
                ExposedDropdownMenuBox(
                    expanded = uiState.suggestedAddressExpanded,
                    onExpandedChange = { },
                    modifier = Modifier.semantics{

                    }
                ) {
                    // Read once for this composition, so the menu items below match the same state
                    // as the expanded flag.
                    val geocodersList = uiState.geocodersList
                    // menuAnchor ties the dropdown's position and width to this field, which is
                    // why it comes first in the modifier chain.
                    uiState.addressesScreenAemContent?.addressPlaceHolderLabel?.let { addressPlaceHolderLabel ->
                        ExposedTMOTextField(
                            modifier = Modifier
                                .menuAnchor()
                                .testTag("Address")
                                .semantics { }
                                .fillMaxWidth()
                                .onKeyEvent {
                                    // Escape closes the suggestion list by passing false with an
                                    // empty selected address, and consumes the key.
                                    if (it.key == Key.Escape) {
                                        openCloseDropdown(false, "")
                                        true
                                    } else {
                                        false
                                    }
                                },
                            textFieldState = getAddressListState().addressState,
                            onValueChange = {
                                onFieldValueChange(it, getAddressListState().addressState.text.length)
                            },
                            validateField = onCustomAddressChange,
                            label = addressPlaceHolderLabel,
                            keyboardOptions = KeyboardOptions(
                                autoCorrect = false,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next

                            ),
                            keyboardActions = KeyboardActions(
                                onNext = {
                                    scope.launch {
                                        // Focus is cleared before the request so the keyboard
                                        // moves off the address field; address2Focus is
                                        // attached to the shipping extra address field.
                                        focusManager.clearFocus()
                                        // requestFocus targets whatever node currently holds
                                        // address2Focus. If the extra address label is null and
                                        // that field is not drawn, no node carries it.
                                        address2Focus.requestFocus()
                                    }
                                }
                            )
                        )
                    }

                    // Dismissing, for example by tapping outside, closes the list through the same
                    // callback and arguments as Escape.
                    ExposedDropdownMenu(
                        expanded = uiState.suggestedAddressExpanded,
                        onDismissRequest = {
                            openCloseDropdown(false,"")
                        },
                        modifier = Modifier
                            .semantics { }
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // Each item shows the geocoder's address text, or an empty line when it is
                        // null. On click, the keyboard is hidden and focus is cleared before the
                        // choice is reported, so no field loses focus and validates after the
                        // selection updates state.
                        geocodersList.forEach {address->
                            DropdownMenuItem(
                                text = { Text(text = address.address ?: "") },
                                onClick = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    selectSuggestedAddress(address)
                                }
                            )
                        }
                    }
                }

                // The extra address field is plain, with no validation and no error text. Its
                // value comes straight from uiState.extraAddress.
                uiState.addressesScreenAemContent?.extraAddressPlaceHolderLabel?.let { extraAddressPlaceHolderLabel ->
                    TMOTextField(
                        label = extraAddressPlaceHolderLabel,
                        value =  uiState.extraAddress, onValueChange = onExtraAddressChange,
                        modifier =  with(AutofillExtensions) {
                            // Autofill of auxiliary address details feeds the same change callback
                            // as typing, so filled and typed text take the same path.
                            Modifier.focusRequester(address2Focus).autofill(
                                autofillTypes = listOf(AutofillType.AddressAuxiliaryDetails),
                                onFill = { onExtraAddressChange(it) }
                            )
                        }
                    )
                }

                // The city is validated when the field loses focus, and its error message comes
                // from uiState.city's error state.
                uiState.addressesScreenAemContent?.cityPlaceHolderLabel?.let { cityPlaceHolderLabel ->
                    ValidatedTextField(
                        hint = cityPlaceHolderLabel,
                        value = uiState.city.value,
                        onValueChange = onCityChange,
                        onFocusLost = onValidateCity,
                        autofillTypes = persistentListOf(
                            AutofillType.AddressLocality
                        ),
                        modifier = fieldModifier
                            .focusRequester(cityRequester)
                            .focusProperties { down = stateRequester },
                        error=uiState.city.errorState.errorMessage
                    )
                }

                // stateRequester sits on the whole row, so a down move from city focuses the row
                // rather than a single field in it.
                Row(
                    modifier = Modifier
                        .focusRequester(stateRequester)
                        .semantics { }
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weights 1.5 and 2 split the row so the state box gets 1.5 of 3.5 parts,
                    // about 43 percent, and zip gets the rest.
                    Box(Modifier.weight(1.5f)) {
                        // The state picker offers usStateAbbreviations, and autofill of the region
                        // calls onStateChange directly with the filled text.
                        uiState.addressesScreenAemContent?.statePlaceHolderLabel?.let { statePlaceHolderLabel ->
                            TMOSelectField(
                                modifier = with(AutofillExtensions) {
                                    // focusRequester4 is attached here, and the focus change
                                    // handler is empty.
                                    Modifier
                                        .focusRequester(focusRequester4)
                                        .onFocusChanged { }
                                        .autofill(
                                            autofillTypes = listOf(AutofillType.AddressRegion),
                                            onFill = onStateChange
                                        )
                                },
                                label = statePlaceHolderLabel,
                                options = usStateAbbreviations,
                                selectedOption = uiState.state.value,
                                onSelected = {
                                    usStateAbbreviations.getOrNull(it)?.let(onStateChange)
                                },
                            )
                        }
                    }

                    // Zip uses a number keyboard and is validated on focus loss. Autofill
                    // truncates, so "12345-6789" becomes "12345" before reaching onZipChange,
                    // while typed input is passed through unchanged.
                    uiState.addressesScreenAemContent?.zipCodePlaceHolderLabel?.let { zipCodePlaceHolderLabel ->
                        ValidatedTextField(
                            hint = zipCodePlaceHolderLabel,
                            value = uiState.zipCode.value,
                            onValueChange = onZipChange,
                            onFocusLost = onValidateZip,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            modifier = with(AutofillExtensions) {
                                Modifier
                                    .padding(start = TMOTheme.spacing.size16)
                                    .weight(2f)
                                    .width(195.dp)
                                    .autofill(
                                        autofillTypes = listOf(AutofillType.PostalCode),
                                        // autofilled zip codes are cut to five digits
                                        onFill = { onZipChange(it.take(5)) }
                                    )
                            },
                            error=uiState.zipCode.errorState.errorMessage
                        )
                    }
                }

                // Turning this toggle on removes the E911 section below, because that section is
                // drawn only while setAsDefault is false.
                uiState.addressesScreenAemContent?.setAsDefaultToggleTextLabel?.let { setAsDefaultToggleTextLabel ->
                    TMOToggle(label = setAsDefaultToggleTextLabel,
                        checked = uiState.setAsDefault,
                        onCheckedChange = setAsDefaultCheck,
                        modifier = fieldModifier
                    )
                }
                // This E911 description is drawn whatever the toggle state is.
                uiState.addressesScreenAemContent?.e911descriptionLabel?.let { e911descriptionLabel->
                    Text(
                        text = e911descriptionLabel,
                        color = colorResource(R.color.ColorChipSelectionRing),
                        style = TMOTheme.types.bodyMdNormal,
                        modifier = Modifier.padding(
                            top = TMOTheme.spacing.size16
                        )
                    )
                }
                // The E911 fields repeat the shipping layout but read the E911 values from uiState
                // and report through the E911 callbacks.
                if(uiState.setAsDefault.not()){
                    // This Column groups the E911 dropdown, extra address, city and the state and
                    // zip row, so all of them appear or disappear together.
                    Column {
                        // E911SearchAddress
                        ExposedDropdownMenuBox(
                            expanded = uiState.suggestedE911AddressExpanded,
                            onExpandedChange = { },
                            modifier = Modifier.semantics {


                            }
                        ) {
                            // The E911 suggestion list is separate from the shipping list, with
                            // its own expanded flag, suggestedE911AddressExpanded.
                            val geocodersE911List = uiState.geocodersE911List
                            // This field reuses the shipping address label and reads its text from
                            // the E911 list state's addressE911State.
                            uiState.addressesScreenAemContent?.addressPlaceHolderLabel?.let { addressPlaceHolderLabel ->
                                ExposedTMOTextField(
                                    modifier = Modifier
                                        .testTag("Address")
                                        .semantics { }
                                        .menuAnchor()
                                        .fillMaxWidth()
                                        .onKeyEvent {
                                            // Escape closes only the E911 suggestion list, passing
                                            // an empty selected address.
                                            if (it.key == Key.Escape) {
                                                openCloseE911Dropdown(false, "")
                                                true
                                            } else {
                                                false
                                            }
                                        },
                                    textFieldState = getE911AddressListState().addressE911State,
                                    onValueChange = {
                                        onE911FieldValueChange(it, getE911AddressListState().addressE911State.text.length)
                                    },
                                    validateField = onCustomE911AddressChange,
                                    label = addressPlaceHolderLabel,
                                    keyboardOptions = KeyboardOptions(
                                        autoCorrect = false,
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Next

                                    ),
                                    keyboardActions = KeyboardActions(
                                        onNext = {
                                            scope.launch {
                                                focusManager.clearFocus()
                                                // This moves focus to the same requester as the
                                                // shipping field, not to the E911 extra
                                                // address field.
                                                address2Focus.requestFocus()
                                            }
                                        }
                                    )
                                )
                            }

                            // Dismissing works the same way as in the shipping menu, but goes
                            // through openCloseE911Dropdown.
                            ExposedDropdownMenu(
                                expanded = uiState.suggestedE911AddressExpanded,
                                onDismissRequest = {
                                    openCloseE911Dropdown(false,"")
                                },
                                modifier = Modifier
                                    .semantics { }
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // Picking an E911 suggestion hides the keyboard and clears focus
                                // before reporting, just as the shipping list does.
                                geocodersE911List.forEach {address->
                                    DropdownMenuItem(
                                        text = { Text(text = address.address ?: "") },
                                        onClick = {
                                            keyboardController?.hide()
                                            focusManager.clearFocus()
                                            selectSuggestedE911Address(address)
                                        }
                                    )
                                }
                            }
                        }
                        // The value comes from uiState.extraAddressE911 and changes go to
                        // onExtraE911AddressChange.
                        uiState.addressesScreenAemContent?.extraAddressPlaceHolderLabel?.let { extraAddressPlaceHolderLabel ->
                            TMOTextField(
                                label = extraAddressPlaceHolderLabel,
                                value =  uiState.extraAddressE911, onValueChange = onExtraE911AddressChange,
                                modifier =  with(AutofillExtensions) {
                                    // The top padding and full width come from fieldModifier, and
                                    // no focus requester is attached here.
                                    fieldModifier.autofill(
                                        autofillTypes = listOf(AutofillType.AddressAuxiliaryDetails),
                                        onFill = { onExtraE911AddressChange(it) }
                                    )
                                }
                            )
                        }

                        // E911 city is validated on focus loss, and autofill of the locality calls
                        // the same change callback as typing. No error text is passed to this
                        // field.
                        uiState.addressesScreenAemContent?.cityPlaceHolderLabel?.let { cityPlaceHolderLabel ->
                            ValidatedTextField(
                                hint = cityPlaceHolderLabel,
                                value = uiState.cityE911.value,
                                onValueChange = onCityE911Change,
                                onFocusLost = onValidateE911City,
                                modifier = with(AutofillExtensions) {
                                    // This chain attaches cityRequester and sets down to
                                    // stateRequester, the same requesters the shipping city field
                                    // and row use.
                                    fieldModifier
                                        .focusRequester(cityRequester)
                                        .focusProperties { down = stateRequester }
                                        .autofill(
                                            autofillTypes = listOf(AutofillType.AddressLocality),
                                            onFill = { onCityE911Change(it) }
                                        )
                                }
                            )
                        }

                        // This row also attaches stateRequester and uses the same 1.5 to 2 weight
                        // split as the shipping row.
                        Row(
                            modifier = Modifier
                                .focusRequester(stateRequester)
                                .semantics { }
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // As in the shipping picker, only indexes inside usStateAbbreviations
                            // reach onStateE911Change.
                            Box(Modifier.weight(1.5f)) {
                                uiState.addressesScreenAemContent?.statePlaceHolderLabel?.let { statePlaceHolderLabel ->
                                    TMOSelectField(
                                        modifier = with(AutofillExtensions) {
                                            // Unlike the shipping state picker, no focus requester
                                            // is attached here.
                                            Modifier
                                                .onFocusChanged { }
                                                .autofill(
                                                    autofillTypes = listOf(AutofillType.AddressRegion),
                                                    onFill = onStateE911Change
                                                )
                                        },
                                        label = statePlaceHolderLabel,
                                        options = usStateAbbreviations,
                                        selectedOption = uiState.stateE911.value,
                                        onSelected = {
                                            usStateAbbreviations.getOrNull(it)?.let(onStateE911Change)
                                        },
                                    )
                                }
                            }

                            // The E911 zip mirrors the shipping zip, with a number keyboard,
                            // validation on focus loss and an error from uiState.zipCodeE911.
                            uiState.addressesScreenAemContent?.zipCodePlaceHolderLabel?.let { zipCodePlaceHolderLabel ->
                                ValidatedTextField(
                                    hint = zipCodePlaceHolderLabel,
                                    value = uiState.zipCodeE911.value,
                                    onValueChange = onZipE911Change,
                                    onFocusLost = onValidateE911Zip,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    modifier = with(AutofillExtensions) {
                                        // An autofilled value such as "98004-1234" reaches
                                        // onZipE911Change as "98004". Typed input is not
                                        // truncated.
                                        Modifier
                                            .padding(start = TMOTheme.spacing.size16)
                                            .weight(2f)
                                            .width(195.dp)
                                            .autofill(
                                                autofillTypes = listOf(AutofillType.PostalCode),
                                                onFill = { onZipE911Change(it.take(5)) }
                                            )
                                    },
                                    error=uiState.zipCodeE911.errorState.errorMessage
                                )
                            }
                        }
                    }
                }

                // The button is disabled while either section reports an error. For example,
                // hasError false and hasE911Error true disables it.
                uiState.addressesScreenAemContent?.continueButtonLabel?.let { continueButtonLabel->
                    TMOPrimaryButton(
                        text = continueButtonLabel,
                        onClick = onUpdateAddress,
                        modifier = Modifier
                            .padding(
                                top = TMOTheme.spacing.size16,
                                bottom = TMOTheme.spacing.size32
                            )
                            .fillMaxWidth(),
                        isEnabled = (uiState.hasE911Error || uiState.hasError).not()
                    )
                }

                // The confirmation message is drawn after the button and carries a test tag used
                // to find it.
                uiState.addressesScreenAemContent?.addressConfirmationMsgLabel?.let { addressConfirmationMsgLabel->
                    Text(
                        text = addressConfirmationMsgLabel,
                        modifier = Modifier.testTag("verify_shipping_address_description"),
                        color = TMOTheme.colors.text.primary,
                        style = TMOTheme.types.bodyXsNormal
                    )
                }
            }
        }
    }
    }
}

/**
 * Preview with a default AddressesUiState and no-op callbacks. Because every field depends on a
 * content label, what appears depends on what content the default state holds.
 */
@Preview
@Composable
fun PreviewAddressesScreen() {
    // The preview wraps the screen in CommerceSurface, as the route does.
    CommerceSurface {
        AddressesScreen(
            onNavigateUp = {},
            uiState = AddressesUiState(),
            onCustomAddressChange = {},
            onCustomE911AddressChange = {},
            onExtraAddressChange = {},
            onExtraE911AddressChange = {},
            onCityChange = {},
            onCityE911Change = {},
            onValidateCity = {},
            onValidateE911City = {},
            validateState = {},
            validateE911State = {},
            onStateChange = {},
            onStateE911Change = {},
            onZipChange = {},
            onZipE911Change = {},
            onValidateZip = { },
            onValidateE911Zip = {},
            setAsDefaultCheck = {},
            onUpdateAddress = {},
            getAddressListState = {AddressesViewModel.AddressListState()},
            getE911AddressListState = {AddressesViewModel.AddressE911ListState()},
            openCloseDropdown = {_,_->},
            openCloseE911Dropdown = {_,_->},
            onFieldValueChange = {_,_->
                              },
            onE911FieldValueChange = {_,_->},
            selectSuggestedAddress = {_->},
            selectSuggestedE911Address = {_->}
        )

    }

}

/**
 * Returns the first geocoder whose id equals the given id, comparing with == so null ids on both
 * sides do not matter here because id is non-null. An empty list or no match returns null, and
 * with duplicate ids the earliest entry wins.
 */
fun getSelectedAddress(
    suggestedAddresses: List<Geocoders>,
    id: String
): Geocoders? {
    // Stays null unless a match is found, so the final return gives null for an empty list or no
    // match.
    var geocoders: Geocoders? = null
    // The scan is linear and in list order. For example, ids ["a", "b", "b"] with id "b" stop at
    // index 1.
    for (data in suggestedAddresses) {
        if(data.id==id){
            geocoders=data
            // Returns at the first match, so later entries are never checked.
            return geocoders
        }
    }
    // Only reached when no entry matched, so this always returns null.
    return geocoders
}
