package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.FindAccountInfoAEM
import com.valsaro.giffen.core.aem.model.switch.TransferLaterInfoAEM
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.ProspectModalBottomSheet
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.appcomponent.SwitchingStepProgressBar
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.topRoundedCornerShapeLarge
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.color_base_gray_600
import com.valsaro.giffen.ui.theme.color_base_gray_700
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Enter transfer details route
 *
 * @param onLoading update the parent UI while loading
 * @param onFullScreenError update the parent UI if there is an error returned
 * @param enterTransferDetailsViewModel the screen view model which is essentially the controller
 */
@Composable
fun EnterTransferDetailsRoute(
    modifier: Modifier,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    enterTransferDetailsViewModel: EnterTransferDetailsViewModel
) {
    // update the parent UI when loading changes
    LaunchedEffect(enterTransferDetailsViewModel.onLoading) {
        // Keyed on the loading flag, so the parent is told again only when the value changes; a
        // recomposition with the same value does not re-send it.
        onLoading(enterTransferDetailsViewModel.onLoading)
    }

    // update the parent UI when error content changes
    LaunchedEffect(enterTransferDetailsViewModel.fullScreenErrorState.onShow) {
        // Keyed on onShow rather than the whole error state, so a change in error content while
        // onShow stays the same is not forwarded to the parent.
        onFullScreenError(enterTransferDetailsViewModel.fullScreenErrorState)
    }

    /**
     * bottom sheet state helpers
     */

    // state for the type of bottom sheet to open (DO_THIS_LATER, any other value opens the find account sheet)
    val sheetToOpenState = remember { mutableStateOf("") }
    // state for when the bottom sheet is open or not, true = open, false = not open
    val bottomSheetOpenState = remember { mutableStateOf(false) }

    /**
     * view state
     */

    // collect the states from the view model to observe UI content.
    val enterTransferPinViewState = enterTransferDetailsViewModel.getEnterTransferPinViewState()
    // These are read directly rather than collected, so the screen recomposes only if these
    // properties are observable state inside the view model.
    val getTransferPinViewState = enterTransferDetailsViewModel.getGetTransferPinViewState()

    // The route owns the sheet type and the open flag as remembered local state, so they survive
    // recomposition but are reset when the route leaves composition. The screen itself stays
    // stateless and previewable.
    EnterTransferDetailsScreen(
        modifier = modifier,
        enterTransferPinViewState = enterTransferPinViewState,
        getTransferPinViewState = getTransferPinViewState,
        bottomSheetOpen = bottomSheetOpenState.value, // read the boolean state
        toggleBottomSheet = { bottomSheetOpenState.value = it }, // write a new boolean state
        sheetToOpen = sheetToOpenState.value, // read the sheet to open
        onSheetToOpen = { sheetToOpenState.value = it }, // write new sheet to open
        onTransferPinChange = enterTransferDetailsViewModel::onTransferPinChange, // handle the transfer pin change
        analyticsFindYourNumber = enterTransferDetailsViewModel::analyticsFindYourNumber, // handle the find your number analytics
        onWirelessAccountNumberChange = enterTransferDetailsViewModel::onWirelessAccountNumberChange, // handle the wireless account number change
        analyticsTransferNumberLater = enterTransferDetailsViewModel::analyticsTransferNumberLater, // handle the transfer number later click analytics
        onSaveDetailsBtnClick = enterTransferDetailsViewModel::onSaveDetailsBtnClick, // handle the save details button click
        onEnterTransferDetailsLaterClicked = enterTransferDetailsViewModel::onEnterTransferDetailsLaterClicked // handle the enter transfer details later button click
    )
}

/**
 * Enter transfer details screen UI
 *
 * @param enterTransferPinViewState the top level UI state for the enter transfer pin screen
 * @param getTransferPinViewState the top level UI state for the bottom sheet
 * @param bottomSheetOpen observe when the bottom sheet will be shown
 * @param toggleBottomSheet observe when the bottom sheet will be, toggled off and on
 * @param sheetToOpen observe which bottom sheet will be opened
 * @param onSheetToOpen notify when which bottom sheet will be opened has changed
 * @param onTransferPinChange notify when the transfer pin has changed
 * @param analyticsFindYourNumber notify when the find your number button has been clicked
 * @param onWirelessAccountNumberChange notify when the wireless account number has changed
 * @param analyticsTransferNumberLater notify when the transfer later button has been clicked
 * @param onSaveDetailsBtnClick notify when the save details button is clicked
 * @param onEnterTransferDetailsLaterClicked notify when the enter details later text has been clicked
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterTransferDetailsScreen(
    modifier: Modifier = Modifier,
    enterTransferPinViewState: EnterTransferDetailsViewModel.EnterTransferPinViewState,
    getTransferPinViewState: GetTransferPinViewModel.GetTransferPinViewState,
    bottomSheetOpen: Boolean,
    toggleBottomSheet: (Boolean) -> Unit,
    sheetToOpen: String,
    onSheetToOpen: (String) -> Unit,
    onTransferPinChange: (String) -> Unit,
    analyticsFindYourNumber: () -> Unit,
    onWirelessAccountNumberChange: (String) -> Unit,
    analyticsTransferNumberLater: () -> Unit,
    onSaveDetailsBtnClick: () -> Unit,
    onEnterTransferDetailsLaterClicked: () -> Unit
) {
    /**
     * top level basic constraint layout
     */
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // create the references for the whole screen
        val (
            stepProgressBarRef,
            contentRef,
            bottomBarRef
        ) = createRefs()

        /**
         * jet pack state
         */
        // software keyboard controller to control the keyboard within the view
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // focus requester to focus on the next text field
        val focusRequester = remember { FocusRequester() }

        // inflate the step progress bar at step 2
        SwitchingStepProgressBar(
            modifier = Modifier.constrainAs(
                ref = stepProgressBarRef,
                constrainBlock = EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x1
            ),
            currentStep = 2 // use the index for the step progress bar to differentiate the steps
        )

        /**
         * content UI below the step progress bar
         */
        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(
                    ref = contentRef,
                    constrainBlock = remember(stepProgressBarRef, bottomBarRef) {
                        // The content block depends on both the progress bar and the bottom bar
                        // references so the scrolling content sits between them; it is remembered
                        // on those references to avoid rebuilding the constraint lambda.
                        EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x2x1(stepProgressBarRef, bottomBarRef)
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // content column to scroll below the step progress bar
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                /**
                 * image at the top of the content column.
                 */
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .giffenVerticalGradient(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // An empty contentDescription plus cleared semantics keeps this decorative
                    // image out of accessibility services entirely.
                    Image(
                        painter = painterResource(id = R.drawable.image_round_out_your_transfer_details),
                        contentDescription = "",
                        modifier = Modifier
                            // hide the image from accessibility services
                            .clearAndSetSemantics(EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x1x1)
                            .fillMaxWidth()
                            .height(320.dp)
                            .padding(bottom = tmoSpaceB6),
                        contentScale = ContentScale.FillHeight
                    )
                    // It is aligned to the bottom of the Box and drawn with a top-rounded
                    // background shape over the image's bottom padding. This makes the content
                    // below appear to rise over the image with rounded corners.
                    Spacer(
                        modifier = Modifier
                            .height(tmoSpaceB5)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            // this create the rounded bottom effect
                            .background(
                                color = MaterialTheme.colorScheme.background,
                                shape = topRoundedCornerShapeLarge
                            )
                    )
                }

                /**
                 * content below the image in a column
                 */
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = MaterialTheme.colorScheme.background
                        )
                        .padding(
                            start = tmoSpaceB5,
                            end = tmoSpaceB5,
                            bottom = tmoSpaceB4
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    /**
                     * title values for the screen
                     */
                    val h2Title = enterTransferPinViewState.aemContent?.enterPinHeader ?: ""
                    // A missing AEM content object yields empty strings, so the screen still lays
                    // out with blank text rather than failing.
                    val largeBodyTitle = enterTransferPinViewState.aemContent?.step2Text ?: ""

                    // The white background here differs from the theme background used by the
                    // surrounding column.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.White)
                            .padding(bottom = tmoSpaceB4),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A fixed 38dp box keeps the title text aligned the same way whatever the
                        // intrinsic icon size is.
                        Column(
                            modifier = Modifier
                                .size(38.dp), // custom size for the icon container
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A decorative icon, so its semantics are cleared in the same way as
                            // the header image.
                            Image(
                                painter = painterResource(id = R.drawable.ic_transfer_pin),
                                contentDescription = "",
                                modifier = Modifier
                                    .wrapContentSize()
                                    .clearAndSetSemantics(EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x1x1x1),
                                contentScale = ContentScale.Crop
                            )
                        }

                        // The start padding offsets the text from the icon column.
                        Column(
                            modifier = Modifier
                                .padding(start = tmoSpaceB4),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            /**
                             * title column content which includes the H2 text and the large body text content
                             */
                            Text(
                                text = h2Title,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            // The secondary text uses a gray color to set it apart from the
                            // headline.
                            Text(
                                text = largeBodyTitle,
                                color = color_base_gray_600,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }

                    /**
                     * keyboard options for the text fields, the last field uses the done action
                     */
                    val b2cKeyboardOption = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    )
                    // Identical to the options above except for ImeAction.Done, which marks the
                    // pin field as the last field in the Next chain.
                    val b2cKeyboardOptionLast = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )

                    // This is the first field; its Next action hands focus to the pin field below.
                    TmoTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4
                            ),
                        textFieldState = enterTransferPinViewState.wirelessAccountNumber,
                        onValueChange = onWirelessAccountNumberChange,
                        label = enterTransferPinViewState.aemContent?.accountNumberPlaceholder ?: "",
                        keyboardOptions = b2cKeyboardOption,
                        keyboardActions = KeyboardActions(
                            onNext = remember(focusRequester) {
                                // On the Next action this moves focus to the transfer pin field,
                                // which is the one given the same focusRequester below. If the
                                // requester is not attached to a composed field, the request fails
                                // at runtime.
                                EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x2x1(focusRequester)
                            }
                        )
                    )
                    /*
                    Simple text fields will allow for the next option focusing via action and focus requester.
                    */
                    TmoTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4
                            ),
                        focusRequester = focusRequester, // move focus on next to this field
                        textFieldState = enterTransferPinViewState.transferPin,
                        onValueChange = onTransferPinChange,
                        label = enterTransferPinViewState.aemContent?.accountPinPlaceholder ?: "",
                        keyboardOptions = b2cKeyboardOptionLast,
                        keyboardActions = KeyboardActions(
                            onDone = remember(softwareKeyboardController) {
                                // On the Done action the keyboard is hidden through the
                                // controller. The controller can be null, in which case the action
                                // does nothing visible.
                                EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x3x1(softwareKeyboardController)
                            }
                        )
                    )
                    /**
                     * tappable clickable texts for the screen
                     */

                    val smallLink1 = getTransferPinViewState.aemContent?.currentAccountHelp ?: ""

                    // The whole Row is the tap target, so the arrow is clickable as well as the
                    // text.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4,
                                bottom = tmoSpaceB4
                            )
                            .clickable(
                                role = Role.Button,
                                onClick = remember(onSheetToOpen, analyticsFindYourNumber, toggleBottomSheet) {
                                    // Remembered on its three callbacks so the click lambda is
                                    // rebuilt only when one of them changes. It is expected to set
                                    // the sheet type before opening the sheet, so the sheet never
                                    // composes with a stale type.
                                    EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x4x1(
                                        onSheetToOpen,
                                        analyticsFindYourNumber,
                                        toggleBottomSheet
                                    )
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        /**
                         * click able text after introducing pin
                         * on click will allow this to be a tap able link
                         */
                        Text(
                            text = smallLink1,
                            color = color_base_gray_700,
                            textAlign = TextAlign.Start,
                            textDecoration = TextDecoration.Underline,
                            style = MaterialTheme.typography.bodySmall
                        )

                        // The arrow only repeats the link text; the whole Row carries the button
                        // role and the click handler.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                            contentDescription = "",
                            tint = color_base_gray_700
                        )
                    }

                    /**
                     * click able text to enter the transfer details later
                     */
                    val smallLink2 = getTransferPinViewState.aemContent?.transferLaterHelp ?: ""

                    // Its bottom padding is smaller than the first link's, which keeps it close to
                    // the note divider.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4,
                                bottom = tmoSpaceB2
                            )
                            .clickable(
                                role = Role.Button,
                                onClick = remember(onSheetToOpen, analyticsTransferNumberLater, toggleBottomSheet) {
                                    // Same pattern as the find your number link: it records the
                                    // transfer later analytics, selects the sheet type and opens
                                    // the sheet, and is rebuilt only when a captured callback
                                    // changes.
                                    EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x3x1x2x6x1(
                                        onSheetToOpen,
                                        analyticsTransferNumberLater,
                                        toggleBottomSheet
                                    )
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        /**
                         * click able text to allow a user to transfer their number later
                         */
                        Text(
                            text = smallLink2,
                            color = color_base_gray_700,
                            textAlign = TextAlign.Start,
                            textDecoration = TextDecoration.Underline,
                            style = MaterialTheme.typography.bodySmall
                        )

                        // Decorative arrow; the parent Row is the clickable element.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                            contentDescription = "",
                            tint = color_base_gray_700
                        )
                    }

                    /**
                     * Note title text placed within a column which occupies the max width of the page
                     */
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This divider separates the links above from the centered note text.
                        HorizontalDivider()
                        // The text is centered with wide side padding so long notes wrap into a
                        // narrow block.
                        Text(
                            text = enterTransferPinViewState.aemContent?.numberTransferNote ?: "",
                            modifier = Modifier
                                .padding(
                                    start = tmoSpaceB7,
                                    top = tmoSpaceB4,
                                    end = tmoSpaceB7,
                                    bottom = tmoSpaceB4
                                )
                                .background(color = Color.White)
                                .align(Alignment.CenterHorizontally),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        /**
         * Bottom bar containing the action buttons
         */
        Column(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .constrainAs(
                    ref = bottomBarRef,
                    constrainBlock = EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x4
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This divider visually separates the pinned bottom bar from the scrolling content
            // above it.
            HorizontalDivider()

            // save updates button
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = enterTransferPinViewState.aemContent?.primaryButton ?: "",
                onClick = remember(softwareKeyboardController, onSaveDetailsBtnClick) {
                    // The keyboard controller is captured along with the save callback so the
                    // keyboard can be dismissed when saving. The remember keys must list both, or
                    // a new callback would be ignored.
                    EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x5x1x1(
                        softwareKeyboardController,
                        onSaveDetailsBtnClick
                    )
                }
            )

            // This full-width Row with centered content makes the whole bottom strip the tap
            // target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = tmoSpaceB5
                    )
                    .clickable(
                        role = Role.Button,
                        onClick = remember(softwareKeyboardController, onEnterTransferDetailsLaterClicked) {
                            // Same keying as the save button; the keyboard controller and the
                            // later callback are both captured.
                            EnterTransferDetailsScreenEnterTransferDetailsScreenClosure1x5x2x1(
                                softwareKeyboardController,
                                onEnterTransferDetailsLaterClicked
                            )
                        }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // When the content is missing this shows empty text, but the Row stays clickable.
                Text(
                    text = enterTransferPinViewState.aemContent?.enterLaterCTA
                        ?: "",
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodySmall
                )
                // A null contentDescription marks this arrow as decorative for accessibility.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }

    /**
     * condition loading the bottom sheet.
     */
    if (bottomSheetOpen) {
        // The sheet is composed only while bottomSheetOpen is true; dismissing it writes false
        // through toggleBottomSheet, which removes it from composition. skipPartiallyExpanded
        // makes it open straight to full height.
        ProspectModalBottomSheet(
            onDismissRequest = {
                toggleBottomSheet(false)
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) {
            // determine which bottom sheet will be visible
            when (sheetToOpen) {
                // do this later bottom sheet
                "DO_THIS_LATER" -> {
                    // Only the exact string "DO_THIS_LATER" selects this sheet. Any other value,
                    // including the empty string that the route starts with, falls through to the
                    // find account sheet.
                    DoThisLaterBottomSheet(
                        modifier = modifier.fillMaxSize(),
                        aem = getTransferPinViewState.infoPageAEMContent?.transferLaterInfo
                    )
                }
                // Default will show the find account number bottom sheet
                else -> {
                    // Reached for every sheetToOpen value other than "DO_THIS_LATER", so a
                    // misspelled key shows this sheet rather than nothing.
                    FindAccountNumberBottomSheet(
                        modifier = modifier.fillMaxSize(),
                        aem = getTransferPinViewState.infoPageAEMContent?.findAccountInfo
                    )
                }
            }
        }
    }
}

/**
 * Preview of the screen
 */
@Composable
@Preview
fun PreviewEnterTransferDetailsScreen() {
    // The preview opens the sheet with a type other than "DO_THIS_LATER", so it renders the find
    // account sheet over default, empty states.
    TMOThemeMagenta {
        // All callbacks are no-ops, so interactions do nothing in the preview.
        EnterTransferDetailsScreen(
            enterTransferPinViewState = EnterTransferDetailsViewModel.EnterTransferPinViewState(),
            getTransferPinViewState = GetTransferPinViewModel.GetTransferPinViewState(),
            bottomSheetOpen = true,
            toggleBottomSheet = { },
            sheetToOpen = "FIND_ACCOUNT",
            onSheetToOpen = { },
            onTransferPinChange = { },
            analyticsFindYourNumber = { },
            onWirelessAccountNumberChange = { },
            analyticsTransferNumberLater = { },
            onSaveDetailsBtnClick = { },
            onEnterTransferDetailsLaterClicked = { }
        )
    }
}

/**
 * Bottom sheet for find your account number information
 *
 * @param aem the content which will populate the bottom sheet
 */
@Composable
fun FindAccountNumberBottomSheet(
    modifier: Modifier,
    aem: FindAccountInfoAEM?
) {
    // The modifier passed in already has fillMaxSize applied. The content scrolls inside the
    // sheet, so long AEM text stays reachable.
    Column(
        modifier = modifier
            .padding(
                start = tmoSpaceB7,
                end = tmoSpaceB7
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This leading space pushes the title away from the sheet's top edge.
        Spacer(modifier = Modifier.height(tmoSpaceB7))

        // A null aem object renders empty text instead of hiding the sheet.
        val h1Title = aem?.title ?: ""
        // This is the sheet's main heading.
        Text(
            text = h1Title,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB4
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge
        )

        // The description may span several lines; the column scroll keeps it reachable.
        val largeBody2LineText = aem?.description ?: ""
        // This is the body text shown below the heading.
        Text(
            text = largeBody2LineText,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB4
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Bottom sheet for do this later
 *
 * @param aem the content which will populate the bottom sheet
 */
@Composable
fun DoThisLaterBottomSheet(
    modifier: Modifier,
    aem: TransferLaterInfoAEM?
) {
    // This sheet uses the same structure as the find account sheet, with extra sections for
    // transfer later information.
    Column(
        modifier = modifier
            .padding(
                start = tmoSpaceB7,
                end = tmoSpaceB7
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This gives the same top offset as the find account sheet.
        Spacer(modifier = Modifier.height(tmoSpaceB7))

        // Each field falls back to an empty string when aem or the field itself is null.
        val h1Title = aem?.title ?: ""
        // This is the sheet's main heading.
        Text(
            text = h1Title,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB4
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge
        )

        // The larger bottom padding separates the introduction from the info sections that follow.
        val bodyDescription = aem?.description ?: ""
        // This is the introduction text below the heading.
        Text(
            text = bodyDescription,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB7
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

        // This starts the first info section: a title followed by its description.
        val h2Title1 = aem?.infoTitle ?: ""
        // This is the first section heading.
        Text(
            text = h2Title1,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB2
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall
        )

        // The larger bottom padding separates this section from the wait info section.
        val largeBodyTitle = aem?.infoDescription ?: ""
        // This is the first section's body.
        Text(
            text = largeBodyTitle,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB6
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

        // This starts the second info section, which is laid out the same way as the first.
        val h2Title2 = aem?.waitInfoTitle ?: ""
        // This is the second section heading.
        Text(
            text = h2Title2,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB2
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineSmall
        )

        // This is the last block, with the same bottom padding as the first section's description.
        val largeBodyTitle2 = aem?.waitInfoDescription ?: ""
        // This is the second section's body.
        Text(
            text = largeBodyTitle2,
            modifier = Modifier
                .padding(
                    bottom = tmoSpaceB6
                ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
