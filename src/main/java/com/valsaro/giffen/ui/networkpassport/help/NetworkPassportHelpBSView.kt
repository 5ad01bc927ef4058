package com.valsaro.giffen.ui.networkpassport.help

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.NeedHelpInfo
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.pr.mytmobile.home.HomeActivity

/**
 * Renders the help sheet body from a NeedHelpInfo. Every text and link falls back to an empty
 * string when info or the field is null, so the layout still draws with blank text.
 */
@Composable
fun NetworkPassportHelpBS(modifier: Modifier, info: NeedHelpInfo?) {
    // Read here during composition because LocalContext can only be read inside a composable, not
    // inside the click callback below that needs it to start an Activity.
    val context = LocalContext.current
    // Side padding comes before verticalScroll, so the padding stays fixed while the content
    // scrolls inside it. The caller's modifier is applied first.
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7)
            .verticalScroll(rememberScrollState())
    ) {
        TmoBottomSheetContentTitle(info?.title ?: "")
        Text(
            text = info?.description ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))
        // The FAQ and privacy-policy links share the external-link icon and take their text size
        // as a plain float from bodyLarge, matching the surrounding body text.
        LinkText(
            text = info?.seeFAQText ?: "",
            linkUrl = info?.seeFAQLink ?: "",
            iconResId = R.drawable.ic_link_out_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )
        Spacer(Modifier.height(tmoSpaceB5))
        LinkText(
            text = info?.readPrivacyPolicyText ?: "",
            linkUrl = info?.readPrivacyPolicyLink ?: "",
            iconResId = R.drawable.ic_link_out_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )
        Spacer(Modifier.height(tmoSpaceB5))
        // The image is decorative, so contentDescription is null and screen readers skip it.
        // FillWidth scales it to the column width and keeps its aspect ratio.
        Image(
            painter = painterResource(R.drawable.image_need_help_200dp),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(tmoSpaceB5))
        HorizontalDivider()
        Spacer(Modifier.height(tmoSpaceB4))
        Text(
            text = info?.finishLaterDescription ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))
        // The text and the arrow form one click target with the Button role, so accessibility
        // services announce the row as a single button.
        Row(
            modifier = Modifier.clickable(role = Role.Button) {
                val intent = Intent(context, HomeActivity::class.java)
                // With CLEAR_TOP, Android finishes any activities stacked above an existing
                // HomeActivity in the task and returns the user to it, rather than pushing another
                // copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info?.backAppHomeText ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge
            )
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // current content color.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Spacer(Modifier.height(tmoSpaceB5))
    }
}

@Preview(
    showBackground = true,
    showSystemUi = false
)
@Composable
fun NetworkPassportHelpBSPreview() {
    // The preview wraps the sheet in the app theme so MaterialTheme typography and colors resolve.
    // Passing null info shows the empty-text layout.
    GiffenTmoTheme {
        NetworkPassportHelpBS(Modifier, null)
    }
}
