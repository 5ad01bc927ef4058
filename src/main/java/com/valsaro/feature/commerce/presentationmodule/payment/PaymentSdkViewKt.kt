/*
 * Shows a card-payment screen in Compose. A header with a back button sits above a
 * FragmentContainerView that hosts AuthCardPayFragment, which is added through the activity's
 * support fragment manager only after a PaymentCaptureConfig is stored in local state. A
 * LaunchedEffect turns the view model's collected config status into a flow and passes each value
 * to ConfigStatusCollector, together with onComplete and that local state. While the composable
 * stays in the composition, a result delegate built from onError, the view model and onComplete is
 * set on activities that implement PaymentSdkResultDelegate, and disposal receives the fragment
 * manager and fragment tag. The step-counter composables draw a progress bar and a step label from
 * AddPaymentMethodStrings.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOProgressIndicator
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.checkout.payment.AddPaymentMethodStrings
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentMethodException
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentSDKView(
    modifier: Modifier = Modifier,
    navigateBack: () -> Unit,
    onComplete: () -> Unit,
    onError: (PaymentMethodException) -> Unit,
    viewModel: PaymentSdkViewModel = koinViewModel(),
) {
    // Null when the context does not lead to a FragmentActivity. In that case fragmentManager is
    // also null, the safe calls skip the lookup and commit in the factory, and only an empty
    // container is shown.
    val activity = LocalContext.current.findFragmentActivity()
    val fragmentManager = activity?.supportFragmentManager
    // The same tag is passed to the dispose closure at the end, so the add and the cleanup refer
    // to the fragment by one name.
    val tag = "AuthCardPayFragmentTag"
    // rememberSaveable keeps the container id across recreation, so findFragmentById in the
    // factory can match a fragment the manager restored under that id.
    val containerId = rememberSaveable(init = PaymentSdkViewPaymentSDKViewContainerIdClosure2)
    val configStatus = viewModel.paymentSdkConfigState.collectAsStateWithLifecycle()
    // Plain remember, starting at null, so the header and the fragment stay hidden until a config
    // is written into this state.
    val paymentSdkConfig = remember { mutableStateOf<PaymentCaptureConfig?>(null) }

    if (paymentSdkConfig.value != null) {
        Column {
            AddPaymentAppView(navigateBack, modifier, viewModel.transactionCode, viewModel.addPaymentMethodStrings)

            AndroidView(
                factory = { context ->
                    // if the container already exists, return it
                    val fragment = fragmentManager?.findFragmentById(containerId.value)
                    fragment?.view?.let {
                        (it.parent as ViewGroup).removeView(it)
                        // A View can have only one parent, so the existing fragment view is
                        // detached first. Returning it lets the new AndroidView host it instead of
                        // adding a second fragment.
                        return@AndroidView it
                    }

                    val container = FragmentContainerView(context).apply { id = containerId.value }

                    fragmentManager?.commit {
                        // commit is asynchronous, so the fragment attaches its view to the
                        // container after the factory has already returned it.
                        add(
                            container.id,
                            AuthCardPayFragment().apply {
                                // The config is read only when the factory runs, and an
                                // AndroidView factory runs once per view. bundleOf throws for
                                // value types it cannot store.
                                arguments = bundleOf("config" to paymentSdkConfig.value)
                            },
                            tag,
                        )
                    }
                    container
                },
                modifier = modifier.fillMaxSize(),
            )
        }
    }

    // Keyed on viewModel, so collection restarts only when a different view model instance is
    // supplied.
    LaunchedEffect(viewModel) {
        // snapshotFlow reruns its block when the state read inside it changes and emits only
        // distinct values, so the collector sees each new status once.
        snapshotFlow(PaymentSdkViewPaymentSDKViewClosure2x1x1(configStatus))
            .collect(ConfigStatusCollector(onComplete, paymentSdkConfig))
    }

    DisposableEffect(viewModel) {
        // The delegate is set only for activities that implement PaymentSdkResultDelegate. Any
        // other host receives no result callbacks from this screen.
        if (activity is PaymentSdkResultDelegate) {
            activity.setPaymentSdkResultDelegate(
                PaymentSdkViewPaymentSDKViewClosure3x1(onError, viewModel, onComplete),
            )
        }

        // The object returned here is the onDispose result. It receives the fragment manager and
        // tag, so it runs when the view model key changes or the composable leaves.
        PaymentSdkViewPaymentSDKViewInvokeInlinedOnDisposeClosure3x1(fragmentManager, tag)
    }
}

/**
 * Puts the step text on the left and the page-count label on the right of one row. For
 * currentPageNumber 2 the left text reads step, ": ", then "2", dot, a space and addCard, and
 * everything after the colon is drawn at weight 600.
 */
@Composable
fun StepsWithDetails(
    addPaymentMethodStrings: AddPaymentMethodStrings,
    currentPageNumber: Int,
    pageCounterDescriptionLabel: String,
) {
    val pageCounterText = buildAnnotatedString {
        append(addPaymentMethodStrings.step + ": ")
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append(currentPageNumber.toString() + addPaymentMethodStrings.dot + " " + addPaymentMethodStrings.addCard)
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = TMOTheme.spacing.size12),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = pageCounterText,
            style = TMOTheme.types.bodyMdNormal,
        )

        // Kept to one right-aligned line so the count stays at the row's end beside the step text.
        Text(
            text = pageCounterDescriptionLabel,
            modifier = Modifier.semantics(properties = PaymentSdkViewStepsWithDetailsClosure1x1),
            textAlign = TextAlign.Right,
            maxLines = 1,
            style = TMOTheme.types.bodyXsStrong,
        )
    }
}

/**
 * Every transaction code gets the header. Only UPGRADE also gets the details view below it.
 */
@Composable
fun AddPaymentAppView(
    navigateBack: () -> Unit,
    modifier: Modifier,
    transactionCode: TransactionCode,
    addPaymentMethodStrings: AddPaymentMethodStrings,
) {
    // The caller's modifier gets wrapContentSize and fillMaxWidth, so the header spans the width
    // while its height follows its content.
    PaymentHeaderView(navigateBack, modifier.wrapContentSize().fillMaxWidth(), addPaymentMethodStrings)
    if (transactionCode == TransactionCode.UPGRADE) {
        AddPaymentMethodDetailsView(addPaymentMethodStrings)
    }
}

@Composable
fun AddPaymentMethodDetailsView(addPaymentMethodStrings: AddPaymentMethodStrings) {
    with(addPaymentMethodStrings) {
        Column(
            modifier =
                Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = TMO_SCREEN_PADDING),
        ) {}
    }
}

/**
 * Wraps a center-aligned top app bar in a surface-colored row. The bar's container is transparent,
 * so the row's background shows through, and its back arrow calls navigateBack.
 */
@Composable
fun PaymentHeaderView(
    navigateBack: () -> Unit,
    modifier: Modifier,
    addPaymentMethodStrings: AddPaymentMethodStrings,
) {
    Row(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = addPaymentMethodStrings.header,
                    modifier =
                        Modifier
                            .semantics(properties = PaymentSdkViewPaymentHeaderViewClosure1x1x1)
                            .testTag("placeYourOrderScreenTitle")
                            .padding(horizontal = TMOTheme.spacing.size16),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TMOTheme.types.headlineXsStrong,
                )
            },
            navigationIcon = {
                IconButton(onClick = navigateBack) {
                    // contentDescription is null, so the back button has no spoken label of its
                    // own.
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {},
            colors =
                TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = TMOTheme.colors.brand.primary400,
                ),
        )
    }
}

/**
 * Always shows step two of three. percent is 2 / 3f, about 0.667, and the label is "2 ", then of,
 * then " 3".
 */
@Composable
fun StepsCounterView(addPaymentMethodStrings: AddPaymentMethodStrings) {
    val of = addPaymentMethodStrings.of
    val pageCounterDescriptionLabel = "2 $of 3"
    val percent: Float = 2 / 3f
    // As an example, with step "Step", dot ".", addCard "Add card" and of "of", this gives "Step2
    // .Add card 2 of 3".
    val capturedContentDescription =
        "${addPaymentMethodStrings.step}2 ${addPaymentMethodStrings.dot}${addPaymentMethodStrings.addCard} $pageCounterDescriptionLabel"
    // clearAndSetSemantics replaces the semantics of everything inside, so accessibility services
    // read only this one description for the progress bar and both texts.
    Column(
        modifier =
            Modifier.clearAndSetSemantics {
                contentDescription = capturedContentDescription
            },
    ) {
        TMOProgressIndicator(
            progress = percent,
        )

        Spacer(Modifier.height(TMOTheme.spacing.size4))
        // The page number 2 passed here matches the fixed label and percent above, so the visible
        // text and the spoken description agree.
        StepsWithDetails(addPaymentMethodStrings, 2, pageCounterDescriptionLabel)
    }
}

/** Reads the collected config status; snapshotFlow calls it, so each read is observed. */
internal fun State<PaymentSdkConfigStatus>.readConfigStatus(): PaymentSdkConfigStatus = value

/** Stores the ready config, which shows the header and lets the fragment be added. */
internal fun MutableState<PaymentCaptureConfig?>.writePaymentSdkConfig(config: PaymentCaptureConfig?) {
    value = config
}
