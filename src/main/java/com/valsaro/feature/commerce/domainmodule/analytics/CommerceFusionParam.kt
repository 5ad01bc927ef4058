/*
 * Enum whose constants each carry a keyName string.
 */
package com.valsaro.feature.commerce.domainmodule.analytics

enum class CommerceFusionParam(val keyName: String)
