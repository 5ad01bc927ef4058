/*
 * Renders WelcomeContent with fixed data. A configured Json instance parses a one-line JSON
 * literal into WelcomeAEMContent using the serializer it finds in its serializersModule. The
 * result goes into a WelcomeViewModel.WelcomeState along with fixed compatibilityBSTitle and
 * compatibilityBSDesc texts. The screen then gets empty navigation callbacks and TalkBack reported
 * as off. The lambda lives in one val of an object, so every caller shares the same instance, but
 * each call builds a new Json and decodes the string again. If the literal no longer matches
 * WelcomeAEMContent, decodeFromString throws during composition.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.switch.WelcomeAEMContent
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Suppress("ktlint")
internal object ComposableSingletonsWelcomeScreen {

    // Start of generated sublambdas collection
    internal val lambda_1: @Composable () -> Unit = {
        val modifier = Modifier
        val json = Json {
            // Only affects encoding, and this lambda only decodes, so the setting has no effect on
            // the result here.
            encodeDefaults = true
            // Keys in the literal that have no matching property in WelcomeAEMContent are skipped
            // instead of throwing, so extra fields in the text do not break the decode.
            ignoreUnknownKeys = true
            // Relaxed parsing also accepts input such as unquoted keys and strings, which strict
            // mode would reject.
            isLenient = true
            // Only matters for maps with non-primitive keys, which are then read from a flat array
            // of alternating keys and values.
            allowStructuredMapKeys = true
            // Formatting of encoded output only; it has no bearing on decodeFromString.
            prettyPrint = true
            // A JSON null for a non-nullable property that has a default, such as a null
            // bottomText or link, takes that default instead of failing; unknown enum values are
            // coerced the same way.
            coerceInputValues = true
            // Polymorphic values are read as JSON objects carrying a discriminator key, not as
            // two-element arrays of type name and value.
            useArrayPolymorphism = false
            // Names the key that carries the subclass name in polymorphic objects; a property
            // called type in the content would clash with it.
            classDiscriminator = "type"
            // Lets NaN and Infinity appear as floating-point values instead of causing a parse
            // error.
            allowSpecialFloatingPointValues = true
        }
        val serializer = json.serializersModule.serializer<WelcomeAEMContent>()
        val jsonString = "{\"title\":\"Switch to\\nBrightwave\",\"subTitle\":\"Switch to our network in four steps and BYOP (bring your own phone)\\n-up to 5 lines.\",\"subTitleV2\":\"First, our phone or yours?\",\"description\":\"You can BYOP (bring your own phone) or shop for phones while you switch.\\n\\nCan't decide? You can always switch now and shop later.\",\"checkCompatibilityTitle\":\"We’re checking to see if\\nyour phone is supported.\",\"checkPhoneCompatibleText\":\"Is your phone compatible?\",\"checkCompatibilityLinkText\":\"What makes it compatible?\",\"checkCompatibilitySubTitle\":\"We’re confirming that your phone can switch to Brightwave using this app.\",\"shopAndSwitchTitle\":\"Shop and Switch\",\"creditCheckText\":\"Qualifying credit required.\",\"creditCheckLinkText\":\"See full terms.\",\"primaryButton\":\"Check compatibility\",\"primaryButtonV2\":\"I want to keep my phone\",\"planButtonText\":\"Choose a plan\",\"secondaryButton\":\"I want a new phone\",\"continueButtonText\":\"Continue\",\"newPhoneTitle\":\"Great! Let's browse online\",\"newPhoneDescription\":\"Switch through our online store by first picking your plan and number of lines. \\n\\nThen, shop for phones and assign them to lines before you switch.\",\"newPhonePrimaryButtonText\":\"Shop and switch\",\"newPhonePrimaryButtonUrl\":\"https://www.brightwave.example/cell-phone-plans\",\"deviceCompatible\":{\"icon\":\"Excellent!\",\"title\":\"Your device is compatible and ready to switch!\",\"description\":\"You need a new Brightwave SIM card. We'll ship it free after you join Brightwave. You’ll get it in a couple of days.\\n\\nIn the meantime, make sure your phone is unlocked.\",\"linkText\":\"unlocked\",\"link\":\"https://www.brightwave.example/resources/bring-your-own-phone#imeiextender\",\"nextButtonText\":\"Next: Choose a plan\"},\"mailSIM\":{\"title\":\"We can mail you a SIM\",\"subTitle\":\"You need a new SIM card to switch to Brightwave. We’ll ship it—at no charge—to the primary account holder’s address. The SIM card will arrive in a couple of days.\",\"descriptionLabelText\":\"Your phone needs to be unlocked to make sure things go smoothly. Check your lock status here.\",\"bottomText\":\"In the meantime, you can continue setting up your account.\",\"linkText\":\"here\",\"link\":\"https://www.brightwave.example/resources/bring-your-own-phone#imeiextender\",\"buttonText\":\"Choose plan\"},\"lockedPhone\":{\"title\":\"Your phone is locked\",\"subTitle\":\"Once your phone is unlocked, you can come back to the app to continue switching.\",\"descriptionLabelText\":\"Need help paying off your phone? \\nWe'll pay it off up to $1000 via virtual prepaid Mastercard when you switch to Brightwave.\",\"bottomText\":null,\"linkText\":null,\"link\":null,\"buttonText\":\"Back to app home\"},\"subTitleV3\":\"We'll help you switch in 4 steps\",\"deviceCompatibilityDescription\":\"First, are you bringing your own phone or shopping for a new one? Don't worry, we'll check your device compatibility for you. \\n\\nCan't decide?  You can always shop after switching.\",\"deviceCompatibilityLinkText\":\"device compatibility\",\"primaryButtonV3\":\"I'm bringing my phone\",\"secondaryButtonLinkText\":\"Shop for a new phone\",\"eSimDeviceCompatible\":{\"icon\":\"Excellent!\",\"title\":\"Your device is compatible and ready to switch!\",\"description\":null,\"linkText\":null,\"link\":null,\"nextButtonText\":\"Next:  Choose a plan\"},\"pSimDeviceCompatible\":{\"icon\":\"Excellent!\",\"title\":\"Your device is compatible and ready to switch!\\n\\nYou need a new Brightwave SIM card. We'll ship it free after you join Brightwave. You’ll get it in a couple of days.\\n\\nIn the meantime, make sure your phone is unlocked.\",\"description\":null,\"linkText\":\"unlocked\",\"link\":\"https://www.brightwave.example/resources/bring-your-own-phone#imeiextender\",\"nextButtonText\":\"Next: Choose a plan\"}}"
        val aemContent = json.decodeFromString(serializer, jsonString) as WelcomeAEMContent
        WelcomeContent(
            modifier = modifier,
            welcomeState = WelcomeViewModel.WelcomeState(
                aemContent = aemContent,
                compatibilityBSTitle = "What determines compatibility?",
                compatibilityBSDesc = "We’re checking to see if your phone has an eSIM (embedded SIM) or a pSIM (physical SIM). That information dictates how we can switch you to our network. \\n\\nIf you’re on an Apple iOS device with an eSIM, we also check to see whether your phone is unlocked. An unlocked phone can continue switching in the app. If you have a locked phone, you have to work with your current carrier to unlock it first."
            ),
            navigateToCompatibilityCheck = {},
            navigateToNewPhone = {},
            isTalkbackEnabled = false
        )
    }
    // End of generated sublambdas collection
}
