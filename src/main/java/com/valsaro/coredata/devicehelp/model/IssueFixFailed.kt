/*
 * Holds the serializable content shown when an issue fix fails.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any key.
 */
@Serializable
data class IssueFixFailed(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val solutionsTitle: String = "",
    val issueFixSuccessIcon: IssueIcon = IssueIcon(),
    val buttonShowMore: IssueButton = IssueButton(),
    val contactUs: ContactUs = ContactUs()
)
