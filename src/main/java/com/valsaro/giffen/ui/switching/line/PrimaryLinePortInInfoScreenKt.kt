/*
 * Builds the Compose screen for a switching step that asks whether the primary line keeps an
 * existing phone number, and collects that number when it does. PrimaryLineInformation is the
 * entry point: it passes the view model's loading flag and full-screen error state up to the
 * caller, then uses ConstraintLayout to place a progress bar, a scrolling body and a bottom
 * section with the privacy link and the main button. The body, PrimaryLineInfoTopView, reads all
 * its text from primaryLineInfoViewState.aemContent and writes the radio choice straight into that
 * view state as the strings "True" or "False". Choosing yes shows phoneNumberLayout, which sends
 * each edit to onPhoneNumberValueChange, and choosing no shows the note from newPhoneNumberLayout.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoLogoProgressIndicator
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.PhoneNumberVisualTransformation

/**
 * Top corner radius for the card built in phoneNumberLayout.
 */
val cornerRadius = 20.dp
/**
 * Thickness of the vertical accent line that newPhoneNumberLayout draws beside its note.
 */
val dividerWidth = 1.dp

/**
 * Draws the header and the yes/no question, keeping a local radio state in step with
 * primaryLineInfoViewState.portIn. Selecting a row writes the answer into the view state and
 * clears the radio error. The state below the radios then decides whether the phone number field
 * or the new-number note is shown. With no answer stored, neither is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryLineInfoTopView(
    modifier: Modifier,
    primaryLinePortInInfoViewModel: PrimaryLinePortInInfoViewModel
) {
    // Starts as NOT_SELECTED on every new composition. The portIn check further down restores a
    // stored answer from the view model.
    var selected by remember { mutableStateOf(RadioButtonStatus.NOT_SELECTED) }
    var showPhoneNumberLayout by remember { mutableStateOf(false) }
    var showNewPhoneNumberLayout by remember { mutableStateOf(false) }

    // Captured here so the "no" row's click handler can drop keyboard focus.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .background(color = gray_surface)
            .padding(top = tmoSpaceB5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Screen header, shown as an empty string while aemContent is null.
        Text(
            text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.headerV2 ?: "",
            modifier = Modifier.padding(
                start = tmoSpaceB6,
                top = tmoSpaceB5,
                end = tmoSpaceB6,
                bottom = tmoSpaceB5,
            ),
            style = MaterialTheme.typography.headlineLarge
        )

        // White card with large rounded top corners that holds the question, the radios and the
        // conditional layout. It sits on the gray surface of the outer column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(topRoundedCornerShapeLarge)
                .background(Color.White)
                .padding(
                    start = tmoSpaceB6,
                    top = tmoSpaceB6,
                    end = tmoSpaceB6,
                    bottom = 0.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.portInIntentQuestion
                    ?: "",
                modifier = Modifier
                    .background(Color.White)
                    .padding(
                        start = tmoSpaceB0,
                        top = tmoSpaceB2,
                        end = tmoSpaceB2,
                        bottom = tmoSpaceB2
                    ),
                style = MaterialTheme.typography.headlineSmall
            )

            // Runs on each recomposition and copies a stored "True" or "False" answer into the
            // local selection, so a choice saved on the view state reappears after this composable
            // is recreated. Any other portIn value, including null, leaves the current selection
            // unchanged.
            if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portIn == "True") {
                selected = RadioButtonStatus.SELECTED_TRUE
            } else if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portIn == "False") {
                selected = RadioButtonStatus.SELECTED_FALSE
            }

            Spacer(modifier = modifier.height(tmoSpaceB4))

            // The whole row is the tap target and carries the RadioButton role, so the text and
            // the radio act as one control. The RadioButton inside gets onClick = null, so it does
            // not take the tap itself.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .selectable(
                        selected = selected == RadioButtonStatus.SELECTED_TRUE,
                        onClick = {
                            selected = RadioButtonStatus.SELECTED_TRUE
                            primaryLinePortInInfoViewModel.primaryLineInfoViewState.portIn = "True"
                            primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError =
                                null
                            showPhoneNumberLayout = true
                            showNewPhoneNumberLayout = false
                        },
                        role = Role.RadioButton
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While portInRadioButtonError is set, an unselected radio is drawn in the error
                // colour and a selected one stays primary.
                RadioButton(
                    selected = selected == RadioButtonStatus.SELECTED_TRUE,
                    onClick = null,
                    colors = if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError == null)
                        (RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.primary
                        )) else
                        (RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.error
                        ))
                )
                Spacer(modifier = Modifier.size(tmoSpaceB2))
                // Label text turns to the error colour under the same condition as the radio
                // outline.
                Text(
                    text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.yesPortIn
                        ?: "",
                    modifier = modifier.focusable(enabled = false),
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError == null) Color.Black else MaterialTheme.colorScheme.error
                )
            }

            Spacer(modifier = modifier.height(tmoSpaceB4))

            // Mirrors the "yes" row for the "False" answer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .selectable(
                        selected = selected == RadioButtonStatus.SELECTED_FALSE,
                        onClick = {
                            focusManager.clearFocus()
                            selected = RadioButtonStatus.SELECTED_FALSE
                            primaryLinePortInInfoViewModel.primaryLineInfoViewState.portIn = "False"
                            primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError =
                                null
                            showNewPhoneNumberLayout = true
                            showPhoneNumberLayout = false
                        },
                        role = Role.RadioButton
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selected == RadioButtonStatus.SELECTED_FALSE,
                    onClick = null,
                    colors = if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError == null)
                        (RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.primary
                        )) else
                        (RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.error
                        ))

                )
                Spacer(modifier = Modifier.size(tmoSpaceB2))
                Text(
                    text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.noPortIn ?: "",
                    modifier = modifier.focusable(enabled = false),
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError == null) Color.Black else MaterialTheme.colorScheme.error
                )
            }

            // Error line under the radios. It is shown only while portInRadioButtonError is
            // non-null, and clicking either row sets it back to null.
            if (primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError != null) {
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_text_field_error),
                        contentDescription = "Error",
                        modifier = Modifier.size(12.dp)
                    )
                    Text(
                        text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.portInRadioButtonError
                            ?: "",
                        modifier = Modifier.padding(start = tmoSpaceB1),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // The phone number entry appears only for SELECTED_TRUE. NOT_SELECTED shows neither
            // this nor the note below.
            if (selected == RadioButtonStatus.SELECTED_TRUE) {
                phoneNumberLayout(primaryLinePortInInfoViewModel)
            }

            if (selected == RadioButtonStatus.SELECTED_FALSE) {
                Spacer(modifier = Modifier.size(tmoSpaceB2))
                // Falls back to an empty note when the content has no newPhoneNumberNote.
                newPhoneNumberLayout(primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.newPhoneNumberNote?: "")
            }
        }
    }
}

/**
 * Screen entry point. It forwards the view model's signals to the caller through onLoading and
 * onFullScreenError and lays out three regions: step bar, scrolling body and bottom actions. The
 * bottom button's handler is built from the focus manager and the view model.
 */
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@ExperimentalComposeUiApi
@Composable
fun PrimaryLineInformation(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    primaryLinePortInInfoViewModel: PrimaryLinePortInInfoViewModel
) {
    val context = LocalContext.current

    // Keyed on the loading flag, so the caller is told on first composition and again each time
    // the flag changes value. Repeating the same value does not trigger it again.
    LaunchedEffect(primaryLinePortInInfoViewModel.onLoading) {
        onLoading(primaryLinePortInInfoViewModel.onLoading)
    }

    // Keyed on onShow rather than on the state object. The whole error state reaches the caller on
    // first composition, even when onShow is false, and then on each flip of onShow.
    LaunchedEffect(primaryLinePortInInfoViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(primaryLinePortInInfoViewModel.fullScreenErrorState)
    }

    val focusRequester = remember { FocusRequester() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // One reference for each region. The scrolling column's constraints are built from both
        // the app bar and the bottom section references.
        val (appBarRef, scrollRef, privacyRef) = createRefs()
        val focusManager = LocalFocusManager.current

        // Marks this screen as step 2 in the switching progress bar.
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(appBarRef, PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x1),
            currentStep = 2
        )

        // Only the body scrolls. The bottom section with the privacy link and button is
        // constrained separately, so it stays outside the scroll.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .constrainAs(
                scrollRef,
                PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x2x1(appBarRef, privacyRef)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            PrimaryLineInfoTopView(
                Modifier.fillMaxSize(), primaryLinePortInInfoViewModel
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(privacyRef, PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacer and link are both left out when aemContent or its privacyNotice is null.
            // Only the divider and button remain.
            primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.privacyNotice?.let { privacy ->
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                // The link text size comes from the theme's bodyMedium font size as a raw float
                // value.
                LinkText(
                    modifier = Modifier.padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB7,
                    ),
                    text = privacy.termsText,
                    linkText = privacy.termsLinkText,
                    iconResId = R.drawable.ic_link_out_16dp,
                    linkUrl = privacy.termsLinkURL,
                    textSize = MaterialTheme.typography.bodyMedium.fontSize.value
                )
            }
            HorizontalDivider(modifier = Modifier.padding(top = tmoSpaceB5))
            // The label is empty until aemContent loads. The click handler is created from the
            // focus manager and the view model.
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.primaryButton
                    ?: "",
                onClick = PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x5x2(
                    focusManager,
                    primaryLinePortInInfoViewModel
                )
            )
        }
    }
}

/**
 * Full-screen loading view. It paints the theme surface over everything and centres the logo
 * indicator.
 */
@Composable
fun ShowProgressBar() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        // Alignment.Center on the child overrides the Box's TopStart content alignment.
        TmoLogoProgressIndicator(
            modifier = Modifier.align(alignment = Alignment.Center)
        )
    }
}

/**
 * Draws the text passed in with a primary-coloured vertical line to its left. Callers supply the
 * text, so the function needs no view model.
 */
@Composable
fun newPhoneNumberLayout(newPhoneNumberText: String) {
    // A vertical line drawn beside the note about the new phone number
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Used as a vertical line here: dividerWidth wide and as tall as the row.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(dividerWidth),
            color = MaterialTheme.colorScheme.primary
        )
        Text(
            text =newPhoneNumberText,
            modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB5),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Design-time preview using a string resource in place of content from the view model.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun newPhoneNumberLayoutPreview() {
    GiffenTmoTheme {
        newPhoneNumberLayout(newPhoneNumberText = stringResource(R.string.new_number_will_be_assigned))
    }
}

/**
 * Phone number question and input field. It reads and writes only through
 * primaryLineInfoViewState.phoneNumber and onPhoneNumberValueChange. Everything typed goes to the
 * view model, which returns the field state shown here.
 */
@Composable
fun phoneNumberLayout(primaryLinePortInInfoViewModel: PrimaryLinePortInInfoViewModel) {
    // Nullable on platforms or hosts without a software keyboard, so it is used with a safe call
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Zero start padding lines the question up with the radio column it is nested in.
    Column(
        modifier = Modifier.fillMaxSize()
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(Color.White)
            .padding(start = tmoSpaceB0, top = tmoSpaceB4, end = tmoSpaceB4, bottom = tmoSpaceB4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.phoneNumberQuestion
                ?: "",
            style = MaterialTheme.typography.headlineSmall
        )

        // Each change is passed on unchanged with the fixed value 10 as the second argument. Any
        // filtering or checks happen in the view model, not in the field.
        TmoTextField(
            modifier = Modifier.fillMaxWidth(),
            focusRequester = focusRequester,
            textFieldState = primaryLinePortInInfoViewModel.primaryLineInfoViewState.phoneNumber,
            onValueChange = { newValue ->
                primaryLinePortInInfoViewModel.onPhoneNumberValueChange(
                    newValue,
                    10
                )
            },
            label = primaryLinePortInInfoViewModel.primaryLineInfoViewState.aemContent?.phoneNumberPlaceholder
                ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            visualTransformation = PhoneNumberVisualTransformation()
        )
    }
}
