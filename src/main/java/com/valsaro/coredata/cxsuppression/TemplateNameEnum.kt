/*
 * Defines two constants; valueOf lookups must match their names exactly, including case and
 * underscores.
 */
package com.valsaro.coredata.cxsuppression

enum class TemplateNameEnum {
    CxRecording_Update,
    CxRecording_Initial
}
