/*
 * Builds a Compose screen with a scrolling image and text body above pinned bottom actions, plus a
 * modal help sheet, and connects it to PhoneLockedScreenViewModel. PhoneLockedScreenRoute reads
 * the view model, forwards loading and full-screen error changes to the host, sends a locked
 * analytics call on resume, and passes state and callbacks to PhoneLockedScreen. PhoneLockedScreen
 * keeps a local flag that shows UnlockPhoneBottomSheet when its help link is tapped. All visible
 * text comes from phoneLockAEMContent, and any null piece falls back to an empty string, so the
 * layout still draws with blank text when content is absent.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.UnlockPhoneBottomSheetContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.observeAsState
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import kotlinx.coroutines.launch

/**
 * Stateless apart from the sheet flag: every label comes from phoneLockedScreenState and every
 * action goes out through the callbacks. lifeCycleState and fullScreenErrorState are read only to
 * decide whether the unlock analytics call fires.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneLockedScreen(
    lifeCycleState: State<Lifecycle.Event>,
    phoneLockedScreenState: PhoneLockedScreenViewModel.PhoneLockedScreenState,
    onCompareNetworkClicked: () -> Unit,
    onBackAppHomeClicked: (context: Context) -> Unit,
    fullScreenErrorState: FullScreenErrorState,
    analyticsCarrierUnlock: () -> Unit
) {

    // Captured during composition so the bottom-sheet and back-home click lambdas can pass a
    // Context to onBackAppHomeClicked without reading a composition local inside a callback.
    val context = LocalContext.current
    // Scope tied to this composable's lifetime; the help-link click runs its analytics check and
    // opens the sheet inside it.
    val coroutineScope = rememberCoroutineScope()

    // Plain remember, so the flag resets to closed if this composable leaves the composition or
    // the activity is recreated.
    var helpBottomSheetOpen by remember { mutableStateOf(false) }

    // Recomposition reads the flag here, so setting it to true in the help-link click is enough to
    // show the sheet; onDismissRequest is the only place in this code that sets it back to false.
    if (helpBottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = { helpBottomSheetOpen = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // A null unlockPhoneBottomSheet is passed through as is; the sheet then renders empty
            // strings and no contact links. The back-home lambda supplies the captured context,
            // because the sheet's callback takes no arguments.
            UnlockPhoneBottomSheet(phoneLockedScreenState.phoneLockAEMContent?.unlockPhoneBottomSheet, { onCompareNetworkClicked() }, { onBackAppHomeClicked(context) })
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // "background" is the reference for the bottom action column, not a background layer; the
        // scroll column is sized against its top edge.
        val (scroll, background) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(scroll) {
                    // Scrollable content fills the space above the pinned bottom actions
                    top.linkTo(parent.top)
                    bottom.linkTo(background.top)
                    // Makes the column's height exactly the gap between parent top and the
                    // actions' top, so verticalScroll gets a bounded viewport; with wrap-content
                    // height the body could extend underneath the pinned actions.
                    height = Dimension.fillToConstraints
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header band: the gradient sits behind a full-width decorative image that scales to
            // the screen width, and its contentDescription is null so screen readers skip it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .giffenVerticalGradient(),
            ) {

                Image(
                    modifier = Modifier.fillMaxWidth(),
                    painter = painterResource(id = R.drawable.image_error_200dp),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
            }
            // White body area below the header; the inner column repeats the white background and
            // centres its children horizontally.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background( Color.White )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background( Color.White ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Title and both descriptions are centre aligned and use horizontal padding
                    // tmoSpaceB7; a null content object yields empty Text items that still take up
                    // their padding.
                    Text(
                        modifier = Modifier
                            .padding(start = tmoSpaceB7, top = tmoSpaceB4, end = tmoSpaceB7, bottom = tmoSpaceB4),
                        text = phoneLockedScreenState.phoneLockAEMContent?.title.orEmpty(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                    )

                    Text(
                        modifier = Modifier
                            .padding(start = tmoSpaceB7, top = tmoSpaceB0, end = tmoSpaceB7, bottom = tmoSpaceB5),
                        text = phoneLockedScreenState.phoneLockAEMContent?.description1.orEmpty(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // Chooses the middle link by attUnlockCta's title: when attUnlockCta is null
                    // or its ctaTitle is empty, the in-app linkCta row that opens the help sheet
                    // is shown; otherwise an external LinkText is built from attUnlockCta's title
                    // and action. For example, ctaTitle "" picks the help row, while any non-empty
                    // title picks the external link.
                    if(phoneLockedScreenState.phoneLockAEMContent?.attUnlockCta?.ctaTitle.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = tmoSpaceB7,
                                    top = tmoSpaceB0,
                                    end = tmoSpaceB7,
                                    bottom = tmoSpaceB5,
                                )
                                .clickable(
                                    role = Role.Button,
                                    onClick = {
                                        coroutineScope.launch {
                                            // Analytics fires only when the last observed
                                            // lifecycle event is ON_RESUME and no full-screen
                                            // error is showing; the sheet opens in either case.
                                            if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !fullScreenErrorState.onShow) {
                                                analyticsCarrierUnlock.invoke()
                                            }
                                            // Changing this flag is what triggers the
                                            // recomposition that shows ProspectModalBottomSheet.
                                            helpBottomSheetOpen = true
                                        }
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The label comes from linkCta even though the branch was chosen by
                            // attUnlockCta, so an empty linkCta title shows only the arrow icon.
                            Text(
                                text = phoneLockedScreenState.phoneLockAEMContent?.linkCta?.ctaTitle.orEmpty(),
                                color = MaterialTheme.colorScheme.primary,
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.bodyLarge,
                                textDecoration = TextDecoration.Underline,
                            )
                            // Decorative arrow aligned to the row's bottom so it sits on the text
                            // baseline area; null contentDescription leaves the label as the only
                            // spoken text.
                            Icon(
                                modifier = Modifier.align(Alignment.Bottom),
                                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }else{
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = tmoSpaceB7,
                                    top = tmoSpaceB0,
                                    end = tmoSpaceB7,
                                    bottom = tmoSpaceB5,
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // textSize takes the raw float from bodyLarge's font size, not a
                            // TextUnit; an empty ctaAction still renders the link text and icon.
                            LinkText(
                                text = phoneLockedScreenState.phoneLockAEMContent?.attUnlockCta?.ctaTitle.orEmpty(),
                                linkUrl = phoneLockedScreenState.phoneLockAEMContent?.attUnlockCta?.ctaAction.orEmpty(),
                                iconResId = R.drawable.ic_link_out_16dp,
                                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
                            )
                        }

                    }

                    // Second description follows the link row in both branches, so its position
                    // does not depend on which link was shown.
                    Text(
                        modifier = Modifier
                            .padding(start = tmoSpaceB7, top = tmoSpaceB0, end = tmoSpaceB7, bottom = tmoSpaceB5),
                        text = phoneLockedScreenState.phoneLockAEMContent?.description2.orEmpty(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                }
            }
        }

        // Bottom actions pinned to the parent's bottom; the scroll column above is constrained to
        // end at this column's top, so these stay visible however long the body is.
        Column(
            modifier = Modifier
                .background( Color.White )
                .constrainAs(background) { bottom.linkTo(parent.bottom) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Primary button delegates straight to onCompareNetworkClicked; with a null cta it
            // renders with an empty label but stays clickable.
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = phoneLockedScreenState.phoneLockAEMContent?.cta?.ctaTitle.orEmpty(),
                onClick = {
                    onCompareNetworkClicked.invoke()
                }
            )

            // Secondary text-and-arrow action; role Button makes accessibility services announce
            // the row as a button. It passes the captured context to onBackAppHomeClicked.
            Row(
                modifier = Modifier
                    .padding(
                        start = tmoSpaceB5,
                        top = tmoSpaceB0,
                        end = tmoSpaceB5,
                        bottom = tmoSpaceB5,
                    )
                    .clickable(
                        role = Role.Button,
                        onClick = {
                            onBackAppHomeClicked(context)
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = phoneLockedScreenState.phoneLockAEMContent?.otherCtas?.ctaTitle.orEmpty(),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge,
                    textDecoration = TextDecoration.Underline,
                )
                Icon(
                    modifier = Modifier.align(Alignment.Bottom),
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PhoneLockedScreenPreview() {
    GiffenTmoTheme {
    }
}

/**
 * Connects the stateless screen to the view model: three effects forward state changes and fire
 * analytics, then the screen is composed with the view model's state and method references.
 */
@Composable
fun PhoneLockedScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    phoneLockedScreenViewModel: PhoneLockedScreenViewModel
) {
    // State holding the latest lifecycle event; the screen reads its value in the help-link click,
    // and the resume effect below uses it as a key.
    val lifeCycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // Keyed on the loading value, so it runs on first composition and again each time onLoading
    // changes, passing the new value to the host.
    LaunchedEffect(key1 = phoneLockedScreenViewModel.onLoading) {
        onLoading(phoneLockedScreenViewModel.onLoading)
    }

    // Keyed only on onShow: the whole error state is forwarded when onShow flips, but changes to
    // its other fields while onShow stays the same do not rerun this effect.
    LaunchedEffect(key1 = phoneLockedScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(phoneLockedScreenViewModel.fullScreenErrorState)
    }


    // Restarts each time the observed event changes, so analyticsCarrierLocked fires on every
    // transition to ON_RESUME (including returning from the background) unless a full-screen error
    // is showing.
    LaunchedEffect(key1 = lifeCycleState.value) {
        if (lifeCycleState.value == Lifecycle.Event.ON_RESUME) {
            when{
                !phoneLockedScreenViewModel.fullScreenErrorState.onShow ->{
                    phoneLockedScreenViewModel.analyticsCarrierLocked()
                }
            }
        }
    }


    // Method references keep the callbacks stable across recompositions; phoneLockedScreenState is
    // read on each recomposition, so new content from the view model is drawn directly.
    PhoneLockedScreen(
        lifeCycleState = lifeCycleState,
        phoneLockedScreenState = phoneLockedScreenViewModel.phoneLockedScreenState,
        onCompareNetworkClicked = phoneLockedScreenViewModel::onCompareNetworkClicked,
        onBackAppHomeClicked = phoneLockedScreenViewModel::onBackAppHomeClicked,
        fullScreenErrorState = phoneLockedScreenViewModel.fullScreenErrorState,
        analyticsCarrierUnlock = phoneLockedScreenViewModel::analyticsCarrierUnlock
    )

}



/**
 * Help sheet body. A null content renders empty headings and descriptions and skips the contact
 * links. The onCompareNetworkClick parameter is not read in this body.
 */
@Composable
fun UnlockPhoneBottomSheet(
    content : UnlockPhoneBottomSheetContent?,
    onCompareNetworkClick: () -> Unit,
    onBackAppHomeClick: () -> Unit
) {

    // Same layout as the main screen: a scroll column constrained above a bottom-pinned column,
    // here drawn on the theme's onPrimary colour.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.onPrimary)
    ) {

        // "background" again refers to the bottom action column that the scroll area ends against.
        val (scroll,background) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(scroll) {
                    // Scrollable content fills the space above the pinned bottom action
                    top.linkTo(parent.top)
                    bottom.linkTo(background.top)
                    // Bounded height between the parent top and the action column lets long sheet
                    // content scroll instead of pushing the back-home link off screen.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {

                // Top gap, since the title's padding has no top value.
                Spacer(Modifier.height(tmoSpaceB5))

                Text(
                    modifier = Modifier
                        .padding(start = tmoSpaceB7, end = tmoSpaceB7, bottom = tmoSpaceB4),
                    text = content?.title.orEmpty(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.headlineLarge
                )

                Text(
                    modifier = Modifier
                        .padding(start= tmoSpaceB7, top = tmoSpaceB0, end= tmoSpaceB7, bottom= tmoSpaceB5),
                    text = content?.description.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge
                )

                // clip is applied before background so the white fill follows the rounded top
                // corners; swapping the order would paint square corners.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(topRoundedCornerShapeLarge)
                        .background(Color.White)
                ) {

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = tmoSpaceB7, top = tmoSpaceB0, end = tmoSpaceB7, bottom = tmoSpaceB4),
                        text = content?.subTitle1.orEmpty(),
                        style = MaterialTheme.typography.headlineSmall
                    )

                    // One row per contact link in list order; a null or empty list adds no rows,
                    // and subTitle1Description follows straight after subTitle1.
                    content?.carrierContactLinks?.forEach { links ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = tmoSpaceB7, top = tmoSpaceB0, end = tmoSpaceB7, bottom = tmoSpaceB4),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each link shows termsText and opens termsLinkURL, with the link-out
                            // icon marking it as an external destination.
                            LinkText(
                                text = links.termsText,
                                linkUrl = links.termsLinkURL,
                                iconResId = R.drawable.ic_link_out_16dp,
                                textSize = MaterialTheme.typography.bodyLarge.fontSize.value
                            )
                        }
                    }

                    Text(
                        modifier = Modifier
                            .padding(start= tmoSpaceB7, top = tmoSpaceB0, end= tmoSpaceB7, bottom= tmoSpaceB5),
                        text = content?.subTitle1Description.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge
                    )

                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = tmoSpaceB7, top = tmoSpaceB0, end = tmoSpaceB7, bottom = tmoSpaceB4),
                        text = content?.subTitle2.orEmpty(),
                        style = MaterialTheme.typography.headlineSmall
                    )

                    Text(
                        modifier = Modifier
                            .padding(start= tmoSpaceB7, top = tmoSpaceB0, end= tmoSpaceB7, bottom= tmoSpaceB5),
                        text = content?.subTitle2Description.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

        }

        // Pinned footer of the sheet: a divider, then a centred back-home link.
        Column(
            modifier = Modifier
                .background(Color.White)
                .constrainAs(background) { bottom.linkTo(parent.bottom) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // Divider separates the scrolling sheet body from the footer; its top padding keeps it
            // off the last scrolled line.
            HorizontalDivider(Modifier.padding(top = tmoSpaceB4))

            Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB5)

            // align(CenterHorizontally) overrides the column's Start alignment for this row only.
            // Clicking calls onBackAppHomeClick directly; nothing here closes the sheet first.
            Row(
                modifier = Modifier
                    .padding(
                        start = tmoSpaceB5,
                        top = tmoSpaceB0,
                        end = tmoSpaceB5,
                        bottom = tmoSpaceB5,
                    )
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        role = Role.Button,
                        onClick = onBackAppHomeClick
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Label comes from the sheet content's own otherCtas, not from the main screen's
                // otherCtas, so the two links can carry different text.
                Text(
                    text = content?.otherCtas?.ctaTitle.orEmpty(),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge,
                    textDecoration = TextDecoration.Underline,
                )
                Icon(
                    modifier = Modifier.align(Alignment.Bottom),
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
