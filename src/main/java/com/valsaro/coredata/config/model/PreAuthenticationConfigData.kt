/*
 * Holds pre-authentication settings in one serializable record: an enabled flag, localized
 * LanguageModel texts for toasts, permission prompts and a notification, customer care numbers, a
 * notification TTL, and page and skill identifiers.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value or a nullable type, so decoding fails unless every field is
 * present with a non-null value.
 */
@Serializable
data class PreAuthenticationConfigData(
    val enabled: Boolean,
    val authErrorToast: LanguageModel,
    val authSuccessToast: LanguageModel,
    val customerCarePhoneNumbers: List<String>,
    val localPermissionContent: LanguageModel,
    val localPermissionContentTitle: LanguageModel,
    val localPermissionMaybeLaterButtonText: LanguageModel,
    val localPermissionSubTitle: LanguageModel,
    val localPermissionTitle: LanguageModel,
    val localPermissionTurnOnButtonText: LanguageModel,
    val notificationTitle: LanguageModel,
    val notificationTtl: Int,
    val permissionErrorToast: LanguageModel,
    val permissionSuccessToast: LanguageModel,
    val preAuthPageId: String,
    val preAuthSkillId: String
)
