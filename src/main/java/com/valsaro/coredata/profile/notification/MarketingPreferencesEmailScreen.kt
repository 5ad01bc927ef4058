/*
 * Holds ten text fields, one of them a link, for an email preferences screen; none has a default,
 * so decoding input that lacks any field fails.
 */
package com.valsaro.coredata.profile.notification

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class MarketingPreferencesEmailScreen(
    val title: String,
    val emailTitle: String,
    val emailBoxTitle: String,
    val invalidEmailErrorMessage: String,
    val disclaimer: String,
    val learnMoreLinkText: String,
    val learnMoreLink: String,
    val saveButtonTitle: String,
    val saveSuccessMessage: String,
    val saveErrorMessage: String,
) : Parcelable
