/*
 * Shows the completion screen as a scrolling body above a fixed footer button. CompleteScreen
 * reads the view state from CompleteViewModel and passes its aemContent to CompleteMainContentView
 * and SurveyLinkContent, and uses its ctaText for the footer button. On first composition it calls
 * processNotifications once with the current context. When aemContent or any of its text fields is
 * null, the screen still lays out but shows empty strings.
 */
package com.valsaro.giffen.ui.networkpassport.complete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.CompletedAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.networkpassport.scorecard.SurveyLinkContent
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun CompleteScreen(
    modifier: Modifier, completeViewModel: CompleteViewModel
) {
    val ctx = LocalContext.current
    // Keyed on Unit, so this runs once when the screen enters composition and not on later
    // recompositions; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        completeViewModel.processNotifications(ctx)
    }

    // This scope is bound to the composition, so coroutines launched through it are cancelled when
    // CompleteScreen leaves. It is passed with ctx to the footer button's click handler.
    val scope = rememberCoroutineScope()
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // The body is constrained against the footer reference, so the scrolling area and the
        // footer share the screen without overlapping as set by those constraint objects.
        val (scrollableContent, footer) = createRefs()
        // This is not wrapped in remember, so a new instance is built each time this layout block
        // recomposes.
        val onSurveyAction = CompleteScreenCompleteScreenOnSurveyActionClosure2x1(completeViewModel)

        // The scroll position lives in rememberScrollState, so it survives recomposition.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .constrainAs(scrollableContent, CompleteScreenCompleteScreenClosure2x1x1(footer)),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // getViewState() is read separately for each value here and below, rather than being
            // read once into a local.
            CompleteMainContentView(aemContent = completeViewModel.getViewState().aemContent)
            // Null content or null fields become "", so SurveyLinkContent always receives non-null
            // strings.
            SurveyLinkContent(
                completeViewModel.getViewState().aemContent?.surveyLabelText ?: "",
                completeViewModel.getViewState().aemContent?.surveyLinkText ?: "",
                onSurveyAction
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer, CompleteScreenCompleteScreenClosure2x3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider()

            // The padding of tmoSpaceB5 applies on all four sides, so the button sits inset from
            // the divider and the screen edges.
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = completeViewModel.getViewState().aemContent?.ctaText ?: "",
                onClick = CompleteScreenCompleteScreenClosure2x4x1(scope, ctx)
            )
        }
    }
}

/**
 * Renders a gradient header holding the welcome image, followed by centered title and description
 * texts. The spacers keep the layout the same height pattern even when aemContent is null.
 */
@Composable
fun CompleteMainContentView(
    modifier: Modifier = Modifier, aemContent: CompletedAEMContent?
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This reuses the caller's modifier, so whatever is passed in applies here as well as to
        // the outer Column. With the default Modifier this makes no difference.
        Column(
            modifier = modifier.fillMaxWidth().giffenVerticalGradient(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // A null contentDescription marks the image as decorative for accessibility. FillWidth
            // scales the image to the full width while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.image_np_welcome_tmo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB7, end = tmoSpaceB7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            Spacer(modifier = Modifier.height(tmoSpaceB6))
            Text(
                text = aemContent?.title ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(tmoSpaceB5))

            // The extra padding insets the description by tmoSpaceB7 plus tmoSpaceB5 on each side,
            // so it wraps narrower than the title.
            Text(
                modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB5),
                text = aemContent?.description ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(tmoSpaceB7))
            Text(
                text = aemContent?.description2 ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                color = hub_line_gray_color
            )
            // This trailing gap separates the text block from the survey link that follows it in
            // the scrolling column.
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
    }

}
