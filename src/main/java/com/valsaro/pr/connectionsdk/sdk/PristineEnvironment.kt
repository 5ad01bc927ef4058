package com.valsaro.pr.connectionsdk.sdk

/**
 * The pristine test labs a configuration can point at; the debug settings store one by position.
 */
enum class PristineEnvironment {
    QLAB01,
    PLAB01,
    ILAB01,
    QLAB06,
    QLAB07
}
