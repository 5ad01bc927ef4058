/*
 * Holds one immutable set of configuration values: localized texts for a notification, toasts and
 * a permission screen, care phone numbers, a notification TTL, page and skill IDs and an enabled
 * flag, as a TmoModel.
 */
package com.valsaro.pr.mytmobile.preauthentication.config

import com.valsaro.pr.mytmobile.model.TmoModel
import com.valsaro.pr.mytmobile.payments.common.config.LanguageModel

/**
 * Every property is non-null and has no default, so each must be supplied; equals, hashCode and
 * copy compare and copy all sixteen.
 */
data class PreAuthentication(
    val customerCarePhoneNumbers: List<String>,
    val notificationTitle: LanguageModel,
    val notificationTtl: Long,
    val authErrorToast: LanguageModel,
    val authSuccessToast: LanguageModel,
    val permissionErrorToast: LanguageModel,
    val permissionSuccessToast: LanguageModel,
    val localPermissionTitle: LanguageModel,
    val localPermissionSubTitle: LanguageModel,
    val localPermissionContentTitle: LanguageModel,
    val localPermissionContent: LanguageModel,
    val localPermissionTurnOnButtonText: LanguageModel,
    val localPermissionMaybeLaterButtonText: LanguageModel,
    val preAuthPageId: String,
    val preAuthSkillId: String,
    val enabled: Boolean,
) : TmoModel()
