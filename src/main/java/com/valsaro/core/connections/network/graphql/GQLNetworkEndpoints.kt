/*
 * Lists the GraphQL endpoint URLs for the mock, payments and payment-method search services.
 */
package com.valsaro.core.connections.network.graphql

/**
 * GQL Endpoints
 */
enum class GQLNetworkEndpoints(val url: String) {
    MOCK("http://10.0.2.2:4000"),
    PAYMENTS("https://payments-stg.example/unifiedservices/otp/v1/graphql"),
    SEARCH_PAYMENTS("https://search-payment-methods.example/cos/payment-methods/gql/v1/search")
}
