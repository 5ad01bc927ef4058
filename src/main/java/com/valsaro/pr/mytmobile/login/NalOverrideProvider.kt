/*
 * Builds the login screen's NalView, with fixed display flags, a back button that follows the
 * unauth feature flag, and custom header texts. The header texts come from a raw JSON resource.
 * Localized strings replace brace tokens, the custom name is formatted in, Gson parses the text
 * into LoginReskinText, and each pair of content and style lists becomes a styled
 * SpannableStringBuilder. An IOException in the loading stage returns details with both headers
 * null instead of failing.
 */
package com.valsaro.pr.mytmobile.login

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.Style
import com.valsaro.cardengine.render.utils.kotlin.extensions.Spannables
import com.valsaro.nalactivitysdk.models.NalView
import com.valsaro.nalactivitysdk.models.UserCustomDetails
import com.valsaro.nalactivitysdk.models.UserNotMeCustomNal
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.unauth.UnauthFeature
import com.valsaro.pr.mytmobile.utils.JsonUtils
import java.io.IOException

class NalOverrideProvider(private val unauthConfig: UnauthFeature) {

    /**
     * Gson fills these fields by name, so a key missing from the JSON leaves its field null.
     */
    class LoginReskinText : DontObfuscateFields {
        var sdkNalHeader: ContentElement? = null

        var sdkNalWelcomeBack: ContentElement? = null
    }

    /**
     * Each pair is (localized text, token). Only these four tokens are replaced, so any other
     * brace token stays literal in the JSON.
     */
    private fun getReplacementPairs(context: Context): List<Pair<String, String>> {
        return listOf(
            Pair(context.getString(R.string.app_sdk_nal_welcome), "{app_sdk_nal_welcome}"),
            Pair(context.getString(R.string.app_sdk_nal_login), "{app_sdk_nal_login}"),
            Pair(context.getString(R.string.app_sdk_nal_hi), "{app_sdk_nal_hi}"),
            Pair(
                context.getString(R.string.app_sdk_nal_welcome_back),
                "{app_sdk_nal_welcome_back}"
            )
        )
    }

    /**
     * customName is used twice: it is formatted into the JSON text and also passed unchanged into
     * UserCustomDetails.
     */
    suspend fun getNalView(context: Context, customName: String): NalView {
        val nalView = NalView()
        val showBackButton = unauthConfig.isEnabled()
        nalView.showBackButton = showBackButton
        nalView.showDefaultReturnHeaderImage = false
        nalView.showDefaultReturnHeaderText = true
        nalView.showKLMI = true
        nalView.showUserId = false
        nalView.showGetTmoidButton = true
        nalView.setShowNotMe(true)
        nalView.showDefaultHint = false
        nalView.userCustomDetails = createUserCustomDetails(context, customName)
        return nalView
    }

    private fun createUserCustomDetails(
        context: Context,
        customName: String
    ): UserCustomDetails {
        var headerText: SpannableStringBuilder? = null
        var headerWelcome: SpannableStringBuilder? = null
        var loginReskinText: LoginReskinText?

        try {
            val loginContentText = JsonUtils.loadJSONFromAsset(context.resources, R.raw.login_reskin_text)

            //Step 1 > replace keys unavailable in json file
            var loginContentFinal = loginContentText
            val replacements = getReplacementPairs(context)

            for (replacement in replacements) {
                // Each placeholder token found in the JSON text is swapped for its localized
                // string, so the JSON carries the localized strings rather than the tokens.
                loginContentFinal = loginContentFinal.replace(replacement.second, replacement.first)
            }

            //Step 2 > Inject data which cannot be hardcoded
            if (!TextUtils.isEmpty(customName)) {
                // String.format fills format specifiers such as %s with the name, so "Hi, %s" with
                // customName N gives "Hi, N". When the name is empty, the text keeps its
                // specifiers literally.
                loginContentFinal = String.format(loginContentFinal, customName)
            }

            //Step 3 > Convert to instance
            val gSon = GsonBuilder().create()
            // Gson returns null for empty input, which is why the reads below use safe calls.
            loginReskinText = gSon.fromJson(loginContentFinal, LoginReskinText::class.java)

            //Consume data
            val headerTextContent = loginReskinText?.sdkNalHeader?.value
            val headerTextStyle = loginReskinText?.sdkNalHeader?.style
            // A header is built only when both its value list and its style list are present;
            // otherwise headerText stays null.
            if (headerTextContent != null && headerTextStyle != null) {
                headerText = buildStyledText(context, headerTextContent, headerTextStyle)
            }

        } catch (ex: IOException) {
            TmoLog.e(ex)
            // headerText is assigned only after parsing succeeds, so both headers in this result
            // are null.
            return UserCustomDetails(
                headerText, null, headerWelcome, customName, true,
                UserNotMeCustomNal(headerText), null
            )
        }

        // This stage runs only after the first one succeeded, because that catch returns;
        // loginReskinText is therefore assigned here.
        try {
            val headerWelcomeContent = loginReskinText?.sdkNalWelcomeBack?.value
            val headerWelcomeStyle = loginReskinText?.sdkNalWelcomeBack?.style
            if (headerWelcomeContent != null && headerWelcomeStyle != null) {
                // With an empty customName, the welcome text reuses the header builder itself, so
                // both point to the same object, or are both null if no header was built.
                headerWelcome = if (!TextUtils.isEmpty(customName)) {
                    buildStyledText(context, headerWelcomeContent, headerWelcomeStyle)
                } else {
                    headerText
                }
            }
        } catch (ex: IOException) {
            TmoLog.e(ex)

        }

        // The same headerText instance goes in as the first argument and inside
        // UserNotMeCustomNal.
        return UserCustomDetails(
            headerText, null, headerWelcome, customName, true,
            UserNotMeCustomNal(headerText), null
        )
    }

    /**
     * Appends each content string and styles its range with the style at the same index. Contents
     * beyond the style list stay unstyled, and extra styles are ignored. For example, contents
     * ["Hi ", "there"] with one style give a span over 0..3 only.
     */
    private fun buildStyledText(
        context: Context,
        contents: List<String>,
        styles: List<Style>
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var start: Int
        var end: Int
        var index = 0
        for (content in contents) {
            start = builder.length
            builder.append(content)
            end = builder.length
            if (index < styles.size) {
                val style = styles[index]
                // An empty string gives an empty range, so no span is set for it.
                if (end > start) {
                    // update color
                    var color: String? = style.color
                    if (color != null) {
                        with(Spannables) { builder.setColor(color, start, end) }
                    }
                    // update text size
                    var size: Float? = style.size
                    if (size != null) {
                        with(Spannables) { builder.setSize(size, start, end) }
                    }
                    // update font and weight
                    var font: String? = style.font
                    // An empty font name counts as absent, so setFontAndWeight runs only for a
                    // non-empty name.
                    if (font != null && font.isEmpty()) {
                        font = null
                    }
                    if (font != null && font.isNotEmpty()) {
                        with(Spannables) { builder.setFontAndWeight(context, font, style.fontWeight, start, end) }
                    }
                }
            }
            // index counts every content, including empty ones, so styles stay matched by
            // position.
            index++
        }
        return builder
    }

    companion object
}
