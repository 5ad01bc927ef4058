/*
 * Renders an account start screen from nullable content: a route composable connects a view
 * model's loading and full-screen error state to host callbacks and sends an analytics call on
 * resume, then hands off to a stateless layout. The layout places a scrollable content area above
 * a call-to-action group: a primary button, an underlined link row and a footnote. When content is
 * null, every text falls back to an empty string. Navigation leaves the screen only through the
 * two callbacks supplied by the host.
 */
package com.valsaro.giffen.ui.networkpassport.account.start

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AccountStartAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7


@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@Composable
fun AccountStartScreenRoute(
    modifier: Modifier,
    viewModel: AccountStartViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    onNextNav: () -> Unit,
    onNextNavBusiness: () -> Unit
) {
    // Holds the most recent lifecycle event. It is compared with Lifecycle.Event.ON_RESUME below
    // and serves as the key for the analytics effect.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()

    // Keyed on the onShow flag, so the host receives the whole error state on first composition
    // and again each time the flag flips. Changes to other fields while onShow stays the same do
    // not re-invoke the callback.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError.invoke(viewModel.fullScreenErrorState)
    }

    // Forwards the loading flag to the host on first composition and again whenever the flag
    // changes value.
    LaunchedEffect(viewModel.onLoading) {
        onLoading.invoke(viewModel.onLoading)
    }

    // Re-runs on every lifecycle event change, but only ON_RESUME matters. Coming back to the
    // screen sends analytics again, and a visible full-screen error suppresses the call.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.Event.ON_RESUME) {
            if (!viewModel.fullScreenErrorState.onShow) {
                viewModel.analyticsAccountStart()
            }
        }
    }

    // Receives only the content and the navigation callbacks, so the layout below does not depend
    // on the view model.
    AccountStartScreen(
        modifier = modifier,
        content = viewModel.aemContent,
        onNextNav = onNextNav,
        onNextNavBusiness = onNextNavBusiness
    )
}

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@Composable
fun AccountStartScreen(
    modifier: Modifier,
    content: AccountStartAEMContent?,
    onNextNav: () -> Unit,
    onNextNavBusiness: () -> Unit
) {
    // The constraint objects position the content area and the CTA group relative to each other
    // through the two refs created below.
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (image, ctaGroup) = createRefs()

        // The closure is remembered with ctaGroup as key, so the constraint object for the content
        // is rebuilt only when that ref changes.
        AccountStartContent(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(image, remember(ctaGroup) { AccountStartScreenAccountStartScreenClosure1x1x1(ctaGroup) }),
            content = content
        )

        // Children are stacked top-down in a fixed order: divider, button, link row, footnote.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ctaGroup, AccountStartScreenAccountStartScreenClosure1x2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HorizontalDivider()

            // The label is empty when content is null, yet the button still calls onNextNav when
            // tapped.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = tmoSpaceB5,
                        end = tmoSpaceB5,
                        bottom = tmoSpaceB4,
                        top = tmoSpaceB5
                    ),
                text = content?.ctaText.orEmpty(),
                onClick = onNextNav
            )

            // and here the subHeader plus link to business
            Row(
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onNextNavBusiness)
                    .padding(bottom = tmoSpaceB3),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The whole surrounding row is the tap target with Role.Button, so this text and
                // the arrow act as one button for accessibility services.
                Text(
                    text = content?.subHeader.orEmpty(),
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The arrow is decorative because the text carries the meaning. Color.Unspecified
                // keeps the drawable's own colors instead of tinting it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

            // The footnote is centered and inset more than the button, using tmoSpaceB7 on each
            // side.
            Text(
                modifier = Modifier.padding(
                    bottom = tmoSpaceB4,
                    start = tmoSpaceB7,
                    end = tmoSpaceB7
                ),
                text = content?.description2.orEmpty(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@Composable
fun AccountStartContent(
    modifier: Modifier,
    content: AccountStartAEMContent?
) {
    // The scroll position survives recomposition. The coroutine scope is used only as the
    // never-changing key of the effect below.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // A plain local, not remembered state: each recomposition resets it to 0.dp, and writing to it
    // never triggers recomposition.
    var height = 0.dp

    Column(modifier = modifier.verticalScroll(scrollState)) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .giffenVerticalGradient()
                .padding(top = tmoSpaceB1)
        ) {
            // Copies the maximum height constraint handed to this box, not the measured height of
            // the image.
            height = maxHeight
            // FillWidth scales the image to the available width and lets its height follow the
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_you_re_real),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5, bottom = tmoSpaceB7),
                contentScale = ContentScale.FillWidth
            )
            // Bottom-aligned and painted in the background color with rounded top corners, this
            // strip overlays the header's lower edge. It forms a curved join into the description
            // block below.
            Spacer(
                modifier = Modifier
                    .height(tmoSpaceB5)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(topStart = tmoSpaceB6, topEnd = tmoSpaceB6)
                    )
            )
        }

        // Receives a fresh Modifier rather than the caller's, so the caller's constraints and
        // width are not applied a second time.
        AccountStartDescription(modifier = Modifier, content = content)

        // Scrolls the content down by the measured header height.
        LaunchedEffect(coroutineScope) {
            // height is written during composition of BoxWithConstraints, so this reads whatever
            // value the last layout pass left there. The key never changes, so the scroll runs
            // once on first composition; later size changes do not rescroll. The Dp value is
            // converted to pixels with the current density before scrolling.
            scrollState.scrollTo(with(density) { height.roundToPx() })
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun AccountStartDescription(
    modifier: Modifier,
    content: AccountStartAEMContent?
) {
    // Uses the same background color as the header's bottom strip, so the rounded join blends into
    // this block without a visible seam.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and description are separated by tmoSpaceB4. A spacer of the same height ends the
        // block so the text does not touch the CTA group.
        Spacer(modifier = Modifier.height(tmoSpaceB0))
        Text(
            text = content?.title.orEmpty(),
            modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = content?.description.orEmpty(),
            modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
    }
}

/**
 * Account Start Screen Preview
 */
@Preview(showBackground = true)
@Composable
fun AccountStartScreenPreview() {
    GiffenTmoTheme {
    }
}
