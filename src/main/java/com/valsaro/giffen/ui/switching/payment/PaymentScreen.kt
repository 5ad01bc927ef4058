/*
 * Renders a payment step in Compose that reads its whole state from a PaymentViewModel and reports
 * top bar, loading and full-screen error changes back to its host through callbacks. PaymentScreen
 * fetches payment data each time the lifecycle reaches ON_START, and it keeps one modal sheet open
 * at a time, choosing the sheet content and which of two sheet states to use from a remembered
 * bottomSheetType. Its main content is either the full-size payment SDK host (PaymentSDKView,
 * which adds a GuestCardPayFragment into a generated container) or a swipeable banner above a
 * title block and three clickable rows that open the sheets. The other composables draw those
 * pieces, and findActivity resolves the hosting AppCompatActivity used for the fragment manager
 * and the SDK result delegate.
 */
package com.valsaro.giffen.ui.switching.payment

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.ui.appcomponent.BannerState
import com.valsaro.giffen.ui.appcomponent.BannerValue
import com.valsaro.giffen.ui.appcomponent.BottomSheetTopBarState
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.ModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.SwipeableBanner
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.VerticalDivider
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.appcomponent.rememberBannerState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(
    ExperimentalMaterialApi::class,
)
@Composable
fun PaymentScreen(
    modifier: Modifier,
    setTopBar: (GiffenTopBarState) -> Unit,
    paymentViewModel: PaymentViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
) {
    // Holds the latest lifecycle event as state, so the fetch effect below restarts on every event
    // change.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()
    val context = LocalContext.current
    // Starts as PAYMENT_METHODE, so on first composition the payment method sheet state drives the
    // ModalBottomSheet even though no sheet is shown yet.
    var bottomSheetType by
        remember { mutableStateOf(PaymentViewModel.BottomSheetType.PAYMENT_METHODE) }
    val scope = rememberCoroutineScope()
    // The payment method sheet keeps the default half-expanded step, while the terms and billing
    // address sheets share the second state, which skips it and opens straight to full height.
    val paymentMethodBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // Shared close handler for the top bar icons and the sheet top bar; it runs inside a coroutine
    // because hide and snapTo suspend.
    val bottomSheetCloseAction: () -> Unit = {
        scope.launch {
            // Animates away only the sheet that bottomSheetType says is active. The two snapTo
            // calls after it then force both states to Hidden, so a sheet that was left open under
            // the other state cannot stay expanded.
            if (bottomSheetType != PaymentViewModel.BottomSheetType.PAYMENT_METHODE) bottomSheetState.hide() else paymentMethodBottomSheetState.hide()
            bottomSheetState.snapTo(ModalBottomSheetValue.Hidden)
            paymentMethodBottomSheetState.snapTo(ModalBottomSheetValue.Hidden)
        }
    }

    // Remembered derivedStateOf so readers recompose only when the Boolean flips, not on every
    // animation frame. Reading targetValue makes the warning flag switch when an expand or hide
    // begins rather than when it ends.
    val isBottomSheetExpanded = remember<State<Boolean>> {
        derivedStateOf {
            bottomSheetState.targetValue == ModalBottomSheetValue.Expanded || paymentMethodBottomSheetState.targetValue == ModalBottomSheetValue.Expanded
        }
    }
    /*
    Set the topBar state, if the content that come under PaymentSdk is visible, then top bar needs to be close button
     */
    when {
        (paymentViewModel.paymentViewState.onDisplayPaymentSDKView && !paymentViewModel.fullScreenErrorState.onShow) -> setTopBar(
            GiffenTopBarState(
                onCloseIcon = { paymentViewModel.showPaymentSDK(displayPayment = false) }
            )
        )
        else -> {
            // Runs in the composition body, so the host receives a new top bar state on every
            // recomposition. The main close icon is set only while the payment method sheet is not
            // Hidden, and the sheet top bar always gets the shared close action.
            setTopBar(
                GiffenTopBarState(
                    onCloseIcon = if (paymentMethodBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) null else bottomSheetCloseAction,
                    bottomSheetTopBarState = BottomSheetTopBarState(
                        showWarningMessage = isBottomSheetExpanded.value,
                        onCloseIcon = bottomSheetCloseAction
                    )
                )
            )
        }
    }
    /*
    When the screen is loading, then inform to the host screen
    */
    LaunchedEffect(
        key1 = paymentViewModel.onLoading,
        block = { onLoading(paymentViewModel.onLoading) }
    )

    /*
    Set a error view state to host screen
     */
    LaunchedEffect(
        key1 = paymentViewModel.fullScreenErrorState.onShow,
        block = { onFullScreenError(paymentViewModel.fullScreenErrorState) }
    )

    /*
        When Lifecycle is started then fetch the payment data
     */
    LaunchedEffect(
        key1 = lifecycleState.value,
        block = {
            if (lifecycleState.value == Lifecycle.Event.ON_START && paymentViewModel.onLoading.not()) {
                // The cast requires LocalContext to be the AppCompatActivity itself, not a wrapper
                // around it. The onLoading check keeps a second fetch from starting while one is
                // still loading, yet every later ON_START (for example returning from the
                // background) fetches again.
                paymentViewModel.fetchPaymentData(context as AppCompatActivity)
            }
        }
    )

    /*
        Bottom sheet actions, to show the matching bottom sheet
     */
    val onShowAutopayTermsConditionsBS: () -> Unit = {
        bottomSheetType = PaymentViewModel.BottomSheetType.TERMS_AND_CONDITIONS
        scope.launch {
            // The type is set before show is launched, so the ModalBottomSheet below has already
            // swapped to bottomSheetState and the terms content when the animation starts.
            bottomSheetState.show()
        }
    }
    // Same sequence as the terms action, but for the billing address content. Both reuse
    // bottomSheetState, so only one of these two sheets can be open at a time.
    val onShowAddBillingAddressBS: () -> Unit = {
        bottomSheetType = PaymentViewModel.BottomSheetType.BILLING_ADDRESS
        scope.launch {
            bottomSheetState.show()
        }
    }

    // Picks the payment method sheet state. It is the only action that opens a sheet which may
    // rest half expanded.
    val onShowPaymentMethodBS: () -> Unit = {
        bottomSheetType = PaymentViewModel.BottomSheetType.PAYMENT_METHODE
        scope.launch {
            paymentMethodBottomSheetState.show()
        }
    }

    /*
    If the billing address changed then we just hide that bottom sheet
     */
    LaunchedEffect(
        key1 = paymentViewModel.paymentViewState.onUpdateBillingAddressBS,
        block = {
            if(paymentViewModel.paymentViewState.onUpdateBillingAddressBS) {
                // Waits for the hide animation before resetting the flag. The reset changes the
                // key, so this effect runs once more, but the if skips it because the flag is now
                // false.
                bottomSheetState.hide()
                // Sets the flag back to false so a later true value changes the key and restarts
                // the effect.
                paymentViewModel.resetAddressBSState()
            }
        }
    )

    /*
    fading banner animation control
     */
    val bannerState = rememberBannerState()
    // Keyed on the remembered banner state, so it runs once per BannerState instance rather than
    // on each recomposition, and waits 1000 ms before show.
    LaunchedEffect(bannerState) {
        // Show the banner after a short delay.
        delay(1000)
        // Suspends until the banner shows. If the composable leaves the composition during the
        // delay, the effect is cancelled and show is never called.
        bannerState.show()
    }

    // The sheet state is chosen by the same rule as in bottomSheetCloseAction, so closing always
    // targets the state the sheet is actually bound to.
    ModalBottomSheet(
        sheetState =
        if (bottomSheetType != PaymentViewModel.BottomSheetType.PAYMENT_METHODE) bottomSheetState else paymentMethodBottomSheetState,
        sheetContent = {
            when (bottomSheetType) {

                // Null AEM terms fields fall back to empty strings, so the sheet still renders
                // with a blank title or body.
                PaymentViewModel.BottomSheetType.TERMS_AND_CONDITIONS -> {
                    TermsAndConditionsBottomSheet(
                        modifier = modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        title = paymentViewModel.paymentViewState.aemAutopayTerms?.title
                            ?: "",
                        contentText = paymentViewModel.paymentViewState.aemAutopayTerms?.termsText
                            ?: "",
                    )
                }

                // The check box writes back by replacing paymentViewState with a copy that changes
                // only onSameBillingPPUAddressChecked. Every other field keeps its value.
                PaymentViewModel.BottomSheetType.BILLING_ADDRESS -> {
                    AddBillingAddressBottomSheet(
                        viewModel = paymentViewModel,
                        cardNumber = paymentViewModel.paymentViewState.onPaymentCardMaskedNum
                            ?: "",
                        sameAsAddressPPU = paymentViewModel.paymentViewState.onSameBillingPPUAddressChecked,
                        onSameAsCheckBoxCheckChanged = {
                            paymentViewModel.paymentViewState =
                                paymentViewModel.paymentViewState.copy(
                                    onSameBillingPPUAddressChecked = it
                                )
                        },
                        residentialAddress = paymentViewModel.paymentViewState.residentialAddress,
                        onPaymentCardBillingAddress = paymentViewModel.paymentViewState.onPaymentCardBillingAddress,
                        onEditClickAction = {
                        },
                        aemEditAddressContent = paymentViewModel.paymentViewState.aemContent?.addOrEditBillingAddressPage
                    )
                }

                // Both callbacks receive paymentMethodBottomSheetState together with the scope and
                // view model, so the helpers act on the sheet that is currently on screen. The
                // Google Pay path also gets the composition context.
                PaymentViewModel.BottomSheetType.PAYMENT_METHODE -> {
                    PaymentMethodBottomSheet(
                        modifier =
                        modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                        eligiblePaymentMethods = paymentViewModel.paymentViewState.eligibleEligiblePaymentMethod,
                        onCreditCardClick = {
                            paymentMethodSelectedAction(
                                scope,
                                paymentMethodBottomSheetState,
                                paymentViewModel,
                            )
                        },
                        onGooglePayClickAction = {
                            paymentMethodGooglePayAction(
                                scope,
                                paymentMethodBottomSheetState,
                                paymentViewModel,
                                context
                            )
                        },
                        aemContent = paymentViewModel.paymentViewState.aemContent
                    )
                }

                else -> {
                }
            }
        },
        content = {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Three references are created on every pass, but fadingBannerLayout and
                // topContentLayout are constrained only in the non-SDK branch.
                val (fadingBannerLayout, topContentLayout, paymentLayout) = createRefs()

                // While the SDK view is shown it takes the whole parent and replaces the banner
                // and entry rows. Flipping the flag back removes the AndroidView from composition.
                if (paymentViewModel.paymentViewState.onDisplayPaymentSDKView) {
                    /*Payment SDK View*/
                    PaymentSDKView(
                        modifier = Modifier.constrainAs(paymentLayout) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // fillToConstraints makes the SDK container exactly the size between
                            // the four parent links instead of its own measured size.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        },
                        viewModel = paymentViewModel,
                    )
                } else {
                    /*Fading banner*/
                    AutoPayBanner(
                        modifier = Modifier.constrainAs(fadingBannerLayout) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // Width follows the parent links while height stays wrap content, so
                            // the banner takes only the height it draws.
                            width = Dimension.fillToConstraints
                        },
                        scope = scope,
                        bannerState = bannerState,
                        messageText = "There's a billing problem with your device downpayment",
                        buttonText = "Fix it",
                    )

                    /* Top Title, Desc content and bottom sheet entries */
                    Column(
                        modifier = Modifier.constrainAs(topContentLayout) {
                            // The column starts at the banner's bottom edge, whatever height the
                            // banner currently has.
                            top.linkTo(fadingBannerLayout.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    ) {
                        // onDepositDue is fixed to true here, so the billing title and subtitle
                        // are the ones shown.
                        PaymentTopContent(
                            onDepositDue = true,
                            aemContent = paymentViewModel.paymentViewState.aemContent,
                        )
                        // Tapping this row opens the payment method sheet.
                        Text(
                            text = paymentViewModel.paymentViewState.aemContent?.selectSwitchingPaymentTitle ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onShowPaymentMethodBS)
                                .padding(horizontal = tmoSpaceB7, vertical = tmoSpaceB4),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // Shows the masked card number, or nothing when it is null. Tapping it
                        // opens the billing address sheet.
                        Text(
                            text = paymentViewModel.paymentViewState.onPaymentCardMaskedNum ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onShowAddBillingAddressBS)
                                .padding(horizontal = tmoSpaceB7, vertical = tmoSpaceB4),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // Uses the same terms title as the sheet header. Tapping it opens the
                        // terms sheet.
                        Text(
                            text = paymentViewModel.paymentViewState.aemAutopayTerms?.title ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onShowAutopayTermsConditionsBS)
                                .padding(horizontal = tmoSpaceB7, vertical = tmoSpaceB4),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        },
    )
}

@ExperimentalMaterialApi
@Composable
fun AutoPayBanner(
    modifier: Modifier = Modifier,
    scope: CoroutineScope,
    bannerState: BannerState,
    messageText: String,
    buttonText: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // An empty message skips the banner entirely and leaves only the empty full-width column.
        if (messageText.isNotEmpty()) {
            SwipeableBanner(
                bannerState = bannerState,
            ) {
                // Checking targetValue rather than currentValue removes the row as soon as a hide
                // starts, not when it finishes.
                if (bannerState.targetValue != BannerValue.Hidden) {
                    // IntrinsicSize.Min gives the row the height of its tallest text, so the
                    // vertical divider can match it instead of taking an unbounded height.
                    Row(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.onBackground)
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .padding(start = tmoSpaceB4, end = tmoSpaceB4),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        /* Title */
                        Text(
                            text = messageText,
                            color = MaterialTheme.colorScheme.background,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                .padding(
                                    start = tmoSpaceB2,
                                    top = tmoSpaceB4,
                                    bottom = tmoSpaceB4,
                                )
                                .weight(4f),
                        )
                        // The divider is not weighted, so it is measured first and the two texts
                        // split what is left 4 to 1; for example 300 dp left gives 240 dp to the
                        // message and 60 dp to the button.
                        VerticalDivider(
                            modifier = Modifier.padding(
                                start = tmoSpaceB2,
                                top = tmoSpaceB3,
                                bottom = tmoSpaceB3,
                            ),
                            color = MaterialTheme.colorScheme.background,
                        )
                        /* Action button */
                        Text(
                            text = buttonText,
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        autoPayBannerClick(scope, bannerState)
                                    },
                                )
                                .padding(
                                    top = tmoSpaceB4,
                                    bottom = tmoSpaceB4,
                                    end = tmoSpaceB2,
                                )
                                .weight(1f),
                            color = MaterialTheme.colorScheme.background,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lists the eligible methods in the order given, each as an icon row, between a headline and
 * bottom spacing inside one padded column.
 */
@Composable
fun PaymentMethodBottomSheet(
    modifier: Modifier = Modifier,
    eligiblePaymentMethods: List<EligiblePaymentMethodType>,
    onCreditCardClick: () -> Unit,
    onGooglePayClickAction: () -> Unit,
    aemContent: PaymentAEMContent?,
) {
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB7, end = tmoSpaceB7),
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(
            text = aemContent?.selectSwitchingPaymentTitle ?: "",
            style = MaterialTheme.typography.headlineLarge,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        // Types other than card and Google Pay draw nothing, but they still count toward
        // lastIndex.
        eligiblePaymentMethods.forEachIndexed { index, paymentMethodType ->
            when (paymentMethodType) {
                // The card row has text but no icon description, while the Google Pay row below
                // has a description and no text.
                EligiblePaymentMethodType.CREDIT_DEBIT_CARD -> {
                    PaymentMethodListItem(
                        leadingIconRes = R.drawable.ic_payment_method_card_24dp,
                        text = aemContent?.selectSwitchingPaymentCard ?: "",
                        onCtaClickAction = onCreditCardClick,
                        onLastIndex = index != eligiblePaymentMethods.lastIndex,
                    )
                }

                EligiblePaymentMethodType.GOOGLE_PAY -> {
                    PaymentMethodListItem(
                        leadingIconRes = R.drawable.ic_google_pay_100dp,
                        leadingIconContentDes = aemContent?.googlePayIconContent ?: "",
                        onCtaClickAction = onGooglePayClickAction,
                        onLastIndex = index != eligiblePaymentMethods.lastIndex,
                    )
                }

                else -> {
                }
            }
        }
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Composable function for displaying a list item of payment methods.
 * @param leadingIconRes The resource ID of the leading icon for the list item.
 * @param leadingIconContentDes The content description of the leading icon, or null if not present.
 * @param text The text to be displayed on the list item, or null if not present.
 * @param onCtaClickAction The action to perform when the call-to-action is clicked.
 * @param onLastIndex True when the item is not the last one in the list, which shows a divider below it.
 *
 * This composable adds spacing around the item, displays a payment button row with the leading icon,
 * text and onCtaClickAction, and adds a horizontal divider if the item is not the last in the list.
 */
@Composable
fun PaymentMethodListItem(
    leadingIconRes: Int,
    leadingIconContentDes: String? = null,
    text: String? = null,
    onCtaClickAction: () -> Unit,
    onLastIndex: Boolean,
) {
    // The item has no container of its own, so its spacers, row and divider are placed straight
    // into the caller's Column.
    Spacer(modifier = Modifier.height(tmoSpaceB4))

    PaymentButtonRow(
        leadingIconRes = leadingIconRes,
        leadingIconContentDes = leadingIconContentDes,
        text = text,
        onCtaClickAction = onCtaClickAction,
    )

    Spacer(modifier = Modifier.height(tmoSpaceB4))

    if (onLastIndex) {
        HorizontalDivider()
    }
}

/**
 * Composable function for rendering a payment component using a payment method view model.
 *
 * @param modifier The modifier for styling and layout customization.
 * @param viewModel The view model for managing payment method states.
 *
 * This composable hosts the PaymentSDK fragment for payment processing. It uses a DisposableEffect
 * to register the payment SDK result delegate. The AndroidView composable adds the fragment to its
 * container once a payment SDK config is available.
 *
 * Example Usage:
 * ```
 * PaymentSDKView(
 *     modifier = Modifier.fillMaxSize(),
 *     viewModel = paymentViewModel
 * )
 * ```
 */
@Composable
fun PaymentSDKView(
    modifier: Modifier,
    viewModel: PaymentViewModel,
) {
    // findActivity can return null. Then fragmentManager is null and the update block adds
    // nothing, but the delegate is still set with null.
    val composeActivity = LocalContext.current.findActivity()
    val fragmentManager = composeActivity?.supportFragmentManager
    // Keyed on the view model, so replacing it clears the delegate on the old one before
    // registering the activity with the new one, and leaving composition clears it.
    DisposableEffect(key1 = viewModel) {
        viewModel.setPaymentSdkResultDelegate(composeActivity)
        onDispose {
            viewModel.setPaymentSdkResultDelegate(null)
        }
    }
    // One fixed tag identifies the hosted fragment in the activity's fragment manager.
    val tag = "GuestCardPayFragmentTag"
    // The factory gives the FrameLayout a generated id because the fragment transaction attaches
    // the fragment by container id.
    AndroidView(
        factory = { viewContext ->
            FrameLayout(viewContext).apply { id = View.generateViewId() }
        },
        modifier = modifier.fillMaxSize(),
        update = { frameLayout ->
            viewModel.paymentSDKConfig?.let { paymentSDKConfig ->
                fragmentManager?.takeIf { it.findFragmentByTag(tag)?.id != frameLayout.id }?.let { fragmentManager ->
                    fragmentManager.beginTransaction().apply {
                        // This update block runs on every recomposition where the view updates,
                        // so a fragment is added only when none with this tag sits in this container.
                        add(
                            frameLayout.id,
                            GuestCardPayFragment().apply {
                                // The config is stored in the fragment's arguments under the key
                                // "config". bundleOf throws IllegalArgumentException for a value
                                // type a Bundle cannot hold.
                                arguments =
                                    bundleOf("config" to paymentSDKConfig)
                            },
                            tag,
                        )
                    }
                        .commit()
                }
            }
        },
    )
}

/**
 * Picks the billing or autopay title and subtitle from the AEM content and stacks them with fixed
 * spacing.
 */
@Composable
fun PaymentTopContent(
    onDepositDue: Boolean,
    aemContent: PaymentAEMContent?,
) {
    // For example, onDepositDue = true with non-null content shows titleBilling, false shows
    // titleAutoPay, and null content shows an empty string either way.
    val text = if (onDepositDue) aemContent?.titleBilling ?: "" else aemContent?.titleAutoPay ?: ""
    val description = if (onDepositDue) aemContent?.subtitleBilling ?: "" else aemContent?.subtitleAutoPay ?: ""
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB7, end = tmoSpaceB7),
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(text = text, style = MaterialTheme.typography.headlineLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Text(text = description, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Composable function to display the Terms and Conditions in a Bottom Sheet.
 *
 * @param modifier The modifier for styling and layout customization.
 * @param title The title of the Terms and Conditions section.
 * @param contentText The HTML text content of the Terms and Conditions section.
 */
@Composable
fun TermsAndConditionsBottomSheet(
    modifier: Modifier,
    title: String,
    contentText: String,
) {
    Column(
        modifier = modifier,
    ) {
        /* Sheet content */
        TmoBottomSheetContentTitle(
            title = title,
        )
        // The HTML body gets only horizontal padding; the caller's modifier on the Column handles
        // size and scrolling.
        HtmlText(
            modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
            contentText,
        )

        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Walks up the context wrappers and returns the hosting [AppCompatActivity], or null if there is none.
 */
fun Context.findActivity(): AppCompatActivity? {
    // Starts from the receiver and moves one wrapper level inward on each pass.
    var currentContext = this
    // A context that is not a ContextWrapper ends the walk. For example, an Application stops
    // after one step because its base context is not a wrapper, so the result is null.
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        // For an activity wrapped in a ContextThemeWrapper, the first pass fails the
        // AppCompatActivity check and moves to the base context, and the second pass returns the
        // activity.
        currentContext = currentContext.baseContext
    }
    // Also reached when the chain holds an activity that is not an AppCompatActivity.
    return null
}
