package com.valsaro.feature.commerce.presentationmodule.components

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Two-letter codes of the states and territories an address may name, in alphabetical order of
 * the codes.
 */
val usStateAbbreviations: ImmutableList<String> = persistentListOf(
    "AK", "AL", "AR", "AS", "AZ", "CA", "CO", "CT", "DC", "DE", "FL", "GA", "GU", "HI", "IA", "ID",
    "IL", "IN", "KS", "KY", "LA", "MA", "MD", "ME", "MI", "MN", "MO", "MP", "MS", "MT", "NC", "ND",
    "NE", "NH", "NJ", "NM", "NV", "NY", "OH", "OK", "OR", "PA", "PR", "RI", "SC", "SD", "TN", "TX",
    "UT", "VA", "VI", "VT", "WA", "WI", "WV", "WY",
)

@JvmName("usStateAbbreviationList")
fun getUsStateAbbreviations(): ImmutableList<String> = usStateAbbreviations
