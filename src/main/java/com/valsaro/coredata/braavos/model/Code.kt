/*
 * Code enum; its one entry, CREDIT, carries the string "CREDIT".
 */
package com.valsaro.coredata.braavos.model

enum class Code(val value: String) {
    CREDIT("CREDIT"),
}
