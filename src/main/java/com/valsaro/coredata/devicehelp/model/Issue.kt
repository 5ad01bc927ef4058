/*
 * Holds one issue's serializable content (title, icon, before/after and fix-outcome sections,
 * diagnostics and solutions); every property has a default, so input missing any field still
 * decodes.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * Only solutionsToolbarTitle is a var, so it alone can be reassigned on an existing instance;
 * other properties change only through copy().
 */
@Serializable
data class Issue(
    val id: String = "",
    val title: String = "",
    val issueIcon: IssueIcon = IssueIcon(),
    val beforeFix: BeforeFix = BeforeFix(),
    val afterFix: AfterFix = AfterFix(),
    val issueFixFailed: IssueFixFailed = IssueFixFailed(),
    val issueFixSuccess: IssueFixSuccess = IssueFixSuccess(),
    val deviceHelpDiagnostics: List<DeviceHelpDiagnostic> = emptyList(),
    val solutions: List<Solution> = emptyList(),
    var solutionsToolbarTitle: String = "",
)
