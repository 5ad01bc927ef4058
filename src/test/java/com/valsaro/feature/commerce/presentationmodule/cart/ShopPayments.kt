package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.MakePaymentResponseDto
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The card services on this server; returns the payment service's base URL (the payment SDK's
 * endpoint). The payment service hands out its RSA public key and validates a card whose number
 * comes encrypted with it: a credit card, its type from the number's first digit (4 VISA, else
 * MASTERCARD), its method code from its last four digits. The shop's checkout takes a payment on such a card (the same key decrypts it)
 * unless the card is in [declined], which the processor answers 402 with its error.
 */
fun ShopServer.takeCards(declined: Set<String> = emptySet()): String {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val public = keys.public as RSAPublicKey
    fun b64(n: BigInteger) = Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
    fun decrypt(hex: String): String = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
        init(Cipher.DECRYPT_MODE, keys.private as RSAPrivateKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
    }
    on("/payments/public-key") {
        JsonObject(mapOf("publicKey" to JsonObject(mapOf("e" to JsonPrimitive(b64(public.publicExponent)), "kty" to JsonPrimitive("RSA"), "n" to JsonPrimitive(b64(public.modulus))))))
    }
    on("/payments/validate-payment-method") { r ->
        val card = ((r.body["paymentInstrumentList"] as JsonArray)[0] as JsonObject)["creditCard"] as JsonObject
        val number = decrypt(card.text("cardNumber"))
        JsonObject(mapOf(
            "cardType" to JsonPrimitive(if (number.startsWith("4")) "VISA" else "MASTERCARD"),
            "category" to JsonPrimitive("CREDIT"),
            "paymentMethodCode" to JsonPrimitive("PM-" + number.takeLast(4)),
            "status" to JsonPrimitive("VALID"),
        ))
    }
    answer("self-service-shop/v1/checkout/payment") { r ->
        val number = decrypt(r.body.text("cardNumber"))
        if (number in declined) ShopAnswer(402, filled(DabApiError.serializer().descriptor))
        else ShopAnswer(200, filled(MakePaymentResponseDto.serializer().descriptor, mapOf("payments[0].paymentId" to "PAY-" + r.body.text("cartId"))))
    }
    return baseUrl.substringBefore("dab-proxy/") + "payments/"
}

private fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.content.orEmpty()
