/*
 * Defines string key constants that share the commerce_ prefix through compile-time concatenation.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl

object CommerceEntities {

    const val COMMERCE_DATA = "commerce_"
    const val SHOPPING_SESSION = COMMERCE_DATA + "shopping_Session"
    const val PROMOTION_DETAILS = COMMERCE_DATA + "promotion_Session"
}
