/*
 * Lists the selectable backend environments, each pairing an endpoint from Endpoint.Configuration
 * with a pre-populate flag and two environment ordinals. All entries set the flag to false and
 * both ordinals to 0, so they differ only by endpoint.
 */
package com.valsaro.pr.mytmobile.config.model

enum class Config(
    val endpoint: String,
    val prePopulate: Boolean,
    val webEnvOrdinal: Int,
    val asdkEnvOrdinal: Int
) {
    Production(
        Endpoint.Configuration.PROD,
        false,
        0,
        0
    ),
    Staging(
        Endpoint.Configuration.STAGING,
        false,
        0,
        0
    ),
    QLAB01(
        Endpoint.Configuration.QLAB01,
        false,
        0,
        0
    ),
    QLAB02(
        Endpoint.Configuration.QLAB02,
        false,
        0,
        0
    ),
    QLAB03(
        Endpoint.Configuration.QLAB03,
        false,
        0,
        0
    ),
    QLAB06(
        Endpoint.Configuration.QLAB06,
        false,
        0,
        0
    ),
    QLAB07(
        Endpoint.Configuration.QLAB07,
        false,
        0,
        0
    ),
    Performance(
        Endpoint.Configuration.PERFORMANCE,
        false,
        0,
        0
    ),
    Development(
        Endpoint.Configuration.DEVELOPMENT,
        false,
        0,
        0
    );

    companion object {
        /**
         * Built once in declaration order, so index i matches ordinal i: names[0] is "Production"
         * and names[8] is "Development".
         */
        val names: List<String> = Config.values().map { it.name }
    }
}
