/*
 * Builds a contact-details form screen in Jetpack Compose from a ContactInfoViewState. Each edit
 * is reported upward through onFieldValueChange, and labels and button text come from an optional
 * ContactInfoAEMContent. ContactInfoContent is the screen entry point: it forwards loading and
 * full-screen error state to its callbacks and uses ConstraintLayout to place an optional progress
 * bar, the scrolling form and a pinned footer button. The form itself is drawn by
 * ContactDetailsView, which starts with ContactTopView and then chains the name, phone and email
 * fields through keyboard focus. The caller owns all state; these composables read it and hand
 * changes back through callbacks.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.appcommon.account.ContactInfoAEMContent
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB10
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.util.PhoneNumberVisualTransformation
import kotlinx.coroutines.launch

/**
 * Renders the subheader and five text fields in a fixed keyboard order: first, middle, last,
 * phone, email. Pressing Next moves focus only when the current field's errorMsg is null or empty,
 * so a field that shows an error keeps focus. Each edit calls onFieldValueChange with the field's
 * enum entry, the new text and a per-field constant (35, 1, 35, 10, 85 in field order).
 * Caller-supplied additionalContent is drawn after the email field. A privacy-terms link follows
 * unless accountType is SWITCHING. Labels fall back to empty strings when content is null.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun ContactDetailsView(
    modifier: Modifier,
    accountType: AccountType,
    uiState: ContactInfoViewState,
    onFieldValueChange: (PersonalInfoFieldName, String, Int) -> Unit,
    content: ContactInfoAEMContent?,
    additionalContent: (@Composable () -> Unit)?
) {
    // Nullable when no software keyboard controller is available, hence the safe call in the email
    // field's Done action.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each FocusRequester is remembered, so the same instance stays attached to its field across
    // recompositions. The first-name field needs none because no action here moves focus back to
    // it.
    val midNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val phoneNumberFocusRequester = remember { FocusRequester() }
    val emailAddrFocusRequester = remember { FocusRequester() }
    // This scope is tied to the composable's lifetime and is used only by the last-name Next
    // action to run its two focus steps in order.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContactTopView(
            modifier = Modifier.fillMaxWidth(),
            header = uiState.header
        )
        Text(
            text = uiState.subHeader,
            modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB3),
            style = MaterialTheme.typography.titleLarge
        )

        val focusManager = LocalFocusManager.current

        Row(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB6,
                    top = tmoSpaceB2,
                    end = tmoSpaceB6
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // First name has weight 2.5 and middle name has weight 1, so the row width splits 5:2.
            // For 350dp of row width that gives 250dp and 100dp, and the first share includes its
            // end padding.
            TmoTextField(
                modifier = Modifier
                    .padding(
                        top = tmoSpaceB1,
                        end = tmoSpaceB3
                    )
                    .weight(2.5f),
                textFieldState = uiState.firstName,
                onValueChange = {
                    onFieldValueChange(PersonalInfoFieldName.FIRST_NAME, it, 35)
                },
                label = content?.firstNameTextField ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        with(uiState.firstName) {
                            // Guard: while errorMsg holds any non-empty message, Next does nothing
                            // and focus stays here. Only null or "" advances to the middle name.
                            if (errorMsg.isNullOrEmpty()) {
                                midNameFocusRequester.requestFocus()
                            }
                        }
                    }
                )
            )
            // This field has the smaller row share. Its Next action applies the same error guard
            // before jumping to the last name, which sits outside the Row.
            TmoTextField(
                modifier = Modifier
                    .padding(
                        top = tmoSpaceB1
                    )
                    .weight(1f),
                focusRequester = midNameFocusRequester,
                textFieldState = uiState.middleName,
                onValueChange = {
                    onFieldValueChange(PersonalInfoFieldName.MIDDLE_NAME, it, 1)
                },
                label = content?.middleNameTextField ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        with(uiState.middleName) {
                            if (errorMsg.isNullOrEmpty()) {
                                lastNameFocusRequester.requestFocus()
                            }
                        }
                    }
                )
            )
        }

        // Full-width field below the name row, and the target of the middle name's Next action.
        TmoTextField(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB6,
                    top = tmoSpaceB1,
                    end = tmoSpaceB6
                )
                .fillMaxWidth(),
            focusRequester = lastNameFocusRequester,
            textFieldState = uiState.lastName,
            onValueChange = {
                onFieldValueChange(PersonalInfoFieldName.LAST_NAME, it, 35)
            },
            label = content?.lastNameTextField ?: "",
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    with(uiState.lastName) {
                        // The launched coroutine first asks the focus manager to move focus down.
                        // It then explicitly requests the phone field, so the phone field is the
                        // final focus target wherever the directional move landed.
                        if (errorMsg.isNullOrEmpty()) {
                            coroutineScope.launch {
                                focusManager.moveFocus(
                                    FocusDirection.Down
                                )
                                phoneNumberFocusRequester.requestFocus()
                            }
                        }
                    }
                }
            )
        )

        // PhoneNumberVisualTransformation changes only what is displayed. uiState.phoneNumber
        // keeps the text exactly as entered while the user sees the formatted form.
        TmoTextField(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB6,
                    top = tmoSpaceB1,
                    end = tmoSpaceB6
                )
                .fillMaxWidth(),
            focusRequester = phoneNumberFocusRequester,
            textFieldState = uiState.phoneNumber,
            onValueChange = {
                onFieldValueChange(PersonalInfoFieldName.PHONE_NUMBER, it, 10)
            },
            label = content?.phoneTextField ?: "",
            visualTransformation = PhoneNumberVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    with(uiState.phoneNumber) {
                        // Same error guard as the name fields before focus moves to the email
                        // field.
                        if (errorMsg.isNullOrEmpty()) {
                            emailAddrFocusRequester.requestFocus()
                        }
                    }
                }
            )
        )

        // Last field in the chain. Its ImeAction is Done, and that action only hides the keyboard;
        // it neither moves focus nor submits. Submission happens through the footer button in
        // ContactInfoContent.
        TmoTextField(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB6,
                    top = tmoSpaceB1,
                    end = tmoSpaceB6
                )
                .fillMaxWidth(),
            focusRequester = emailAddrFocusRequester,
            textFieldState = uiState.emailAddress,
            onValueChange = {
                onFieldValueChange(PersonalInfoFieldName.EMAIL, it, 85)
            },
            label = content?.emailTextField ?: "",
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )

        // Optional slot drawn between the email field and the bottom spacer; a null value draws
        // nothing here.
        additionalContent?.invoke()
        Spacer(Modifier.height(tmoSpaceB6))
        // The terms block is skipped for SWITCHING accounts. It is also skipped when content or
        // its privacyTerms is null.
        if (accountType != AccountType.SWITCHING) {
            content?.privacyTerms?.let {
                // The displayed text joins termsText, a line break, termsText2 and termsLinkText.
                // The same termsLinkText is passed again as linkText, so the link label is also
                // the tail of the full text.
                val termsText = with(it) {
                    termsText + "\n" + termsText2 + termsLinkText
                }
                // The font size is passed as a raw Float taken from bodySmall's sp value. The link
                // label and URL fall back to empty strings when null.
                LinkText(
                    modifier = Modifier
                        .padding(
                            horizontal = tmoSpaceB10,
                            vertical = tmoSpaceB5
                        )
                        .align(Alignment.CenterHorizontally),
                    text = termsText,
                    linkText = it.termsLinkText ?: "",
                    linkUrl = it.termsLinkURL ?: "",
                    iconResId = R.drawable.ic_link_out_16dp,
                    textSize = MaterialTheme.typography.bodySmall.fontSize.value,
                )
            }
        }
    }
}

/**
 * Screen-level wrapper. It relays loading and error state to the host, lays out the form between
 * an optional progress bar and a fixed footer, and wires the primary button to updatePersonalInfo
 * through a click handler.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Composable
fun ContactInfoContent(
    modifier: Modifier,
    accountType: AccountType,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    fullScreenErrorState: FullScreenErrorState,
    isLoading: Boolean,
    contactInfoViewState: ContactInfoViewState,
    onFieldValueChange: (PersonalInfoFieldName, String, Int) -> Unit,
    content: ContactInfoAEMContent?,
    updatePersonalInfo: (showError: Boolean) -> String?,
    additionalContent: (@Composable () -> Unit)?
) {
    // Context, view and focus manager are read here during composition because they are handed to
    // the click handler built below when it is constructed.
    val context = LocalContext.current
    val view = LocalView.current
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Runs on first composition and again whenever fullScreenErrorState.onShow changes,
        // passing the whole current state to onFullScreenError. A change to other fields of the
        // state alone does not retrigger it.
        LaunchedEffect(key1 = fullScreenErrorState.onShow, block = {
            onFullScreenError(fullScreenErrorState)
        })

        // Forwards isLoading on first composition and again on each change of its value.
        LaunchedEffect(key1 = isLoading, block = {
            onLoading(isLoading)
        })

        // The caller's modifier is applied here rather than to the outer Box, which always fills
        // the available space.
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .align(Alignment.Center)
        ) {
            // The form's constraints refer to footerContent before the footer is declared.
            // ConstraintLayout resolves these references regardless of declaration order.
            val (progressBar, scrollContent, footerContent) = createRefs()

            // For SWITCHING, a step progress bar at step 3 sits at the top, and the form spans
            // from the bar's bottom to the footer's top. Otherwise the form starts at the parent's
            // top. The two ContactDetailsView calls differ only in that top anchor, and each
            // branch remembers its own scroll state.
            if (accountType == AccountType.SWITCHING) {
                SwitchingStepProgressBar(
                    modifier = Modifier.constrainAs(progressBar) {
                        top.linkTo(parent.top)
                    },
                    currentStep = 3
                )

                ContactDetailsView(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(scrollContent) {
                            top.linkTo(progressBar.bottom)
                            bottom.linkTo(footerContent.top)
                        },
                    accountType = accountType,
                    uiState = contactInfoViewState,
                    onFieldValueChange = onFieldValueChange,
                    content = content,
                    additionalContent = additionalContent
                )
            } else {
                // Non-switching layout: no progress bar, and the form is anchored to the parent's
                // top.
                ContactDetailsView(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(scrollContent) {
                            top.linkTo(parent.top)
                            bottom.linkTo(footerContent.top)
                        },
                    accountType = accountType,
                    uiState = contactInfoViewState,
                    onFieldValueChange = onFieldValueChange,
                    content = content,
                    additionalContent = additionalContent
                )
            }

            // The footer is pinned to the parent's bottom, so the button stays in place while the
            // form above it scrolls.
            Column(
                modifier = Modifier.constrainAs(footerContent) {
                    bottom.linkTo(parent.bottom)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider()
                // The button is always enabled, and its text falls back to "" without content. Its
                // onClick is a ContactInfoViewContactInfoContentClosure1x3x5x1 built from
                // focusManager, updatePersonalInfo, context and view.
                TmoFilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB4)
                        .align(Alignment.CenterHorizontally),
                    text = content?.primaryButton ?: "",
                    onClick = ContactInfoViewContactInfoContentClosure1x3x5x1(
                        focusManager,
                        updatePersonalInfo,
                        context,
                        view
                    ),
                    isEnable = true
                )
            }
        }
    }
}

/**
 * Draws the header title on the theme surface color. A white strip with rounded top corners lies
 * along the bottom edge of the box.
 */
@Composable
fun ContactTopView(modifier: Modifier, header: String) {
    // The passed modifier sets the width. The height comes from the title plus its top and bottom
    // padding.
    Box(modifier = modifier.background(color = MaterialTheme.colorScheme.surface)) {
        Text(
            text = header,
            modifier = Modifier.padding(
                start = tmoSpaceB6,
                top = tmoSpaceB6,
                bottom = tmoSpaceB8
            ),
            style = MaterialTheme.typography.headlineLarge
        )
        // The strip is tmoSpaceB5 tall and bottom-aligned. It is drawn after the Text, so it
        // overlays the bottom of the box, which falls within the title's tmoSpaceB8 bottom padding
        // when tmoSpaceB5 is no larger than that. Its rounded top corners form a curved edge
        // against the surface color.
        Spacer(
            modifier = Modifier
                .height(tmoSpaceB5)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = tmoSpaceB6,
                        topEnd = tmoSpaceB6
                    )
                )
        )
    }
}
