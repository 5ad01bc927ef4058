/*
 * Holds one action parsed by Gson, with snake_case keys mapped through SerializedName. Parcelize
 * generates the Parcelable code so the action can be put into a Bundle or Intent.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from renaming the fields that Gson matches by name.
 */
@Keep
@Parcelize
data class Action(
    val action: String,
    @SerializedName("auth_methods")
    val authMethods: List<String> = listOf(),
    val email: String,
    @SerializedName("is_captcha_required")
    val isCaptchaRequired: String,
    val msisdns: List<Msisdn> = listOf(),
    @SerializedName("security_questions")
    val securityQuestions: List<SecurityQuestion> = listOf(),
    @SerializedName("user_preferred_auth_methods")
    val userPreferredAuthMethods: List<String> = listOf()
) : Parcelable
