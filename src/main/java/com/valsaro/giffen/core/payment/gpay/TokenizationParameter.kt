package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

/**
 * Parameters of a DIRECT tokenization: the protocol version and the gateway's public key, which
 * TokenizationSpecification carries in the payment data request.
 */
@Serializable
data class TokenizationParameter(
    var protocolVersion: ProtocolVersion,
    var publicKey: String
)
