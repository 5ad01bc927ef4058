/*
 * Holds serializable screen labels plus separate model and storage option lists for iPhone and
 * Android, each entry wrapped as a Title.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Compose trusts this annotation, so these lists must never be mutated.
 */
@Immutable
@Serializable
data class ModelStorageBottomSheetContent(
    val modelTitle: String,
    val storageSizeTitle: String,
    val iPhoneLabel: String,
    val androidLabel: String,
    val screenTitle: String,
    val iPhoneModel: List<Title>,
    val iPhoneStorage: List<Title>,
    val androidModel: List<Title>,
    val androidStorage: List<Title>
)
