/*
 * Serializable id, title, subtitle, icon and button; every field has a default, so input missing
 * any key still decodes.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class IssueFixSuccess(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val issueFixSuccessIcon: IssueIcon = IssueIcon(),
    val issueFixSuccessPrimaryButton: IssueButton = IssueButton()
)
