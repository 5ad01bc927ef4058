/*
 * Composables for a network comparison card, built from nullable ComparisonCard content, where
 * every missing string falls back to an empty string through orEmpty, so a null card still renders
 * with blank text. Each of the four card variants begins with ComparisonProviderView, which shows
 * an icon, a title, a subtitle and a tappable learn-more row, and then adds its own body.
 * ComparisonFellOutCard and ComparisonZipCodeNoDataCard also embed EnterZipCodeView. Nothing is
 * stored in these functions: the caller owns the zip code field state, receives each edit through
 * onZipCodeValueChange, and decides which card variant to show.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.TmoTextField
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

/**
 * Card for a carrier without comparison data: the shared provider header plus one centered
 * description, with no zip code entry and no duration text.
 */
@Composable
fun ComparisonCarrierNoDataCard(
    modifier: Modifier = Modifier,
    learnMoreAction: () -> Unit,
    cardAemContent: ComparisonCard?
) {
    // Only horizontal insets are set here, and ComparisonProviderView adds its own tmoSpaceB4
    // inside. The header content therefore sits tmoSpaceB5 plus tmoSpaceB4 from the card edge,
    // while the description below adds its own tmoSpaceB4 on top of the outer tmoSpaceB5.
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB5, top = 0.dp, end = tmoSpaceB5, bottom = 0.dp)) {
        ComparisonProviderView(
            learnMoreAction = learnMoreAction,
            title = cardAemContent?.comparisonTitle.orEmpty(),
            subTitle = cardAemContent?.providedByText.orEmpty(),
            learnMoreText = cardAemContent?.aboutProviderDataText.orEmpty()
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Text(
            text = cardAemContent?.carrierUnsupportedDesc.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB4, top = 0.dp, end = tmoSpaceB4, bottom = 0.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Success card. Unlike the other variants, its outer Column has no horizontal padding, so the
 * header and the description set their insets separately: tmoSpaceB5 on the header and tmoSpaceB7
 * on the description column.
 */
@Composable
fun ComparisonDataSuccessCard(
    modifier: Modifier = Modifier,
    timeDurationText: String,
    learnMoreAction: () -> Unit,
    cardAemContent: ComparisonCard?,
) {
    Column(modifier = modifier
        .fillMaxWidth()
        ) {

        ComparisonProviderView(
            modifier = Modifier.padding(start = tmoSpaceB5, top = 0.dp, end = tmoSpaceB5, bottom = 0.dp) ,
            learnMoreAction = learnMoreAction,
            title = cardAemContent?.comparisonTitle.orEmpty(),
            subTitle = cardAemContent?.providedByText.orEmpty(),
            learnMoreText = cardAemContent?.aboutProviderDataText.orEmpty()
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB7, top = 0.dp, end = tmoSpaceB7, bottom = 0.dp)) {
            // The description comes from the result of aemReplaceFirst called on
            // comparisonDataDesc with timeDurationText. When cardAemContent is null, orEmpty runs
            // first, so the extension is called on an empty receiver rather than on null.
            Text(text = cardAemContent?.comparisonDataDesc.orEmpty().aemReplaceFirst(timeDurationText),
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Card whose body depends on noDataForZipCode. When it is false, the card shows the same duration
 * description as ComparisonDataSuccessCard. When it is true, it shows a divider, a prompt and zip
 * code entry in place of that description.
 */
@Composable
fun ComparisonFellOutCard(
    modifier: Modifier = Modifier,
    learnMoreAction: () -> Unit,
    timeDurationText: String,
    zipCodeTextFieldState: TextFieldState?,
    onZipCodeValueChange: (String) -> Unit,
    updateZipCodeCtaAction: () -> Unit,
    cardAemContent: ComparisonCard?,
    noDataForZipCode: Boolean
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB5, top = 0.dp, end = tmoSpaceB5, bottom = 0.dp)) {

        ComparisonProviderView(
            learnMoreAction = learnMoreAction,
            title = cardAemContent?.comparisonTitle.orEmpty(),
            subTitle = cardAemContent?.providedByText.orEmpty(),
            learnMoreText = cardAemContent?.aboutProviderDataText.orEmpty()
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, top = 0.dp, end = tmoSpaceB4, bottom = 0.dp)) {
            // Only one of the two branches is ever composed, so the description and the zip code
            // entry never appear together.
            if (!noDataForZipCode) {
                Text(
                    text = cardAemContent?.comparisonDataDesc.orEmpty().aemReplaceFirst(timeDurationText),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                HorizontalDivider()
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = cardAemContent?.zipCodeComparisonText.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))

                // This variant labels the button with zipCodeCTASeeDataText, whereas
                // ComparisonZipCodeNoDataCard uses zipCodeCTAUpdateText. Both pass the caller's
                // updateZipCodeCtaAction unchanged.
                EnterZipCodeView(
                    zipCodeTextFieldState = zipCodeTextFieldState,
                    onZipCodeValueChange = onZipCodeValueChange,
                    updateZipCodeCtaTitle = cardAemContent?.zipCodeCTASeeDataText.orEmpty(),
                    updateZipCodeCtaAction = updateZipCodeCtaAction,
                    enterZipCodeHint = cardAemContent?.enterZipCodeHint.orEmpty()
                )
            }
        }
    }
}

/**
 * Card for a zip code with no data. It names the zip code in a headline and offers entry of
 * another zip code. Its inner column centers its children horizontally, unlike the inner column of
 * ComparisonFellOutCard.
 */
@Composable
fun ComparisonZipCodeNoDataCard(
    modifier: Modifier = Modifier,
    noDataZipCode: String,
    learnMoreAction: () -> Unit,
    zipCodeTextFieldState: TextFieldState?,
    onZipCodeValueChange: (String) -> Unit,
    updateZipCodeCtaAction: () -> Unit,
    cardAemContent: ComparisonCard?,
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB5, top = 0.dp, end = tmoSpaceB5, bottom = 0.dp)) {
        
        ComparisonProviderView(
            learnMoreAction = learnMoreAction,
            title = cardAemContent?.comparisonTitle.orEmpty(),
            subTitle = cardAemContent?.providedByText.orEmpty(),
            learnMoreText = cardAemContent?.aboutProviderDataText.orEmpty()
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, top = 0.dp, end = tmoSpaceB4, bottom = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The title is built in two runs. noDataTitle is appended unstyled, and then
            // noDataZipCode is appended in the primary color. For example, a title of "No data for
            // " and a zip code of "12345" render as one line with only "12345" colored. The span
            // copies the size, weight and letter spacing of headlineSmall, which is also the Text
            // style below, so the visible difference between the runs is the color.
            val annotatedString = buildAnnotatedString {
                append(cardAemContent?.noDataTitle.orEmpty())
                withStyle(SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                    fontWeight = MaterialTheme.typography.headlineSmall.fontWeight,
                    letterSpacing = MaterialTheme.typography.headlineSmall.letterSpacing
                )){
                    append(noDataZipCode)
                }
            }

            Text(text = annotatedString, style = MaterialTheme.typography.headlineSmall)

            Spacer(modifier = Modifier.height(tmoSpaceB2))

            Text(
                text = cardAemContent?.searchZipCodeText.orEmpty(),
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            EnterZipCodeView(
                zipCodeTextFieldState = zipCodeTextFieldState,
                onZipCodeValueChange = onZipCodeValueChange,
                updateZipCodeCtaTitle = cardAemContent?.zipCodeCTAUpdateText.orEmpty(),
                updateZipCodeCtaAction = updateZipCodeCtaAction,
                enterZipCodeHint = cardAemContent?.enterZipCodeHint.orEmpty()
            )
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = false)
fun NetworkComparisonCardsPreview() {
    GiffenTmoTheme {
    }
}

/**
 * Header shared by every card variant. learnMoreAction and learnMoreText pass straight through to
 * LearnMoreNetworkComparisonView.
 */
@Composable
fun ComparisonProviderView(
    modifier: Modifier = Modifier,
    learnMoreAction: () -> Unit,
    title: String,
    subTitle: String,
    learnMoreText: String,
) {
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB4, top = 0.dp, end = tmoSpaceB4, bottom = 0.dp)) {
        // The icon has contentDescription null, so accessibility services skip it.
        // Color.Unspecified applies no tint, so the drawable keeps its own colors.
        Icon(painter = painterResource(id = R.drawable.ic_scorecard_trand_32dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Text(text = title, style = MaterialTheme.typography.headlineMedium)
        Text(text = subTitle, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB2))

        LearnMoreNetworkComparisonView(
            learnMoreText = learnMoreText,
            learnMoreAction = learnMoreAction
        )
    }
}

/**
 * Zip code input row with hoisted state. The field's value and state come from the caller, and
 * each edit is reported through onZipCodeValueChange.
 */
@Composable
fun EnterZipCodeView(
    modifier: Modifier = Modifier,
    zipCodeTextFieldState: TextFieldState?,
    onZipCodeValueChange: (String) -> Unit,
    updateZipCodeCtaTitle: String,
    updateZipCodeCtaAction: () -> Unit,
    enterZipCodeHint: String
) {
    // The field and the button each take weight 1f, so they split the row width equally. The
    // tmoSpaceB1 padding on their facing sides leaves a gap of twice tmoSpaceB1 between them. The
    // row aligns children to the top, and the button's top padding of tmoSpaceB2 moves it down.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The controller can be null when no software keyboard controller is available, hence the
        // safe call. Pressing Done only hides the keyboard and does not call
        // updateZipCodeCtaAction, so the button is the only way to submit a zip code.
        val keyboardController = LocalSoftwareKeyboardController.current
        TmoTextField(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = tmoSpaceB1, bottom = 0.dp),
            textFieldState = zipCodeTextFieldState,
            onValueChange = onZipCodeValueChange,
            label = enterZipCodeHint,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done // Show "Done" button
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }),

            innerTopPadding = tmoSpaceB2
        )
        TmoFilledButtonRoundedPrimary(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(start = tmoSpaceB1, top = tmoSpaceB2, end = 0.dp, bottom = 0.dp),
            text = updateZipCodeCtaTitle,
            onClick = updateZipCodeCtaAction
        )
    }
}

/**
 * Learn-more link. The whole row, including the arrow, is one click target marked with
 * Role.Button. The arrow has no content description, so the text is what accessibility services
 * announce.
 */
@Composable
fun LearnMoreNetworkComparisonView(
    modifier: Modifier = Modifier,
    learnMoreText: String,
    learnMoreAction: () -> Unit,
) {
    Row(modifier = modifier
        .clickable(role = Role.Button, onClick = learnMoreAction),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = learnMoreText,
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.bodyLarge
            )
        Icon(painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.padding(start = tmoSpaceB1, top = 0.dp, end = 0.dp, bottom = 0.dp)
        )
    }
}
