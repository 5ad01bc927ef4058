package com.valsaro.pr.mytmobile.login.models

import kotlinx.serialization.Serializable

/**
 * One account of the id token's "ent" claim: its id (the BAN), type "t", roles "r", type and
 * sub type "tst", and its lines. Every field is optional, so missing keys decode as null.
 */
@Serializable
data class Acct(
    val id: String? = null,
    val t: String? = null,
    val r: String? = null,
    val tst: String? = null,
    val lines: List<Line>? = null,
)
