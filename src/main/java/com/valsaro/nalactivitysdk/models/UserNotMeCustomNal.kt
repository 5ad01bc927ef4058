package com.valsaro.nalactivitysdk.models

import android.text.SpannableStringBuilder
import androidx.annotation.Keep

/**
 * The header the sign-in page shows in its "not me" state; null keeps an empty header.
 */
@Keep
class UserNotMeCustomNal(headerTextNotMe: SpannableStringBuilder?) {
    val headerTextNotMe: SpannableStringBuilder = headerTextNotMe ?: SpannableStringBuilder("")
}
