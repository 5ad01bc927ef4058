/*
 * Builds the PIN creation step of the switching flow as a Compose screen backed by `PinViewModel`.
 * `TmoPinScreen` starts two effects that are keyed on the view model's loading value and
 * error-display value, and hands the view model's `pinViewState` to `TmoPinScreenContent`.
 * `TmoPinScreenContent` lays out three blocks inside the caller's `ConstraintLayout`: a step
 * progress bar on top, a scrolling form in the middle and a submit button at the bottom. Each text
 * change and the button click go back to the view model only through the callbacks it receives.
 * The visibility toggles and the keyboard focus hand-off are local UI state that is kept in this
 * file.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Entry composable for the PIN step. The parent reports loading and full-screen errors through
 * `onLoading` and `onFullScreenError`, and the view model supplies the state and receives the
 * input.
 */
@Composable
fun TmoPinScreen(
    modifier: Modifier,
    pinViewModel: PinViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
){
    // The content function is an extension on `ConstraintLayoutScope`, so it can only be called
    // inside this layout, which fills the whole screen.
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {

        // The block passed here is a `PinScreenTmoPinScreenClosure1x1` built from `onLoading` and
        // the view model. It is cancelled and relaunched each time `pinViewModel.onLoading`
        // changes, and not on other recompositions.
        LaunchedEffect(pinViewModel.onLoading, PinScreenTmoPinScreenClosure1x1(onLoading, pinViewModel))

        // Same pattern as the effect above, but keyed on `fullScreenErrorState.onShow`, so a new
        // error value restarts the block that holds `onFullScreenError`.
        LaunchedEffect(
            pinViewModel.fullScreenErrorState.onShow,
            PinScreenTmoPinScreenClosure1x2(onFullScreenError, pinViewModel)
        )

        // Reading the state here means that when the view model replaces this value, the content
        // below recomposes with the new state.
        val pinViewState = pinViewModel.pinViewState

        // Each callback is a separate closure object holding the view model. The confirm field
        // gets `PinScreenTmoPinScreenClosure1x4` and the first PIN field gets
        // `PinScreenTmoPinScreenClosure1x3`, so keep this pairing when editing.
        TmoPinScreenContent(
            state = pinViewState,
            onPinConfirmValueChange = PinScreenTmoPinScreenClosure1x4(pinViewModel),
            onPinValueChange = PinScreenTmoPinScreenClosure1x3(pinViewModel),
            onSaveBtnClickAction = PinScreenTmoPinScreenClosure1x5(pinViewModel)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFE20074)
@Composable
fun TmoPinScreenContentPreview(){
    GiffenTmoTheme {
    }
}

/**
 * Stateless apart from UI-only toggles: every field value and label is read from `state`, and
 * every user action leaves through the three callbacks.
 */
@Composable
internal fun ConstraintLayoutScope.TmoPinScreenContent(
    state: PinViewModel.PinViewState,
    onPinConfirmValueChange: (value: String) -> Unit,
    onPinValueChange: (value: String) -> Unit,
    onSaveBtnClickAction: () -> Unit
){
    // May be null when no software keyboard controller is available. For that reason it is only
    // used with a safe call in the confirm field's Done action.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Starts false, so the PIN is masked. It is held with `remember`, so it resets to masked
    // whenever this composable re-enters composition.
    val pinVisible = remember{
        mutableStateOf(value = false)
    }

    // Kept separate from `pinVisible`, so the two fields can be shown or masked independently.
    val pinConfirmVisible = remember{
        mutableStateOf(value = false)
    }

    // Links the first field's Next key to the confirm field. It has to be attached to that field,
    // through `focusRequester`, before `requestFocus` is called.
    val pinConfirmFocusRequester = remember { FocusRequester() }

    // Three references, in the same order as the three top-level blocks below: progress bar,
    // scrolling form, submit button.
    val (pinProgressBar, pinContent, pinSubmitBtn) = createRefs()

    // `currentStep = 5` marks this screen's position in the switching step bar. The bar's
    // constraints come from `PinScreenTmoPinScreenContentClosure`.
    SwitchingStepProgressBar(
        modifier = Modifier.constrainAs(
            ref = pinProgressBar,
            constrainBlock = PinScreenTmoPinScreenContentClosure
        ),
        currentStep = 5
    )

    // The top is linked to the bar's bottom and the bottom to the button's top, and with
    // `fillToConstraints` the form takes exactly the height left between them. Any overflow then
    // scrolls instead of being pushed under the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.background
            )
            .verticalScroll(state = rememberScrollState())
            .constrainAs(
                ref = pinContent,
                constrainBlock = {
                    top.linkTo(pinProgressBar.bottom)
                    bottom.linkTo(pinSubmitBtn.top)
                    centerHorizontallyTo(other = parent)
                    height = Dimension.fillToConstraints
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header band uses the surface colour, while the card below uses the background
        // colour, so the card's rounded top shows against the band.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When `aemContent` is null, every label in this form falls back to an empty string,
            // so the layout still renders without text.
            Text(
                text = state.aemContent?.title ?: "",
                modifier = Modifier
                    .padding(vertical = tmoSpaceB7),
                style = MaterialTheme.typography.headlineLarge
            )
            // Clipping happens before the background, so the background follows the rounded top
            // corners. The horizontal padding is applied after the background, so it insets the
            // content and not the colour.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = topRoundedCornerShapeLarge)
                    .background(
                        color = MaterialTheme.colorScheme.background
                    )
                    .padding(
                        start = tmoSpaceB7,
                        end =  tmoSpaceB7
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(height = tmoSpaceB7))
                Text(
                    text = state.aemContent?.createPinTitle ?: "",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.height(height = tmoSpaceB4))
                Text(
                    text = state.aemContent?.subTitle ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(height = tmoSpaceB7))
                // PIN field: it is masked unless `pinVisible` is true, it uses a numeric keyboard,
                // and its Next action moves focus to the confirm field. Each edit goes straight to
                // `onPinValueChange`.
                TmoTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    textFieldState = state.pinTextFieldState,
                    label = state.aemContent?.enterPinHintText ?: "",
                    visualTransformation = if(pinVisible.value)
                        VisualTransformation.None
                    else
                        PasswordVisualTransformation(),
                    // Toggles whether the PIN is shown in plain text
                    trailingIcon = {
                        if(!pinVisible.value) {
                            // Shown while the PIN is masked, with the `ic_visibility` icon. The
                            // click handler is remembered with `pinVisible` as its key, so it is
                            // built once per state holder and not on each recomposition.
                            IconButton(
                                onClick = remember(pinVisible) {
                                    PinScreenTmoPinScreenContentClosure3x1x1x2x1x1(pinVisible)
                                },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_visibility),
                                        contentDescription = "ic_visibility_on"
                                    )
                                }
                            )
                        }else{
                            // Shown while the PIN is visible, with the `ic_visibility_off` icon.
                            // Its remembered handler is a different closure,
                            // `PinScreenTmoPinScreenContentClosure3x1x1x2x2x1`, that holds the
                            // same `pinVisible` state.
                            IconButton(
                                onClick = remember(pinVisible) {
                                    PinScreenTmoPinScreenContentClosure3x1x1x2x2x1(pinVisible)
                                },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_visibility_off),
                                        contentDescription = "ic_visibility_off"
                                    )
                                }
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            pinConfirmFocusRequester.requestFocus()
                        }
                    ),
                    onValueChange = onPinValueChange,
                )
                // Confirmation field: its masking is driven by `pinConfirmVisible`. Done hides the
                // keyboard and does not submit. Nothing here compares it with the first PIN,
                // because both values are only passed on through their callbacks.
                TmoTextField(
                    modifier = Modifier
                        .fillMaxWidth(),
                    focusRequester = pinConfirmFocusRequester,
                    textFieldState = state.pinConfirmTextFieldState,
                    label = state.aemContent?.confirmPinText ?: "",
                    visualTransformation = if(pinConfirmVisible.value)
                        VisualTransformation.None
                    else
                        PasswordVisualTransformation(),
                    // Toggles whether the confirmation PIN is shown in plain text
                    trailingIcon = {
                        if(!pinConfirmVisible.value) {
                            // Masked state of the confirm field: the icon and pattern match the
                            // PIN field's, but the handler holds `pinConfirmVisible`.
                            IconButton(
                                onClick = remember(pinConfirmVisible) {
                                    PinScreenTmoPinScreenContentClosure3x1x1x4x1x1(pinConfirmVisible)
                                },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_visibility),
                                        contentDescription = "ic_visibility_on"
                                    )
                                }
                            )
                        }else{
                            // Visible state of the confirm field, using the same
                            // remembered-handler pattern with
                            // `PinScreenTmoPinScreenContentClosure3x1x1x4x2x1`.
                            IconButton(
                                onClick = remember(pinConfirmVisible) {
                                    PinScreenTmoPinScreenContentClosure3x1x1x4x2x1(pinConfirmVisible)
                                },
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_visibility_off),
                                        contentDescription = "ic_visibility_off"
                                    )
                                }
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    onValueChange = onPinConfirmValueChange,
                )
                // Bottom spacing inside the card, so the last field does not touch the edge of the
                // scrolling area.
                Spacer(modifier = Modifier.height(height = tmoSpaceB5))
            }
        }
    }
    // Pinned by `PinScreenTmoPinScreenContentClosure4`, and the form's bottom constraint links to
    // this block's top, so the button stays visible while the form scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(
                ref = pinSubmitBtn,
                constrainBlock = PinScreenTmoPinScreenContentClosure4
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        HorizontalDivider()
        // The click goes straight to `onSaveBtnClickAction`. Nothing here disables the button or
        // checks the field values first, so any such checks depend on the callback.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = tmoSpaceB5),
            text = state.aemContent?.primaryButton ?: "",
            onClick = onSaveBtnClickAction
        )
    }
}
