/*
 * Three barcode kinds; any `when` over it must cover each.
 */
package com.valsaro.coredata.inspectororange.model

enum class BarcodeType {
    IMEI,
    EID,
    SIM
}
