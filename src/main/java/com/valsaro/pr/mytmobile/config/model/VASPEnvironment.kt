/*
 * Two environments, each with a configuration label, a base URL ending in a slash and an
 * environment SDK value from vaspEnv. names and urls line up by index in declaration order.
 */
package com.valsaro.pr.mytmobile.config.model

@Suppress("Unused")
enum class VASPEnvironment(val configEnvMatching: String, val url: String) {
    Production("Production", "https://vaspcv.carrier.example/"),
    Staging("Staging", "https://vaspcvstg.carrier.example/");

    /**
     * The when is exhaustive with no else branch, so a new constant must be mapped here before the
     * code compiles.
     */
    val vaspEnv: com.valsaro.environmentsdk.Environment
        get() = when (this) {
            Production -> com.valsaro.environmentsdk.Environment.PROD
            Staging -> com.valsaro.environmentsdk.Environment.STAGING
        }

    companion object {
        val names: List<String> = values().map { it.name }
        val urls: List<String> = values().map { it.url }
    }

}
