/*
 * Renders the rate-plan step of a commerce flow in Jetpack Compose, driven by the uiState of a
 * RatePlanViewModel. RatePlanRoute collects that state with lifecycle awareness and picks one view
 * in priority order: an error screen, a loading spinner, the legacy plan, or RatePlanScreen inside
 * a CommerceSurface. RatePlanScreen lays out the plan name, an optional deposit due today, the
 * monthly price with an auto-pay strike-through, an auto-pay savings line, a tax note and a
 * continue button. Markdown link clicks set local flags that open the plan or auto-pay bottom
 * sheets. The continue action ends in model.callAddPlan with the caller's cart navigation
 * callback, and TopCentreBar provides the title bar with back and account actions.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.R
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.AutoPayBottomSheet
import com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets.PlanBottomSheet
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.core.designsystem.view.snackbar.TMOSnackbar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the route. The view model defaults to one resolved by koinViewModel, so
 * callers usually pass only the two navigation callbacks.
 */
@Composable
fun RatePlanRoute(
    onNavigateUp: () -> Unit,
    onNavigateToCart: () -> Unit,
    model: RatePlanViewModel = koinViewModel(),
) {
    // The State holder is kept as well as its delegated value. The modal-load callbacks built
    // below receive the holder, while the branches here read uiState.
    val uiStateDelegate = model.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateDelegate
    // The remember has no keys, so the lambda is built once and keeps the model and
    // onNavigateToCart from the first composition. Both the cart action and the continue button
    // use this lambda, which hands onNavigateToCart to model.callAddPlan instead of navigating
    // directly.
    val navigateToCart = remember {
        { model.callAddPlan(onNavigateToCart) }
    }
    when {
        // The when branches are checked top to bottom. An error wins over loading, and loading
        // wins over the legacy flag, so only one view is drawn per composition.
        uiState.error != null -> {
            // The error is captured in a local so the button lambda still has its userAction after
            // resetErrorInfo has been called on the model.
            val errorInfo = uiState.error
            // The cast expects the error to be an ApplicationGlobalError; any other non-null type
            // throws ClassCastException here. Back on this screen only calls resetErrorInfo and
            // does not call onNavigateUp.
            ErrorScreen(
                buttonAction = {
                    model.resetErrorInfo()
                    errorInfo?.userAction?.invoke()
                },
                onNavigateUp = {
                    model.resetErrorInfo()
                },
                applicationGlobalError = errorInfo as ApplicationGlobalError,
            )
        }

        uiState.isLoading -> {
            // clearAndSetSemantics drops the spinner's own semantics and applies only those set by
            // RatePlanScreenRatePlanRouteClosure3. The test tag lets UI tests find the spinner.
            LoadingSpinner(
                modifier = Modifier.testTag("loadingSpinner").clearAndSetSemantics(RatePlanScreenRatePlanRouteClosure3),
            )
        }

        uiState.isDisplayLegacyPlan -> {
            // The legacy plan gets the whole uiState and the same remembered cart lambda as the
            // current screen.
            LegacyPlan(
                onNavigateUp = onNavigateUp,
                // The rate plan screen is opened only for a handset that passed the AAL check.
                isHandsetAalEligible = true,
                cartClickAction = navigateToCart,
                uiState = uiState,
            )
        }

        else -> {
            // Fills the screen with a white background around the current rate plan layout.
            CommerceSurface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            ) {
                // The same lambda is passed as both cartClickAction and onNavigateToCart.
                // RatePlanScreen hides the cart icon, so in practice only the primary button
                // triggers it.
                RatePlanScreen(
                    onNavigateUp = onNavigateUp,
                    cartClickAction = navigateToCart,
                    onAutoPayModalLoad = RatePlanScreenRatePlanRouteClosure4x1(model, uiStateDelegate),
                    onPlanModalLoad = RatePlanScreenRatePlanRouteClosure4x2(model, uiStateDelegate),
                    uiState = uiState,
                    viewModel = model,
                    onNavigateToCart = navigateToCart,
                )
            }
        }
    }
}

/**
 * Draws the plan details from uiState. Two bottom-sheet flags live in remembered local state
 * rather than in the view model, so they reset when this composable leaves composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun RatePlanScreen(
    onNavigateUp: () -> Unit,
    cartClickAction: () -> Unit,
    onAutoPayModalLoad: () -> Unit,
    onPlanModalLoad: () -> Unit,
    uiState: RatePlanUiState,
    onNavigateToCart: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RatePlanViewModel,
) {

    // This scope is tied to this composable's place in composition and is used only by the
    // LaunchedEffect at the end.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host state, and any snackbar it is showing, survives recomposition.
    val snackBarHostState = remember { SnackbarHostState() }
    var isAutoPayBottomSheetOpen by remember { mutableStateOf(false) }
    // onAutoPayModalLoad runs in the composition body. It is therefore called on every
    // recomposition while the flag is true, not just once when the sheet opens.
    if (isAutoPayBottomSheetOpen) {
        onAutoPayModalLoad()
        AutoPayBottomSheet(
            uiState.ratePlanScreenContent?.autoPayDiscountsSection?.autoPayTitleLabel,
            isAutoPayBottomSheetOpen,
            uiState,
        ) {
            // The dismiss callback clears the flag, so the sheet is not emitted on the next
            // composition.
            isAutoPayBottomSheetOpen = false
        }
    }
    var isPlanBottomSheetOpen by remember { mutableStateOf(false) }
    // The plan sheet follows the same pattern; a null plan name or description is passed as an
    // empty string.
    if(isPlanBottomSheetOpen){
        onPlanModalLoad()
        PlanBottomSheet(
            uiState.planName?: "",
            uiState.planDescription?: "",
            isPlanBottomSheetOpen,
        ) {
            isPlanBottomSheetOpen = false
        }
    }
    // The Box lets the SnackbarHost overlay the content column, aligned to the bottom centre.
    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.fillMaxSize().background(color = Color.White),
        ) {
            // The cart icon is turned off for this screen, even though TopCentreBar shows it by
            // default.
            TopCentreBar(
                onNavigateUp = onNavigateUp,
                cartClickAction = cartClickAction,
                uiState = uiState,
                shouldShowCartIcon = false,
            )

            // Only this inner column scrolls, so the top bar stays fixed while the plan content
            // moves.
            Column(
                modifier = Modifier
                    .padding(horizontal = TMO_SCREEN_PADDING)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {


                // The whole price block depends on headingLinkLabel being present, although the
                // heading text drawn is planDisplayName, which must also be non-null.
                uiState.ratePlanScreenContent?.headingLinkLabel?.let {
                    uiState.planDisplayName?.let {
                        MarkdownText(
                            modifier = Modifier
                                .padding(top = TMOTheme.spacing.size8)
                                .testTag("headerText")
                                .semantics {
                                    // The spoken description comes from
                                    // getMarkdownFromString(...).toString() rather than from the
                                    // raw markdown string.
                                    contentDescription =
                                        getMarkdownFromString(uiState.planDisplayName).toString()
                                },
                            text = uiState.planDisplayName,
                            style = TMOTheme.types.headlineSmStrong,
                            color = TMOTheme.colors.text_primary,
                            linkColor = TMOTheme.colors.brand.primary400,
                            onLinkClicked = { clickTag ->
                                if (clickTag == "NATIVE") {
                                    // Only a link carrying the "NATIVE" tag opens the plan sheet,
                                    // matching the tag passed to this MarkdownText.
                                    isPlanBottomSheetOpen = true
                                }
                            },
                            tag = "NATIVE",
                        )
                    }
                    // The deposit block appears only when depositPriceAmount is non-null.
                    // Otherwise a size20 spacer keeps the same top gap before the monthly price.
                    if (uiState.depositPriceAmount != null) {
                        // mergeDescendants makes the label, amount and "+" one accessibility node,
                        // with extra properties from RatePlanScreenRatePlanScreenClosure3x1x1x1x2.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = TMOTheme.spacing.size20)
                                .semantics(
                                    mergeDescendants = true,
                                    properties = RatePlanScreenRatePlanScreenClosure3x1x1x1x2,
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The non-null assertion means that, when a deposit is present,
                            // dueTodayLinkLabel must be present too, or composition throws
                            // NullPointerException.
                            Text(
                                text = uiState.ratePlanScreenContent?.dueTodayLinkLabel!!,
                                modifier = Modifier.testTag("headerText").semantics {
                                    contentDescription =
                                        uiState.ratePlanScreenContent?.dueTodayLinkLabel!!
                                },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdStrong,
                            )
                            // The amount is shown by plain concatenation. For example, a
                            // depositPriceAmount of "35.00" displays as "$35.00".
                            Text(
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8).testTag("headerText"),
                                text = "$" + uiState.depositPriceAmount,
                                style = TMOTheme.types.headlineLgStrong,
                            )
                            // The "+" visually joins the deposit due today to the monthly price
                            // shown below it.
                            Text(
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8).testTag("headerText"),
                                text = "+",
                                style = TMOTheme.types.headlineLgStrong,
                            )
                        }
                    } else {
                        Spacer(Modifier.height(TMOTheme.spacing.size20))
                    }
                    // Read once so both the price row and the savings row branch on the same
                    // enrolment value.
                    val isAutoPayEnrolled = uiState.autoPayEnrolled
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.semantics(
                            mergeDescendants = true,
                            properties = RatePlanScreenRatePlanScreenClosure3x1x1x1x4,
                        ),
                    ) {
                        // dueMonthlyLabel is asserted non-null here as well; this label is
                        // required whenever the price block is drawn.
                        Text(
                            text = uiState.ratePlanScreenContent?.dueMonthlyLabel!!,
                            modifier = Modifier
                                .semantics {
                                    contentDescription =
                                        uiState.ratePlanScreenContent?.dueMonthlyLabel!!
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong,
                        )

                        Row(
                            modifier = modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // The struck-through list price appears only when the user is enrolled
                            // in auto-pay and the list price differs from the price. For example,
                            // with a list price of "85" and a price of "80", the row shows a
                            // struck "$85" followed by "$80/month".
                            if (isAutoPayEnrolled &&
                                uiState.ratePlanListPriceWithAutoPay != uiState.ratePlanPrice
                            ) {
                                val strikeThroughPrice = "$" + uiState.ratePlanListPriceWithAutoPay

                                if (!uiState.ratePlanListPriceWithAutoPay.equals(
                                        uiState.ratePlanPrice,
                                    )
                                ) {
                                    // clearAndSetSemantics replaces the visible text for screen
                                    // readers. With a list price of "85", it reads "Original Price
                                    // $85 per month".
                                    Text(
                                        modifier = Modifier
                                            .padding(
                                                top = TMOTheme.spacing.size8,
                                                end = TMOTheme.spacing.size8,
                                            )
                                            .clearAndSetSemantics {
                                                contentDescription =
                                                    "Original Price $strikeThroughPrice per month \n"
                                            }.testTag("headerText"),
                                        text = strikeThroughPrice,
                                        color = TMOTheme.colors.brand.grayscale600,
                                        style = TMOTheme.types.headlineLgStrong,
                                        textDecoration = TextDecoration.LineThrough,
                                    )
                                }
                            }
                            // The price is always drawn as "$" + ratePlanPrice + "/month", so a
                            // price of "80" shows "$80/month". Its spoken text depends on whether
                            // the strike-through was drawn.
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size8)
                                    .clearAndSetSemantics {
                                        // When the struck-through text above is drawn it has
                                        // already announced the original price, so this one is
                                        // read as "Updated"; otherwise, the full price per
                                        // month is read instead.
                                        contentDescription =
                                            if (isAutoPayEnrolled &&
                                                !uiState.ratePlanListPriceWithAutoPay.equals(
                                                    uiState.ratePlanPrice,
                                                )
                                            ) {
                                                "Updated"
                                            } else {
                                                "Price ${uiState.ratePlanPrice} per month \n"
                                            }
                                    }.testTag("headerText"),
                                text = "$" + uiState.ratePlanPrice + "/month",
                                style = TMOTheme.types.headlineLgStrong,
                            )
                        }
                    }
                    // The savings row is drawn only when autoPaySavingPrice is non-null. It then
                    // branches on enrolment.
                    uiState.autoPaySavingPrice?.let {
                        Column {
                            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    TMOTheme.spacing.size8,
                                    Alignment.CenterHorizontally,
                                ),
                                modifier = modifier.fillMaxWidth().semantics(
                                    mergeDescendants = true,
                                    properties = RatePlanScreenRatePlanScreenClosure3x1x1x1x6x1,
                                ),
                            ) {
                                // When enrolled, a check icon and the planWithAutoPayLinkLabel
                                // appear only if the two prices differ. If the prices are equal,
                                // the row stays empty.
                                if (isAutoPayEnrolled) {
                                    if (!uiState.ratePlanListPriceWithAutoPay.equals(
                                            uiState.ratePlanPrice,
                                        )
                                    ) {
                                        val painter = rememberTMOIconPainter(
                                            icon = TMOIcon.CHECK_CIRCLE_FILLED,
                                        )
                                        Icon(
                                            painter,
                                            null,
                                            modifier.size(TMOTheme.spacing.size20),
                                            TMOTheme.colors.brand.statusPositive300,
                                        )
                                        // planWithAutoPayLinkLabel is asserted non-null whenever
                                        // this enrolled, discounted branch runs.
                                        val autoPayLinkText =
                                            uiState.ratePlanScreenContent?.planWithAutoPayLinkLabel!!
                                        MarkdownText(
                                            modifier = Modifier.semantics {
                                                contentDescription =
                                                    getMarkdownFromString(uiState.ratePlanScreenContent?.planWithAutoPayLinkLabel!!)
                                                        .toString()
                                            },
                                            text = autoPayLinkText,
                                            style = TMOTheme.types.bodyMdNormal,
                                            color = TMOTheme.colors.text_primary,
                                            linkColor = TMOTheme.colors.brand.primary400,
                                            onLinkClicked = { clickTag ->
                                                if (clickTag == "NATIVE") {
                                                    // This link toggles the flag rather than setting it,
                                                    // so a second "NATIVE" click while the sheet is open
                                                    // closes it.
                                                    isAutoPayBottomSheetOpen = !isAutoPayBottomSheetOpen
                                                }
                                            },
                                            tag = "NATIVE",
                                        )
                                    }
                                } else if (uiState.autoPaySavingPrice != "0") {
                                    // The text is built by viewModel.replaceDisplayName from
                                    // saveWithAutoPayEligiblePaymentLinkLabel and the saving
                                    // price. ratePlanScreenContent is asserted non-null here.
                                    val autoPaySavingPriceText = viewModel.replaceDisplayName(
                                        uiState.ratePlanScreenContent!!.saveWithAutoPayEligiblePaymentLinkLabel,
                                        uiState.autoPaySavingPrice,
                                    )
                                    MarkdownText(
                                        modifier = Modifier.semantics {
                                            contentDescription =
                                                getMarkdownFromString(autoPaySavingPriceText).toString()
                                        },
                                        text = autoPaySavingPriceText,
                                        style = TMOTheme.types.bodyMdNormal,
                                        textAlign = TextAlign.Center,
                                        color = TMOTheme.colors.text_primary,
                                        linkColor = TMOTheme.colors.brand.primary400,
                                        onLinkClicked = { clickTag ->
                                            if (clickTag == "NATIVE") {
                                                // Unlike the enrolled link, this click always sets
                                                // the flag to true and never closes an open sheet.
                                                isAutoPayBottomSheetOpen = true
                                            }
                                        },
                                        tag = "NATIVE",
                                    )
                                }
                            }
                        }
                    }
                }

                // This spacer is drawn even when the price block above was skipped.
                Spacer(Modifier.height(TMOTheme.spacing.size4))

                // taxIncluded selects between two labels in the merged tax row below.
                val taxIncluded = uiState.taxIncluded
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        TMOTheme.spacing.size8,
                        Alignment.CenterHorizontally,
                    ),
                    modifier = modifier.fillMaxWidth().semantics(
                        mergeDescendants = true,
                        properties = RatePlanScreenRatePlanScreenClosure3x1x1x2,
                    ),
                ) {
                    // When taxes are included, a positive check icon precedes planAndTaxesLabel.
                    // Otherwise taxesFeesExtraLabel is shown without an icon. If the chosen label
                    // is null, the row keeps only the icon or nothing.
                    if (taxIncluded) {
                        val painter = rememberTMOIconPainter(
                            icon = TMOIcon.CHECK_CIRCLE_FILLED,
                        )
                        Icon(
                            painter,
                            null,
                            modifier.size(TMOTheme.spacing.size20),
                            TMOTheme.colors.brand.statusPositive300,
                        )
                        // The explicit contentDescription repeats the label text for the merged
                        // row's screen-reader output.
                        uiState.ratePlanScreenContent?.planAndTaxesLabel?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8).semantics {
                                    contentDescription = it
                                },
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    } else {
                        uiState.ratePlanScreenContent?.taxesFeesExtraLabel?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    }
                }

                Spacer(Modifier.height(TMOTheme.spacing.size4))
                // The continue button is emitted only when primaryButtonLabel is present; with no
                // label there is no way forward from this screen.
                val primaryButtonText =
                    uiState.ratePlanScreenContent?.primaryButtonLabel
                primaryButtonText?.let {
                    // The click goes to onNavigateToCart, which is the remembered callAddPlan
                    // lambda from the route. isContinueButtonEnabled controls whether the button
                    // is enabled.
                    TMOPrimaryButton(
                        primaryButtonText,
                        onNavigateToCart,
                        Modifier.fillMaxWidth()
                            .padding(top = TMOTheme.spacing.size20, bottom = TMO_SCREEN_PADDING)
                            .semantics(properties = RatePlanScreenRatePlanScreenClosure3x1x1x4x1),
                        isEnabled = uiState.isContinueButtonEnabled,
                    )
                }
            }
        }

        // The key true makes this effect run once per entry into composition. It starts a job in
        // coroutineScope with the block from RatePlanScreenRatePlanScreenClosure3x2x1, which
        // receives the snackbar host state.
        LaunchedEffect(true) {
            coroutineScope.launch(block = RatePlanScreenRatePlanScreenClosure3x2x1(snackBarHostState))
        }
        // Whatever the snackbar data holds, the host draws itemAddedLabel. If that label is null,
        // a shown snackbar draws nothing, and dismissing it calls data.dismiss.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = TMOTheme.spacing.size8),
        ) { data ->
            uiState.ratePlanScreenContent?.itemAddedLabel?.let {
                TMOSnackbar(message = it, onDismiss = { data.dismiss() })
            }
        }
    }
}
/**
 * Centre-aligned title bar with the title, a back button and account access; the cart button is
 * optional.
 */
@Composable
fun TopCentreBar(
    onNavigateUp: () -> Unit,
    cartClickAction: () -> Unit,
    uiState: RatePlanUiState,
    shouldShowCartIcon: Boolean = true,
) {
    CenterAlignedTopAppBar(
        title = {
            uiState.ratePlanScreenContent?.screenTitleLabel?.let {

                // The title is kept to one line and ends in an ellipsis when it is too long. The
                // test tag lets UI tests find it.
                Text(
                    text = it,
                    modifier = Modifier.semantics(properties = RatePlanScreenTopCentreBarClosure1x1x1)
                        .testTag("commerceScreenTitle")
                        .padding(horizontal = TMOTheme.spacing.size16),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TMOTheme.types.headlineXsStrong,
                )
            }
        },
        navigationIcon = {
            val onKeyHandler = remember(onNavigateUp) {
                // Keyed on onNavigateUp, so the key handler is rebuilt whenever a different back
                // callback is passed. A click on the button calls onNavigateUp directly.
                RatePlanScreenTopCentreBarClosure2x1x1(onNavigateUp)
            }
            IconButton(
                onClick = onNavigateUp,
                modifier = Modifier.onKeyEvent(onKeyEvent = onKeyHandler),
            ) {
                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.ARROW_LEFT),
                    contentDescription = stringResource(R.string.nav_back),
                )
            }
        },
        actions = {

            if (shouldShowCartIcon) {
                // The cart button is drawn only when shouldShowCartIcon is true. The parameter
                // defaults to true, but RatePlanScreen passes false.
                IconButton(onClick = cartClickAction) {
                    Icon(
                        painter = rememberTMOIconPainter(icon = TMOIcon.CART_OUTLINED),
                        contentDescription = stringResource(R.string.nav_cart),
                    )
                }
            }
            val activity = LocalContext.current.findFragmentActivity()
            IconButton(onClick = RatePlanScreenTopCentreBarClosure3x1(activity)) {
                // The account button's click handler is built from the FragmentActivity found
                // through the local context, by RatePlanScreenTopCentreBarClosure3x1.
                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.USER_OUTLINED),
                    contentDescription = stringResource(R.string.nav_account),
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
            navigationIconContentColor = TMOTheme.colors.brand.primary400,
        ),
    )
}
