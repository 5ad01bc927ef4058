/*
 * Holds a header and the selectable repository sources, defaulting to all three with real data
 * selected.
 */
package com.valsaro.feature.commerce.di

data class RepositoryOption(
    val header: String,
    val repositoryOptions: List<RepositoryOptionType> = listOf(
        RepositoryOptionType.Fake,
        RepositoryOptionType.Wiremock,
        RepositoryOptionType.Real
    ),
    val selectedRepositoryOption: RepositoryOptionType = RepositoryOptionType.Real
)
