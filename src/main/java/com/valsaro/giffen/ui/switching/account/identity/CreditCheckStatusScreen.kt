/*
 * Renders the credit check result step of a switching flow with Jetpack Compose.
 * CreditCheckStatusRoute reads the status and state from CreditCheckStatusViewModel, passes
 * loading and full-screen error signals up to its caller, asks for cart details, and hands
 * everything to CreditCheckStatusScreen. The screen places a progress bar, a scrolling body and a
 * bottom call-to-action in a ConstraintLayout, and picks either the deposit breakdown or the
 * generic status layout. The top-level get* functions parse the status string with
 * CreditCheckStatus.valueOf and map it to an image, title, description and button text. SUCCESS
 * text comes from AEM content objects; the other outcomes use fixed strings.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusDepositAEMContent
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusNoDepositAEMContent
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.util.extension.toDecimalStr

/**
 * Shows the deposit breakdown: a heading and review text, then two equal cards side by side
 * (monthly price on the surface color, deposit due today on the primary color), then the terms.
 * Every AEM field falls back to an empty string when the content object is null, so the layout
 * still renders, with blank labels, before content arrives. Both amounts are shown as given, with
 * a literal dollar sign in front.
 */
@Composable
fun CreditCheckDepositContent(
    modifier: Modifier,
    monthlyPrice: String,
    depositDue: String,
    aemDepositContent: CreditCheckStatusDepositAEMContent?
) {
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // align(CenterHorizontally) overrides the Column's Start alignment for this heading only.
        Text(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB6, end = tmoSpaceB6)
                .align(Alignment.CenterHorizontally),
            text = aemDepositContent?.title ?: "", // AEM value
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB6, end = tmoSpaceB6),
            text = aemDepositContent?.creditReviewText ?: "", // AEM value
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            modifier = Modifier
                .padding(start = tmoSpaceB5, top = tmoSpaceB5),
            text = aemDepositContent?.paymentLabel ?: "", // AEM value
            style = MaterialTheme.typography.titleLarge
        )
        // Each card below uses weight(1f), so the two split the row's width equally, and both have
        // a fixed 126.dp height so they line up.
        Row(
            modifier = Modifier
                .padding(start = tmoSpaceB2, top = tmoSpaceB4, end = tmoSpaceB2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(tmoSpaceB3))
                    .background(MaterialTheme.colorScheme.surface)
                    .height(126.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = tmoSpaceB0)
                        .align(Alignment.CenterHorizontally)
                        .background(MaterialTheme.colorScheme.surface),
                    text = aemDepositContent?.dueMonthly ?: "", // AEM value
                    style = MaterialTheme.typography.labelMedium
                )
                // The first $ is literal because another $ follows it; the second opens the
                // template, so a monthlyPrice of "45" renders as "$45".
                Text(
                    modifier = Modifier
                        .padding(top = tmoSpaceB2)
                        .align(Alignment.CenterHorizontally)
                        .background(MaterialTheme.colorScheme.surface),
                    text = "$${monthlyPrice}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineLarge
                )
                Text(
                    modifier = Modifier
                        .padding(top = tmoSpaceB2)
                        .align(Alignment.CenterHorizontally)
                        .background(MaterialTheme.colorScheme.surface),
                    text = aemDepositContent?.taxText ?: "", // AEM value
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // The start padding comes before clip and background, so the gap stays outside the
            // colored area and separates the two cards.
            Column(
                Modifier
                    .padding(start = tmoSpaceB2)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .height(126.dp)
                    .background(MaterialTheme.colorScheme.primary)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Text in this card uses onPrimary so that it contrasts with the card's
                // primary-colored background.
                Text(
                    modifier = Modifier
                        .padding(top = tmoSpaceB0)
                        .align(Alignment.CenterHorizontally),
                    text = aemDepositContent?.dueToday ?: "", // AEM value
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    modifier = Modifier
                        .padding(top = tmoSpaceB2)
                        .align(Alignment.CenterHorizontally),
                    text = "$${depositDue}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineLarge
                )
            }
        }
        Text(
            modifier = Modifier
                .padding(start = tmoSpaceB6, top = tmoSpaceB8, end = tmoSpaceB6)
                .align(Alignment.CenterHorizontally),
            text = aemDepositContent?.termsText ?: "", // AEM value
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Generic result body: a drawable resource scaled to the full width, then a centered title and
 * description separated by fixed spacers. The image has a null contentDescription, so
 * accessibility services treat it as decorative.
 */
@Composable
fun CreditCheckStatusContent(
    modifier: Modifier,
    image: Int,
    text: String,
    description: String
) {
    Column(
        modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB5, end = tmoSpaceB5)
        ) {
            // FillWidth scales the image to the box width and keeps its aspect ratio, so its
            // height follows from the drawable's proportions.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = tmoSpaceB3),
                contentScale = ContentScale.FillWidth,
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB8,
                end = tmoSpaceB8
            ),
            text = description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
    }
}

/**
 * Connects the view model to the stateless screen: it works out which layout to show, picks the
 * background and runs the side effects that report loading and errors to the caller.
 */
@Composable
fun CreditCheckStatusRoute(
    modifier: Modifier,
    viewModel: CreditCheckStatusViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {

    val modifier2 = modifier.fillMaxSize()

    // The deposit layout is shown only for a successful check that requires a deposit
    val showDeposit = viewModel.creditCheckStatus == CreditCheckStatus.SUCCESS.toString() &&
            viewModel.identityCheckStatusState.showDeposit
    // Only the deposit layout keeps a plain background; every other outcome, including SUCCESS
    // without a deposit, gets the vertical gradient.
    val modifier3 = if (!showDeposit)
        modifier2.giffenVerticalGradient()
    else
        modifier2

    Box(modifier = modifier3) {
        // Runs on first composition and again each time onShow changes, and passes the whole error
        // state to the caller, which decides what to display.
        LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
            onFullScreenError(viewModel.fullScreenErrorState)
        }

        // Keyed on isLoading, so this runs on first composition and again on every flip of the
        // flag; for example, a change from true to false reports false and calls
        // retrieveCartDetails once more.
        LaunchedEffect(viewModel.identityCheckStatusState.isLoading) {
            onLoading(viewModel.identityCheckStatusState.isLoading)
            viewModel.retrieveCartDetails()
        }
        // The screen gets the caller's modifier, while the full size and background from modifier3
        // apply to the surrounding Box.
        CreditCheckStatusScreen(
            modifier,
            creditCheckStatus = viewModel.creditCheckStatus,
            showDeposit = showDeposit,
            identityCheckStatusState = viewModel.identityCheckStatusState,
            aemDepositContent = viewModel.aemDepositContent,
            aemNoDepositContent = viewModel.aemNoDepositAEMContent,
            onSubmit = viewModel::onSubmit,
            navigateToTmobileHome = viewModel::navigateToTmobileHome
        )
    }
}

/**
 * Stateless: all data and callbacks arrive as parameters. creditCheckStatus must be the exact name
 * of a CreditCheckStatus constant; otherwise valueOf throws IllegalArgumentException during
 * composition.
 */
@Composable
fun CreditCheckStatusScreen(
    modifier: Modifier = Modifier,
    creditCheckStatus: String,
    showDeposit: Boolean,
    identityCheckStatusState: IdentityCheckStatusState,
    aemDepositContent: CreditCheckStatusDepositAEMContent?,
    aemNoDepositContent: CreditCheckStatusNoDepositAEMContent?,
    onSubmit: () -> Unit,
    navigateToTmobileHome: (Context) -> Unit
) {
    // Read here because LocalContext is only available in composable scope; the click handler
    // below uses it later to navigate.
    val context = LocalContext.current

        ConstraintLayout(
            modifier
                .fillMaxSize(),
        ) {
            // Three references let the progress bar, the body and the CTA column be constrained
            // relative to one another.
            val (stepProgressBar, contentRef, ctaRef) = createRefs()

            // currentStep = 2 sets this screen's position in the switching step indicator.
            SwitchingStepProgressBar(
                Modifier.constrainAs(stepProgressBar, CreditCheckStatusScreenCreditCheckStatusScreenClosure1x1),
                currentStep = 2
            )
            if (showDeposit) {
                // Keyed on both references, so the constraint object is rebuilt only when a
                // reference changes, not on every recomposition.
                val contentConstraints = remember(stepProgressBar, ctaRef) {
                    CreditCheckStatusScreenCreditCheckStatusScreenClosure1x2x1(stepProgressBar, ctaRef)
                }
                // The body scrolls vertically, so long content stays reachable in the space
                // between the progress bar and the CTA.
                CreditCheckDepositContent(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(contentRef, contentConstraints),
                    identityCheckStatusState.monthlyPrice.toDecimalStr(),
                    identityCheckStatusState.depositDue.toDecimalStr(),
                    aemDepositContent
                )
            } else {
                // Built the same way as the deposit branch, but with its own constraint object for
                // the generic layout.
                val contentConstraints = remember(stepProgressBar, ctaRef) {
                    CreditCheckStatusScreenCreditCheckStatusScreenClosure1x3x1(stepProgressBar, ctaRef)
                }
                // Image, title and description are each resolved from the same status string, so
                // all three always describe the same outcome.
                CreditCheckStatusContent(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .constrainAs(contentRef, contentConstraints),
                    getCreditCheckStatusImage(creditCheckStatus),
                    getCreditCheckStatusTitle(creditCheckStatus, aemNoDepositContent),
                    getCreditCheckStatusDescription(
                        creditCheckStatus,
                        identityCheckStatusState,
                        aemNoDepositContent
                    )
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(ctaRef, CreditCheckStatusScreenCreditCheckStatusScreenClosure1x4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button label depends on the status, but every status sends the click to the
                // same onSubmit callback.
                TmoFilledButtonRoundedPrimary(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = tmoSpaceB5,
                            end = tmoSpaceB5
                        ),
                    text = getCreditCheckStatusCTATitle(
                        creditCheckStatus,
                        identityCheckStatusState,
                        aemDepositContent,
                        aemNoDepositContent
                    ),
                    onClick = onSubmit
                )
                // SUCCESS and CANT_SWITCH get only a bottom spacer. CANT_COMPLETE and CANT_VERIFY
                // also get a link row back to the app home. The status string is parsed separately
                // for each comparison.
                if (CreditCheckStatus.valueOf(creditCheckStatus) == CreditCheckStatus.SUCCESS ||
                    CreditCheckStatus.valueOf(creditCheckStatus) == CreditCheckStatus.CANT_SWITCH) {
                    Spacer(modifier = Modifier.height(tmoSpaceB5))
                } else {
                    // Padding comes before clickable, so the touch target covers the text and
                    // arrow, not the surrounding padding. The click handler is built from
                    // navigateToTmobileHome and the context captured above.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = tmoSpaceB5,
                                top = tmoSpaceB5,
                                end = tmoSpaceB5,
                                bottom = tmoSpaceB5
                            )
                            .align(Alignment.CenterHorizontally)
                            .clickable(
                                onClick = CreditCheckStatusScreenCreditCheckStatusScreenClosure1x5x1(
                                    navigateToTmobileHome,
                                    context
                                )
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            text = "Return to Contoso app home",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // A decorative arrow with no content description, vertically centered
                        // beside the link text.
                        Image(
                            painter = painterResource(R.drawable.ic_right_arrow_8x13),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = tmoSpaceB1)
                        )
                    }
                }
            }
        }
}

@Composable
@Preview
fun PreviewCreditCheckStatusView() {
    TMOThemeMagenta {
    }
}

/**
 * The when has no else branch, so it covers every CreditCheckStatus constant. For SUCCESS, the
 * label depends on depositDue: 100.0 picks the deposit content's primaryButton, while 0.0 or a
 * negative value picks the no-deposit content's autopayPrimaryButton. This test uses depositDue,
 * while the route chooses the layout from the showDeposit flag.
 */
fun getCreditCheckStatusCTATitle(
    creditCheckStatus: String,
    identityCheckStatusState: IdentityCheckStatusState,
    aemDepositContent: CreditCheckStatusDepositAEMContent?,
    aemNoDepositContent: CreditCheckStatusNoDepositAEMContent?
): String {
    // valueOf matches the constant name exactly and is case-sensitive, so "success" throws rather
    // than matching SUCCESS.
    return when (CreditCheckStatus.valueOf(creditCheckStatus)) {
        CreditCheckStatus.SUCCESS -> {
            if (identityCheckStatusState.depositDue > 0.0)
                aemDepositContent?.primaryButton ?: ""
            else
                aemNoDepositContent?.autopayPrimaryButton ?: ""
        }
        CreditCheckStatus.CANT_SWITCH -> "Find a Contoso store"
        CreditCheckStatus.CANT_COMPLETE -> "Contact us"
        CreditCheckStatus.CANT_VERIFY -> "Contact us"
    }
}

fun getCreditCheckStatusDescription(
    creditCheckStatus: String,
    identityCheckStatusState: IdentityCheckStatusState,
    aemNoDepositContent: CreditCheckStatusNoDepositAEMContent?
): String {
    return when (CreditCheckStatus.valueOf(creditCheckStatus)) {
        CreditCheckStatus.SUCCESS -> {
            if (identityCheckStatusState.depositDue > 0.0)
                aemNoDepositContent?.depositSubtitle ?: ""
            else
                aemNoDepositContent?.subTitle ?: ""
        }
        // The embedded line breaks set where the centered description wraps, regardless of screen
        // width.
        CreditCheckStatus.CANT_SWITCH -> "We can\u2019t switch all of your lines\nwithin the app. Visit your local \nContoso store for help switching."
        CreditCheckStatus.CANT_COMPLETE -> "We\u2019re sorry for the trouble. Please\nreach out to our Team of Experts or\nvisit a Contoso store to complete\nyour switch. "
        CreditCheckStatus.CANT_VERIFY -> "Your security is really important to\nus. Since we weren\u2019t able to confirm\nyour identity, we can\u2019t continue\nthe switching process in your app.\nPlease call us or visit a Contoso\nstore."
    }
}

/**
 * Returns a drawable resource id for painterResource: SUCCESS gets its own image, and every
 * failure status shares the same image.
 */
fun getCreditCheckStatusImage(creditCheckStatus: String): Int {
    return when (CreditCheckStatus.valueOf(creditCheckStatus)) {
        CreditCheckStatus.SUCCESS -> R.drawable.ic_you_re_real
        else -> R.drawable.ic_credit_check_failed
    }
}

/**
 * Only SUCCESS reads its title from AEM content and falls back to an empty string when that
 * content is null. The three failure titles are fixed and use \n to break the large display text.
 */
fun getCreditCheckStatusTitle(
    creditCheckStatus: String,
    aemNoDeposityContent: CreditCheckStatusNoDepositAEMContent?
): String {
    return when (CreditCheckStatus.valueOf(creditCheckStatus)) {
        CreditCheckStatus.SUCCESS -> aemNoDeposityContent?.title ?: ""
        CreditCheckStatus.CANT_SWITCH -> "We Can't\ncomplete this\nswitch online"
        CreditCheckStatus.CANT_COMPLETE -> "We Can't\ncomplete your\ncredit check"
        CreditCheckStatus.CANT_VERIFY -> "We Can't verify\nyour identity"
    }
}
