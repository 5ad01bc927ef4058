/*
 * Runtime-retained Moshi qualifier that routes String values to RawJsonAdapter.
 */
package com.valsaro.logrecorder.services.utils

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RawJson
