package com.valsaro.commonssdk.models

import androidx.annotation.Keep

/** A request the SDK sends: the endpoint's url, its headers and its body. */
@Keep
data class GeneralRequest(
    val url: String,
    val headers: HashMap<String, String>,
    val body: String
)
