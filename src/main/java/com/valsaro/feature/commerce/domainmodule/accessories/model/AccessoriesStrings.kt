/*
 * Holds a fixed English label as a read-only property on each instance.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

class AccessoriesStrings {
    val reviewCartLabel = "Review cart"
}
