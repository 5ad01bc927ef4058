/*
 * Reports whether a UUID's string form matches the given regex, which must cover the whole string,
 * not just part of it.
 */
@file:JvmName("AsdkUUIDKt")

package com.valsaro.commonssdk.utils

import java.util.UUID
import java.util.regex.Pattern

fun UUID.matches(regex: String) = toString().matches(
    Pattern.compile(regex).toRegex()
)
