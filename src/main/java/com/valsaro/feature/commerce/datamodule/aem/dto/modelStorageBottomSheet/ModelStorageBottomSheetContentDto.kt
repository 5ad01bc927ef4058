/*
 * Decodes the trade-in model and storage sheet and converts it with toModel into the domain
 * ModelStorageBottomSheetContent. No field has a default, so a missing label or list fails
 * decoding.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.modelStorageBottomSheet

import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.ModelStorageBottomSheetContent
import com.valsaro.feature.commerce.domainmodule.aem.model.modelStorageBottomSheet.Title
import kotlinx.serialization.Serializable

/**
 * AEM labels of the trade-in model and storage bottom sheet, with the model and storage choices
 * for iPhone and Android.
 */
@Serializable
data class ModelStorageBottomSheetContentDto(
    val modelTitle: String,
    val storageSizeTitle: String,
    val iPhoneLabel: String,
    val androidLabel: String,
    val screenTitle: String,
    val iPhoneModel: List<TitleDto>,
    val iPhoneStorage: List<TitleDto>,
    val androidModel: List<TitleDto>,
    val androidStorage: List<TitleDto>
)

/**
 * Labels pass through as they are. Each TitleDto list becomes a Title list of equal length and
 * order, reading only title; for example, two storage entries give two Title values, and an empty
 * list stays empty.
 */
fun ModelStorageBottomSheetContentDto.toModel(): ModelStorageBottomSheetContent {
    return ModelStorageBottomSheetContent(
        modelTitle = modelTitle,
        storageSizeTitle = storageSizeTitle,
        iPhoneLabel = iPhoneLabel,
        androidLabel = androidLabel,
        screenTitle = screenTitle,
        iPhoneModel = iPhoneModel.map { Title(it.title) },
        iPhoneStorage = iPhoneStorage.map { Title(it.title) },
        androidModel = androidModel.map { Title(it.title) },
        androidStorage = androidStorage.map { Title(it.title) }
    )
}
