/*
 * Holds an access token with its type, time-to-live and scope. Equality, hashing and the text form
 * each cover all four fields, so two instances are equal exactly when every field matches.
 */
package carrier.token

import com.valsaro.datsdk.networkauthentication.model.TokenType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name means kotlinx.serialization writes and expects this model name rather than the
 * class's own name, including as the polymorphic type discriminator.
 */
@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.AccessToken")
class AccessToken2(
    val token: String,
    val tokenType: TokenType,
    val tokenTtl: Int,
    val scope: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessToken2) return false

        if (token != other.token) return false
        if (tokenType != other.tokenType) return false
        if (tokenTtl != other.tokenTtl) return false
        if (scope != other.scope) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so fields that
        // swap values give different hashes.
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + tokenTtl.hashCode()
        result = 31 * result + scope.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccessToken(token=$token, tokenType=$tokenType, tokenTtl=$tokenTtl, scope=$scope)"
    }
}
