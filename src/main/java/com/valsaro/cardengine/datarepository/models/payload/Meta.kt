/*
 * Serializable value holding two required strings, lastKnown and source.
 */
package com.valsaro.cardengine.datarepository.models.payload

import kotlinx.serialization.Serializable

@Serializable
data class Meta(val lastKnown:String, val source:String)
