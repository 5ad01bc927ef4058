package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.aem.model.switch.AddOrEditBillingAddressPage
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.TmoCheckBox
import com.valsaro.giffen.ui.appcomponent.TmoEditExposedDropdownTextField
import com.valsaro.giffen.ui.appcomponent.TmoExposedDropdownTextField
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.giffenCheckboxAccessibilityToggle
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.US_STATES_LONG

import kotlinx.coroutines.launch

/**
 * Stateless renderer: toggling the checkbox or typing changes nothing on screen until the caller
 * updates onSameBillingPPUAddressChecked, viewState or residentialAddress in response. Any missing
 * text renders as an empty string rather than failing.
 */
@Composable
fun AddBillingAddressBottomSheet(
    modifier: Modifier = Modifier,
    viewState: PaymentAndBillingViewModel.PaymentAndBillingViewState,
    maskedCardNumber:String,
    onSameBillingPPUAddressChecked: Boolean,
    onSameBillingPPUAddressCheckValueChange: (Boolean) -> Unit,
    residentialAddress: AddressDetail?,
    onSaveAddressCtaAction: () -> Unit,
    aemAddOrEditBillingAddress: AddOrEditBillingAddressPage?,
    onDropdownSelectAction: (Int, String) -> Unit,
    onZipCodeValueChange: (String) -> Unit,
    onStateValueChange: (Int,String) -> Unit,
    onAddressLine2ValueChange: (String) -> Unit,
    onAddressLine1ExpandedChange: (Boolean) -> Unit,
    onDismissAddressLine1Dropdown: () -> Unit,
    onAddressLine1ValueChange: (String) -> Unit,
    onCityValueChange: (String) -> Unit
) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // content is the scrolling form and footer is the save-button column; each reference is
        // bound to its composable through constrainAs below.
        val (content, footer) = createRefs()

        Column(modifier = Modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7)
            .constrainAs(
                content,
                remember(footer) { AddBillingAddressBSViewAddBillingAddressBottomSheetClosure1x1x1(footer) }
            )
            .verticalScroll(rememberScrollState())
        ) {

            // The title is read from viewState's content rather than from
            // aemAddOrEditBillingAddress, so it can be empty even when the other labels are
            // present.
            TmoBottomSheetContentTitle(viewState.aemContent?.addOrEditBillingAddressPage?.titleV2 ?: "")
            Text(
                text = aemAddOrEditBillingAddress?.subText ?: "",
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            // The card number is passed through exactly as given, for example the preview's "****
            // **** *123"; any masking happens before this call.
            CreditCardInfoRow(maskedCardNumber = maskedCardNumber)
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = aemAddOrEditBillingAddress?.billingAddressSectionTitle ?: "",
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            // The whole row, label included, is the toggle target and reports the new checked
            // value upward; the accessibility modifier gets the same value and callback.
            Row(
                modifier = Modifier
                    .toggleable(
                        value = onSameBillingPPUAddressChecked,
                        role = Role.Checkbox,
                        onValueChange = onSameBillingPPUAddressCheckValueChange
                    )
                    .giffenCheckboxAccessibilityToggle(
                        onSameBillingPPUAddressChecked,
                        onSameBillingPPUAddressCheckValueChange
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Turning off minimum interactive size enforcement stops Material3 from padding
                // the checkbox out to the touch-target minimum, because the surrounding toggleable
                // row already supplies the tap area.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false,
                    content = { TmoCheckBox(onSameBillingPPUAddressChecked, null, Modifier.padding(0.dp), false) }
                )
                Text(
                    text = aemAddOrEditBillingAddress?.checkBoxText ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB2),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // The read-only address appears only when the box is checked and an address exists. If
            // the box is checked but residentialAddress is null, as in the preview, the editable
            // form is shown instead, so the sheet never ends up with no address UI.
            if (onSameBillingPPUAddressChecked && residentialAddress != null){
                Spacer(modifier = Modifier.height(tmoSpaceB2))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription makes screen readers skip the pin and read only
                    // the address text; Color.Unspecified draws the drawable in its own colors
                    // instead of tinting it.
                    Icon(
                        painter = painterResource(R.drawable.ic_location_pin),
                        contentDescription = null,
                        modifier = Modifier.padding(start = tmoSpaceB1),
                        tint = Color.Unspecified,
                    )
                    BillingAddressTextView(
                        modifier = Modifier.padding(start = tmoSpaceB3),
                        billingAddress = residentialAddress,
                    )
                }
            }else{
                // All field callbacks are forwarded unchanged; because the arguments are named,
                // their order here need not match BillingAddressContent's parameter order.
                BillingAddressContent(
                    viewState = viewState,
                    aemAddOrEditBillingAddress = aemAddOrEditBillingAddress,
                    onDropdownSelectAction = onDropdownSelectAction,
                    onZipCodeValueChange = onZipCodeValueChange,
                    onStateValueChange = onStateValueChange,
                    onAddressLine2ValueChange = onAddressLine2ValueChange,
                    onAddressLine1ExpandedChange = onAddressLine1ExpandedChange,
                    onDismissAddressLine1Dropdown = onDismissAddressLine1Dropdown,
                    onAddressLine1ValueChange = onAddressLine1ValueChange,
                    onCityValueChange = onCityValueChange
                )
            }
        }

        // The footer sits outside the scrolling column, so the save button stays in place while
        // the form scrolls. Its constraint object is passed directly, without remember, because it
        // takes no reference argument.
        Column(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(footer, AddBillingAddressBSViewAddBillingAddressBottomSheetClosure1x3),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()
            // The button only invokes onSaveAddressCtaAction; no field is checked here before the
            // call.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = tmoSpaceB5),
                text = aemAddOrEditBillingAddress?.primaryButtonText ?: "",
                onClick = onSaveAddressCtaAction,
            )
        }
    }
}

/**
 * Editable address form whose values all come from viewState and whose edits all go to the
 * callbacks. Focus order is handled locally with FocusRequesters, the focus manager and the
 * keyboard controller.
 */
@Composable
fun BillingAddressContent(
    modifier: Modifier = Modifier,
    viewState: PaymentAndBillingViewModel.PaymentAndBillingViewState,
    aemAddOrEditBillingAddress: AddOrEditBillingAddressPage?,
    onDropdownSelectAction: (Int, String) -> Unit,
    onZipCodeValueChange: (String) -> Unit,
    onStateValueChange: (Int, String) -> Unit,
    onCityValueChange: (String) -> Unit,
    onAddressLine2ValueChange: (String) -> Unit,
    onAddressLine1ExpandedChange: (Boolean) -> Unit,
    onDismissAddressLine1Dropdown: () -> Unit,
    onAddressLine1ValueChange: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The requesters are remembered so the same instances survive recomposition, and each is
    // attached to exactly one field below; Compose throws if focus is requested on a requester
    // that was never attached.
    val addressLine2FocusReq = remember { FocusRequester() }
    val cityFocusReq = remember { FocusRequester() }
    val stateFocusReq = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope belongs to the composition, so a focus move launched from a Next action is
    // cancelled if the form leaves the screen.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB2))

        TmoEditExposedDropdownTextField(
            modifier = Modifier.fillMaxWidth(),
            textFieldState = viewState.addressLine1,
            label = aemAddOrEditBillingAddress?.residentialAddressTextField ?: "",
            optionList = viewState.suggestedAddresses.map { it.fullAddress ?: "" },
            onValueChange = onAddressLine1ValueChange,
            onDropdownSelectAction = { index, text ->
                keyboardController?.hide()  // Dismiss the keyboard
                focusManager.clearFocus()  // Clear focus from current field
                onDropdownSelectAction(index, text)
            },
            onDismissDropdown = onDismissAddressLine1Dropdown,
            onExpandedChange = onAddressLine1ExpandedChange,
            expanded = viewState.suggestedAddressExpanded,
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                scope.launch(
                    block = AddBillingAddressBSViewBillingAddressContentClosure1x2x1(focusManager, addressLine2FocusReq)
                )
            }),
            onKeyEvent = Modifier.onKeyEvent { keyEvent ->
                if(keyEvent.key == Key.Backspace) {
                    onDismissAddressLine1Dropdown()
                }
                return@onKeyEvent false
            }
        )

        TmoTextField(
            modifier = Modifier
                .fillMaxWidth(),
            textFieldState = viewState.addressLine2,
            label = aemAddOrEditBillingAddress?.aptTextField ?: "",
            onValueChange = onAddressLine2ValueChange,
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                scope.launch(
                    block = AddBillingAddressBSViewBillingAddressContentClosure1x5x1(focusManager, cityFocusReq)
                )
            }),
            focusRequester = addressLine2FocusReq
        )

        TmoTextField(
            modifier = Modifier
                .fillMaxWidth(),
            textFieldState = viewState.city,
            label = aemAddOrEditBillingAddress?.cityTextField ?: "",
            onValueChange = onCityValueChange,
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = {
                stateFocusReq.requestFocus()
            }),
            focusRequester = cityFocusReq
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1.6f)
                    .fillMaxWidth()
                    .padding(
                        top = tmoSpaceB2,
                        end = tmoSpaceB2
                    )
                    .focusRequester(stateFocusReq)
            ) {
                TmoExposedDropdownTextField(
                    textFieldState = viewState.state,
                    label = aemAddOrEditBillingAddress?.stateTextField ?: "",
                    optionList = US_STATES_LONG,
                    onDropdownSelectAction = onStateValueChange
                )
            }
            TmoTextField(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                textFieldState = viewState.zipCode,
                label = aemAddOrEditBillingAddress?.zipCodeTextField ?: "",
                onValueChange = onZipCodeValueChange,
                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB4))
    }
}

@Preview
@Composable
fun PreviewAddBillingAddressBottomSheet() {
    TMOThemeMagenta {
        AddBillingAddressBottomSheet(
            modifier = Modifier.fillMaxSize(),
            viewState = PaymentAndBillingViewModel.PaymentAndBillingViewState(),
            maskedCardNumber = "**** **** *123",
            onSameBillingPPUAddressChecked = true,
            onSameBillingPPUAddressCheckValueChange = {},
            residentialAddress = null,
            onSaveAddressCtaAction = {},
            aemAddOrEditBillingAddress = null,
            onDropdownSelectAction = { _,_ -> },
            onZipCodeValueChange = {},
            onStateValueChange = {_,_ ->},
            onAddressLine2ValueChange = {},
            onAddressLine1ExpandedChange = {},
            onDismissAddressLine1Dropdown = {},
            onAddressLine1ValueChange = {},
            onCityValueChange = {}
        )
    }
}
