package com.valsaro.coredata.utils

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** Json Qualifier Annotation for moshi */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RawJson
