/*
 * Builds the business-details section of a contact-info screen and wires it to a view model.
 * BusinessInfoScreen places a business-name field and two radio groups, for business sizes and
 * business types from AEM content, inside the shared ContactInfoContent shell. Each radio row
 * compares its title with the matching text in BusinessInfoState and reports clicks through
 * onRadioButtonClicked. NetworkPassportBusinessInfoScreenRoute reads the view model's state, sends
 * resume analytics and calls initializeState, then hands callbacks down. BusinessErrorMessageView
 * shows a field's error under a group and can scroll to it and focus it when the state asks.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoContent
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewState
import com.valsaro.giffen.ui.appcommon.account.contact.PersonalInfoFieldName
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import kotlinx.coroutines.launch

/**
 * Stateless: every value comes from businessInfoState, contactInfoViewState and content, and every
 * change goes back through the callbacks, so the caller owns all state.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun BusinessInfoScreen(
    modifier: Modifier,
    updatePersonalInfo: (isBasicValidation: Boolean) -> String?,
    onFieldValueChange: (PersonalInfoFieldName, String, Int) -> Unit,
    onLoading: (flag: Boolean) -> Unit,
    viewModelOnLoading: Boolean,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    viewModelOnFullScreenError: FullScreenErrorState,
    contactInfoViewState: ContactInfoViewState,
    content: ContactInfoAEMContent?,
    businessInfoState: BusinessInfoState,
    onBusinessNameChange: (String, Int) -> Unit,
    onRadioButtonClicked: (BusinessFields, String, String) -> Unit
) {
    // The shared shell gets the business account type plus the loading, error and update hooks;
    // the trailing lambda adds the business-only fields below the common contact fields.
    ContactInfoContent(
        modifier = modifier,
        accountType = AccountType.NETWORK_PASSPORT_BUSINESS,
        onLoading = onLoading,
        onFullScreenError = onFullScreenError,
        fullScreenErrorState = viewModelOnFullScreenError,
        isLoading = viewModelOnLoading,
        contactInfoViewState = contactInfoViewState,
        onFieldValueChange = onFieldValueChange,
        content = content,
        updatePersonalInfo = updatePersonalInfo
    ) {

        // Read once per composition and used as the key for the onNext handler below, so that
        // handler is rebuilt only when the controller instance changes.
        val keyboard = LocalSoftwareKeyboardController.current

        //For Business account

        // Section Title (AEM content)
        Text(
            text = content?.contactDetailsSection2 ?: "",
            modifier = Modifier.padding(top = tmoSpaceB3, start = tmoSpaceB6),
            style = MaterialTheme.typography.titleLarge,
        )

        //Business name (This is AEM content businessName)
        TmoTextField(
            modifier = Modifier.padding(start = tmoSpaceB6, end = tmoSpaceB6, top = tmoSpaceB1)
                .fillMaxWidth(),
            textFieldState = businessInfoState.businessName,
            label = content?.businessName ?: "",
            onValueChange = remember(onBusinessNameChange) {
                // Keyed on onBusinessNameChange, so the field keeps the same handler across
                // recompositions and gets a new one only when the callback itself changes.
                NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x1x1(onBusinessNameChange)
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = remember(keyboard) {
                    // The Next IME action runs a handler built from the keyboard controller,
                    // because the radio groups below have no text field to take focus next.
                    NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x2x1(keyboard)
                }
            )
        )

        // Business size sub section title (AEM content)
        Text(
            text = content?.contactDetailsSubSection ?: "",
            modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB3),
            style = MaterialTheme.typography.titleMedium,
        )

        // Radio Buttons Based on (content.businessSizes)
        Column(
            modifier = Modifier.padding(start = tmoSpaceB6, end = tmoSpaceB6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When content or businessSizes is null, no size rows are drawn, but the error view
            // below still shows the businessSize error.
            content?.businessSizes?.let { docList ->
                docList.forEach { sizeValue ->
                    Spacer(modifier.height(tmoSpaceB4))
                    // Selection is plain string equality with the state's text. For example, if
                    // the state holds "Small" and the sizes are "Small" and "Large", only the
                    // first row shows as selected. Duplicate titles would all show as selected.
                    val isSelected =
                        (businessInfoState.businessSize.text == sizeValue.sizeTitle)
                    // The whole row is the selectable target with the radio-button role, so a tap
                    // on the label also selects the option.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = isSelected,
                                onClick = remember(onRadioButtonClicked, sizeValue) {
                                    // Remembered per size entry, so each row keeps a stable click
                                    // handler tied to its own sizeValue and the shared
                                    // onRadioButtonClicked.
                                    NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x3x1x1x1(
                                        onRadioButtonClicked,
                                        sizeValue
                                    )
                                },
                                role = Role.RadioButton
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so that only the parent row handles taps and
                        // accessibility, and the button does not become a second clickable node.
                        RadioButton(
                            selected = isSelected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.primary,
                                unselectedColor = MaterialTheme.colorScheme.primary
                            )
                        )
                        Text(
                            text = sizeValue.sizeTitle,
                            modifier = Modifier.padding(start = tmoSpaceB1),
                        )
                    }
                }
            }
        }

        // Error for the size group, driven by the businessSize TextFieldState; it is hidden while
        // that state's errorMsg is null.
        BusinessErrorMessageView(
            state = businessInfoState.businessSize
        )

        Spacer(modifier.height(tmoSpaceB5))

        // Heading and description for the business-type group, taken from AEM content and shown as
        // empty text when content is missing.
        Text(
            text = content?.contactDetailsSubSection2 ?: "",
            modifier = Modifier.padding(start = tmoSpaceB6, end = tmoSpaceB6),
            style = MaterialTheme.typography.titleMedium,
        )

        Text(
            text = content?.contactDetailsSubSectionDescription ?: "",
            modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB2, end = tmoSpaceB6),
            style = MaterialTheme.typography.bodySmall,
        )

        Column(
            modifier = Modifier.padding(start = tmoSpaceB6, end = tmoSpaceB6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content?.businessTypes?.let { docList ->
                docList.forEach { docTypeValue ->
                    Spacer(modifier.height(tmoSpaceB4))
                    // Business types match on businessAffiliationDisplayName, so that state holds
                    // the shown title and not a separate code.
                    val isSelected =
                        (businessInfoState.businessAffiliationDisplayName.text == docTypeValue.title)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = isSelected,
                                role = Role.RadioButton,
                                onClick = remember(onRadioButtonClicked, docTypeValue) {
                                    // Same pattern as the size rows: one remembered handler for
                                    // each docTypeValue, keyed on the entry and the callback.
                                    NetworkPassportBusinessInfoScreenBusinessInfoScreenClosure1x4x1x1x1(
                                        onRadioButtonClicked,
                                        docTypeValue
                                    )
                                }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = isSelected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.primary,
                                unselectedColor = MaterialTheme.colorScheme.primary
                            )
                        )
                        Text(
                            text = docTypeValue.title,
                            modifier = Modifier.padding(start = tmoSpaceB1),
                        )
                    }
                }
            }
        }

        // Error for the business-type group, driven by the businessAffiliationDisplayName state.
        BusinessErrorMessageView(
            state = businessInfoState.businessAffiliationDisplayName
        )

    }
}
/**
 * With null content every label is empty and no radio rows render, so the preview shows only the
 * shell, the name field and the headings.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun BusinessInfoScreenPreview() {
    GiffenTmoTheme {
        // All callbacks do nothing, and updatePersonalInfo always returns the string "false".
        BusinessInfoScreen(
            modifier = Modifier,
            updatePersonalInfo = { false.toString() },
            onFieldValueChange = { _, _, _ -> },
            onLoading = { },
            viewModelOnLoading = false,
            onFullScreenError = { },
            viewModelOnFullScreenError = FullScreenErrorState(),
            contactInfoViewState = ContactInfoViewState(),
            content = null,
            businessInfoState = BusinessInfoState(),
            onBusinessNameChange = { _, _ -> },
            onRadioButtonClicked = { _, _, _ -> }
        )
    }
}


@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun NetworkPassportBusinessInfoScreenRoute(
    modifier: Modifier,
    viewModel: NetworkPassportBusinessInfoViewModel,
    onLoading: (flag: Boolean) -> Unit,
    onFullScreenError: (error: FullScreenErrorState) -> Unit
) {
    // Track the screen impression each time the screen resumes without a full screen error
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Holds the latest lifecycle event as Compose state, so the effect below restarts whenever a
    // new event arrives.
    val lifecycleEvent = lifecycle.observeAsState()
    LaunchedEffect(lifecycleEvent.value) {
        // Only resume events count, so returning from the background or from another screen tracks
        // the impression again.
        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
            // The impression is skipped while a full-screen error is showing, so an error overlay
            // is not reported as a view of this screen.
            if (!viewModel.fullScreenErrorState.onShow) {
                viewModel.analyticsNetworkPassportBusinessInfo()
            }
        }
    }
    // Keyed on the inverse of the loading flag. initializeState runs on first composition and
    // again each time that key value changes between compositions.
    LaunchedEffect(viewModel.onLoading.not()) {
        viewModel.initializeState()
    }
    // Field and radio changes are passed as method references to the view model, so every edit
    // goes through it and comes back in through businessInfoState.
    BusinessInfoScreen(
        modifier = modifier, updatePersonalInfo = viewModel::updatePersonalInfo,
        onFieldValueChange = viewModel::onFieldValueChange,
        onLoading = onLoading,
        viewModelOnLoading = viewModel.onLoading,
        onFullScreenError = onFullScreenError,
        viewModelOnFullScreenError = viewModel.fullScreenErrorState,
        contactInfoViewState = viewModel.contactInfoViewState,
        content = viewModel.aemContent,
        businessInfoState = viewModel.businessInfoState,
        onBusinessNameChange = viewModel::onBusinessNameChange,
        onRadioButtonClicked = viewModel::onRadioButtonClicked
    )
}
/**
 * Shows one field's error with an icon and can bring it into view and focus it, for example after
 * a failed validation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BusinessErrorMessageView(
    modifier: Modifier = Modifier,
    state: TextFieldState?,
    requester: FocusRequester = remember { FocusRequester() },
) {
    // Launching with this scope, not the effect's scope, means the scroll-and-focus job is not
    // cancelled when focusError changes again.
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember {
        BringIntoViewRequester()
    }
    // Bring the error into view and focus it when the state requests it
    val focusError = state?.onErrorFocusRequest == true
    // Keyed on the Boolean, so work is launched only when focusError becomes true; repeated
    // compositions while it stays true do not launch again.
    LaunchedEffect(focusError) {
        if(focusError)
            coroutineScope.launch(
                block = NetworkPassportBusinessInfoScreenBusinessErrorMessageViewClosure2x1(
                    bringIntoViewRequester,
                    requester
                )
            )
    }

    // Visibility depends only on errorMsg being non-null, so an empty message still shows the icon
    // row.
    AnimatedVisibility(visible = (state?.errorMsg!= null)) {
        Spacer(modifier.height(tmoSpaceB4))
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB6, end = tmoSpaceB6, top = tmoSpaceB4)
                .height(IntrinsicSize.Min)
                .bringIntoViewRequester(bringIntoViewRequester)
                .focusRequester(requester)
                .focusable()
                .semantics (
                    mergeDescendants = true,
                    properties = NetworkPassportBusinessInfoScreenBusinessErrorMessageViewClosure3x1
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tint Unspecified keeps the drawable's own colours and does not recolour it with the
            // content colour.
            Icon(
                painterResource(R.drawable.ic_text_field_error),
                "warning ",
                modifier = Modifier
                    .padding(start = tmoSpaceB1)
                    .size(16.dp),
                tint = Color.Unspecified
            )
            // Falls back to an empty string, so the text still has a value if errorMsg turns null
            // while the exit animation is running.
            Text(
                state?.errorMsg ?: "",
                modifier = Modifier.padding(start = tmoSpaceB1),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start
            )
        }
    }
}
