/*
 * Turns an optional pre-authentication config DTO into a complete data object in which no field is
 * null. Each DTO field that is present is copied, and each one that is missing falls back to a
 * built-in default. Defaults are applied field by field, so a partial DTO keeps the values it sets
 * and takes defaults for the rest. User-facing text defaults come as English and Spanish pairs
 * inside LanguageModel.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * The input type is nullable, so a missing DTO can be passed straight in instead of being checked
 * by the caller.
 */
object PreAuthenticationConfigMapper : Mapper<PreAuthenticationConfigDto?, PreAuthenticationConfigData> {
    /**
     * A null input makes every `input?.x` expression evaluate to null, so the result is built
     * entirely from defaults, and `enabled` comes out true. For example, a DTO that sets only
     * `enabled = false` produces a disabled config that still carries all the default text and
     * numbers.
     */
    override fun map(input: PreAuthenticationConfigDto?): PreAuthenticationConfigData {
        // The `?:` operator only replaces null. An empty list or empty string coming from the DTO
        // is kept unchanged, and a supplied phone list replaces the default list entirely rather
        // than being merged with it. The page ID and skill ID both fall back to the same literal.
        return PreAuthenticationConfigData(
            enabled = input?.enabled ?: true,
            authErrorToast = input?.authErrorToast ?: LanguageModel(
                en = "We had a problem confirming your fingerprint, your call will still be connected to care.",
                es = "Tuvimos un problema al confirmar tu huella dactilar, tu llamada todavía se conectará con asistencia.",
            ),
            authSuccessToast = input?.authSuccessToast ?: LanguageModel(
                en = "ID Verified. Connecting to Care.",
                es = "Identificación verificada. Conectando con Asistencia.",
            ),
            customerCarePhoneNumbers = input?.customerCarePhoneNumbers ?: listOf(
                "611",
                "18005550100",
                "8005550100",
                "18005550101",
                "8005550101",
                "18005550102",
                "8005550102",
                "5055550103"
            ),
            localPermissionContent = input?.localPermissionContent ?: LanguageModel(
                en = "<b>Scan</b> your fingerprint or face when prompted.\n\n<b>Chat</b> with Customer Care without needing your PIN/Passcode.",
                es = "<b>Escanea</b> tu huella digital o tu rostro cuando se te pida.\n\n<b>Chatea</b> con Asistencia al cliente sin necesidad de tu PIN o contraseña.",
            ),
            localPermissionContentTitle = input?.localPermissionContentTitle ?: LanguageModel(
                en = "When calling 611",
                es = "Cuando llames al 611",
            ),
            localPermissionMaybeLaterButtonText = input?.localPermissionMaybeLaterButtonText ?: LanguageModel(
                en = "Maybe later",
                es = "Quizás más tarde",
            ),
            localPermissionSubTitle = input?.localPermissionSubTitle ?: LanguageModel(
                en = "Next time you call Customer Care, use fingerprint or face ID to verify your identity.",
                es = "La próxima vez que llames a Asistencia al cliente, usa tu huella digital o tu rostro para verificar tu identidad.",
            ),
            localPermissionTitle = input?.localPermissionTitle ?: LanguageModel(
                en = "Use your fingerprint or face in place of your PIN.",
                es = "Usa tu huella digital o tu rostro en vez de tu PIN.",
            ),
            localPermissionTurnOnButtonText = input?.localPermissionTurnOnButtonText ?: LanguageModel(
                en = "Turn on",
                es = "Activar",
            ),
            notificationTitle = input?.notificationTitle ?: LanguageModel(
                en = "Tap here to skip the PIN on your Care call.",
                es = "Toca aquí para omitir el PIN en tu llamada a Asistencia.",
            ),
            notificationTtl = input?.notificationTtl ?: 30000,
            permissionErrorToast = input?.permissionErrorToast ?: LanguageModel(
                en = "Please try again later.",
                es = "Inténtalo de nuevo más tarde.",
            ),
            permissionSuccessToast = input?.permissionSuccessToast ?: LanguageModel(
                en = "You're all set.",
                es = "Todo listo.",
            ),
            preAuthPageId = input?.preAuthPageId ?: "BIO_PREAUTH",
            preAuthSkillId = input?.preAuthSkillId ?: "BIO_PREAUTH",
        )
    }
}
