/*
 * Builds a Compose screen that shows texts from the view model's secondaryLineViewState, an order
 * number, two input fields and a bottom button. It uses a ConstraintLayout that places a scrolling
 * content column and a fixed bottom column relative to each other. Loading and full-screen errors
 * are not drawn here: two effects pass the view model's onLoading flag and fullScreenErrorState up
 * to the caller's callbacks. Field edits, keyboard actions and the button click go to the Closure
 * objects, each built with the view model, scope, focus manager, focus requester or keyboard
 * controller it receives. Every nullable aemContent text falls back to an empty string, so a
 * missing aemContent shows blank text instead of failing.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8

/**
 * The caller's modifier applies only to the root ConstraintLayout. The two callbacks are called
 * from effects, not directly while the screen composes.
 */
@Composable
fun SecondaryLineSetupScreen(
    modifier: Modifier,
    secondaryLineSetupViewModel: SecondaryLineSetupViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The effect is keyed on the flag's value, so it restarts only when the value changes, not on
    // every recomposition. For example, values false, true, true, false call onLoading three
    // times.
    LaunchedEffect(secondaryLineSetupViewModel.onLoading) {
        onLoading(secondaryLineSetupViewModel.onLoading)
    }

    // The key is onShow, not the whole state. If other fields of fullScreenErrorState change while
    // onShow stays the same, the state is not sent again. When the callback does run, it gets the
    // whole state object.
    LaunchedEffect(secondaryLineSetupViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(secondaryLineSetupViewModel.fullScreenErrorState)
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
    ) {
        // Read inside the ConstraintLayout content and passed unchanged to the zip field's Done
        // closure. No null check is made here.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Remembered so the same requester survives recomposition. The last-name field's Next
        // action receives it, and the zip field below attaches it.
        val lastNameFocusRequester = remember { FocusRequester() }
        // One reference is for the scrolling content column and one for the bottom button column.
        // Each column's constraints refer to these.
        val (innerLayoutContent, bottomCTA) = createRefs()

        // The constraint block is remembered with bottomCTA as its key, so the same object is
        // reused unless that reference changes. Content taller than the space left scrolls instead
        // of overlapping the bottom column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    innerLayoutContent,
                    remember(bottomCTA) { SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x1x1(bottomCTA) }
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // This header block uses the surface color, while the section below sits on the
            // background color.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.surface)
                    .padding(start = tmoSpaceB7, top = 0.dp, end = tmoSpaceB7, bottom = 0.dp)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB8))
                Text(
                    text = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.title
                        ?: "",
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB6))
                Text(
                    text = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.subtitle
                        ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB6))
            }
            // Modifier order makes this divider. The first background fills the whole rectangle in
            // surface color, because clip affects only the modifiers after it. The second
            // background is clipped to the rounded top corners. The result is a background-colored
            // tab whose corners show surface color, joining the header to the section below.
            Spacer(
                modifier = Modifier
                    .height(tmoSpaceB6)
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colorScheme.surface)
                    .clip(RoundedCornerShape(tmoSpaceB5, tmoSpaceB5, 0.dp, 0.dp))
                    .background(color = MaterialTheme.colorScheme.background)
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = tmoSpaceB7, top = 0.dp, end = tmoSpaceB7, bottom = 0.dp)
            ) {
                Text(
                    text = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.sectionTitle
                        ?: "",
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(modifier = Modifier.height(tmoSpaceB6))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Bold label on the left. Its end padding keeps it apart from the value.
                    Text(
                        text = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.orderNumberLabel
                            ?: "",
                        modifier = Modifier.padding(end = tmoSpaceB2),
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    // fillMaxWidth with TextAlign.End pushes the order number to the row's right
                    // edge. orderNumber has no fallback, unlike the aemContent texts.
                    Text(
                        text = secondaryLineSetupViewModel.secondaryLineViewState.orderNumber,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyLarge,
                        color = color_text_gray_main,
                        textAlign = TextAlign.End
                    )
                }
                Spacer(modifier = Modifier.height(tmoSpaceB6))
                // A new onValueChange closure holding the view model is built on every
                // recomposition. ImeAction.Next pairs with an onNext closure that gets the
                // coroutine scope, the focus manager and the shared requester.
                TmoTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldState = secondaryLineSetupViewModel.secondaryLineViewState.lastNameTextFieldState,
                    onValueChange = SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x2(secondaryLineSetupViewModel),
                    label = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.lastNameTextField
                        ?: "",
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x3(
                            coroutineScope,
                            focusManager,
                            lastNameFocusRequester
                        )
                    ),
                )

                // KeyboardType.Number only picks the keyboard layout and does not filter what is
                // typed. ImeAction.Done pairs with a closure remembered by keyboardController, so
                // it is rebuilt only when the controller changes.
                TmoTextField(
                    modifier = Modifier.fillMaxWidth(),
                    focusRequester = lastNameFocusRequester,
                    textFieldState = secondaryLineSetupViewModel.secondaryLineViewState.zipTextFieldState,
                    onValueChange = SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x4(secondaryLineSetupViewModel),
                    label = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.zipCodeTextField
                        ?: "",
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false, keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = remember(keyboardController) {
                            SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x2x2x5x1(keyboardController)
                        }
                    ),
                )
            }
            // Leaves a gap at the end of the scrolling content above the bottom column.
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
        // Constrained by the Closure3x3 object passed directly rather than remembered. The divider
        // and button are centred horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomCTA, SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x3),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            HorizontalDivider()
            // The button spans the width minus tmoSpaceB5 padding on every side. Its click goes to
            // a closure built with the view model.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = secondaryLineSetupViewModel.secondaryLineViewState.aemContent?.primaryButtonText
                    ?: "",
                onClick = SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x4x1(secondaryLineSetupViewModel)
            )
        }
    }
}
