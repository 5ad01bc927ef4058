package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

/**
 * One way to fix an issue, as the device help config lists it. Texts are keys into the device
 * help strings; success is what is shown once the user says the fix worked.
 */
@Serializable
data class Solution(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val body: String = "",
    val isTextClickable: Boolean = false,
    val linkText: String = "",
    val success: Success = Success()
)
