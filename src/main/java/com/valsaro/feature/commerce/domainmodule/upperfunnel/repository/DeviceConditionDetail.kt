package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import kotlinx.collections.immutable.ImmutableList

/**
 * Represents details of a device condition.
 *
 * @property header a header describing details about a device condition
 * @property description a description describing details about a device condition
 */
data class DeviceConditionDetail(val header: String, val description: ImmutableList<Paragraph>)
