/*
 * Holds ID token claims as nullable fields, plus an audience list and a claim tree.
 */
package carrier.token

import java.util.Date
import java.util.HashMap

class IdTokenClaims(
    val issuer: String?,
    val subject: String?,
    val issuedAt: Date?,
    val expiresAt: Date?,
    val notBefore: Date?,
    val nonce: String?,
    aud: List<String?>,
    tree: HashMap<String, JsonElementHolder?>,
) {
    val audience: List<String?> = aud

    /**
     * The HashMap is only exposed through the read-only Map type and is not copied.
     */
    val tree: Map<String, JsonElementHolder?> = tree
}
