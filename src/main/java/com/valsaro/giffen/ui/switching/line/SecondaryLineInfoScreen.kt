/*
 * Builds the secondary-line details screen in Compose: a step progress bar, a scrolling body, a
 * fixed footer with the primary button, an error banner and a lock-status bottom sheet. All text
 * and field values are read from secondaryLineInfoViewModel.secondaryLineInfoState, and edits,
 * clicks and dismissals go back to the view model. The composables themselves hold only UI state:
 * focus requesters, a bring-into-view requester, the banner state and the sheet's open flag.
 * SecondaryLineInfoScreen is the entry point and composes SecondaryLineInfoTopView and
 * AddAnotherPersonLayout in the body. AddAnotherPersonLayout then picks
 * EmailActivationMessageLayout, PhoneNotListed or nothing from the SIM type and the view model's
 * flags. Loading and full-screen error changes are not drawn here; they are forwarded to the
 * caller through callbacks.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.CheckLockStatusAEM
import com.valsaro.giffen.ui.appcomponent.BannerError
import com.valsaro.giffen.ui.appcomponent.BannerValue
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.VerticalDivider
import com.valsaro.giffen.ui.appcomponent.rememberBannerState
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB0
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the white, top-rounded card with the line-name field, the phone-model dropdown and a note
 * area below them. Every label falls back to an empty string, so the card renders before
 * aemContent has loaded. The note area shows at most one of the email layout or the pSIM note,
 * because the branches of the when below are exclusive.
 */
@Composable
fun AddAnotherPersonLayout(
    modifier: Modifier,
    secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
    focusManager: FocusManager,
    scope: CoroutineScope,
) {
    // Remembered so the same FocusRequester instances survive recomposition; the keyboard and
    // dropdown callbacks are handed these instances and must keep pointing at the fields they are
    // attached to.
    val lineNameFocusRequester = remember { FocusRequester() }
    val phoneModelFocusRequester = remember { FocusRequester() }
    val emailAddressFocusRequester = remember { FocusRequester() }
    // A single requester attached to the email field or to the pSIM note row, whichever is
    // composed, and also passed to the dropdown content, so a request made there scrolls that
    // element into view.
    val relocation = remember { BringIntoViewRequester() }
    // Scope tied to this composable and used only for the dropdown content; the line-name Next
    // action instead launches in the scope passed in by the screen.
    val coroutineScope = rememberCoroutineScope()
    // Padding comes after clip and background, so the white rounded surface reaches the card's
    // edges and only the content is inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(topRoundedCornerShapeLarge)
            .background(Color.White)
            .padding(
                start = tmoSpaceB7,
                top = tmoSpaceB6,
                end = tmoSpaceB7,
                bottom = tmoSpaceB4,
            )

    ) {
        Text(
            text = secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.addAnotherLineTitle ?: "",
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB3))
        // The focus requester, field state and change handler are passed by position. Pressing
        // Next launches, in the screen's scope, the block built from focusManager and
        // phoneModelFocusRequester.
        TmoTextField(
            modifier = Modifier.fillMaxWidth(),
            lineNameFocusRequester,
            secondaryLineInfoViewModel.secondaryLineInfoState.lineName,
            {
                // Every edit goes through the view model with the LINE_NAME field name and a
                // numeric argument, so the stored state, not this field, decides what text is
                // shown.
                secondaryLineInfoViewModel.onFieldValueChange(
                    SecondaryLineInfoFieldName.LINE_NAME,
                    it,
                    35
                )
            },
            label = secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.lineNamePlaceholder ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    scope.launch(
                        block = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x2x1(
                            focusManager,
                            phoneModelFocusRequester
                        )
                    )
                }
            ),
        )
        Spacer(modifier = Modifier.height(tmoSpaceB3))
        // Whether the menu is shown is read from supportedDevicesDropdownExpanded in the view
        // model's state; the box and the menu below read the same flag, so they always agree on
        // it.
        ExposedDropdownMenuBox(
            expanded = secondaryLineInfoViewModel
                .secondaryLineInfoState.supportedDevicesDropdownExpanded,
            onExpandedChange = {
                secondaryLineInfoViewModel.secondaryLineInfoState.supportedDevicesDropdownExpanded

            }
        ) {
            // Key events, text changes, the trailing icon and the Done action are each handled by
            // a separate block built from the view model or the focus manager. Autocorrect is
            // turned off for the typed model name.
            TmoTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onKeyEvent(
                        SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x1(secondaryLineInfoViewModel)
                    ),
                focusRequester = phoneModelFocusRequester,
                textFieldState = secondaryLineInfoViewModel.secondaryLineInfoState.phoneModel,
                onValueChange = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x2(secondaryLineInfoViewModel),
                label = secondaryLineInfoViewModel
                    .secondaryLineInfoState.aemContent?.phoneModelPlaceholder ?: "",
                trailingIcon = { SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x3(secondaryLineInfoViewModel)() },
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x4(focusManager)
                ),
            )
            // Dismissal goes to a block built from the view model. The content block is created
            // with the view model, the focus manager, this composable's own coroutineScope and the
            // shared relocation requester, and is invoked with the menu's scope as its receiver.
            ExposedDropdownMenu(
                expanded = secondaryLineInfoViewModel
                    .secondaryLineInfoState.supportedDevicesDropdownExpanded,
                onDismissRequest = SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x5(secondaryLineInfoViewModel),
                modifier = Modifier
                    .focusRequester(phoneModelFocusRequester)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                content = { SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6(
                    secondaryLineInfoViewModel,
                    focusManager,
                    coroutineScope,
                    relocation
                )(this) }
            )
        }
        Spacer(Modifier.height(tmoSpaceB4))
        // Chooses the note under the dropdown. Example: preLoadSimType "pSIM" shows the pSIM note,
        // "eSIM" shows the email layout, and any other value falls through to the flag checks
        // below.
        when (secondaryLineInfoViewModel.secondaryLineInfoState.preLoadSimType) {
            "pSIM" -> {
                PhoneNotListed(
                    relocation = relocation,
                    pSIMDeviceNote = secondaryLineInfoViewModel
                        .secondaryLineInfoState.aemContent?.pSIMDeviceNote
                )
            }

            "eSIM" -> {
                EmailActivationMessageLayout(
                    focusManager = focusManager,
                    secondaryLineInfoViewModel = secondaryLineInfoViewModel,
                    emailAddressFocusRequester = emailAddressFocusRequester,
                    relocation = relocation
                )
            }

            else -> {
                // Checked in order. If showEmailLayout and showChoosePhoneModelLayout are both
                // true, the email layout wins. If only showChoosePhoneModelLayout is true, nothing
                // is shown. If both are false, the pSIM note is shown.
                when {
                    secondaryLineInfoViewModel.showEmailLayout -> {
                        EmailActivationMessageLayout(
                            focusManager = focusManager,
                            secondaryLineInfoViewModel = secondaryLineInfoViewModel,
                            emailAddressFocusRequester = emailAddressFocusRequester,
                            relocation = relocation
                        )
                    }

                    secondaryLineInfoViewModel.showChoosePhoneModelLayout -> {}
                    else -> {
                        PhoneNotListed(
                            relocation = relocation,
                            pSIMDeviceNote = secondaryLineInfoViewModel
                                .secondaryLineInfoState.aemContent?.pSIMDeviceNote
                        )
                    }
                }
            }
        }
    }

}

/**
 * Bottom-sheet body for the lock-status check: a title, a description and an outbound link, all
 * taken from CheckLockStatusAEM. A null aem still renders the layout, with empty texts and an
 * empty link URL. The caller's modifier is kept and only horizontal padding is added to it.
 */
@Composable
fun CheckLockStatusBottomContent(modifier: Modifier,
                                 aem: CheckLockStatusAEM?) {
    Column(modifier = modifier
        .padding(start = tmoSpaceB7,
            end = tmoSpaceB7)) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(text = aem?.title ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        Text(text = aem?.description ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        // Text size is the raw numeric value of bodyLarge's font size, so the link follows the
        // theme's typography.
        LinkText(text = aem?.checkLockStatusText ?: "",
            linkUrl = aem?.checkLockStatusLink ?: "",
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
            iconResId = R.drawable.ic_link_out_16dp)
    }
}

/**
 * Emits the eSIM note, a spacer and the email field straight into the caller's Column rather than
 * wrapping them, so they stack with the caller's other children. The email field carries the
 * shared BringIntoViewRequester, so a request on it scrolls the field into view. Done clears focus
 * from the field.
 */
@Composable
fun EmailActivationMessageLayout(
    focusManager: FocusManager,
    secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
    emailAddressFocusRequester: FocusRequester,
    relocation: BringIntoViewRequester,
) {
    // The IntrinsicSize.Min modifier is in conjunction w/[VerticalDivider] to get it
    // to be wrap_content and display in the column properly
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top
    ) {
        // The bar takes the row's height, so it grows with the note text.
        VerticalDivider(
            color = MaterialTheme.colorScheme.primary,
            thickness = 2.dp,
        )
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB2,
                end = tmoSpaceB5
            ),
            text = secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.eSIMDeviceNote ?: "",
            style = MaterialTheme.typography.bodySmall
        )
    }
    Spacer(Modifier.height(tmoSpaceB3))
    TmoTextField(
        modifier = Modifier
            .bringIntoViewRequester(relocation)
            .fillMaxWidth(),
        emailAddressFocusRequester,
        secondaryLineInfoViewModel.secondaryLineInfoState.emailAddress,
        {
            // Routed through the view model with the EMAIL field name, the same shape as the
            // line-name field but with its own numeric argument.
            secondaryLineInfoViewModel.onFieldValueChange(
                SecondaryLineInfoFieldName.EMAIL,
                it,
                85
            )
        },
        label = secondaryLineInfoViewModel
            .secondaryLineInfoState.aemContent?.emailPlaceholder ?: "",
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
    )
}

/**
 * Shows the pSIM device note beside a 2 dp primary-coloured bar; a null note renders as empty
 * text. The row itself carries the shared BringIntoViewRequester, so a request on it scrolls this
 * note into view. IntrinsicSize.Min lets the divider match the text's height, as in the email
 * layout.
 */
@Composable
fun PhoneNotListed(relocation: BringIntoViewRequester,
                   pSIMDeviceNote: String?){
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .bringIntoViewRequester(relocation),
        verticalAlignment = Alignment.Top
    ) {
        VerticalDivider(
            color = MaterialTheme.colorScheme.primary,
            thickness = 2.dp,
        )
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB2,
                end = tmoSpaceB5
            ),
            text = pSIMDeviceNote ?: "",
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Lays out the progress bar, the scrolling body and the fixed footer in a ConstraintLayout, with
 * the error banner placed over them. The lock-status sheet is added outside the layout while its
 * open flag is set. Three effects keep the caller's loading and error handling and the banner in
 * step with view model state.
 */
@ExperimentalMaterial3Api
@Composable
fun SecondaryLineInfoScreen(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) {

    // Runs on first composition and again whenever onLoading changes, passing the current value to
    // the caller; an unchanged value does not rerun it.
    LaunchedEffect(key1 = secondaryLineInfoViewModel.onLoading) {
        onLoading(secondaryLineInfoViewModel.onLoading)
    }

    // Keyed on onShow alone, so the whole fullScreenErrorState is forwarded on first composition
    // and whenever onShow changes, not when only its other fields change.
    LaunchedEffect(key1 = secondaryLineInfoViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(secondaryLineInfoViewModel.fullScreenErrorState)
    }

    // The confirm callback accepts every state change by returning true. A change to Hidden also
    // calls resetLineNameErrorBannerDisplay on the view model.
    val bannerState = rememberBannerState(
        confirmStateChange = {
            if (it == BannerValue.Hidden) {
                secondaryLineInfoViewModel.resetLineNameErrorBannerDisplay()
            }
            true
        }
    )

    // Drives the banner from displayLineNameErrorBanner: true shows it unless it is already
    // visible, and false hides it unless it is already hidden. The visibility checks stop a show
    // or hide from being repeated on a banner that is already in that state.
    LaunchedEffect(
        key1 = secondaryLineInfoViewModel.secondaryLineInfoState.displayLineNameErrorBanner,
    ) {
        if (secondaryLineInfoViewModel.secondaryLineInfoState.displayLineNameErrorBanner) {
            if (!bannerState.isVisible) {
                bannerState.show()
            }
        } else {
            if (bannerState.isVisible) {
                bannerState.hide()
            }
        }
    }

    // Open flag for the lock-status sheet, remembered across recomposition. It is handed to the
    // block given to the top view as openBottomSheet and is cleared by the sheet's dismiss
    // callback.
    val bottomSheetOpen = remember {
        mutableStateOf(false)
    }
    // Passed to the top view and the add-person layout; the line-name Next action launches in it.
    val scope = rememberCoroutineScope()
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // One reference for each constrained child: the progress bar, the scrolling body, the
        // footer and the error banner.
        val (stepProgressBarRef, scrollViewColumnRef,
            footerColumnRef, errorBannerRef) = createRefs()
        val focusManager = LocalFocusManager.current
        // currentStep is fixed at 2 for this screen.
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(
                stepProgressBarRef,
                SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x1
            ),
            currentStep = 2
        )
        // Only this body scrolls, and it is constrained between the progress bar and the footer.
        // The constraint block is remembered on those two references, so it is rebuilt only if
        // they change.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    scrollViewColumnRef,
                    remember(stepProgressBarRef, footerColumnRef) {
                        SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x2x1(
                            stepProgressBarRef,
                            footerColumnRef
                        )
                    }
                )
        ) {
            // The gray background sits behind the top view, and the white card from
            // AddAnotherPersonLayout is placed on it below.
            Column(modifier = Modifier.background(gray_surface)) {
                SecondaryLineInfoTopView(
                    scope = scope,
                    modifier = Modifier.fillMaxSize(),
                    lineNumber = secondaryLineInfoViewModel.secondaryLineInfoState.lineNumber.toString(),
                    openBottomSheet = remember(bottomSheetOpen) {
                        // Remembered on bottomSheetOpen, which is itself remembered, so the top
                        // view receives the same lambda across recompositions.
                        SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x3x1x1x1(bottomSheetOpen)
                    },
                    secondaryLineInfoViewModel = secondaryLineInfoViewModel
                )
                AddAnotherPersonLayout(
                    modifier = Modifier.fillMaxSize(),
                    secondaryLineInfoViewModel = secondaryLineInfoViewModel,
                    focusManager = focusManager,
                    scope = scope
                )
            }
        }
        // The footer sits outside the scrolling column, so the privacy link and primary button
        // stay fixed while the body scrolls.
        Column(
            modifier = Modifier
                .background(Color.White)
                .constrainAs(
                    ref = footerColumnRef,
                    constrainBlock = SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x4
                )
        ) {

            // The spacer and terms link are composed only when privacyNotice is present; without
            // it, the footer starts with the divider.
            secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.privacyNotice?.let {
                    Spacer(Modifier.height(tmoSpaceB5))
                    LinkText(
                        text = it.termsText,
                        linkText = it.termsLinkText,
                        textSize = MaterialTheme.typography.bodyMedium.fontSize.value,
                        iconResId = R.drawable.ic_link_out_16dp,
                        modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
                        linkUrl = it.termsLinkURL
                    )
                }
            HorizontalDivider(
                modifier = Modifier.padding(top = tmoSpaceB5)
            )
            // The click block is built from the focus manager and the view model, and the label
            // falls back to empty text.
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = secondaryLineInfoViewModel
                    .secondaryLineInfoState.aemContent?.primaryButton ?: "",
                onClick = SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x5x2(
                    focusManager,
                    secondaryLineInfoViewModel,
                ),
            )
        }

        // Declared last in the ConstraintLayout, so it is drawn above the earlier children where
        // they overlap. Its visibility is controlled by bannerState rather than by composing or
        // removing it.
        BannerError(
            modifier = Modifier
                .constrainAs(
                    ref = errorBannerRef,
                    constrainBlock = SecondaryLineInfoScreenSecondaryLineInfoScreenClosure4x6
                ),
            bannerState = bannerState,
            errorText = secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.lineNameErrorNotUniqueBanner ?: "",
        )
    }

    // The sheet is composed only while the flag is true, so each opening starts with a fresh sheet
    // state. That state is created to skip the partially expanded position.
    if (bottomSheetOpen.value) {
        ProspectModalBottomSheet(
            onDismissRequest = {
                bottomSheetOpen.value = false
            },
            sheetState = rememberModalBottomSheetState(true)
        ) {
            // Unlike the other children, this content uses the screen's own modifier parameter, so
            // anything the caller set on the screen also applies here.
            CheckLockStatusBottomContent(
                modifier = modifier.fillMaxSize(),
                aem = secondaryLineInfoViewModel
                    .secondaryLineInfoState.checkLockStatusAEMContent)
        }
    }
}

/**
 * Header block for the line: a title with lineNumber put in by aemReplaceFirst, a subtitle, a
 * lock-status link and a delete-line link. Each link is a whole Row made clickable with
 * Role.Button, so its text and arrow icon form one touch target.
 */
@Composable
fun SecondaryLineInfoTopView(
    modifier: Modifier,
    scope: CoroutineScope,
    openBottomSheet: () -> Unit,
    lineNumber: String,
    secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
) {
    Column(modifier = Modifier
        .fillMaxSize()) {
        // A null header becomes an empty string before aemReplaceFirst runs, so the extension is
        // always called on a non-null string.
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB7,
                top = tmoSpaceB7,
                end = tmoSpaceB7,
                bottom = tmoSpaceB4
            ),
            text = (secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.header ?: "").aemReplaceFirst(lineNumber),
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB7,
                top = tmoSpaceB0,
                end = tmoSpaceB7,
                bottom = tmoSpaceB4
            ),
            text = secondaryLineInfoViewModel
                .secondaryLineInfoState.aemContent?.subTitle ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Row(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB4
                )
                .clickable(role = Role.Button) {
                    // Opens the sheet first, then reports the click through
                    // analyticsCheckLockStatus.
                    openBottomSheet()
                    secondaryLineInfoViewModel
                        .analyticsCheckLockStatus()
                },
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = secondaryLineInfoViewModel
                    .secondaryLineInfoState.aemContent?.lockStatusLinkText ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // A null content description leaves the arrow out of accessibility output, so only the
            // link text beside it describes the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Row(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB7,
                    top = tmoSpaceB0,
                    end = tmoSpaceB7,
                    bottom = tmoSpaceB6
                )
                .clickable(role = Role.Button) {
                    // This row only reports the click; all handling of the delete is left to the
                    // view model.
                    secondaryLineInfoViewModel
                        .onDeleteLineClicked()
                },
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = secondaryLineInfoViewModel
                    .secondaryLineInfoState.aemContent?.deleteLineText ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
