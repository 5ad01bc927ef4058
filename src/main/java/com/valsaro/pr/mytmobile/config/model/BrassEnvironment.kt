/*
 * Each constant pairs a configuration environment label with a host name and maps to an
 * environment SDK value through brassEnv. names lists the constant names in declaration order.
 */
package com.valsaro.pr.mytmobile.config.model

@Suppress("Unused")
enum class BrassEnvironment(val configEnvMatching: String, val url: String) {
    Production("Production_Staging", "brass.account.carrier.example"),
    /**
     * PreProd and PreProd2 both carry an empty label, and QA and QA2 share one label, so the label
     * alone does not single out one of these constants.
     */
    PreProd("", "ppd.brass.account.carrier.example"),
    PreProd2("", "ppd2.brass.account.carrier.example"),
    Staging("QLAB03", "qat.brass.account.carrier.example"),
    QA("QLAB02", "uat.brass.account.carrier.example"),
    QA2("QLAB02", "eui10.brass.account.carrier.example"),
    QLAB01("QLAB01", "brs1.brass.account.carrier.example"),
    QLAB06("QLAB06", "dev.brass.account.carrier.example"),
    QLAB07("QLAB07", "brs3.brass.account.carrier.example"),
    PLAB01("Performance", "plab2.brass.account.carrier.example"),
    ILAB01("Development", "brs4.brass.account.carrier.example");

    val brassEnv: com.valsaro.environmentsdk.Environment
        get() = when (this) {
            Production -> com.valsaro.environmentsdk.Environment.PROD
            PreProd -> com.valsaro.environmentsdk.Environment.PPD
            PreProd2 -> com.valsaro.environmentsdk.Environment.PPD2
            Staging -> com.valsaro.environmentsdk.Environment.STAGING
            QA -> com.valsaro.environmentsdk.Environment.STAGING2
            QA2 -> com.valsaro.environmentsdk.Environment.QA2
            QLAB01 -> com.valsaro.environmentsdk.Environment.QLAB01
            QLAB06 -> com.valsaro.environmentsdk.Environment.QLAB06
            QLAB07 -> com.valsaro.environmentsdk.Environment.QLAB07
            PLAB01 -> com.valsaro.environmentsdk.Environment.PLAB01
            ILAB01 -> com.valsaro.environmentsdk.Environment.ILAB01
        }

    companion object {
        val names: List<String> = values().map { it.name }
    }
}
