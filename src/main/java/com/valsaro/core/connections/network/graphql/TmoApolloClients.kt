/*
 * Names the five Apollo client kinds as plain constants without values.
 */
package com.valsaro.core.connections.network.graphql

enum class TmoApolloClients {
    COMMERCE,
    PAYMENTS,
    NAVIGATION,
    HOME,
    LAUNCH
}
