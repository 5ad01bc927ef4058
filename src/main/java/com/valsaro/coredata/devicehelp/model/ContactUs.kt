/*
 * Serializable contact entry; every property has a default, so absent keys decode to empty values.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
public data class ContactUs(
    val id: String = "", val contactUsIcon: IssueIcon = IssueIcon(),
    val title: String = "",
    val cta: String = "",
) {
    /**
     * The empty companion lets extension functions be declared on ContactUs itself.
     */
    public companion object;
}
