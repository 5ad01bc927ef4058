/*
 * Texts for the permission dialog: styled headings and body, plain button labels, and error and
 * success toast messages.
 */
package com.valsaro.pr.mytmobile.preauthentication.ui

import android.text.Spanned

data class PreAuthPermissionText(
    val title: Spanned,
    val subTitle: Spanned,
    val contentTitle: Spanned,
    val content: Spanned,
    val acceptButtonText: String,
    val maybeLaterButton: String,
    val errorToast: String,
    val successToast: String
)
