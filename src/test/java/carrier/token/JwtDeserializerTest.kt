/*
 * Checks that JwtDeserializer, registered for IdTokenClaims, maps iat, exp and nbf to their own
 * Date fields, reading each as seconds: 100 becomes Date(100_000) in milliseconds.
 */
package carrier.token

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class JwtDeserializerTest {

    @Test
    fun eachDateClaimLandsInItsOwnField() {
        val gson = GsonBuilder().registerTypeAdapter(IdTokenClaims::class.java, JwtDeserializer()).create()
        val claims = gson.fromJson("""{"iss":"issuer","exp":300,"nbf":200,"iat":100}""", IdTokenClaims::class.java)
        assertEquals(Date(100_000), claims.issuedAt)
        assertEquals(Date(300_000), claims.expiresAt)
        assertEquals(Date(200_000), claims.notBefore)
    }
}
