/*
 * Pairs a list of profile addresses with a list of notifications.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

data class Addresses(val addresses: List<ProfileAddress>, val notifications:List<ProfileNotification>)
