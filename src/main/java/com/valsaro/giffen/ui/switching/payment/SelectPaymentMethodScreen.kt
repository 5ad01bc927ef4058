/*
 * Builds the payment-method selection step of the switching flow. SelectPaymentMethodScreen reads
 * state from SelectPaymentMethodViewModel and passes loading, full-screen error and top-bar
 * changes to its host through callbacks. It then draws the stateless SelectPaymentMethodView,
 * which shows a progress bar, headings and one row per eligible payment method. When the view
 * state asks for the payment SDK, PaymentSDKView lays GuestCardPayFragment over the list inside an
 * AndroidView container. The psdkFragmentLoaded flag makes sure that fragment is added only once,
 * and the flag is cleared when the overlay leaves composition.
 */
package com.valsaro.giffen.ui.switching.payment

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.ui.appcomponent.GiffenTopBarState
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.findActivity
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.payment.capture.io.PaymentCaptureConfig

@Composable
fun SelectPaymentMethodScreen(
    modifier: Modifier,
    setTopBar: (state: GiffenTopBarState) -> Unit,
    viewModel: SelectPaymentMethodViewModel,
    onLoading: (showLoader: Boolean) -> Unit,
    onFullScreenError: (state: FullScreenErrorState) -> Unit,
) {
    // observeAsState turns lifecycle events into Compose state, so the LaunchedEffect keyed on it
    // below re-runs on each new event.
    val lifecycleState = (LocalLifecycleOwner.current).lifecycle.observeAsState()
    val context = (LocalContext.current)
    // Keyed on the loading flag, so the host is told only when the value changes, not on every
    // recomposition.
    LaunchedEffect(key1 = viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }

    // Re-runs only when onShow flips, and hands over the whole error state so the host can show or
    // hide it.
    LaunchedEffect(key1 = viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }

    // Runs once per lifecycle event. The fetch starts only on ON_START and only when no load is
    // already running. The page-landing call runs for every event, with true only for ON_START.
    LaunchedEffect(key1 = lifecycleState.value) {
        // fetch payment method data whenever particular screen is loaded or comes into view from background
        if (lifecycleState.value == Lifecycle.Event.ON_START
            && !viewModel.onLoading
        )
            // Requires the composition's context to be an AppCompatActivity; otherwise this cast
            // throws.
            viewModel.fetchPaymentMethodData(context as AppCompatActivity)

        // Track page view
        viewModel.autoPayOptInPageLanding(
            (lifecycleState.value == Lifecycle.Event.ON_START)
        )
    }

    // While loading, nothing is drawn here and the top bar keeps whatever state was set last.
    if (!viewModel.onLoading) {
        // A back action that closes the SDK overlay is set only while the overlay is visible and
        // no full-screen error covers it. This is the same condition that draws the overlay
        // further down.
        val navButtonsState = if (viewModel.viewState.onDisplayPaymentSDKView
            && !viewModel.fullScreenErrorState.onShow
        ) {
            GiffenTopBarState(
                backPressAction = { viewModel.showPaymentSDK(false) }
            )
        } else {
            GiffenTopBarState(backPressAction = null)
        }
        setTopBar(navButtonsState)

        // Method references keep the view free of the view model, so the preview can supply plain
        // lambdas.
        SelectPaymentMethodView(
            modifier = modifier,
            context = context,
            viewState = viewModel.viewState,
            showPaymentSDK = viewModel::showPaymentSDK,
            launchGPay = viewModel::launchGPay,
            fullScreenErrorState = viewModel.fullScreenErrorState,
            psdkFragmentLoaded = viewModel.psdkFragmentLoaded,
            onPsdkFragmentLoaded = viewModel::onPsdkFragmentLoaded,
            setPaymentSdkResultDelegate = viewModel::setPaymentSdkResultDelegate,
            paymentSDKConfig = viewModel.paymentSDKConfig
        )
    }
}

/**
 * All data comes in as parameters and every user action goes out through a callback. No state is
 * held here.
 */
@Composable
fun SelectPaymentMethodView(
    modifier: Modifier = Modifier,
    context: Context,
    viewState: SelectPaymentMethodViewModel.SelectPaymentMethodViewState,
    showPaymentSDK: (Boolean) -> Unit,
    launchGPay: (Activity, String) -> Unit,
    fullScreenErrorState: FullScreenErrorState,
    psdkFragmentLoaded: Boolean,
    onPsdkFragmentLoaded: (Boolean) -> Unit,
    setPaymentSdkResultDelegate: (AppCompatActivity?) -> Unit,
    paymentSDKConfig: PaymentCaptureConfig?,

    ) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
    ) {
        // References for the progress bar, the scrolling content and the SDK overlay, in that
        // order.
        val (stepRow, payRow, sdkRow) = createRefs()

        // This screen is always shown as step 4 of the switching progress bar.
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(stepRow) {},
            currentStep = 4,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(payRow) {
                    // The content column starts below the progress bar and stretches to the bottom
                    // of the parent.
                    top.linkTo(stepRow.bottom)
                    bottom.linkTo(parent.bottom)
                }, verticalArrangement = Arrangement.Top) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(top = tmoSpaceB6), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = viewState.title,
                    style = MaterialTheme.typography.headlineLarge,
                    modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB6),
                )
                Spacer(modifier = Modifier.height(height = tmoSpaceB3))
                Text(
                    text = viewState.subTitle,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB6)
                )
                Spacer(modifier = Modifier.height(height = tmoSpaceB6))
                // Paints the background colour with rounded top corners beneath the
                // surface-coloured header. The list that follows therefore looks as if it starts
                // on a rounded sheet.
                Spacer(
                    modifier = Modifier
                        .height(height = tmoSpaceB6)
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(
                                topStart = tmoSpaceB6,
                                topEnd = tmoSpaceB6
                            )
                        )
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB6,
                        bottom = tmoSpaceB8
                    ), verticalArrangement = Arrangement.Top
            ) {
                // When content is missing, the title falls back to an empty string instead of
                // null.
                Text(
                    text = viewState.aemContent?.selectPaymentTitle ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleLarge
                )

                // The discount subtitle is shown only for the AutoPay opt-in case. Its text is
                // passed through aemReplaceFirst with "$" plus autopayDiscount; for example, a
                // discount of 5 gives "$5".
                if (viewState.isAutoPayOptInCheckPM) {
                    Spacer(modifier = Modifier.height(height = tmoSpaceB2))
                    Text(
                        text = (viewState.aemContent?.selectPaymentSubTitle ?: "").aemReplaceFirst("$" + viewState.autopayDiscount),
                        modifier = Modifier.fillMaxWidth(),
                        )
                }

                Spacer(modifier = Modifier.height(height = tmoSpaceB5))

                // One row per method, in list order. An empty list leaves only the headings on
                // screen.
                viewState.eligibleEligiblePaymentMethods.forEach { method ->
                    SelectPaymentMethodListItem(
                        leadingIconRes = method.iconResource,
                        text = method.title,
                        discountEligibleText = method.discountEligibleText,
                        onCtaClickAction = SelectPaymentMethodScreenSelectPaymentMethodViewClosure1x3x2x1x1(
                            method, launchGPay, context, showPaymentSDK
                        ),
                    )
                }
            }
        }
        // Drawn after the content column, so the overlay sits on top of the list.
        if (viewState.onDisplayPaymentSDKView && !fullScreenErrorState.onShow) {
            PaymentSDKView(
                modifier = Modifier
                    .fillMaxSize()
                    .constrainAs(sdkRow) {},
                viewState = viewState,
                paymentSDKConfig = paymentSDKConfig,
                psdkFragmentLoaded = psdkFragmentLoaded,
                onPsdkFragmentLoaded = onPsdkFragmentLoaded,
                setPaymentSdkResultDelegate = setPaymentSdkResultDelegate
            )
        }
    }
}


/**
 * The divider's top padding grows from tmoSpaceB4 to tmoSpaceB6 when discount text is present,
 * leaving room for the extra line in the row.
 */
@Composable
fun SelectPaymentMethodListItem(
    leadingIconRes: Int,
    leadingIconContentDesc: String? = null,
    text: String,
    discountEligibleText: String? = null,
    onCtaClickAction: () -> Unit,
) {

    PaymentMethodButtonRow(
        leadingIconRes = leadingIconRes,
        leadingIconContentDesc = leadingIconContentDesc,
        text = text,
        discountEligibleText = discountEligibleText,
        onCtaClickAction = onCtaClickAction,
    )
    HorizontalDivider(
        modifier = Modifier.padding(
            top = if (discountEligibleText != null) tmoSpaceB6 else tmoSpaceB4,
            bottom = tmoSpaceB4
        )
    )
}


/**
 * Hosts the payment SDK fragment in a view-based container. psdkFragmentLoaded is owned by the
 * caller: this composable sets it to true after adding the fragment and back to false on disposal.
 */
@Composable
fun PaymentSDKView(
    modifier: Modifier,
    viewState: SelectPaymentMethodViewModel.SelectPaymentMethodViewState,
    paymentSDKConfig: PaymentCaptureConfig?,
    psdkFragmentLoaded: Boolean,
    onPsdkFragmentLoaded: (Boolean) -> Unit,
    setPaymentSdkResultDelegate: (AppCompatActivity?) -> Unit
) {
    // findActivity may return null. The fragment manager is then null, so no fragment is added or
    // removed and the container stays empty.
    val composeActivity = (LocalContext.current).findActivity()
    val fragmentManager: FragmentManager? = composeActivity?.supportFragmentManager
    // One fixed tag links the fragment added in update with the one removed in onDispose.
    val tag = "GuestCardPayFragmentTag"

    // Keyed on viewState, so a new view state object disposes the old effect first. That removes
    // the fragment and clears the flag, then registers the result delegate again, which lets
    // update add a fresh fragment.
    DisposableEffect(key1 = viewState) {
        setPaymentSdkResultDelegate(composeActivity)

        onDispose {
            // Removal happens only when a fragment with the tag is found.
            fragmentManager?.findFragmentByTag(tag)?.let {
                fragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
            // Reset the flag once the fragment is removed
            onPsdkFragmentLoaded(false)
        }
    }

    // The factory runs once to create the container. Update runs after it and again when the
    // values it reads change.
    AndroidView(
        // The container needs an id so the fragment can be added into it
        factory = { FrameLayout(it).apply { id = View.generateViewId() } },
        modifier = modifier.fillMaxSize(),
        update = {
            if (!psdkFragmentLoaded && paymentSDKConfig != null) {
                // The fragment receives the config in its arguments under the key "config". No
                // fragment is added while the config is null.
                fragmentManager?.beginTransaction()?.apply {
                    add(it.id, GuestCardPayFragment().apply {
                        arguments = bundleOf("config" to paymentSDKConfig)
                    }, tag)
                }?.commit()

                // The flag is set right after commit, so later update passes do not add a second
                // fragment. commit only schedules the transaction, so the fragment may not be
                // attached yet at this point.
                onPsdkFragmentLoaded(true)
            }
        }
    )
}

/**
 * The preview uses a default view state and a null config, so no SDK fragment is ever added.
 */
@Preview
@Composable
fun PreviewSelectPaymentMethodView() {
    // The preview is wrapped in the app theme so MaterialTheme colours and typography resolve as
    // they do on device.
    TMOThemeMagenta {
        SelectPaymentMethodView(
            modifier = Modifier,
            context = LocalContext.current,
            viewState = SelectPaymentMethodViewModel.SelectPaymentMethodViewState(),
            showPaymentSDK = {},
            launchGPay = { _, _ -> },
            fullScreenErrorState =  FullScreenErrorState(),
            psdkFragmentLoaded = false,
            onPsdkFragmentLoaded = {},  // Lambda to set psdkFragmentLoaded
            setPaymentSdkResultDelegate = {}, // Function to set payment SDK result delegate
            paymentSDKConfig = null,
        )
    }
}
