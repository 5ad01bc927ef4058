/*
 * Draws the address step and hands user actions to closure objects built with the view model.
 * AddressInfoContent reads the view model's state and passes loading and full-screen errors on to
 * its caller. It also sets the top bar and lays out an optional progress bar, a scrolling column
 * and a pinned continue button in a ConstraintLayout. The scrolling column switches between two
 * modes: AddressEntryContent, which stacks one AddressDetailContent per address usage type, and
 * AddressConfirmationContent, which lists the profile and the contact address. Each field change
 * is reported with its usage type, field name and a length limit.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoCheckBox
import com.valsaro.giffen.ui.appcomponent.TmoExposedDropdownTextField
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.util.US_STATES_LONG

/**
 * The address step shared by the switching and Network Pass flows. While the view state is in
 * address entry it shows the editable contact address, and the shipping and E911 addresses unless
 * the contact address is used for them; otherwise it shows the profile and address confirmation,
 * with otherContent (e.g. business lines) below the contact lines. The continue button validates
 * the entered addresses, or submits them once confirmed.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun AddressInfoContent(
    modifier: Modifier,
    accountType: AccountType,
    setTopBar: (GiffenTopBarState) -> Unit,
    viewModel: AddressInfoViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    isCreditCheck: Boolean = false,
    otherContent: @Composable () -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // The same scroll state drives the scrolling column and is handed to the continue-button
    // closure, so both work on one scroll position.
    val scrollState = rememberScrollState()
    // These are read once per composition and passed down, so every section in one frame draws
    // from the same state.
    val viewState = viewModel.addressInfoViewState
    val aemContent = viewModel.aemContent

    // Keyed on the flag, so onLoading runs once each time the flag changes, not on every
    // recomposition.
    LaunchedEffect(viewModel.onLoading) { onLoading(viewModel.onLoading) }
    // Keyed on onShow alone, so the caller receives the whole error state each time onShow flips,
    // including when it turns off.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }
    // While editing an address that came from the profile, back returns to the confirmation.
    LaunchedEffect(viewState.isAddressEntry, aemContent) {
        val profileAemContent = aemContent
        // The back action needs both the profile and its AEM content. Without either, or outside
        // address entry, the else branch applies.
        if (viewState.isAddressEntry && viewState.profileInfo != null && profileAemContent != null) {
            setTopBar(
                GiffenTopBarState(
                    backPressAction = AddressInfoContentViewAddressConfirmationContentClosure1x3x1x1(
                        AddressInfoContentViewAddressInfoContentClosure1x3x23(viewModel),
                        profileAemContent
                    )
                )
            )
        } else {
            // The default top bar state replaces any back action that an earlier run of this
            // effect set.
            setTopBar(GiffenTopBarState())
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        ConstraintLayout(modifier = modifier.fillMaxSize()) {
            // progressBar is only constrained in the switching branch; in the other branch the
            // reference is created but never bound.
            val (progressBar, scrollContent, continueBtn) = createRefs()
            // This branch draws the progress bar (step 3) and also yields the column's modifier,
            // so the column is constrained against the bar only when the bar exists.
            val contentModifier = if (accountType == AccountType.SWITCHING) {
                SwitchingStepProgressBar(
                    modifier = Modifier.constrainAs(progressBar, AddressInfoContentViewAddressInfoContentClosure1x3x1),
                    currentStep = 3
                )
                Modifier.constrainAs(
                    scrollContent,
                    AddressInfoContentViewAddressInfoContentClosure1x3x2x1(progressBar, continueBtn)
                )
            } else {
                // Without a progress bar, the column is constrained against the continue button
                // only.
                Modifier.constrainAs(scrollContent, AddressInfoContentViewAddressInfoContentClosure1x3x13x1(continueBtn))
            }
            // fillMaxWidth and verticalScroll are chained after the constraint modifier, so the
            // column scrolls inside the space that the constraints give it.
            Column(
                modifier = contentModifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
            ) {
                // The header shows in both modes; only the body below it switches between entry
                // and confirmation.
                AddressHeaderContent(header = viewState.header, subHeader = viewState.addressHeader)
                if (viewState.isAddressEntry) {
                    AddressEntryContent(viewModel = viewModel, viewState = viewState, aemContent = aemContent)
                } else {
                    AddressConfirmationContent(
                        viewState = viewState,
                        aemContent = aemContent,
                        isCreditCheck = isCreditCheck,
                        navigateToContactEdit = AddressInfoContentViewAddressInfoContentClosure1x3x21(viewModel),
                        navigateToAddressEdit = AddressInfoContentViewAddressInfoContentClosure1x3x22(viewModel),
                        otherContent = otherContent
                    )
                }
                // A submit error is drawn at the end of the scrolling content, below whichever
                // mode is shown, and only when it is non-null.
                viewState.submitError?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = tmoSpaceB6, vertical = tmoSpaceB2),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The button sits outside the scrolling column, so it stays in view while the content
            // scrolls.
            Column(
                modifier = Modifier.constrainAs(continueBtn, AddressInfoContentViewAddressInfoContentClosure1x3x24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider()
                // The click closure gets the focus manager, scope, credit-check flag and scroll
                // state; whether the button can be pressed comes only from enableContinueButton.
                TmoFilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB4),
                    text = viewState.ctaButtonText,
                    onClick = AddressInfoContentViewAddressInfoContentClosure1x3x25x1(
                        focusManager,
                        viewModel,
                        scope,
                        isCreditCheck,
                        scrollState
                    ),
                    isEnable = viewState.enableContinueButton
                )
            }
        }
    }
}

/** The contact address, then the shipping and E911 addresses unless the contact one is used. */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
private fun AddressEntryContent(
    viewModel: AddressInfoViewModel,
    viewState: AddressInfoViewState,
    aemContent: AddressInfoAEMContent?,
) {
    // Each closure is built once per composition and shared by all three address sections; the
    // usage type passed with each call tells the sections apart.
    val getAddressDetailState = AddressInfoContentViewAddressInfoContentClosure1x3x3(viewModel)
    val openCloseDropdown = AddressInfoContentViewAddressInfoContentClosure1x3x4(viewModel)
    val selectState = AddressInfoContentViewAddressInfoContentClosure1x3x7(viewModel)
    val onFieldValueChange = AddressInfoContentViewAddressInfoContentClosure1x3x8(viewModel)
    val selectSuggestedAddress = AddressInfoContentViewAddressInfoContentClosure1x3x9(viewModel)

    // The contact address (PPU) is always shown in entry mode, under the AEM subHeader.
    AddressDetailContent(
        addressUsageType = AddressUsageType.PPU,
        header = aemContent?.subHeader ?: "",
        addressDetailState = getAddressDetailState(AddressUsageType.PPU),
        aemContent = aemContent,
        onFieldValueChange = onFieldValueChange,
        openCloseDropdown = openCloseDropdown,
        selectSuggestedAddress = selectSuggestedAddress,
        selectState = selectState
    )
    // The checkbox state comes from the view state, and the closure receives each toggle.
    AddressCheckRow(
        text = aemContent?.sameShippingAddressTitle ?: "",
        checked = viewState.useContactAsShipping,
        onCheckedChange = AddressInfoContentViewAddressInfoContentClosure1x3x5(viewModel)
    )
    // Both conditions must hold: an unchecked box alone draws nothing while the shipping state is
    // null.
    if (!viewState.useContactAsShipping && viewState.shippingAddressState != null) {
        AddressDetailContent(
            addressUsageType = AddressUsageType.SHIPPING,
            header = aemContent?.subHeader2 ?: "",
            addressDetailState = getAddressDetailState(AddressUsageType.SHIPPING),
            aemContent = aemContent,
            onFieldValueChange = onFieldValueChange,
            openCloseDropdown = openCloseDropdown,
            selectSuggestedAddress = selectSuggestedAddress,
            selectState = selectState
        )
    }
    AddressCheckRow(
        text = aemContent?.sameE911AddressTitle ?: "",
        checked = viewState.useContactAsE911,
        onCheckedChange = AddressInfoContentViewAddressInfoContentClosure1x3x6(viewModel)
    )
    // The same rule applies to E911: the section shows only when the box is unchecked and an E911
    // state exists.
    if (!viewState.useContactAsE911 && viewState.e911AddressState != null) {
        AddressDetailContent(
            addressUsageType = AddressUsageType.E911,
            header = aemContent?.subHeader3 ?: "",
            addressDetailState = getAddressDetailState(AddressUsageType.E911),
            aemContent = aemContent,
            onFieldValueChange = onFieldValueChange,
            openCloseDropdown = openCloseDropdown,
            selectSuggestedAddress = selectSuggestedAddress,
            selectState = selectState
        )
    }
}

@Composable
private fun AddressCheckRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the checkbox takes taps; the label next to it has no click handler.
    Row(
        modifier = Modifier.padding(horizontal = tmoSpaceB6, vertical = tmoSpaceB2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TmoCheckBox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Header and sub-header of the address step. */
@Composable
fun AddressHeaderContent(header: String, subHeader: String) {
    // mergeDescendants makes accessibility services read the header and sub-header as one node.
    Column(
        modifier = Modifier
            .padding(start = tmoSpaceB6, top = tmoSpaceB6, end = tmoSpaceB6)
            .semantics(mergeDescendants = true, properties = AddressInfoContentViewAddressHeaderContentClosure)
    ) {
        Text(text = header, style = MaterialTheme.typography.headlineSmall)
        // An empty sub-header adds no Text, so no blank padded line appears.
        if (subHeader.isNotEmpty()) {
            Text(
                text = subHeader,
                modifier = Modifier.padding(top = tmoSpaceB2),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The fields of one address: street with its suggestions dropdown, apartment, city, state and ZIP
 * code. Each field reports its changes with the address usage type it belongs to.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun AddressDetailContent(
    addressUsageType: AddressUsageType,
    header: String,
    addressDetailState: AddressDetailState,
    aemContent: AddressInfoAEMContent?,
    onFieldValueChange: (AddressUsageType, AddressInfoFieldName, String, Int) -> Unit,
    openCloseDropdown: (AddressUsageType, Boolean, String?) -> Unit,
    selectSuggestedAddress: (Int, String) -> Unit,
    selectState: (Int, String?) -> Unit,
) {
    // context, view and the keyboard controller are only used by the suggestion-list closure
    // below.
    val context = LocalContext.current
    val view = LocalView.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // The focus requesters are remembered so that each field keeps the same requester across
    // recompositions; a fresh one on each pass would no longer be attached to its field.
    val address2Focus = remember { FocusRequester() }
    val cityFocus = remember { FocusRequester() }
    val addressDropdownRequest = remember { FocusRequester() }

    // Picking a suggestion fills the street; focus then moves on to the city.
    LaunchedEffect(
        addressDetailState.selectedAddressIndex,
        AddressInfoContentViewAddressDetailContentClosure1x4x1(focusManager, cityFocus)
    )

    Column(modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB3, end = tmoSpaceB6)) {
        if (header.isNotEmpty()) {
            Text(text = header, style = MaterialTheme.typography.titleMedium)
        }
        // The street field and its dropdown share this inner Column, so the menu is placed
        // relative to the street field.
        Column {
            // Key events are previewed with the open/close callback and this section's usage type,
            // so they are seen before the street field handles them.
            TmoTextField(
                modifier = Modifier.onPreviewKeyEvent(
                    AddressInfoContentViewAddressDetailContentClosure1x3x1x1(openCloseDropdown, addressUsageType)
                ),
                textFieldState = addressDetailState.address,
                onValueChange = AddressInfoContentViewAddressDetailContentClosure1x3x3x1(onFieldValueChange, addressUsageType),
                label = aemContent?.addressTextField ?: "",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = AddressInfoContentViewAddressDetailContentClosure1x3x2(scope, focusManager, address2Focus)
                )
            )
            // The menu opens only when the state is expanded and at least one suggestion exists;
            // an expanded state with an empty list shows nothing. The content closure receives the
            // menu's ColumnScope through invoke(this).
            DropdownMenu(
                expanded = addressDetailState.suggestedAddressExpanded && addressDetailState.suggestedAddresses.isNotEmpty(),
                onDismissRequest = AddressInfoContentViewAddressDetailContentClosure1x3x4x1(openCloseDropdown, addressUsageType),
                content = { AddressInfoContentViewAddressDetailContentClosure1x3x5(
                    addressDetailState.suggestedAddresses,
                    context,
                    view,
                    addressDropdownRequest,
                    keyboardController,
                    focusManager,
                    selectSuggestedAddress,
                    addressUsageType
                )(this) }
            )
        }
        // The apartment field passes 40 as the length limit with each value; it is bound to
        // address2Focus, the target of the street field's Next action.
        TmoTextField(
            focusRequester = address2Focus,
            textFieldState = addressDetailState.address2,
            onValueChange = { onFieldValueChange(addressUsageType, AddressInfoFieldName.ADDRESS2, it, 40) },
            label = aemContent?.aptTextField ?: "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
        // The city field is bound to cityFocus, the requester used by the selection effect above,
        // and also passes a 40-character limit.
        TmoTextField(
            focusRequester = cityFocus,
            textFieldState = addressDetailState.city,
            onValueChange = { onFieldValueChange(addressUsageType, AddressInfoFieldName.CITY, it, 40) },
            label = aemContent?.cityTextField ?: "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
        )
        // The state is picked from the long state names, not typed; the usage type's name is
        // passed as dropDownType, so each address section's state dropdown has its own type.
        TmoExposedDropdownTextField(
            textFieldState = addressDetailState.state,
            optionList = US_STATES_LONG,
            onDropdownSelectAction = selectState,
            label = aemContent?.stateTextField ?: "",
            dropDownType = addressUsageType.name
        )
        // The ZIP code passes a limit of 5 and opens the number keyboard; ImeAction.Done marks it
        // as the last field of the section.
        TmoTextField(
            textFieldState = addressDetailState.zipCode,
            onValueChange = { onFieldValueChange(addressUsageType, AddressInfoFieldName.ZIPCODE, it, 5) },
            label = aemContent?.zipCodeTextField ?: "",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
        )
    }
}

/**
 * The profile (name, phone, e-mail) and the contact address as the account holds them, each with
 * an edit link.
 */
@Composable
fun AddressConfirmationContent(
    viewState: AddressInfoViewState,
    aemContent: AddressInfoAEMContent?,
    isCreditCheck: Boolean,
    navigateToContactEdit: (Boolean) -> Unit,
    navigateToAddressEdit: (AddressInfoAEMContent?, Boolean) -> Unit,
    otherContent: @Composable () -> Unit,
) {
    // The profile block is drawn only when a profile exists; otherContent and the address block
    // are always drawn.
    val profileInfo = viewState.profileInfo
    Column(modifier = Modifier.padding(top = tmoSpaceB4)) {
        if (profileInfo != null) {
            SectionTitle(aemContent?.profileDescription ?: "", aemContent?.editText ?: "") {
                navigateToContactEdit(isCreditCheck)
            }
            // Missing or blank name parts are dropped before joining; first "A", a blank middle
            // name and last "B" give "A B".
            val name = listOfNotNull(profileInfo.firstName, profileInfo.middleName, profileInfo.lastName)
                .filter { it.isNotBlank() }
                .joinToString(" ")
            ContactLineContent(modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB2), text = name)
            // The phone line text comes from a closure built with the raw number; a null number
            // draws no line.
            profileInfo.contactPhoneNumber?.let {
                ContactLineContent(
                    modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB2),
                    text = AddressInfoContentViewAddressConfirmationContentClosure1x2(it)
                )
            }
            profileInfo.emailId?.let {
                ContactLineContent(modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB2), text = it)
            }
        }
        // otherContent comes after the contact lines and before the address block.
        otherContent()
        SectionTitle(aemContent?.addressDescription ?: "", aemContent?.editText ?: "") {
            navigateToAddressEdit(aemContent, isCreditCheck)
        }
        // Only the contact address state is listed here; the shipping and E911 addresses are not
        // shown in confirmation.
        val address = viewState.contactAddressState
        // Up to two lines are built from the non-blank parts. Street S with a blank apartment,
        // city C, state T and ZIP Z give "S" and "C, T, Z". A line whose parts are all blank is
        // dropped.
        val lines = listOf(
            listOf(address.address.text, address.address2.text).filter { it.isNotBlank() }.joinToString(", "),
            listOf(address.city.text, address.state.text, address.zipCode.text).filter { it.isNotBlank() }.joinToString(", ")
        ).filter { it.isNotBlank() }
        lines.forEach {
            ContactLineContent(modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB2), text = it)
        }
    }
}

/**
 * SpaceBetween over the full width pushes the title to the start and the edit button to the end;
 * the button calls onEdit.
 */
@Composable
private fun SectionTitle(title: String, editText: String, onEdit: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB6, top = tmoSpaceB4, end = tmoSpaceB6),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = MaterialTheme.typography.titleMedium)
        androidx.compose.material3.TextButton(onClick = onEdit) {
            Text(text = editText)
        }
    }
}

/** One line of contact information, with an optional leading icon. */
@Composable
fun ContactLineContent(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes drawable: Int? = null,
) {
    // mergeDescendants reads the line as one node; the icon has no content description, so only
    // the text is announced.
    Row(
        modifier = modifier.semantics(mergeDescendants = true, properties = AddressInfoContentViewContactLineContentClosure),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null drawable draws no icon and adds no end padding; Color.Unspecified keeps the
        // drawable's own colors instead of tinting it.
        drawable?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(end = tmoSpaceB3),
                tint = Color.Unspecified
            )
        }
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}
