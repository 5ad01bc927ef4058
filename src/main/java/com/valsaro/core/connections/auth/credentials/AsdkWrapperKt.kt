/*
 * Holds the acr claim value that is2FAAuthed compares the current token against.
 */
@file:JvmName("AsdkWrapperKt")

package com.valsaro.core.connections.auth.credentials

const val ACR2FA = "loa3"
