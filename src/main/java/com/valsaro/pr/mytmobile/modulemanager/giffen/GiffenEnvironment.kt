/*
 * Value bundle of the endpoints, keys, identifiers and environment names a Builder needs to create
 * the GiffenInterface; every field is nullable, and as a data class it gets value equality and
 * copy.
 */
package com.valsaro.pr.mytmobile.modulemanager.giffen

import androidx.annotation.Keep

@Keep
data class GiffenEnvironment(val configBaseUrl: String?,
                             val apiKey: String?,
                             val apigeeBaseUrl: String?,
                             val installationID: String?,
                             val brassEnvName: String?,
                             val tmoID: String?,
                             val braavosBaseUrl: String?,
                             val DAT: String?,
                             val envName: String?,
                             val debugTestTrialMsisdn: String?
)
