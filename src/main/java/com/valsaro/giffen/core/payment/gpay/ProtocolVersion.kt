/*
 * Defines ECv2 as the only protocol version constant, so no other version value can be
 * represented.
 */
package com.valsaro.giffen.core.payment.gpay

enum class ProtocolVersion {
    ECv2
}
