/*
 * Holds pre-authentication settings, such as toasts, permission-prompt texts, care phone numbers
 * and page or skill ids, as one serializable data class in which every localized text is a
 * LanguageModel.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so the generated serializer treats each key as
 * optional and decodes an absent key as null instead of failing.
 */
@Serializable
data class PreAuthenticationConfigDto(
    val enabled: Boolean? = null,
    val authErrorToast: LanguageModel? = null,
    val authSuccessToast: LanguageModel? = null,
    val customerCarePhoneNumbers: List<String>? = null,
    val localPermissionContent: LanguageModel? = null,
    val localPermissionContentTitle: LanguageModel? = null,
    val localPermissionMaybeLaterButtonText: LanguageModel? = null,
    val localPermissionSubTitle: LanguageModel? = null,
    val localPermissionTitle: LanguageModel? = null,
    val localPermissionTurnOnButtonText: LanguageModel? = null,
    val notificationTitle: LanguageModel? = null,
    val notificationTtl: Int? = null,
    val permissionErrorToast: LanguageModel? = null,
    val permissionSuccessToast: LanguageModel? = null,
    val preAuthPageId: String? = null,
    val preAuthSkillId: String? = null
)
