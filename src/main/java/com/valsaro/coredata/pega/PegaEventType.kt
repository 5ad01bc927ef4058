/*
 * The two event kinds, Viewed and Clicked, that a PegaEvent carries.
 */
package com.valsaro.coredata.pega

enum class PegaEventType {
    Viewed, Clicked
}
