/*
 * Tokenization types, with DIRECT as the only constant; it is serialized under its name by
 * default.
 */
package com.valsaro.giffen.core.payment.gpay

enum class TokenizationType {
    DIRECT
}
