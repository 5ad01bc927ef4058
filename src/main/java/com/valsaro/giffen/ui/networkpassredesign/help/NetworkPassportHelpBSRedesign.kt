/*
 * Renders a scrollable help sheet whose texts and link targets come from a nullable NeedHelpInfo,
 * with every null field shown as an empty string. The two links open their URL in an ACTION_VIEW
 * intent, but only when that URL is non-empty. The bottom button returns to HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. The preview passes null content, so it shows the layout with blank
 * texts.
 */
package com.valsaro.giffen.ui.networkpassredesign.help

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.ui.appcomponent.CustomTMOButtonLink
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.pr.mytmobile.home.HomeActivity

@Preview(
    showBackground = true,
    showSystemUi = false
)
@Composable
fun NetworkPassportHelpBSPreview() {
    TMOThemeMagenta() {
        // With null content every orEmpty call yields an empty string, so only the image, spacers
        // and empty rows appear.
        NetworkPassportHelpBSRedesign(Modifier, aemContent = null)
    }
}

@Composable
fun NetworkPassportHelpBSRedesign(
    modifier: Modifier,
    aemContent: NeedHelpInfo?
) {
    // Read once during composition because the click lambdas run outside composition and cannot
    // read LocalContext themselves.
    val localContext = LocalContext.current
    // Remembered so the scroll offset survives recomposition, and verticalScroll lets content
    // taller than the sheet be scrolled.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null contentDescription marks the image as decorative, and FillWidth scales it to the
        // full width while keeping its aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_help_hero_redesign),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        Text(
            text = aemContent?.description.orEmpty(), modifier = Modifier
                .padding(start = tmoSpaceB5, end = tmoSpaceB5),
            style = TMOTheme.types.bodyMdRegular
        )

        TMOLink(label = aemContent?.seeFAQText.orEmpty(), modifier = Modifier
            .padding(start = tmoSpaceB5, end = tmoSpaceB5),
            onClick = {
                if (!aemContent?.seeFAQLink.isNullOrEmpty()) {
                    // The guard above has already checked the URL, so orEmpty only turns the
                    // nullable type into a String for Uri.parse.
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(aemContent?.seeFAQLink.orEmpty()))
                    localContext.startActivity(intent)
                }
            })

        TMOLink(label = aemContent?.readPrivacyPolicyText.orEmpty(), modifier = Modifier
            .padding(start = tmoSpaceB5, end = tmoSpaceB5),
            onClick = {
                if (!aemContent?.readPrivacyPolicyLink.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(aemContent?.readPrivacyPolicyLink.orEmpty()))
                    localContext.startActivity(intent)
                }
            })

        Spacer(modifier = Modifier.height(tmoSpaceB3))


        Text(
            text = aemContent?.finishLaterDescription.orEmpty(), modifier = Modifier
                .padding(start = tmoSpaceB5, end = tmoSpaceB5),
            style = TMOTheme.types.bodyMdRegular,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // Unlike the links, this button always acts, even when its label is empty because content
        // is null.
        CustomTMOButtonLink(
            modifier = Modifier.fillMaxWidth(),
            text = aemContent?.backAppHomeText.orEmpty(),
            onClick = {
                val intent = Intent(localContext, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                localContext.startActivity(intent)
            })
        Spacer(modifier = Modifier.height(tmoSpaceB5))
    }
}
