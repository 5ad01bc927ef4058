/*
 * Header and info label pairs for SIM, EID and IMEI scans, none nullable.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ScanCodeContent(
    val scanSIMHeader: String,
    val scanSIMInfoLabel: String,
    val scanEIDHeader: String,
    val scanEIDInfoLabel: String,
    val scanIMEIHeader: String,
    val scanIMEIInfoLabel: String
)
