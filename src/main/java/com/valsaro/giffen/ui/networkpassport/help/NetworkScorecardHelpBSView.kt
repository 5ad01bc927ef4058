/*
 * Lays out the scrollable body of a help bottom sheet from a NeedHelpScorecard: a title, a
 * description, an instructions link, an FAQ prompt and link, an illustration and a tappable row
 * back to the home screen. Each text falls back to an empty string, so a null scorecard still lays
 * out every element, only without text. The back row starts HomeActivity from the local Context
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.valsaro.giffen.ui.networkpassport.help

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpScorecard
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.pr.mytmobile.home.HomeActivity

@Composable
fun NetworkScorecardHelpBS(
    modifier: Modifier,
    scorecard: NeedHelpScorecard?
) {
    // Read during composition because the click lambda runs later, outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current

    // Padding comes before verticalScroll in the chain, so the side insets stay fixed while the
    // content scrolls between them.
    Column(
        modifier = modifier
            .padding(
                start = tmoSpaceB7,
                end = tmoSpaceB7,
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TmoBottomSheetContentTitle(
            title = scorecard?.title ?: "",
        )
        Text(
            text = scorecard?.description ?: "",
            style = MaterialTheme.typography.bodyLarge,
            
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))

        // The font size is passed as a raw Float taken from bodyLarge, so the link text matches
        // the size of the description above it.
        LinkText(
            text = scorecard?.instructionsText ?: "",
            linkUrl = scorecard?.instructionsLink ?: "",
            iconResId = R.drawable.ic_arrow_right_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )

        // Equal spacers on both sides keep the divider centred between the instructions block and
        // the FAQ block.
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        HorizontalDivider()
        Spacer(modifier = Modifier.height(tmoSpaceB6))

        Text(
            text = scorecard?.seeFAQTitle ?: "",
            style = MaterialTheme.typography.bodyLarge,
            
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))

        LinkText(
            text = scorecard?.seeFAQText ?: "",
            linkUrl = scorecard?.seeFAQLink ?: "",
            iconResId = R.drawable.ic_arrow_right_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
        )

        Spacer(modifier = Modifier.height(tmoSpaceB6))

        // The image has a null contentDescription, so accessibility services skip it; FillWidth
        // scales it to the sheet width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.image_need_help_200dp),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(tmoSpaceB8))

        // This inner column centres the back row horizontally, while the rest of the sheet stays
        // start-aligned.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The clickable modifier sits on the Row, so the text and the arrow share one tap
            // target that is announced as a single button.
            Row(modifier = Modifier
                .clickable(role = Role.Button) {
                    val intent = Intent(context, HomeActivity::class.java)
                    // With CLEAR_TOP, activities above an existing HomeActivity in the task are
                    // finished, instead of a new copy being stacked on top of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = scorecard?.backAppHomeText ?: "",
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Color.Unspecified leaves the drawable's own colours untinted, rather than
                // applying the current content colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }

        // Bottom spacer that keeps the back row clear of the sheet's lower edge when scrolled to
        // the end.
        Spacer(modifier = Modifier.height(tmoSpaceB5))
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun NetworkScorecardHelpBSPreview() {
    GiffenTmoTheme {
    }
}
