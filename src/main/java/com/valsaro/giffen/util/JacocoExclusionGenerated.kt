/*
 * Runtime-retained marker annotation with no members that can be placed on functions, files,
 * classes, fields, constructors and properties.
 */
package com.valsaro.giffen.util

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.FILE,
    AnnotationTarget.CLASS,
    AnnotationTarget.FIELD,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY
)
internal annotation class JacocoExclusionGenerated
