/*
 * Six mutable text fields with a generated kotlinx.serialization serializer; since none has a
 * default, decoding needs all six present.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

@Serializable
data class CompletedAEMContent(
    var title: String,
    var description: String,
    var description2: String,
    var ctaText: String,
    var surveyLabelText: String,
    var surveyLinkText: String
)
