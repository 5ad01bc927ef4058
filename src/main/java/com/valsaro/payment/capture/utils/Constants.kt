/*
 * Holds the prepaid card type code and the fixed log messages used when required payment metadata,
 * a wallet ID or a nonce is missing, when a card type is unsupported, or when encrypting card,
 * account or CVV data with the downloaded RSA public key fails.
 */
package com.valsaro.payment.capture.utils

const val PREPAID_CARD_TYPE = "PD"
internal const val log_BankPayMetaDataNeeded: String = "BankPayMetadata is needed"
internal const val log_GuestPayMetaDataNeeded: String = "GuestPayMetadata is needed"
internal const val log_AuthCardPayMetaDataNeeded: String = "AuthCardPayMetadata is needed"
internal const val log_WalletIdNeeded: String = "Wallet Id is needed"
internal const val log_nonceNotReceived: String = "Null nonce received from network api."
internal const val log_cardTypeNotSupported: String = "Card type not supported"
internal const val log_cardNumberEncryptionFailed: String = "Unable to Encrypt User credit card number information with the Downloaded RSA Public key"
internal const val log_accountNumberEncryptionFailed: String = "Unable to Encrypt User account number information with the Downloaded RSA Public key"
internal const val log_cvvEncryptionFailed: String = "Unable to Encrypt CVV number with the Downloaded RSA Public key"
