/*
 * Lists the three repository sources, each with a display name.
 */
package com.valsaro.feature.commerce.di

enum class RepositoryOptionType(val optionName: String) {
    Fake("Local mocked data"),
    Wiremock("Wiremock data"),
    Real("Real data")
}
