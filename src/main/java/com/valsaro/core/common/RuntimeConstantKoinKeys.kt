/*
 * Names the keys under which application and device details are passed as Koin request parameters.
 */
package com.valsaro.core.common

/**
 * Koin request parameter keys
 */
object RuntimeConstantKoinKeys {

    const val APPLICATION_ID = "APPLICATION_ID"
    const val OS_NAME = "OS_NAME"
    const val VERSION_NAME = "VERSION_NAME"
    const val OS_VERSION = "OS_VERSION"
    const val BUILD_ID = "BUILD_ID"
    const val MANUFACTURER = "MANUFACTURER"
    const val MODEL = "MODEL"
}
