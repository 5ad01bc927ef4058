/*
 * Serializable holder for a single title string decoded from content data.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.modelStorageBottomSheet

import kotlinx.serialization.Serializable

@Serializable
data class TitleDto(val title: String)
