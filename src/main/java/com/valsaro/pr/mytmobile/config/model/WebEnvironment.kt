/*
 * Lists web environments, each with a configuration label and two host names given without a
 * scheme. names holds the constant names in declaration order.
 */
package com.valsaro.pr.mytmobile.config.model

@Suppress("unused")
enum class WebEnvironment(
    val configEnvMatching: String,
    val myTmoUrl: String,
    val tmoUrl: String
) {
    Production("Production", "my.carrier.example", "carrier.example"),
    Staging("Staging", "e3.my.carrier.example", "staging.carrier.example"),

    /**
     * The numbered Staging entries and Performance01 all carry an empty label, so the label does
     * not tell them apart.
     */
    Staging01("", "e1.my.carrier.example", "stage01.carrier.example"),
    Staging02("", "e9.my.carrier.example", "stage09.carrier.example"),
    Staging03("", "reg9.my.carrier.example", "stage03.carrier.example"),
    /**
     * Staging04 and Staging08 use identical host pairs.
     */
    Staging04("", "e8.my.carrier.example", "stage08.carrier.example"),
    Staging05("", "e5.my.carrier.example", "stage05.carrier.example"),
    Staging06("", "e6.my.carrier.example", "stage06.carrier.example"),
    Staging07("", "e7.my.carrier.example", "stage07.carrier.example"),
    Staging08("", "e8.my.carrier.example", "stage08.carrier.example"),

    QLAB01("QLAB01", "dev20.eservice.carrier.example", "qlab01.digital.carrier.example"),
    QLAB02("QLAB02", "e2.my.carrier.example", "qlab02.digital.carrier.example"),
    QLAB03("QLAB03", "e4.my.carrier.example", "qlab03.digital.carrier.example"),
    QLAB06("QLAB06", "reg5.eservice.carrier.example", "qlab06.digital.carrier.example"),
    QLAB07("QLAB07", "reg6.eservice.carrier.example", "qlab07.digital.carrier.example"),

    /**
     * This label differs from the constant name, unlike the QLAB entries, whose labels equal their
     * names.
     */
    Performance("Performance_Development", "reg3.eservice.carrier.example", "plab.digital.carrier.example"),
    Performance01("", "sitma.my.carrier.example", "plab01.digital.carrier.example");

    companion object {
        val names: List<String> = values().map { it.name }
    }
}
