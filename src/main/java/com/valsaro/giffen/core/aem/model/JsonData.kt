package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

// whole json data , mapped to object using data class
@Serializable
data class JsonData(
    val content: List<ContentData>?=null,
    val nodeType: String?=null
)
