/*
 * Shows a screen of content-driven text and dial links that explain how to get a transfer PIN,
 * with a primary button, a secondary "later" row and a modal bottom sheet. GetTransferPin is the
 * stateful entry point: it reads loading, error and view state from GetTransferPinViewModel,
 * forwards loading and full-screen error changes to its caller, and holds which sheet is chosen
 * and whether it is open. GetTransferPinScreen is stateless and draws everything from the view
 * state and the callbacks it is given, so the preview can drive it with fixed content.
 * TermsContent renders each carrier contact link, and the two dial helpers open the phone dialer
 * with fixed codes.
 */
package com.valsaro.giffen.ui.switching.line

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.switch.FindAccountInfoAEM
import com.valsaro.giffen.core.aem.model.switch.InfoPageAEMContent
import com.valsaro.giffen.core.aem.model.switch.TransferLaterInfoAEM
import com.valsaro.giffen.core.aem.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8

/**
 * Holds the two pieces of sheet state here so GetTransferPinScreen can stay stateless; the two
 * footer clicks go straight to the view model, while the sheet callbacks only write local state
 * and never reach the view model.
 */
@Composable
fun GetTransferPin(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    getTransferPinViewModel: GetTransferPinViewModel
) {
    // Keyed on the loading flag, so the effect runs on first composition and again each time the
    // flag changes, passing the current value up; setting the same value again does not restart
    // it.
    LaunchedEffect(getTransferPinViewModel.onLoading) {
        onLoading(getTransferPinViewModel.onLoading)
    }

    // Keyed only on onShow, so the whole error state is forwarded when onShow changes; changes to
    // other fields of the state while onShow stays the same are not forwarded.
    LaunchedEffect(getTransferPinViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(getTransferPinViewModel.fullScreenErrorState)
    }

    // Holds the key of the sheet to show; GetTransferPinScreen compares it against "DO_THIS_LATER"
    // and shows the account-number sheet for any other value.
    val sheetToOpenState = remember { mutableStateOf("") }
    // Controls whether the modal sheet is composed at all; the sheet's dismiss request sets it
    // back to false.
    val bottomSheetOpenState = remember { mutableStateOf(false) }

    // The sheet lambdas are wrapped in remember keyed on their state holders, so each
    // recomposition passes the same function instances and the screen's own remember calls keyed
    // on them keep their cached click handlers.
    GetTransferPinScreen(
        modifier = modifier,
        getTransferPinViewState = getTransferPinViewModel.getTransferPinViewState,
        bottomSheetOpen = bottomSheetOpenState.value,
        onSheetToOpen = remember(sheetToOpenState) { { sheetOpen: String -> sheetToOpenState.value = sheetOpen } },
        sheetToOpen = sheetToOpenState.value,
        toggleBottomSheet = remember(bottomSheetOpenState) {
            { newValue: Boolean ->
                bottomSheetOpenState.value = newValue
            }
        },
        onEnterTransferDetailsClicked = getTransferPinViewModel::onEnterTransferDetailsClicked,
        onEnterTransferDetailsLaterClicked = getTransferPinViewModel::onEnterTransferDetailsLaterClicked,
    )
}

/**
 * Takes the sheet key and open flag as plain values so any caller, including the preview, can set
 * the sheet directly; nothing here changes state except through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GetTransferPinScreen(
    modifier: Modifier = Modifier,
    getTransferPinViewState: GetTransferPinViewModel.GetTransferPinViewState,
    bottomSheetOpen: Boolean,
    onSheetToOpen: (String) -> Unit,
    sheetToOpen: String,
    toggleBottomSheet: (Boolean) -> Unit,
    onEnterTransferDetailsClicked: () -> Unit,
    onEnterTransferDetailsLaterClicked: () -> Unit
) {
    val myModifier = Modifier.fillMaxSize()
    ConstraintLayout(
        modifier = myModifier
    ) {
        // Three references for the progress bar, the scrolling content and the button footer; the
        // content's constraint block is built from both other references.
        val (stepBar, content, footer) = createRefs()
        SwitchingStepProgressBar(
            modifier = Modifier
                .constrainAs(stepBar, GetTransferPinScreenGetTransferPinScreenClosure1x1),
            2
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(
                    content,
                    remember(stepBar, footer) {
                        // Remembered on the two references, so the constraint block is rebuilt
                        // only when a reference changes instead of on each recomposition.
                        GetTransferPinScreenGetTransferPinScreenClosure1x2x1(stepBar, footer)
                    }
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            // Only this box scrolls; the progress bar and the footer are separate children of the
            // ConstraintLayout and do not move with the text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight(0.5f)
                        .background(gray_surface)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Every content string on this screen falls back to an empty string, so
                        // while aemContent is still null the layout is composed with blank texts
                        // rather than skipped.
                        Text(
                            getTransferPinViewState.aemContent?.header ?: "",
                            modifier = Modifier.padding(
                                horizontal = tmoSpaceB8,
                                vertical = tmoSpaceB7
                            ),
                            style = MaterialTheme.typography.headlineLarge
                        )

                        // The white panel with rounded top corners is drawn over the gray surface
                        // set by the enclosing box, below the header.
                        Column(
                            Modifier
                                .fillMaxSize()
                                .clip(topRoundedCornerShapeLarge)
                                .background(Color.White)
                                .padding(start = tmoSpaceB8, top = tmoSpaceB5, end = tmoSpaceB8),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            Text(
                                getTransferPinViewState.aemContent?.getPinHeader ?: "",
                                style = MaterialTheme.typography.headlineSmall
                            )
                            Text(
                                getTransferPinViewState.aemContent?.aboutLinksNote ?: "",
                                modifier = Modifier.padding(top = tmoSpaceB4, bottom = tmoSpaceB3),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // One TermsContent per carrier link, in list order; a null or empty
                            // list adds nothing, and the next text follows aboutLinksNote
                            // directly.
                            getTransferPinViewState.aemContent?.carrierContactLinks?.forEach {
                                TermsContent(it, getTransferPinViewState.aemContent)
                            }
                            Text(
                                getTransferPinViewState.aemContent?.otherCustomersSubtitle ?: "",
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.size(tmoSpaceB6))
                            // Tapping this row hands both sheet callbacks to its handler, and
                            // onSheetToOpen is used nowhere else in this screen, so this row is
                            // the only place here that can choose which sheet opens.
                            Row(
                                modifier = Modifier
                                    .clickable(
                                        role = Role.Button,
                                        onClick = remember(onSheetToOpen, toggleBottomSheet) {
                                            GetTransferPinScreenGetTransferPinScreenClosure1x3x1x1x1x1x2x1(
                                                onSheetToOpen,
                                                toggleBottomSheet
                                            )
                                        }
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    getTransferPinViewState.aemContent?.transferLaterHelp ?: "",
                                    color = MaterialTheme.colorScheme.primary,
                                    textDecoration = TextDecoration.Underline,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                // With a null contentDescription, accessibility services read only
                                // the text, while the row itself carries the Button role.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }
            }
        }

        // Because the footer sits outside the scrolling box, the primary button and the later link
        // stay visible however long the content is.
        Column(
            modifier = Modifier
                .background(Color.White)
                .constrainAs(footer, GetTransferPinScreenGetTransferPinScreenClosure1x4),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider()
            TmoFilledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = tmoSpaceB8, vertical = tmoSpaceB4),
                    text = getTransferPinViewState.aemContent?.primaryButton ?: "",
                    onClick = remember(onEnterTransferDetailsClicked) {
                        // Remembered on the callback, so a new handler is built only when a
                        // different callback is passed in.
                        GetTransferPinScreenGetTransferPinScreenClosure1x5x1x1(onEnterTransferDetailsClicked)
                    }
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = tmoSpaceB8, end = tmoSpaceB8, bottom = tmoSpaceB5)
                        .clickable(
                            role = Role.Button,
                            onClick = remember(onEnterTransferDetailsLaterClicked) {
                                // This row is given only onEnterTransferDetailsLaterClicked and no
                                // sheet callback, so it cannot open the sheet from here.
                                GetTransferPinScreenGetTransferPinScreenClosure1x5x2x1(onEnterTransferDetailsLaterClicked)
                            }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        getTransferPinViewState.aemContent?.enterLaterCTA ?: "",
                        color = MaterialTheme.colorScheme.primary,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
        }

    }

    // The sheet is composed only while the flag is true; skipPartiallyExpanded makes it open fully
    // instead of stopping half-way, and dismissing calls toggleBottomSheet(false), which removes
    // it from composition.
    if (bottomSheetOpen) {
        ProspectModalBottomSheet(
            onDismissRequest = remember(toggleBottomSheet) {{ toggleBottomSheet(false) }},
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            content = {
                    if(sheetToOpen == "DO_THIS_LATER") {
                        // Exact, case-sensitive match on DO_THIS_LATER shows the transfer-later
                        // info, and passes null when infoPageAEMContent is not loaded.
                        DoThisLaterBottomSheet(modifier = modifier.fillMaxSize(), aem = getTransferPinViewState.infoPageAEMContent?.transferLaterInfo)
                    }else {
                        // Any other key, such as "FIND_ACCOUNT_NUMBER" used by the preview, lands
                        // here; the screen's own modifier is reused with fillMaxSize, so a
                        // modifier passed in from outside also applies to the sheet content.
                        FindAccountNumberBottomSheet(modifier = modifier.fillMaxSize(), aem = getTransferPinViewState.infoPageAEMContent?.findAccountInfo)
                    }
            }
        )
    }
}

/**
 * Opens the sheet with "FIND_ACCOUNT_NUMBER", so the preview shows the main screen together with
 * the account-number sheet branch given null content; every callback is a no-op.
 */
@Preview
@Composable
fun PreviewGetTransferPinScreen() {
    TMOThemeMagenta {
        GetTransferPinScreen(
            modifier = Modifier.fillMaxSize(),
            getTransferPinViewState = GetTransferPinViewModel.GetTransferPinViewState(
                aemContent = PortPinInfoAEMContent(
                    header = "Enter transfer details",
                    subTitle = "Find it on your bill or in your account",
                    currentAccountHelp = "Log in to your old carrierâ€™s website or app, or call them\n" +
                            "to get this number in your account. ",
                    transferLaterHelp = "Do this later",
                    getPinHeader = "Check with your oldest carrier to get your\n" +
                            "transfer PIN",
                    step1Text = "Find out more from the experts at %s",
                    aboutLinksNote = "This is usually the wireless company where you had service the longest.",
                    carrierContactLinks = listOf(
                        Term(
                            termsText = "For AT+T customers ",
                            termsLinkText = "Dial *7678",
                            termsLinkURL = "tel:*7678"
                        )
                    ),
                    otherCustomersTitle = "Phone text",
                    otherCustomersSubtitle = "For other carriers, contact them directly or check their accounts",
                    primaryButton = "Enter transfer details",
                    enterLaterCTA = "Do this later",
                    termsSubTitle = "This code should be generated immediately. If it doesn't work, try again later.",
                    termsSubTitle2 = "This code should be generated immediately. If it doesn't work, try again later."
                ),
                // The info page content needs the FAQ, lock status, compatibility and help
                // sections as well, so the preview leaves it out and the sheet stays empty.
                infoPageAEMContent = null
            ),
            bottomSheetOpen = true,
            onSheetToOpen = {},
            sheetToOpen = "FIND_ACCOUNT_NUMBER",
            toggleBottomSheet = {},
            onEnterTransferDetailsClicked = {},
            onEnterTransferDetailsLaterClicked = {},
        )
    }
}


/**
 * Draws one carrier entry: its text with a dial link and phone icon, then a follow-up line chosen
 * by carrier; the whole PortPinInfoAEMContent is passed in only to pick that line.
 */
@Composable
private fun TermsContent(term: Term, portPinInfoAEMContent: PortPinInfoAEMContent?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The link URL keeps only the part after "tel:", percent-encodes it and puts "tel:" back
        // in front. For "tel:*7678" this gives "tel:*7678", since Uri.encode leaves "*" alone,
        // while "#7678" would become "%237678" so it is not read as a URI fragment. A URL without
        // the prefix is encoded whole, because substringAfter returns the full string when the
        // delimiter is missing.
        term.termsText.let {
            LinkText(
                text = it,
                linkText = term.termsLinkText ?: "",
                linkUrl = Uri.parse("tel:${Uri.encode(term.termsLinkURL?.substringAfter("tel:"))}").toString(),
                iconResId = R.drawable.ic_phone_16dp,
                textSize = MaterialTheme.typography.bodyMedium.fontSize.value
            )
        }
        // Case-sensitive substring test on the display text: "For VERIZON customers" picks
        // termsSubTitle, while the preview's "For AT+T customers " picks termsSubTitle2.
        val subtitle = if(term.termsText.contains("VERIZON")){
            portPinInfoAEMContent?.termsSubTitle
        } else {
            portPinInfoAEMContent?.termsSubTitle2
        }
        // When the chosen subtitle is null, neither the text nor the spacer after it is drawn, so
        // the entries sit closer together.
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.size(tmoSpaceB6))
        }
    }


}


/**
 * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the user,
 * so no call permission is needed.
 */
fun onAttExternalLinkClicked(context: Context) {
    // Handle AT+T link click
    val intent = Intent(Intent.ACTION_DIAL)
    // Uri.encode keeps "*" unchanged, so the intent data is "tel:*7678".
    intent.data = Uri.parse("tel:${Uri.encode("*7678")}")
    context.startActivity(intent)
}

fun onVerizonExternalLinkClicked(context: Context) {
    // Handle Verizon link click
    val intent = Intent(Intent.ACTION_DIAL)
    // The "#" is percent-encoded, giving "tel:%237678"; a raw "#" would start the URI fragment and
    // the digits after it would not be part of the number.
    intent.data = Uri.parse("tel:${Uri.encode("#7678")}")
    context.startActivity(intent)
}
