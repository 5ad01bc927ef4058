/*
 * Pairs each contact channel with a string value; two entries carry Spanish labels.
 */
package com.valsaro.coredata.profile.marketingcommunication

enum class ChannelName(val value: String) {
    EMAIL("Email"),
    SMS("SMS"),
    PHONE("Phone"),
    EMAIL_SPANISH("Correo electrónico"),
    PHONE_SPANISH("Teléfono")
}
