/*
 * Builds the identity-check step of the switching flow in Compose: SSN, date of birth, ID type,
 * number, state and expiration fields, an authorize checkbox, a submit button, and a full-screen
 * animation while credit is being checked. IdentityCheckScreen reads IdentityCheckViewState and
 * the AEM text from IdentityCheckViewModel and passes them down through IdentityCheckDetailsView
 * and IdentityCheckContent to the field composables. Each edit travels back up as a callback
 * carrying the field, the raw text and a maximum length, and the view model owns the resulting
 * state. Date fields hold raw digits shown through DateVisualTransformation. parseCalendar and
 * createDatePickerDialog convert between that text and a Calendar for the system date picker.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.app.DatePickerDialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.IdentityCheckAEMContent
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoCheckBox
import com.valsaro.giffen.ui.appcomponent.TmoExposedDropdownTextField
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.giffenCheckboxAccessibilityToggle
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.DateVisualTransformation
import com.valsaro.giffen.util.SocialSecurityVisualTransformation
import com.valsaro.giffen.util.US_STATES_LONG
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

/**
 * The whole row is the toggle target, so tapping the legal text flips the box as well. A non-null
 * authorizeError adds a warning line under the row.
 */
@Composable
fun AuthorizeCheckboxRowContent(
    modifier: Modifier,
    checkboxDescription: String,
    checkboxState: Boolean,
    checkboxAction: (Boolean) -> Unit,
    authorizeError: String?,
) {
    // toggleable gives the row the checkbox role and click handling. Merged semantics make a
    // screen reader announce the box and its description as one checkbox node. The giffen
    // accessibility modifier gets the same state and action.
    Row(
        modifier = modifier
            .toggleable(
                value = checkboxState,
                onValueChange = checkboxAction,
                role = Role.Checkbox
            )
            .semantics(mergeDescendants = true) {}
            .giffenCheckboxAccessibilityToggle(checkboxState, checkboxAction),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onCheckedChange is null so the checkbox draws state only and takes no clicks of its own.
        // Every tap goes through the row's toggleable, which keeps one tap from toggling twice.
        TmoCheckBox(
            checked = checkboxState,
            onCheckedChange = null,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = tmoSpaceB2),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = MaterialTheme.colorScheme.primary
            )
        )
        Text(
            text = checkboxDescription,
            modifier = Modifier
                .padding(start = tmoSpaceB2, end = tmoSpaceB1)
                .align(Alignment.Top),
            style = MaterialTheme.typography.bodySmall
        )
    }

    // Emitted after the Row rather than inside it, so the caller's Column stacks the warning below
    // the checkbox row. It animates in and out as the error becomes set or cleared.
    AnimatedVisibility(visible = authorizeError != null) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_text_field_error),
                contentDescription = "warning",
                modifier = Modifier
                    .padding(start = tmoSpaceB7)
                    .size(16.dp),
                tint = Color.Unspecified
            )
            // While the exit animation runs, authorizeError is already null and the content still
            // composes, so the empty-string fallback is what the fading text shows.
            Text(
                text = authorizeError ?: "",
                modifier = Modifier
                    .padding(start = tmoSpaceB1),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Overlay shown only while the view model reports a credit check in progress. It uses a looping
 * animation and the AEM loading title, and the whole column scrolls if it is taller than the
 * screen.
 */
@Composable
fun CreditCheckStatusLoadingContent(
    modifier: Modifier,
    aemContent: IdentityCheckAEMContent?
) {
    Surface {
        Column(
            modifier = modifier.verticalScroll(
                rememberScrollState()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The composition loads asynchronously. Its value is null until loading finishes, so
            // the animation area is blank at first and then fills in.
            val composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.lottie_verify_identity)
            )

            // Loops for as long as this composable stays composed. It stops only when
            // isCheckingCredit turns false and the overlay leaves the tree.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(500.dp),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))

                // Shows an empty title until AEM content is available, so the layout does not jump
                // when text arrives.
                Text(
                    text = aemContent?.loadingTitle ?: "",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall
                )

                Spacer(modifier = Modifier.height(tmoSpaceB5))
            }
        }
    }
}

/**
 * Renders the ID-type dropdown, ID number, optional issuing state and expiration date. Choosing an
 * ID type hides the keyboard, reports the chosen index to openCloseIdTypeDropdown with true, then
 * moves focus into the ID number field. The ID number is capped at 35 characters and the
 * expiration date at 8 digits.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun IdentificationDetailContent(
    modifier: Modifier,
    aemContent: IdentityCheckAEMContent?,
    uiState: IdentityCheckViewState,
    onFieldValueChange: (IdentityCheckFields, String, Int) -> Unit,
    openCloseIdTypeDropdown: (Boolean, Int) -> Unit,
    selectState: (Int, String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Remembered so the same requester survives recomposition. It is wired both to the ID number
    // field and to the dropdown's select action.
    val idNumberFocus = remember { FocusRequester() }

    // The dropdown options are the labels of uiState.identificationList, so the selectIndex it
    // reports refers to that list. A null list gives an empty menu.
    Column(
        modifier = Modifier.padding(top = tmoSpaceB3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ID Type (driver license, state id, passport etc
        // ---------------------
        TmoExposedDropdownTextField(
            modifier = Modifier
                .padding(start = tmoSpaceB4, end = tmoSpaceB4)
                .fillMaxWidth(),
            textFieldState = uiState.idType,
            optionList = uiState.identificationList?.map { it.identityTypeLabel } ?: emptyList(),
            onDropdownSelectAction = { selectIndex, _ ->
                keyboardController?.hide()
                openCloseIdTypeDropdown(true, selectIndex)
                idNumberFocus.requestFocus()
            },
            label = aemContent?.idTypePlaceholder ?: "",
            trailingIcon = {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down_20x16dp),
                    contentDescription = aemContent?.idTypeHelpText ?: "",
                    modifier = Modifier.padding(end = tmoSpaceB0)
                )
            }
        )

        // ID Number
        // ---------------------
        TmoTextField(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB2, end = tmoSpaceB6)
                .fillMaxWidth(),
            focusRequester = idNumberFocus,
            textFieldState = uiState.idNumber,
            onValueChange = { onFieldValueChange(IdentityCheckFields.ID_NUMBER, it, 35) },
            label = aemContent?.idNumberPlaceholder ?: "",
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            })
        )

        // ID State (only when the ID type requires it)
        // ---------------------
        if (uiState.identificationRequiresState) {
            // The state picker exists only while the chosen ID type needs one. When
            // identificationRequiresState turns false, the field leaves composition entirely
            // rather than being hidden.
            Box(
                modifier = Modifier
                    .padding(start = tmoSpaceB6, top = tmoSpaceB4, end = tmoSpaceB6),
                contentAlignment = Alignment.TopStart
            ) {
                // selectState is passed straight through and receives the option index plus its
                // text from US_STATES_LONG.
                TmoExposedDropdownTextField(
                    textFieldState = uiState.idState,
                    optionList = US_STATES_LONG,
                    onDropdownSelectAction = selectState,
                    label = aemContent?.statePlaceholder ?: "",
                    trailingIcon = {
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_down_20x16dp),
                            contentDescription = null,
                            modifier = Modifier.padding(end = tmoSpaceB0)
                        )
                    }
                )
            }
        }

        // ID Expiration Date
        // ---------------------
        val cal by rememberUpdatedState(
            parseCalendar(uiState.idExpirationDate)
        )

        // cal is recomputed from the field text on each recomposition and read through
        // rememberUpdatedState. A picker opened from the icon therefore starts at whatever date is
        // currently typed, or at today if the field is untouched.
        TmoTextField(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB2, end = tmoSpaceB6)
                .fillMaxWidth(),
            textFieldState = uiState.idExpirationDate,
            visualTransformation = DateVisualTransformation(),
            onValueChange = { onFieldValueChange(IdentityCheckFields.ID_EXPIRATION_DATE, it, 8) },
            label = aemContent?.expirationDatePlaceholder ?: "",
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            trailingIcon = {
                IconButton(onClick = {
                    val dialog = createDatePickerDialog(
                        IdentityCheckFields.ID_EXPIRATION_DATE,
                        context,
                        cal,
                        onFieldValueChange
                    )
                    dialog.show()
                }) {
                    // Reuses the expiration placeholder as the icon's spoken description.
                    Icon(
                        imageVector = Icons.Default.DateRange,
                        contentDescription = aemContent?.expirationDatePlaceholder
                    )
                }
            }
        )
    }
}

/**
 * Lays out the form in order: identity header, SSN and date of birth, ID header, ID details, then
 * the authorize checkbox. All callbacks are forwarded unchanged to the child composables.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun IdentityCheckContent(
    modifier: Modifier,
    aemContent: IdentityCheckAEMContent?,
    uiState: IdentityCheckViewState,
    onFieldValueChange: (IdentityCheckFields, String, Int) -> Unit,
    toggleHideSsn: () -> Unit,
    onCheckAuthorize: (Boolean) -> Unit,
    openCloseIdTypeDropdown: (Boolean, Int) -> Unit,
    selectState: (Int, String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IdentitySectionHeader(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB2, end = tmoSpaceB5),
            imageId = R.drawable.ic_identity_24x24,
            headerText = aemContent?.identitySectionTitle ?: ""
        )

        // Emits its two fields directly into this Column, since ProofOfIdentityContent has no
        // container of its own.
        ProofOfIdentityContent(aemContent, uiState, onFieldValueChange, toggleHideSsn)

        IdentitySectionHeader(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB4, end = tmoSpaceB5),
            imageId = R.drawable.ic_identifiation_card_20x16,
            headerText = aemContent?.idSectionTitle ?: ""
        )

        // Receives every state and callback it needs from this level. The ID-type and state
        // selections go to the dropdown callbacks, not to onFieldValueChange.
        IdentificationDetailContent(
            Modifier.padding(top = tmoSpaceB2),
            aemContent,
            uiState,
            onFieldValueChange,
            openCloseIdTypeDropdown,
            selectState
        )

        // the authorize checkbox
        // -------------------------
        AuthorizeCheckboxRowContent(
            modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB6),
            checkboxDescription = aemContent?.collectIDLegalTermsText ?: "",
            checkboxState = uiState.idAuthorize,
            checkboxAction = { onCheckAuthorize(it) },
            authorizeError = uiState.authorizeError
        )
    }
}

/**
 * Stacks the title area above the form and ends with a spacer. The caller's modifier carries the
 * scroll and constraint setup for the form area.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun IdentityCheckDetailsView(
    modifier: Modifier,
    aemContent: IdentityCheckAEMContent?,
    uiState: IdentityCheckViewState,
    onFieldValueChange: (IdentityCheckFields, String, Int) -> Unit,
    toggleHideSsn: () -> Unit,
    onCheckAuthorize: (Boolean) -> Unit,
    openCloseIdTypeDropdown: (Boolean, Int) -> Unit,
    selectState: (Int, String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // top part of credit check

        IdentityCheckTopView(
            modifier = Modifier.fillMaxWidth(),
            aemContent = aemContent
        )

        IdentityCheckContent(
            modifier = modifier,
            aemContent = aemContent,
            uiState = uiState,
            onFieldValueChange = onFieldValueChange,
            toggleHideSsn = toggleHideSsn,
            onCheckAuthorize = onCheckAuthorize,
            openCloseIdTypeDropdown = openCloseIdTypeDropdown,
            selectState = selectState
        )

        // Bottom spacing so the last row is not flush against the divider of the pinned button
        // area.
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Entry point for the step. It bridges view-model flags to the host through side effects, lays out
 * progress bar, scrolling form and pinned button with ConstraintLayout, and overlays the loading
 * content while a credit check runs.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun IdentityCheckScreen(
    setTopBar: (GiffenTopBarState) -> Unit,
    modifier: Modifier,
    viewModel: IdentityCheckViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Exposes lifecycle events as Compose state so the analytics effect below can react to
        // them.
        val lifecycleState = lifecycleOwner.lifecycle.observeAsState()

        // Keyed on onShow, so it runs on first composition and again each time the flag flips. The
        // full error state is forwarded both when an error appears and when it is cleared.
        LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
            onFullScreenError(viewModel.fullScreenErrorState)
        }

        // Forwards the loading flag to the host on first composition and on every change.
        LaunchedEffect(viewModel.onLoading) {
            onLoading(viewModel.onLoading)
        }

        // Reruns whenever the observed lifecycle event changes. The screen-view analytics fires on
        // each ON_RESUME, but not while a full-screen error is showing.
        LaunchedEffect(lifecycleState.value) {
            if (lifecycleState.value == Lifecycle.Event.ON_RESUME
                && !viewModel.fullScreenErrorState.onShow
            ) {
                viewModel.analyticsSwitchingIdentityCheck()
            }
        }

        // Hoisted here so the form's scroll position belongs to the screen rather than to the
        // child view.
        val scrollState = rememberScrollState()

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .align(Alignment.Center)
        ) {
            // loadingRef is only used inside the credit-check branch. The other three references
            // position the always-visible parts.
            val (progressRef, layoutRef, buttonRef, loadingRef) = createRefs()

            // Marks this screen as the second step of the switching progress indicator.
            SwitchingStepProgressBar(
                modifier = Modifier.constrainAs(progressRef) {
                    top.linkTo(parent.top)
                },
                currentStep = 2
            )

            // Chaining the top to the progress bar and the bottom to the button area with
            // fillToConstraints limits the scrollable form to the space between them. Without that
            // chain it could extend under the button.
            IdentityCheckDetailsView(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .constrainAs(layoutRef) {
                        top.linkTo(progressRef.bottom)
                        bottom.linkTo(buttonRef.top)
                        height = Dimension.fillToConstraints
                    },
                aemContent = viewModel.aemContent,
                uiState = viewModel.identityCheckViewState,
                onFieldValueChange = { field, value, maxLength ->
                    viewModel.onFieldValueChange(field, value, maxLength)
                },
                toggleHideSsn = { viewModel.toggleHideSsn() },
                onCheckAuthorize = { viewModel.onCheckAuthorize(it) },
                openCloseIdTypeDropdown = { open, index -> viewModel.openCloseIdTypeDropdown(open, index) },
                selectState = { index, state -> viewModel.selectState(index, state) }
            )

            // The divider and submit button are pinned to the bottom of the parent and stay
            // visible while the form scrolls.
            Column(
                modifier = Modifier.constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalDivider(modifier = Modifier.padding(top = tmoSpaceB5))

                // The button only calls submitCreditCheck. Any checking of the fields and the
                // credit-check flag happen in the view model.
                TmoFilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB4)
                        .align(Alignment.CenterHorizontally),
                    text = viewModel.aemContent?.primaryButtonTitle ?: "",
                    onClick = { viewModel.submitCreditCheck() }
                )
            }

            // Declared last, so the overlay draws above the form and button. Its top and bottom
            // are linked to the parent so it covers the whole layout.
            if (viewModel.identityCheckViewState.isCheckingCredit) {
                // Turns off back navigation and the hub in the top bar while the check is running.
                // It is called from the composition body, so it runs on each recomposition of this
                // branch.
                setTopBar(GiffenTopBarState(backIconEnable = false, hubEnable = false))
                CreditCheckStatusLoadingContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .giffenVerticalGradient()
                        .constrainAs(loadingRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    aemContent = viewModel.aemContent
                )
                // Reports the credit-check-in-progress variant of the identity analytics event
                // from inside the same branch that shows the overlay.
                viewModel.analyticsSwitchingIdentityCheck(true)
            }
        }
    }
}

/**
 * Shows the AEM title and subtitle on the surface color. A short spacer with rounded top corners
 * in the background color then creates the curve where the header meets the form.
 */
@Composable
fun IdentityCheckTopView(
    modifier: Modifier,
    aemContent: IdentityCheckAEMContent?
) {
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = aemContent?.title ?: "",
            modifier = Modifier.padding(start = tmoSpaceB6, top = tmoSpaceB6),
            style = MaterialTheme.typography.headlineLarge
        )

        Text(
            text = aemContent?.subTitle ?: "",
            modifier = Modifier.padding(
                start = tmoSpaceB6,
                top = tmoSpaceB2,
                end = tmoSpaceB6,
                bottom = tmoSpaceB7
            ),
            style = MaterialTheme.typography.bodyLarge
        )

        // curve that peaks into content area
        Spacer(
            modifier = Modifier
                .height(tmoSpaceB5)
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(topStart = tmoSpaceB6, topEnd = tmoSpaceB6)
                )
        )
    }
}

/**
 * Icon and title row marked as a heading with merged semantics, so accessibility services announce
 * the text as one section heading. The icon has no description and is treated as decorative.
 */
@Composable
fun IdentitySectionHeader(
    modifier: Modifier,
    @DrawableRes imageId: Int,
    headerText: String
) {
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            heading()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The top padding nudges the icon down a little within the vertically centered row.
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier
                .padding(top = tmoSpaceB1)
                .align(Alignment.CenterVertically)
        )

        Text(
            text = headerText,
            modifier = Modifier
                .padding(start = tmoSpaceB4)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * Emits the SSN and date-of-birth fields directly into the caller's layout. Pressing Next on the
 * SSN keyboard moves focus to the date-of-birth field through dobFocus.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun ProofOfIdentityContent(
    aemContent: IdentityCheckAEMContent?,
    uiState: IdentityCheckViewState,
    onFieldValueChange: (IdentityCheckFields, String, Int) -> Unit,
    toggleHideSsn: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val dobFocus = remember { FocusRequester() }

    // SSN input is limited to 9 digits by the view model's maxLength. Masking is purely visual:
    // the state always holds the full digits.
    TmoTextField(
        modifier = Modifier
            .padding(
                start = tmoSpaceB6,
                top = tmoSpaceB1,
                end = tmoSpaceB6
            )
            .fillMaxWidth(),
        textFieldState = uiState.ssn,
        label = aemContent?.ssnTextFieldHelpText ?: "",
        visualTransformation = if (uiState.isHideSsn) {
            // Used while isHideSsn is true. The lock button flips the flag through toggleHideSsn.
            SocialSecurityVisualTransformation()
        } else {
            VisualTransformation.None
        },
        onValueChange = { onFieldValueChange(IdentityCheckFields.SSN, it, 9) },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            dobFocus.requestFocus()
        }),
        trailingIcon = {
            IconButton(onClick = { toggleHideSsn() }) {
                // The lock icon is primary-tinted while the SSN is visible and drawn untinted
                // while it is masked, so its color shows the current mode.
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = aemContent?.ssnTextFieldHelpText,
                    tint = if (uiState.isHideSsn) Color.Unspecified else MaterialTheme.colorScheme.primary
                )
            }
        }
    )

    // Same pattern as the expiration field: the picker lambda reads the calendar derived from the
    // latest date-of-birth text.
    val cal by rememberUpdatedState(
        parseCalendar(uiState.dob)
    )

    // The date of birth holds up to 8 raw digits, and DateVisualTransformation only changes how
    // they are displayed.
    TmoTextField(
        modifier = Modifier
            .padding(start = tmoSpaceB6, top = tmoSpaceB2, end = tmoSpaceB6)
            .fillMaxWidth(),
        focusRequester = dobFocus,
        textFieldState = uiState.dob,
        visualTransformation = DateVisualTransformation(),
        onValueChange = { onFieldValueChange(IdentityCheckFields.DOB, it, 8) },
        label = aemContent?.dateOfBirthPlaceholder ?: "",
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        trailingIcon = {
            IconButton(onClick = {
                val dialog = createDatePickerDialog(
                    IdentityCheckFields.DOB, context, cal, onFieldValueChange
                )
                dialog.show()
            }) {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    contentDescription = aemContent?.dateOfBirthPlaceholder
                )
            }
        }
    )
}

// Falls back to the current date when the field is untouched or cannot be parsed.
fun parseCalendar(date: TextFieldState): Calendar {
    // Starts at the current date and time. That value is returned unchanged for an untouched field
    // or when parsing throws.
    val cal = Calendar.getInstance()
    try {
        // An untouched field leaves the picker opening at today.
        if (date.isDirty) {
            // A null parse result falls back to Date(0), the Unix epoch, so the picker would open
            // in early 1970 depending on the time zone. Parse exceptions are swallowed by the
            // empty catch and keep today's date.
            cal.time = IdentityCheckViewModel.DATE_FORMATTER.parse(date.text) ?: Date(0)
        }
    } catch (e: Exception) {
    }
    return cal
}

/**
 * Builds, but does not show, a picker preset to cal's year, month and day. Picking a date sends
 * the chosen value back through onFieldValueChange as eight raw digits for the given field.
 */
fun createDatePickerDialog(
    fieldType: IdentityCheckFields,
    context: Context,
    cal: Calendar,
    onFieldValueChange: (IdentityCheckFields, String, Int) -> Unit
): DatePickerDialog {
    // Zero-pads to two digits, for example 3 becomes "03", so month and day always take exactly
    // two characters each.
    val decimalFormat = DecimalFormat("00")

    // Calendar months are zero-based, hence month + 1. Picking 5 March 2001 arrives as year 2001,
    // month 2, day 5 and produces "03" + "05" + "2001" = "03052001". That string is eight
    // characters, matching the max length passed.
    return DatePickerDialog(
        context,
        { _, year, month, day ->
            onFieldValueChange(
                fieldType,
                decimalFormat.format(month + 1) + decimalFormat.format(day) + year,
                8
            )
        },
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH)
    )
}
