/*
 * Serializable size entry; no field has a default, so decoding needs all three.
 */
package com.valsaro.giffen.core.aem.model.appcommon.account

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSize(
    val sizeType: String,
    val sizeTitle: String,
    val sizeValue: String
){

}
