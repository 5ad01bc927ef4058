/*
 * Holds parsed configuration, which currently says only whether messaging is enabled.
 */
package com.valsaro.pr.messaging.config

data class ConfigurationData(val isMessagingEnabled: Boolean)
