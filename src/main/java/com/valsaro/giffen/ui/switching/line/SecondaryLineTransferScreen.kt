/*
 * Renders one step of a multi-step flow in Jetpack Compose, marked as step 2 on the progress bar,
 * and reads and writes the state of a SecondaryLineTransferViewModel. SecondaryLineTransferScreen
 * lays out the progress bar, a scrolling body and a fixed footer button, forwards the view model's
 * loading and full-screen error state to its caller, and owns the flag that shows a modal bottom
 * sheet. The body is SecondaryLineTransferTopView, which shows the header and two action links,
 * followed by TransferDetailsLayout, which asks a yes/no question and stores the answer in
 * secondaryLineTransferViewState.portIn. Answering yes shows phoneNumberLayout, which has a phone
 * field and, under some conditions, a second yes/no question stored in usePrimaryLineData. Each
 * radio group keeps a remembered local selection that is re-synced from the view-model state on
 * every recomposition.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.PhoneNumberVisualTransformation
import com.valsaro.giffen.util.extension.aemReplaceFirst
import kotlinx.coroutines.launch

/**
 * Renders the screen for transferring a secondary line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecondaryLineTransferScreen(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    secondaryLineTransferViewModel: SecondaryLineTransferViewModel,

    ) {
    // Keyed on the loading flag, this effect runs once on first composition and again only when
    // the value changes, so the caller is notified of each transition rather than on every
    // recomposition.
    LaunchedEffect(secondaryLineTransferViewModel.onLoading) {
        onLoading(secondaryLineTransferViewModel.onLoading)
    }

    // The key is only onShow, but the whole error state object is forwarded. A change to other
    // fields of that state while onShow stays the same does not restart the effect and does not
    // reach the caller.
    LaunchedEffect(secondaryLineTransferViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(secondaryLineTransferViewModel.fullScreenErrorState)
    }

    // This local flag is the single source for whether the lock-status sheet is shown. The top
    // view sets it through the remembered callback, and the sheet's dismiss handler clears it.
    val bottomSheetOpen = remember { mutableStateOf(false) }

    // The ConstraintLayout places three children: the progress bar, the scrolling content and the
    // footer. The content's constraints refer to both other references, so all three refs must
    // come from this one createRefs call.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (stepBar, content, footer) = createRefs()
        // The focus manager is read here so the footer button's click handler can receive it.
        val focusManager = LocalFocusManager.current

        // The currentStep value is fixed at 2 for this screen. The constraint block for the bar
        // comes from SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x1.
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(stepBar, SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x1),
            currentStep = 2
        )

        // fillMaxSize together with verticalScroll makes only this middle column scroll, while the
        // progress bar and footer stay fixed. Its vertical extent comes from the constraint block
        // tied to stepBar and footer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(content, remember(stepBar, footer) {
                    // remember keyed on both references keeps the same constraint block across
                    // recompositions and rebuilds it only if either reference changes.
                    SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x2x1(stepBar, footer)
                }),
        ) {
            // The gray background sits behind the top view. The white rounded details card drawn
            // below it lets the gray show through at its clipped corners.
            Column(modifier = Modifier.background(color = gray_surface)) {
                SecondaryLineTransferTopView(
                    Modifier.fillMaxSize(),
                    openBottomSheet = remember(bottomSheetOpen) {
                        // Keyed on the state holder, so the open-sheet callback handed to the top
                        // view keeps the same instance across recompositions.
                        SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x3x1x1x1(bottomSheetOpen)
                    },
                    lineNumber = secondaryLineTransferViewModel.secondaryLineTransferViewState.lineNumber,
                    secondaryLineTransferViewModel
                )
                // The details card shares the view model with the top view. Both read the same
                // secondaryLineTransferViewState, so a change made in one is seen by the other on
                // the next recomposition.
                TransferDetailsLayout(secondaryLineTransferViewModel)
            }
        }
        // The footer has its own white background, which keeps it opaque over any scrolled content
        // that would otherwise show behind it.
        Column(
            modifier = Modifier
                .background(Color.White)
                .constrainAs(footer, SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x4)
        ) {
            HorizontalDivider(
                Modifier.padding(
                    top = tmoSpaceB4
                )
            )
            // When aemContent is still null, the button is drawn with an empty label rather than
            // being hidden. Its click handler is built from the focus manager and the view model
            // on each recomposition.
            TmoFilledButton(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.primaryButton
                    ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                onClick = SecondaryLineTransferScreenSecondaryLineTransferScreenClosure3x5x1(
                    focusManager,
                    secondaryLineTransferViewModel
                )
            )
        }

    }

    // Reading the flag through the extension during composition subscribes this screen to it, so
    // setting it to true or false adds or removes the sheet on the next recomposition.
    if (bottomSheetOpen.getBottomSheetOpen()) {
        // skipPartiallyExpanded = true makes the sheet open straight to full height with no
        // half-expanded stop. The caller's modifier is applied only to the sheet content, while
        // the layouts above start from fresh Modifier chains.
        ProspectModalBottomSheet(
            onDismissRequest = {
                bottomSheetOpen.setBottomSheetOpen(false)
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            content = {
                CheckLockStatusBottomContent(
                    modifier = modifier.fillMaxSize(),
                    aem = secondaryLineTransferViewModel
                        .secondaryLineTransferViewState.checkLockStatusAEMContent
                )
            }
        )
    }
}

/**
 * Renders the gray header area: a title built from the line number, a subtitle, and two tappable
 * link rows. The first link opens the bottom sheet through openBottomSheet, and the second calls
 * onDeleteLineClicked on the view model. Missing content strings collapse to empty text instead of
 * failing.
 */
@Composable
fun SecondaryLineTransferTopView(
    modifier: Modifier,
    openBottomSheet: () -> Unit,
    lineNumber: String,
    secondaryLineTransferViewModel: SecondaryLineTransferViewModel,

    ) {
    // The caller's modifier is extended with the gray background and fillMaxSize, so this
    // background is applied even if the caller passes a bare Modifier.
    Column(modifier = modifier.background(color = gray_surface).fillMaxSize()) {

        // With no aemContent, the header becomes an empty string before aemReplaceFirst receives
        // it together with lineNumber, so the call always gets a non-null receiver.
        Text(
            text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.header.orEmpty()
                .aemReplaceFirst(lineNumber),
            modifier = Modifier.padding(
                start = tmoSpaceB7,
                top = tmoSpaceB7,
                end = tmoSpaceB7,
                bottom = tmoSpaceB4
            ),
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.subTitle.orEmpty(),
            modifier = Modifier.padding(
                start = tmoSpaceB7,
                top = tmoSpaceB0,
                end = tmoSpaceB7,
                bottom = tmoSpaceB4
            ),
            style = MaterialTheme.typography.bodyLarge,
        )
        // The whole row is one clickable target with Role.Button, so both the text and the arrow
        // open the sheet, and accessibility services announce the row as a button.
        Row(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB4
                )
                .clickable(role = Role.Button, onClick = {
                    openBottomSheet()
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.lockStatusLinkText
                    ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // A null contentDescription marks the arrow as decorative, so screen readers announce
            // only the link text.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )

        }
        // The bottom padding here is larger than on the rows above because this row ends the gray
        // header area. Tapping anywhere on the row calls onDeleteLineClicked on the view model.
        Row(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB6
                )
                .clickable(role = Role.Button, onClick = {
                    secondaryLineTransferViewModel.onDeleteLineClicked()
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.deleteLineText
                    ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )

        }
    }
}

/**
 * Renders the white card with the yes/no question and shows the follow-up section that matches the
 * answer. Each row writes its answer into secondaryLineTransferViewState.portIn, clears
 * portInRadioButtonError, and updates the remembered selection that decides which follow-up
 * section to compose.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransferDetailsLayout(secondaryLineTransferViewModel: SecondaryLineTransferViewModel) {
    // The local selection starts as NOT_SELECTED and is overwritten from portIn during
    // composition. As a result, an answer stored in the view model survives the loss of this
    // remembered value, for example when the card leaves composition and comes back.
    val selected = remember { mutableStateOf(RadioButtonStatus.NOT_SELECTED) }
    val showPhoneNumberLayout = remember { mutableStateOf(false) }
    val showNewPhoneNumberLayout = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // This scope is tied to the composable's lifetime. A coroutine launched from the yes row is
    // cancelled if the card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One BringIntoViewRequester instance is created here and shared by the yes row's coroutine
    // and phoneNumberLayout, so both refer to the same requester.
    val relocation = remember { BringIntoViewRequester() }


    // The card is clipped to topRoundedCornerShapeLarge before its white background is drawn, so
    // the rounded corners show the gray surface behind them. The bottom padding of zero lets the
    // follow-up section control the spacing below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = topRoundedCornerShapeLarge)
            .background(color = Color.White).padding(
                start = tmoSpaceB7,
                top = tmoSpaceB7,
                end = tmoSpaceB7,
                bottom = 0.dp
            )
    ) {
        Text(
            text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.portInIntentQuestion.orEmpty(),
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
        // This state is written during composition. If portIn is TRUE or FALSE, the selection is
        // forced to match. For any other value, the last remembered selection is kept, which is
        // NOT_SELECTED on first composition.
        if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portIn == SecondaryLineTransferViewModel.PortIn.TRUE) {
            selected.value = RadioButtonStatus.SELECTED_TRUE
        } else if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portIn == SecondaryLineTransferViewModel.PortIn.FALSE) {
            selected.value = RadioButtonStatus.SELECTED_FALSE
        }

        Spacer(modifier = Modifier.height(tmoSpaceB4))
        // The selectable modifier sits on the whole row with Role.RadioButton, so the label and
        // the button form one touch and accessibility target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .selectable(
                    selected = (selected.value == RadioButtonStatus.SELECTED_TRUE),
                    onClick = {
                        selected.value = RadioButtonStatus.SELECTED_TRUE
                        secondaryLineTransferViewModel.secondaryLineTransferViewState.portIn =
                            SecondaryLineTransferViewModel.PortIn.TRUE
                        secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError =
                            null
                        showPhoneNumberLayout.value = true
                        showNewPhoneNumberLayout.value = false

                        coroutineScope.launch(block = SecondaryLineTransferScreenTransferDetailsLayoutClosure1x1x1(relocation))
                    },
                    role = Role.RadioButton,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick is null so the button does not take clicks itself, and the row's selectable
            // handler receives them. When an error is present, only the unselected colour turns to
            // the error colour, so a selected button always stays primary.
            RadioButton(
                selected = (selected.value == RadioButtonStatus.SELECTED_TRUE),
                onClick = null,
                colors = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError == null) {
                    RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.primary
                    )
                } else {

                    RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.error
                    )
                }
            )
            Spacer(modifier = Modifier.size(tmoSpaceB2))
            // The label turns to the error colour only while portInRadioButtonError is non-null.
            // Because either row clears that error, one tap restores both labels to black.
            Text(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.yesPortIn.orEmpty(),
                color = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError == null) {
                    Color.Black
                } else {
                    MaterialTheme.colorScheme.error
                },
                style = MaterialTheme.typography.bodyLarge
            )
        }

        Spacer(modifier = Modifier.height(tmoSpaceB4))
        // Unlike the yes row, this handler clears focus before switching. The phone field is
        // removed when the selection changes to SELECTED_FALSE, and clearing focus first drops the
        // field's focus before that happens.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .selectable(
                    selected = (selected.value == RadioButtonStatus.SELECTED_FALSE),
                    onClick = {
                        focusManager.clearFocus()
                        selected.value = RadioButtonStatus.SELECTED_FALSE
                        secondaryLineTransferViewModel.secondaryLineTransferViewState.portIn =
                            SecondaryLineTransferViewModel.PortIn.FALSE
                        secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError =
                            null
                        showPhoneNumberLayout.value = false
                        showNewPhoneNumberLayout.value = true
                    },
                    role = Role.RadioButton,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = (selected.value == RadioButtonStatus.SELECTED_FALSE),
                onClick = null,
                colors = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError == null) {
                    RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.primary
                    )
                } else {

                    RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.error
                    )
                }
            )
            Spacer(modifier = Modifier.size(tmoSpaceB2))
            Text(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.noPortIn.orEmpty(),
                color = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError == null) {
                    Color.Black
                } else {
                    MaterialTheme.colorScheme.error
                },
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The error line appears only while portInRadioButtonError is non-null. Because both rows
        // reset it to null, it stays visible until the user picks an answer.
        if (secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError != null) {
            Row(
                modifier = Modifier,
            ) {
                // Unlike the decorative arrows, this icon has a contentDescription, so screen
                // readers announce it along with the message.
                Image(
                    painter = painterResource(id = R.drawable.ic_text_field_error),
                    contentDescription = "Error",
                    modifier = Modifier
                        .size(size = 12.dp)
                        .align(alignment = Alignment.CenterVertically)
                )
                Text(
                    text = secondaryLineTransferViewModel.secondaryLineTransferViewState.portInRadioButtonError.orEmpty(),
                    modifier = Modifier.padding(
                        start = tmoSpaceB1
                    ),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // The follow-up sections depend only on the local selection. NOT_SELECTED shows neither
        // section, and the two conditions cannot both be true, so at most one section is composed
        // at a time.
        if (selected.value == RadioButtonStatus.SELECTED_TRUE) {
            phoneNumberLayout(secondaryLineTransferViewModel, relocation)
        }

        if (selected.value == RadioButtonStatus.SELECTED_FALSE) {
            // The "no" follow-up receives only the newNumberNoteAEM text from the view state, not
            // the view model itself.
            newPhoneNumberLayout(newPhoneNumberText = secondaryLineTransferViewModel.secondaryLineTransferViewState.newNumberNoteAEM)
        }


    }
}

/**
 * Reads the flag's value. When called during composition, it subscribes the caller to later
 * changes, the same as reading value directly.
 */
fun MutableState<Boolean>.getBottomSheetOpen(): Boolean {
    return value
}

/**
 * Writes the flag's value, which schedules recomposition of every reader. Setting the value it
 * already holds does not trigger recomposition.
 */
fun MutableState<Boolean>.setBottomSheetOpen(shouldOpen: Boolean) {
    value = shouldOpen
}

/**
 * Renders the "yes" follow-up: a phone number field bound to
 * secondaryLineTransferViewState.phoneNumber and, when conditions allow, a second yes/no question
 * stored in usePrimaryLineData. Its radio group uses its own remembered selection, separate from
 * the one in TransferDetailsLayout, synced from usePrimaryLineData in the same way.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun phoneNumberLayout(
    secondaryLineTransferViewModel: SecondaryLineTransferViewModel,
    relocation: BringIntoViewRequester
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // This selection is independent of the one in TransferDetailsLayout. Both start as
    // NOT_SELECTED, and this one tracks usePrimaryLineData only.
    val selected = remember { mutableStateOf(RadioButtonStatus.NOT_SELECTED) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = topRoundedCornerShapeLarge)
            .background(color = Color.White).padding(
                start = tmoSpaceB0,
                top = tmoSpaceB4,
                end = tmoSpaceB0,
                bottom = tmoSpaceB4
            )
    ) {
        Text(
            text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.phoneNumberQuestion.orEmpty(),
            style = MaterialTheme.typography.headlineSmall
        )
        // Each keystroke goes to onPhoneNumberValueChange together with the literal 10, and the
        // field shows whatever the phoneNumber state then holds. PhoneNumberVisualTransformation
        // changes only how the text is displayed, not the value stored in the state.
        TmoTextField(
            modifier = Modifier
                .fillMaxWidth(),
            focusRequester = focusRequester,
            textFieldState = secondaryLineTransferViewModel
                .secondaryLineTransferViewState.phoneNumber,
            onValueChange = { input ->
                secondaryLineTransferViewModel.onPhoneNumberValueChange(
                    input, 10
                )
            },
            label = "Phone number",
            visualTransformation = PhoneNumberVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            )
        )

        // The second question appears only when both conditions hold. For example,
        // primaryPortInDetailsExist true with simType "eSIM" shows it, while simType "pSIM" hides
        // it whatever the other flag is. A simType of null also differs from "pSIM" and therefore
        // shows it.
        if (secondaryLineTransferViewModel.primaryPortInDetailsExist && secondaryLineTransferViewModel.simType != "pSIM") {
            Text(
                text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.accountPortInQuestion.orEmpty(),
                style = MaterialTheme.typography.headlineSmall
            )

            // As with portIn, this write happens during composition. TRUE or FALSE forces the
            // selection, and any other value keeps the remembered selection.
            if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineData == UsePrimaryLineData.TRUE) {
                selected.value = RadioButtonStatus.SELECTED_TRUE
            } else if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineData == UsePrimaryLineData.FALSE) {
                selected.value = RadioButtonStatus.SELECTED_FALSE
            }

            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // Tapping yes records UsePrimaryLineData.TRUE and clears usePrimaryLineDataError. It
            // does not touch focus, so the phone field can keep the keyboard open.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .selectable(
                        selected = (selected.value == RadioButtonStatus.SELECTED_TRUE),
                        onClick = {
                            selected.value = RadioButtonStatus.SELECTED_TRUE
                            secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineData =
                                UsePrimaryLineData.TRUE
                            secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError =
                                null
                        },
                        role = Role.RadioButton,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The colour rule matches the first question: with an error present, only the
                // unselected colour changes to the error colour.
                RadioButton(
                    selected = (selected.value == RadioButtonStatus.SELECTED_TRUE),
                    onClick = null,
                    colors = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError == null) {
                        RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.primary
                        )
                    } else {

                        RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.error
                        )
                    }
                )
                Spacer(modifier = Modifier.size(tmoSpaceB2))
                Text(
                    text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.yesSameAccount.orEmpty(),
                    color = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError == null) {
                        Color.Black
                    } else {
                        MaterialTheme.colorScheme.error
                    },
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // Tapping no clears focus first, which hides the keyboard if the phone field was
            // focused, then records UsePrimaryLineData.FALSE and clears the error.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Start)
                    .selectable(
                        selected = (selected.value == RadioButtonStatus.SELECTED_FALSE),
                        onClick = {
                            focusManager.clearFocus()
                            selected.value = RadioButtonStatus.SELECTED_FALSE
                            secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineData =
                                UsePrimaryLineData.FALSE
                            secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError =
                                null
                        },
                        role = Role.RadioButton,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (selected.value == RadioButtonStatus.SELECTED_FALSE),
                    onClick = null,
                    colors = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError == null) {
                        RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.primary
                        )
                    } else {

                        RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colorScheme.primary,
                            unselectedColor = MaterialTheme.colorScheme.error
                        )
                    }
                )
                Spacer(modifier = Modifier.size(tmoSpaceB2))
                Text(
                    text = secondaryLineTransferViewModel.secondaryLineTransferViewState.aemContent?.notSameAccount.orEmpty(),
                    color = if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError == null) {
                        Color.Black
                    } else {
                        MaterialTheme.colorScheme.error
                    },
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // This error row depends only on usePrimaryLineDataError. Either answer row clears it,
            // so the message disappears on the next recomposition after a tap.
            if (secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError != null) {
                Row(
                    modifier = Modifier,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_text_field_error),
                        contentDescription = "Error",
                        modifier = Modifier
                            .size(size = 12.dp)
                            .align(alignment = Alignment.CenterVertically)
                    )
                    Text(
                        text = secondaryLineTransferViewModel.secondaryLineTransferViewState.usePrimaryLineDataError.orEmpty(),
                        modifier = Modifier.padding(
                            start = tmoSpaceB1
                        ),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        // This trailing spacer is added whether or not the account question is shown, so the space
        // below the section stays the same in both cases.
        Spacer(modifier = Modifier.size(tmoSpaceB4))
    }
}
