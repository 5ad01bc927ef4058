/*
 * Shows a screen that asks whether the phone is unlocked, and opens links in outside apps.
 * UnlockCheckScreenRoute reads loading, error and content state from UnlockCheckScreenViewModel.
 * It reports loading and errors to its caller and passes the two button actions back to the view
 * model. UnlockCheckScreen is stateless: it draws scrolling carrier text above a column with two
 * buttons that does not scroll. onExternalLinkClicked turns a URL string into an ACTION_VIEW
 * intent and starts it with the given context.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoOutlinedButtonRoundedSecondary
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun UnlockCheckScreen(
    unlockCheckScreenState: UnlockCheckScreenViewModel.UnlockCheckScreenState,
    phoneUnLockedClicked: () -> Unit,
    phoneLockedClicked: () -> Unit
) {
    // aemContent may be null, for example before content has loaded. Every text below then falls
    // back to an empty string, so the layout still renders with blank labels instead of failing.
    val unlockCheckScreenAEMContent = unlockCheckScreenState.aemContent
    ConstraintLayout(
        modifier =
        Modifier
            .fillMaxSize()
    ) {
        // The two references link the scrolling column to the button column. The scrolling
        // column's constrain block receives the bottomSheet reference, so its placement depends on
        // where the button column sits.
        val (column, bottomSheet) = createRefs()
        Column(
            modifier =
            Modifier
                .fillMaxWidth().verticalScroll(rememberScrollState()).constrainAs(
                    column,
                    UnlockCheckScreenUnlockCheckScreenClosure1x1x1(bottomSheet)
                )
        ) {
            // This is the header block: the title and description on the gray surface with large
            // padding.
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = gray_surface)
                    .padding(tmoSpaceB7)
            ) {
                Text(text = unlockCheckScreenAEMContent?.title ?: "", style = MaterialTheme.typography.headlineLarge)
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = unlockCheckScreenAEMContent?.description ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // Modifier order matters here. The gray background fills the full bounds first, then
            // the clip rounds the top corners for the white background drawn after it. The corners
            // outside the curve therefore show gray and blend with the header above.
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .background(color = gray_surface)
                    .clip(topRoundedCornerShapeLarge)
                    .background(color = Color.White)
                    .padding(
                        start = tmoSpaceB7,
                        top = tmoSpaceB6,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB6
                    )
            ) {
                Text(text = unlockCheckScreenAEMContent?.contactCarrierTitle ?: "", style = MaterialTheme.typography.headlineSmall)
                // If carrierContactLinks is null, no rows are drawn at all. Each entry adds one
                // row, and a null termsLinkURL becomes an empty link string.
                unlockCheckScreenAEMContent?.carrierContactLinks?.forEach{ carrierContactLinks ->
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = tmoSpaceB4),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // textSize takes the raw number of the bodyLarge font size. The sp unit is
                        // dropped, so 16.sp is passed as 16f.
                        LinkText(
                            text = carrierContactLinks.termsText,
                            linkUrl = carrierContactLinks.termsLinkURL ?: "",
                            textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
                            iconResId =  R.drawable.ic_link_out_16dp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(text = unlockCheckScreenAEMContent?.otherCarrierTitle ?: "", style = MaterialTheme.typography.headlineSmall)
                Spacer(modifier = Modifier.height(tmoSpaceB4))
                Text(
                    text = unlockCheckScreenAEMContent?.otherCarrierContent ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // This column sits outside the verticalScroll column, so the two buttons stay in place
        // while the carrier text scrolls.
        Column(
            modifier =
            Modifier
                .background(Color.White)
                .constrainAs(bottomSheet, UnlockCheckScreenUnlockCheckScreenClosure1x3)
        ) {
            HorizontalDivider()
            // The primary button shows ctaPhoneUnlockedText and gets an onClick built from
            // phoneUnLockedClicked. The outlined button below gets one built from
            // phoneLockedClicked.
            TmoFilledButton(
                text = unlockCheckScreenAEMContent?.ctaPhoneUnlockedText ?: "",
                onClick = UnlockCheckScreenUnlockCheckScreenClosure1x4x1x1(phoneUnLockedClicked),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5)
            )
            TmoOutlinedButtonRoundedSecondary(
                text = unlockCheckScreenAEMContent?.ctaPhoneLockedText ?: "",
                onClick = UnlockCheckScreenUnlockCheckScreenClosure1x4x2x1(phoneLockedClicked),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5, bottom = tmoSpaceB5)
            )
        }
    }
}

@Preview(
    showSystemUi = false,
    showBackground = true
)
@Composable
fun UnlockCheckScreenPreview() {
    GiffenTmoTheme {
    }
}

@Composable
fun UnlockCheckScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    unlockCheckScreenViewModel: UnlockCheckScreenViewModel,
) {
    // LaunchedEffect restarts only when its key changes. The caller is told about loading only on
    // a true/false transition, not on every recomposition.
    LaunchedEffect(key1 = unlockCheckScreenViewModel.onLoading) {
        onLoading(unlockCheckScreenViewModel.onLoading)
    }
    // This effect is keyed on onShow alone, so the whole error state is forwarded only when onShow
    // flips. Changes to other fields of the error state while onShow stays the same are not
    // re-sent.
    LaunchedEffect(key1 = unlockCheckScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(unlockCheckScreenViewModel.fullScreenErrorState)
    }
    UnlockCheckScreen(
        unlockCheckScreenViewModel.unlockCheckScreenState,
        unlockCheckScreenViewModel::phoneUnLockedClicked,
        unlockCheckScreenViewModel::phoneLockedClicked
    )
}
/**
 * The string is parsed as a URI and handed to whichever app handles ACTION_VIEW for it; no scheme
 * or format is checked first.
 */
fun onExternalLinkClicked(textUrlLink: String, context: Context) {
    // Open URL in an external app
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(textUrlLink)
    context.startActivity(intent)
}
