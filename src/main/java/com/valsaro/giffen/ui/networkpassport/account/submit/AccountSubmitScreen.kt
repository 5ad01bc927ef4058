/*
 * Renders the account submit step as Jetpack Compose UI: a scrollable header and terms section, a
 * fixed footer with the call to action, and a looping Lottie loading view shown while a submission
 * is in progress. AccountSubmitScreen reads state from AccountSubmitViewModel, pushes top bar,
 * loading and full-screen error state to the host through callbacks, and switches between the form
 * and AccountSubmitLoading on the onSubmit flag. User input goes back only through closures that
 * capture the view models, so the checkbox and button hold no state of their own. The two
 * NetworkPassport wrappers differ only in the address view model type they accept, and that type
 * sets the isAddressInfo flag sent with the resume analytics event.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AccountSubmitAEMContent
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportAddressInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportBusinessAddressInfoViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.*
import com.valsaro.pr.androidcommon.sim.TmoSimTelephonyManager
import kotlinx.coroutines.launch
import kotlin.reflect.KFunction

/**
 * Stacks the header art above AccountSubmitDescription inside one vertical scroll, so the header
 * scrolls away together with the text rather than staying pinned.
 */
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun AccountSubmitContent(
    modifier: Modifier,
    uiState: AccountSubmitState,
    content: AccountSubmitAEMContent?,
    acceptTerms: (Boolean) -> Unit,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .giffenVerticalGradient()
                .padding(top = tmoSpaceB1)
        ) {
            Image(
                painter = painterResource(id = R.drawable.image_np_splash_200dp),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5, bottom = tmoSpaceB7),
                contentScale = ContentScale.FillWidth,

                )
            // Draws a strip of the background colour with rounded top corners over the bottom of
            // the gradient. The description column below uses the same background colour, so the
            // gradient appears to end in a rounded sheet edge.
            Spacer(
                modifier = Modifier
                    .height(tmoSpaceB6)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(
                            topStart = tmoSpaceB6,
                            topEnd = tmoSpaceB6
                        )
                    )
            )
        }

        // A fresh Modifier is passed here rather than the caller's, so the description takes no
        // constraints from the layout around the screen.
        AccountSubmitDescription(modifier = Modifier, uiState, content, acceptTerms)
    }
}

/**
 * Lays out the title, subtitle, HTML description, terms checkbox and an optional error line. Each
 * text falls back to an empty string when content is null, so the screen still composes before
 * content is available.
 */
@ExperimentalFoundationApi
@Composable
fun AccountSubmitDescription(
    modifier: Modifier,
    uiState: AccountSubmitState,
    content: AccountSubmitAEMContent?,
    acceptTerms: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB1))
        Text(
            text = content?.title ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))

        Text(
            text = content?.subTitle ?: "",
            modifier = Modifier
                .padding(start = tmoSpaceB4, end = tmoSpaceB4)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        HtmlText(
            Modifier
                .padding(start = tmoSpaceB3)
                .align(Alignment.CenterHorizontally), content?.description ?: ""
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Row(
            modifier = Modifier.padding(bottom = tmoSpaceB0),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox is controlled: it shows the flag from uiState and only forwards the
            // tapped value through acceptTerms. It stays unchanged unless the caller writes the
            // new value back into the state.
            Checkbox(
                checked = uiState.accountSubmitTermsConditionsAccepted,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    uncheckedColor = MaterialTheme.colorScheme.primary,
                ),
                onCheckedChange = { acceptTerms.invoke(it) })
            Text(
                text = content?.agreement ?: "",
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The error row exists only for a non-null, non-empty message, so an empty string hides it
        // just as null does.
        if (!uiState.accountSubmitErrorMessage.isNullOrEmpty()) {
            // The requesters and the coroutine scope are remembered inside this conditional. They
            // are created when the row appears and dropped when the message becomes empty again,
            // and any job still running in the scope is cancelled at that point.
            val focusRequestTermsError = remember { BringIntoViewRequester() }
            val focusRequestTermsErrorFallback = remember { FocusRequester() }
            val scope = rememberCoroutineScope()

            // focusRequester comes before focusable so that the requester attaches to this row's
            // focus target. bringIntoViewRequester lets the row be brought into view within the
            // outer vertical scroll.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(start = tmoSpaceB3)
                    .focusRequester(focusRequestTermsErrorFallback)
                    .bringIntoViewRequester(focusRequestTermsError)
                    .focusable(),

                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_text_field_error),
                    contentDescription = "warning",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
                Text(
                    text = uiState.accountSubmitErrorMessage ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB1),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Start
                )
            }
            // Inside this branch the key is always true. The effect therefore runs once each time
            // the row enters composition, not when one non-empty message replaces another. For
            // example, showing error A and then error B without clearing in between triggers the
            // launch only for A.
            LaunchedEffect(
                uiState.accountSubmitErrorMessage != null,
                block = {
                    if (uiState.accountSubmitErrorMessage != null) {
                        // The work is launched into the remembered scope rather than run in the
                        // effect's own scope, so its lifetime follows the error row instead of the
                        // effect.
                        scope.launch(
                            block = AccountSubmitScreenAccountSubmitDescriptionClosure1x3x1x1(
                                focusRequestTermsError,
                                focusRequestTermsErrorFallback
                            )
                        )
                    }
                }
            )
        }
        // The padding sits inside the fixed height, so the spacer occupies exactly tmoSpaceB2.
        Spacer(
            modifier = Modifier
                .height(tmoSpaceB2)
                .padding(bottom = tmoSpaceB2)
        )
    }
}

/**
 * Connects AccountSubmitViewModel to the host. It derives top bar state from the submit flags,
 * forwards loading and full-screen error changes, logs an analytics event on resume, and shows
 * either the loading view or the form with its footer.
 */
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun AccountSubmitScreen(
    modifier: Modifier,
    setTopBar: (GiffenTopBarState) -> Unit,
    addressViewModel: AddressInfoViewModel,
    viewModel: AccountSubmitViewModel,
    onLoading: ((Boolean) -> Unit),
    onFullScreenError: ((FullScreenErrorState) -> Unit)
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifeCycleState = lifecycle.observeAsState()
    // remember has no key, so these derived states keep reading the viewModel passed at first
    // composition and recompute when the snapshot state they read changes. The top bar is disabled
    // while onSubmit is true.
    val topBarEnable by
        remember { derivedStateOf { !viewModel.accountSubmitState.onSubmit } }
    // The back icon is disabled once the order has been submitted.
    val backIconEnable by
        remember { derivedStateOf { !viewModel.accountSubmitState.onOrderSubmitted } }
    val backPressAction by
        remember {
            // Yields a back handler built from context only after the order is submitted, and null
            // before that. The handler's behaviour lives in the closure.
            derivedStateOf<(() -> Unit)?> {
                if (viewModel.accountSubmitState.onOrderSubmitted) {
                    AccountSubmitScreenAccountSubmitScreenBackPressActionClosure2x1x1(context)
                } else null
            }
        }

    // setTopBar runs during composition, not inside an effect, so the host receives the state on
    // every recomposition of this screen.
    setTopBar.invoke(
        GiffenTopBarState(
            topBarEnable,
            backIconEnable,
            backPressAction as (() -> Unit)?,
        )
    )

    // Keyed on the onShow flag, this effect runs on first composition and again whenever the flag
    // changes, passing the whole state each time. A false, true, false sequence gives three calls,
    // and the last one reports the hide.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }

    // Forwards the current loading flag on first composition and whenever it flips.
    LaunchedEffect(viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }

    setTopBar.invoke(
        GiffenTopBarState(
            topBarEnable,
            backIconEnable,
            backPressAction as (() -> Unit)?,
        )
    )

    // Keyed on the latest lifecycle event, so the analytics call fires once per move to ON_RESUME,
    // such as returning from the background. It does not repeat on recompositions while resumed,
    // and it is skipped while a full-screen error is showing.
    LaunchedEffect(lifeCycleState.value) {
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !viewModel.fullScreenErrorState.onShow)
            // isAddressInfo is true only when the address view model is a
            // NetworkPassportAddressInfoViewModel, which is the type
            // NetworkPassportAccountSubmitScreen passes.
            viewModel.analyticsActivateTrial(
                networkOperatorName = TmoSimTelephonyManager.getNetworkOperatorName(context).trim()
                    .toString(),
                isAddressInfo = addressViewModel is NetworkPassportAddressInfoViewModel
            )
    }

    // While onSubmit is true, the whole form leaves composition and AccountSubmitLoading replaces
    // it. State remembered in the form, such as its scroll position, starts over when the form
    // returns.
    if (viewModel.accountSubmitState.onSubmit) {
        AccountSubmitLoading(Modifier, viewModel.aemContent)
    } else {
        ConstraintLayout(modifier = modifier.fillMaxSize()) {
            // Creates two references, one for the scrollable content and one for the fixed footer.
            // The footer's reference is handed to the content's constraint block.
            val (account_submit_errorBox, account_submit_footer) = createRefs()
            // Checkbox taps reach the view model through the acceptTerms closure, which captures
            // viewModel.
            AccountSubmitContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        account_submit_errorBox,
                        AccountSubmitScreenAccountSubmitScreenClosure4x1x1(account_submit_footer)
                    ),
                uiState = viewModel.accountSubmitState,
                content = viewModel.aemContent,
                acceptTerms = AccountSubmitScreenAccountSubmitScreenClosure4x2(viewModel)
            )
            // The footer holds the divider, the call-to-action button and the secondary
            // description text, each text falling back to an empty string without content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(account_submit_footer, AccountSubmitScreenAccountSubmitScreenClosure4x3),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalDivider()
                // The button's click closure captures both the submit view model and the address
                // view model.
                TmoFilledButtonRoundedPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    text = viewModel.aemContent?.ctaText ?: "",
                    onClick = AccountSubmitScreenAccountSubmitScreenClosure4x4x1(viewModel, addressViewModel)

                )
                Text(
                    text = viewModel.aemContent?.description2 ?: "",
                    modifier = Modifier.padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB5
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Typed entry point for the personal address view model. It forwards every argument unchanged, and
 * the concrete address type is what the resume analytics checks.
 */
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun NetworkPassportAccountSubmitScreen(
    modifier: Modifier,
    setTopBar: ((GiffenTopBarState) -> Unit),
    addressViewModel: NetworkPassportAddressInfoViewModel,
    viewModel: AccountSubmitViewModel,
    onLoading: ((Boolean) -> Unit),
    onFullScreenError: ((FullScreenErrorState) -> Unit)
) {
    AccountSubmitScreen(
        modifier,
        setTopBar,
        addressViewModel,
        viewModel,
        onLoading,
        onFullScreenError
    )
}

/**
 * Behaves like the wrapper above but is typed to the business address view model.
 */
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun NetworkPassportBusinessAccountSubmitScreen(
    modifier: Modifier,
    setTopBar: ((GiffenTopBarState) -> Unit),
    addressViewModel: NetworkPassportBusinessAddressInfoViewModel,
    viewModel: AccountSubmitViewModel,
    onLoading: ((Boolean) -> Unit),
    onFullScreenError: ((FullScreenErrorState) -> Unit)
) {
    AccountSubmitScreen(
        modifier,
        setTopBar,
        addressViewModel,
        viewModel,
        onLoading,
        onFullScreenError
    )
}

/**
 * Shown while a submission runs: a looping animation over the gradient and a title block made into
 * a single focusable node with merged semantics. Both parameters have defaults, so it can be
 * called without content and then shows empty texts.
 */
@Composable
fun AccountSubmitLoading(
    modifier: Modifier = Modifier,
    content: AccountSubmitAEMContent? = null
) {
    val focusRequesterTitle = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // The Unit key makes this effect run once each time the loading view enters composition. The
    // launched job receives the title's requester, belongs to the remembered scope, and is
    // cancelled when the view leaves composition.
    LaunchedEffect(key1 = Unit, block = {
        scope.launch(block = AccountSubmitScreenAccountSubmitLoadingClosure1x1(focusRequesterTitle))
    })

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .giffenVerticalGradient(), contentAlignment = Alignment.TopStart) {

            // The composition loads from the raw resource and is null until ready. Until then the
            // animation draws nothing, while the layout still reserves the fixed 350dp height plus
            // its padding.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_transfer)
            )
            // IterateForever keeps the animation looping for as long as the loading view stays in
            // composition.
            LottieAnimation(
                composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = tmoSpaceB9, bottom = tmoSpaceB6)
                    .height(350.dp),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillHeight
            )
            Spacer(
                modifier = Modifier
                    .height(tmoSpaceB6)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(
                            topStart = tmoSpaceB6,
                            topEnd = tmoSpaceB6
                        )
                    )
            )
        }
        // mergeDescendants turns the title and subtitle into one accessibility node. Placing
        // focusRequester before focusable ties the requester to this column, so the launched
        // effect can target it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = tmoSpaceB7, end = tmoSpaceB7)
                .semantics(
                    mergeDescendants = true,
                    properties = AccountSubmitScreenAccountSubmitLoadingClosure2x2
                )
                .focusRequester(focusRequesterTitle)
                .focusable(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(tmoSpaceB2))
            Text(
                text = content?.loadingTitle ?: "",
                modifier = Modifier
                    .padding(start = tmoSpaceB2, end = tmoSpaceB2),
                style = MaterialTheme.typography.displaySmall
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            Text(
                text = content?.loadingSubTitle ?: "",
                modifier = Modifier
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

}
