/*
 * String qualifiers that name Koin definitions sharing a type, such as the two StateFlow
 * registrations.
 */
package com.valsaro.cardengine.datarepository.di

object KoinConstants {
    const val DAT_FLOW = "dat_flow"
    const val APIGEE_CLIENT_KEY_FLOW = "apigee_client_key_flow"
    const val APIGEE = "apigee"
    const val CLIENT_VERSION = "client_version"
    const val CLIENT_NAME = "client_name"
    const val ACCESS_TOKEN = "access_token"
    const val INTERACTION_ID = "interaction_id"
}
