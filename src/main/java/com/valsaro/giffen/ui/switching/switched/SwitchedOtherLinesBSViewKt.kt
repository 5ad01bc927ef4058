/*
 * A bottom-sheet body composable that stacks a title, a subtitle and a description in a full-size
 * column, followed by a preview with sample FAQ text. The caller supplies all three strings. The
 * caller's modifier comes first in the chain, and the column's own size and padding are added
 * after it.
 */
package com.valsaro.giffen.ui.switching.switched

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun SwitchedOtherLinesBS(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    desc: String
) {
    // fillMaxSize is chained after the caller's modifier, so the caller's constraints apply first
    // and the column then fills what is left. The padding is horizontal only, so no space is added
    // above the title or below the last spacer.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's style and spacing come from the shared bottom-sheet title component, not
        // from this column.
        TmoBottomSheetContentTitle(title)
        Text(
            text = subTitle,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall,
        )
        // A small gap between the subtitle and the description.
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Text(
            text = desc,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
        )
        // A trailing spacer leaves a larger gap under the description, at the bottom of the sheet
        // content.
        Spacer(modifier = Modifier.height(tmoSpaceB5))

    }
}


@Preview(showBackground = true, showSystemUi = false)
@Composable
fun SwitchedOtherLinesBSPreview() {

    // The preview is wrapped in the app theme so that MaterialTheme.typography resolves to the
    // app's text styles and not the defaults.
    GiffenTmoTheme {
        SwitchedOtherLinesBS(
            title = "Switching FAQ",
            subTitle = "What about my other lines?",
            desc = "If you have additional lines with an eSIM, they will receive an email invitation to switch their service. The email " +
                    "will be sent to the address you provided.\n" +
                    "\n" +
                    "If you have additional lines with a SIM card, we will ship a new SIM card to the account holder\u2019s address. The shipment " +
                    "will be free and should arrive in a couple of days.",
        )
    }
}
