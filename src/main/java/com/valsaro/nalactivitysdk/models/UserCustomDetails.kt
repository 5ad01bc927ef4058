package com.valsaro.nalactivitysdk.models

import android.text.SpannableStringBuilder
import androidx.annotation.Keep

/**
 * Texts the app puts on the sign-in page: the header, the default and custom return-user headers,
 * the user's name, the "not me" header and the label of the pay-without-signing-in button. A null
 * text keeps the page's own.
 */
@Keep
class UserCustomDetails @JvmOverloads constructor(
    val headerText: SpannableStringBuilder?,
    val defaultReturnHeaderText: SpannableStringBuilder?,
    val returnHeaderText: SpannableStringBuilder?,
    val customName: String?,
    val isCustomNotMe: Boolean,
    val userNotMeCustomNal: UserNotMeCustomNal?,
    val signInReturnText: SpannableStringBuilder? = null,
    val unauthorizedPaymentText: SpannableStringBuilder? = null,
    val ctaPaymentText: SpannableStringBuilder? = null
)
