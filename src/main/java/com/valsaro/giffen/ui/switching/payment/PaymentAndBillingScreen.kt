/*
 * Renders the payment and billing summary step of a switching flow and ties it to its view model.
 * PaymentAndBillingScreen reads loading, error and view state from the view model, forwards
 * loading and full-screen error changes to the caller, logs the page landing, and owns the flag
 * that opens the billing address bottom sheet. PaymentAndBillingView holds no state of its own: it
 * draws a step progress bar, a scrolling header with payment method and billing address summaries,
 * and a pinned main button, and sends every user action back through lambdas. The sheet closes on
 * user dismissal or when the view model reports an address update, after which the screen resets
 * that view model flag.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import kotlinx.coroutines.launch

/**
 * Stateful entry point: it reads values from viewModel during composition and hands the view plain
 * values plus callbacks, most of them bound directly to view model methods.
 */
@Composable
fun PaymentAndBillingScreen(
    modifier: Modifier,
    viewModel: PaymentAndBillingViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the loading value, so onLoading fires on first composition and again only when the
    // value changes; repeating the same value does not call it again.
    LaunchedEffect(viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }
    // Keyed only on onShow, so the whole error state is forwarded on first composition, even when
    // onShow is false, and again whenever onShow flips; a change to other error fields while
    // onShow stays the same is not forwarded.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition, so the landing is logged once per entry.
    LaunchedEffect(Unit) {
        viewModel.paymentAndBillingAnalyticsPageLanding()
    }
    // The MutableState holder itself is kept so it can be passed to the coroutine block below,
    // while bottomSheetOpen delegates reads and writes to it here; remember keeps it across
    // recompositions but not across a configuration change.
    val bottomSheetOpenState = remember { mutableStateOf(false) }
    var bottomSheetOpen by bottomSheetOpenState
    // Each call launches a new coroutine in the composition-bound scope running the block built
    // from viewModel and the open-state holder; that scope is cancelled when the screen leaves
    // composition, which stops any work still running.
    val onShowAddBillingAddressBS: () -> Unit = {
        coroutineScope.launch(
            block = PaymentAndBillingScreenPaymentAndBillingScreenOnShowAddBillingAddressBSClosure1x1(
                viewModel,
                bottomSheetOpenState
            )
        )
    }

    // Closes the sheet once the view model signals an address update, then clears that signal.
    // Without the reset, a second update would leave the key true, the effect would not run again
    // and the sheet would stay open.
    LaunchedEffect(viewModel.viewState.onUpdateBillingAddressBS) {
        if (viewModel.viewState.onUpdateBillingAddressBS) {
            bottomSheetOpen = false
            viewModel.resetAddressBSState()
        }
    }

    // bottomSheetOpen and toggleBottomSheed together hoist the sheet flag, so the view can open or
    // close the sheet while this function keeps ownership of the state.
    PaymentAndBillingView(
        modifier = modifier,
        viewState = viewModel.viewState,
        preparePaymentMethodInfo = viewModel.preparePaymentMethodInfo,
        onMainCtaAction = viewModel::onMainCtaAction,
        onShowAddBillingAddressBS = onShowAddBillingAddressBS,
        navigateToAutoPayDetails = viewModel::navigateToAutoPayDetails,
        navigateToSelectPaymentMethod = viewModel::navigateToSelectPaymentMethod,
        onSameBillingPPUAddressCheckValueChange = viewModel::onSameBillingPPUAddressCheckValueChange,
        onSaveAddressCtaAction = viewModel::onSaveAddressCtaAction,
        bottomSheetOpen = bottomSheetOpen,
        toggleBottomSheed = { bottomSheetOpen = it },
        onDropdownSelectAction = { field, value ->
            viewModel.onDropdownSelectAction(
                field,
                value
            )
        },
        onZipCodeValueChange = viewModel::onZipCodeValueChange,
        onStateValueChange = { field, value -> viewModel.onStateValueChange(field, value) },
        onAddressLine2ValueChange = viewModel::onAddressLine2ValueChange,
        onAddressLine1ExpandedChange = viewModel::onAddressLine1ExpandedChange,
        onDismissAddressLine1Dropdown = viewModel::onDismissAddressLine1Dropdown,
        onAddressLine1ValueChange = viewModel::onAddressLine1ValueChange,
        onCityValueChange = viewModel::onCityValueChange
    )
}

/**
 * Draws only from viewState and its arguments; the bottom sheet is composed after the
 * ConstraintLayout so it is shown as a modal over the whole layout.
 */
@Composable
fun PaymentAndBillingView(
    modifier: Modifier = Modifier,
    viewState: PaymentAndBillingViewModel.PaymentAndBillingViewState,
    preparePaymentMethodInfo: PaymentMethodInfo?,
    onMainCtaAction: () -> Unit,
    onShowAddBillingAddressBS: () -> Unit,
    navigateToAutoPayDetails: () -> Unit,
    navigateToSelectPaymentMethod: () -> Unit,
    onSameBillingPPUAddressCheckValueChange: (Boolean) -> Unit,
    onSaveAddressCtaAction: () -> Unit,
    bottomSheetOpen: Boolean,
    toggleBottomSheed: (Boolean) -> Unit,
    onDropdownSelectAction: (field: Int, item: String) -> Unit,
    onZipCodeValueChange: (String) -> Unit,
    onStateValueChange: (field: Int, item: String?) -> Unit,
    onAddressLine2ValueChange: (String) -> Unit,
    onAddressLine1ExpandedChange: (Boolean) -> Unit,
    onDismissAddressLine1Dropdown: () -> Unit,
    onAddressLine1ValueChange: (String) -> Unit,
    onCityValueChange:(String) -> Unit
    ) {
    // Three references split the layout into progress bar, scrolling content and main button;
    // their positions come from the constraint blocks passed to each constrainAs call.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        val (stepProgressBar, topContent, mainCtaButton) = createRefs()
        // The step number is fixed at 4 for this screen.
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(
                stepProgressBar,
                PaymentAndBillingScreenPaymentAndBillingViewClosure1x1
            ),
            currentStep = 4
        )
        // This column receives both the progress bar and button references, so its constraint
        // block can place the scrolling region relative to them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    topContent,
                    PaymentAndBillingScreenPaymentAndBillingViewClosure1x2x1(stepProgressBar, mainCtaButton)
                ),
        ) {
            // Header block on the surface color; title and subtitle use start tmoSpaceB7 and end
            // tmoSpaceB6 padding, matching the content column below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(0.dp, tmoSpaceB6, 0.dp, 0.dp)
            ) {
                //Header Title
                Text(
                    text = viewState.topContentTitle,
                    modifier = Modifier.padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB6
                    ),
                    style = MaterialTheme.typography.headlineLarge
                )

                //Header Subtitle
                Spacer(modifier = Modifier.height(tmoSpaceB3))
                // The fee sentence is shown only when both subtitle parts are non-empty; otherwise
                // only the first part is shown and the fee is left out. Example: "Pay ", fee 35
                // and " today." produce "Pay $35 today." with "$35" extra bold.
                if (viewState.topContentSubTitle.isNotEmpty() && viewState.topContentSubTitle2.isNotEmpty()) {
                    Text(
                        text = buildAnnotatedString {
                            append(viewState.topContentSubTitle)
                            // Size and letter spacing are copied from bodyLarge so the fee lines
                            // up with the surrounding text; only the weight changes.
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.ExtraBold,
                                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                                    letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing
                                )
                            ) {
                                append("\$" + viewState.oneTimeFee)
                            }
                            append(viewState.topContentSubTitle2)
                        },
                        modifier = Modifier.padding(
                            start = tmoSpaceB7,
                            end = tmoSpaceB6
                        ),
                        style = MaterialTheme.typography.bodyLarge
                    )
                } else {
                    Text(
                        text = viewState.topContentSubTitle,
                        modifier = Modifier.padding(
                            start = tmoSpaceB7,
                            end = tmoSpaceB6
                        ),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                //Gray Underline
                Spacer(modifier = Modifier.height(tmoSpaceB6))
                // A full-width bar in the background color with rounded top corners only, drawing
                // a curved edge where the surface-colored header meets the background-colored
                // content.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(tmoSpaceB6)
                        .background(
                            MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(
                                topStart = tmoSpaceB6,
                                topEnd = tmoSpaceB6,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        )
                )
            }
            //Scrollable Content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB7, 0.dp, tmoSpaceB6, tmoSpaceB8)
            ) {
                // The discount is passed as a display string by prefixing a dollar sign, so an
                // autopayDiscount of 5 becomes "$5"; the change and see-details actions go
                // straight to the navigation callbacks.
                PaymentMethodSummaryView(
                    paymentMethodType = viewState.onPaymentMethodType,
                    maskedCardNumber = viewState.onPaymentCardMaskedNum,
                    isAutoPayOptIn = viewState.isAutoPayOptIn,
                    isPaymentMethodDiscountEligible = viewState.isAutoPayDiscountEligible,
                    discountAmount = "\$" + viewState.autopayDiscount,
                    onChangePaymentMethodAction = navigateToSelectPaymentMethod,
                    onSeeDetailsAction = navigateToAutoPayDetails,
                    aemContent = viewState.aemContent
                )

                // The divider has tmoSpaceB6 above and below; the billing summary after it appears
                // only when the card billing address is non-null, and isGooglePay is true only
                // when preparePaymentMethodInfo is non-null with type GOOGLE_PAY.
                HorizontalDivider(modifier = Modifier.padding(0.dp, tmoSpaceB6, 0.dp, tmoSpaceB6))

                //Billing Address UI
                viewState.onPaymentCardBillingAddress?.let { onPaymentCardBillingAddress ->
                    BillingAddressSummaryView(
                        billingAddress = onPaymentCardBillingAddress,
                        isSameAsResidential = viewState.onSameBillingPPUAddressChecked,
                        onChangeBillingAddressAction = onShowAddBillingAddressBS,
                        aemContent = viewState.aemContent,
                        isGooglePay = preparePaymentMethodInfo?.paymentMethodType == PaymentMethodType.GOOGLE_PAY,
                    )
                }
            }
        }
        // The button column is laid out by its own constraint block outside the scrolling column,
        // so it stays in place while the content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(mainCtaButton, PaymentAndBillingScreenPaymentAndBillingViewClosure1x4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When isMainCtaEnabled is false, the divider and button are not drawn at all rather
            // than shown disabled, leaving this column empty.
            if (viewState.isMainCtaEnabled) {
                HorizontalDivider()
                // The label falls back to an empty string when aemContent or its button text is
                // null.
                TmoFilledButtonRoundedPrimary(
                    text = viewState.aemContent?.billingSummaryPrimaryButtonText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    onClick = onMainCtaAction,
                )
            }
        }
    }
    // The sheet exists only while bottomSheetOpen is true, and because its state is remembered
    // inside this branch it is created anew on each opening; skipPartiallyExpanded makes it open
    // fully. Dismissal reports false through toggleBottomSheed so the owner can clear its flag.
    if (bottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = { toggleBottomSheed(false) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // The form gets the whole viewState plus selected fields; a null masked card number
            // becomes an empty string, and each edit is passed straight to the matching callback
            // of this view.
            AddBillingAddressBottomSheet(
                viewState = viewState,
                maskedCardNumber = viewState.onPaymentCardMaskedNum ?: "",
                onSameBillingPPUAddressChecked = viewState.onSameBillingPPUAddressChecked,
                onSameBillingPPUAddressCheckValueChange = onSameBillingPPUAddressCheckValueChange,
                residentialAddress = viewState.residentialAddress,
                onSaveAddressCtaAction = onSaveAddressCtaAction,
                aemAddOrEditBillingAddress = viewState.aemContent?.addOrEditBillingAddressPage,
                onDropdownSelectAction = { field, addressCode ->
                    onDropdownSelectAction(
                        field,
                        addressCode
                    )
                },
                onZipCodeValueChange = onZipCodeValueChange,
                onStateValueChange = { field, item -> onStateValueChange(field, item) },
                onAddressLine2ValueChange = onAddressLine2ValueChange,
                onAddressLine1ExpandedChange = onAddressLine1ExpandedChange,
                onDismissAddressLine1Dropdown = onDismissAddressLine1Dropdown,
                onAddressLine1ValueChange = onAddressLine1ValueChange,
                onCityValueChange=onCityValueChange
            )
        }
    }
}

/**
 * Preview with a card payment method, masked number "9878", the sheet closed and no-op callbacks;
 * preparePaymentMethodInfo is null, so the Google Pay flag is false.
 */
@Composable
@Preview
fun PreviewPaymentAndBillingView() {
    // The theme wrapper supplies the MaterialTheme colors and typography the view reads.
    TMOThemeMagenta {
        PaymentAndBillingView(
            viewState = PaymentAndBillingViewModel.PaymentAndBillingViewState(
                topContentTitle = "Payment and billing summary",
                topContentSubTitle = "Please review your payment information.",
                onPaymentMethodType = PaymentMethodType.CARD,
                onPaymentCardMaskedNum = "9878",
                onSameBillingPPUAddressChecked = true,
            ),
            preparePaymentMethodInfo = null,
            onMainCtaAction = { },
            onShowAddBillingAddressBS = { },
            navigateToAutoPayDetails = { },
            navigateToSelectPaymentMethod = { },
            onSameBillingPPUAddressCheckValueChange = { },
            onSaveAddressCtaAction = { },
            bottomSheetOpen = false,
            toggleBottomSheed = { },
            onDropdownSelectAction = { _, _ -> },
            onZipCodeValueChange = {},
            onStateValueChange = { _, _ -> },
            onAddressLine2ValueChange = { },
            onAddressLine1ExpandedChange = { },
            onDismissAddressLine1Dropdown = { },
            onAddressLine1ValueChange = { },
            onCityValueChange = { }
        )
    }
}
