/*
 * Shows phone eligibility information in a modal bottom sheet holding a bold title over
 * left-aligned body text, and also offers a separate title row with a close icon.
 * PhoneEligibilityBottomSheet passes its two strings to EligibilitySheetContent inside the sheet,
 * so the sheet here does not include EligibilitySheetTitle. Dismissal flows back to the caller
 * only through onDismissRequest. The two previews render each piece inside TMOThemeMagenta with
 * sample text.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta

/**
 * The caller-supplied modifier is applied to the inner Column rather than to the sheet, so it
 * shapes the content area and not the sheet container.
 */
@Composable
fun PhoneEligibilityBottomSheet(
    bottomSheetContentTitle: String,
    bottomSheetContentBody: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full expansion with no
    // half-height stop, and the state is remembered across recompositions.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // A swipe down or a tap outside the sheet calls onDismissRequest. The sheet keeps no
    // visibility flag of its own, so the caller decides when to stop composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(
            topStart = TMOTheme.spacing.size16,
            topEnd = TMOTheme.spacing.size16
        ),
        containerColor = TMOTheme.colors.fill.backgroundPrimary
    ) {
        // The top padding is zero, so the title starts right below the top of the sheet's content
        // area, while the 48-size bottom padding leaves room under the body text.
        Column(
            modifier = modifier.padding(
                start = TMOTheme.spacing.size20,
                top = 0.dp,
                end = TMOTheme.spacing.size20,
                bottom = TMOTheme.spacing.size48
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EligibilitySheetContent(
                title = bottomSheetContentTitle,
                desc = bottomSheetContentBody)
        }
    }
}

/**
 * Stacks the title over the description, both left-aligned, with a fixed 24-size gap between them.
 */
@Composable
fun EligibilitySheetContent(
    title: String,
    desc: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            style = TMOTheme.types.headlineSmStrong,
            textAlign = TextAlign.Start
        )
        Spacer(
            modifier = Modifier
                .height(TMOTheme.spacing.size24)
        )
        Text(
            text = desc,
            style = TMOTheme.types.bodyMdRegular,
            textAlign = TextAlign.Start

        )
    }
}

/**
 * A Box layers a centered title and a 24dp close icon at the end of the row, and tapping the icon
 * calls onDismissRequest.
 */
@Composable
fun EligibilitySheetTitle(
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = TMOTheme.types.headerH9Bold
        )
        Image(painter = painterResource(id = R.drawable.tdds_icon_close_outlined),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .clickable { onDismissRequest.invoke() })
    }
}



/**
 * Renders the title row with an empty dismiss lambda, so tapping the icon in the preview does
 * nothing.
 */
@Preview(showBackground = true)
@Composable
fun EligibilitySheetTitlePreview() {
    TMOThemeMagenta(false) {
        EligibilitySheetTitle(
            title = "This ios mobile coverage",
            onDismissRequest = {}
        )
    }
}

/**
 * Renders the sheet content on its own, without the ModalBottomSheet wrapper.
 */
@Preview(showBackground = true)
@Composable
fun EligibilitySheetContentPreview() {
    TMOThemeMagenta(false) {
        EligibilitySheetContent(
            title = "This is bottom sheet content title",
            desc = "Body of the eligibility screen",
        )
    }
}
