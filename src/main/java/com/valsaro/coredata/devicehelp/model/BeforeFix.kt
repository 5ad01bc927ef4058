/*
 * Serializable record of an id, test strings, title, message, two IssueButton values, an IssueIcon
 * and a toolbar title.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx decoding still succeeds when input omits keys, filling
 * empty strings, lists or default-built objects.
 */
@Serializable
data class BeforeFix(
    val id: String = "",
    val tests: List<String> = listOf(),
    val title: String = "",
    val message: String = "",
    val beforeFixPrimaryButton: IssueButton = IssueButton(),
    val beforeFixSecondaryButton: IssueButton = IssueButton(),
    val noIssueIcon: IssueIcon = IssueIcon(),
    val toolbarTitle: String = ""
)
