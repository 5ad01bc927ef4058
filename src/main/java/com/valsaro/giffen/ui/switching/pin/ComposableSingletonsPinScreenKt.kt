/*
 * Holds five composable lambdas for the PIN screen, each built once when the object loads through
 * composableLambdaInstance with a fixed key and tracking off, then cast to Function2<Composer,
 * Int, Unit> so callers can run it as composable content. Four of them draw eye icons labelled for
 * showing or hiding the account PIN. The fifth fills the available space, parses a JSON sample
 * into PinAEMContent, and renders TmoPinScreenContent from it.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PinAEMContent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The fields live on a singleton object, so every caller reads the same lambda instance rather
 * than building a new one on each recomposition.
 */
object ComposableSingletonsPinScreenKt {

    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        801200973, /* key */
        false, /* tracked */
        @Composable {
            // A tint of Color.Unspecified makes Icon draw the drawable in its own colors instead
            // of applying the current content color.
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_off_22x20),
                contentDescription = "Show account PIN ",
                tint = Color.Unspecified,
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2121447836, /* key */
        false, /* tracked */
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_22x15),
                contentDescription = "hide account PIN ",
                tint = Color.Unspecified,
            )
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * lambda_3 and lambda_4 draw the same icons as lambda_1 and lambda_2 but use different keys,
     * so each stays its own composable group.
     */
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -382728060, /* key */
        false, /* tracked */
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_off_22x20),
                contentDescription = "Show account PIN ",
                tint = Color.Unspecified,
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -139621925, /* key */
        false, /* tracked */
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_22x15),
                contentDescription = "hide account PIN ",
                tint = Color.Unspecified,
            )
        },
    ) as Function2<Composer, Int, Unit>

    // Preview content: the PIN screen filled from a fixed AEM content sample
    internal var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1770541470, /* key */
        false, /* tracked */
        @Composable {
            val modifier = Modifier.fillMaxSize()
            ConstraintLayout(modifier = modifier) {
                // Parsing runs inside the composable body, so it repeats on every recomposition of
                // this lambda. Json.Default rejects malformed JSON, keys that PinAEMContent lacks,
                // and missing required fields, so any drift between this sample and the model
                // throws here.
                val pinContent = Json.Default.decodeFromString<PinAEMContent>(
                    string = "        {\n    \"title\": \"Secure your account\",\n    \"subTitle\": \"Your PIN will verify your account ownership when you contact us.\\\\n\\\\nThe PIN is used for all the lines associated with your account.\",\n    \"createPinTitle\": \"Create account PIN\",\n    \"enterPinHintText\": \"6-15 digit PIN number\",\n    \"errorText\": \"Please enter a valid PIN\",\n    \"confirmPinText\": \"Confirm PIN\",\n    \"primaryButton\": \"Save and continue\",\n    \"pinDoNotMatchError\": \"PIN numbers do not match.\"\n}",
                )

                // The three callbacks are no-ops, so buttons in this rendering change
                // nothing beyond the screen's own state.
                TmoPinScreenContent(
                    state = PinViewModel.PinViewState(pinContent),
                    onPinConfirmValueChange = { },
                    onPinValueChange = { },
                    onSaveBtnClickAction = { },
                )
            }
        },
    ) as Function2<Composer, Int, Unit>
}
