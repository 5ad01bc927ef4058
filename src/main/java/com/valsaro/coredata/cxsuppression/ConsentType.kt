/*
 * Lists the kinds of consent; CxRecording is the only one defined.
 */
package com.valsaro.coredata.cxsuppression

enum class ConsentType {
    CxRecording
}
