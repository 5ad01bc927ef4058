/*
 * Builds the signed proof-of-possession token as a three-part JWT string from the two stored
 * values, ehts and edts. getJwt reads the current time in whole seconds and writes a JSON body
 * with iat, exp (iat plus the TTL), ehts and edts. It joins the encoded header and body with a
 * dot, signs those bytes with SHA256withRSA using the private key from RsaKeyPairHelper, and
 * appends the encoded signature. The encode helper produces every one of the three parts. Any
 * JSON, security or crypto failure becomes an AgentException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;
import android.util.Base64;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RsaKeyPairHelper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proof-of-possession token of a DAT request: a JWT (RS256, signed with the device's RSA key)
 * whose body names the signed headers (ehts) and the hash over them and the query or body (edts),
 * with its issue and expiry time.
 */
public class DatPop {
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    /**
     * Lifetime in seconds added to iat, so a token issued at 1000 carries exp 87400, one day
     * later.
     */
    public static final long POP_TOKEN_TTL_SECONDS = 86400L;
    public static final String HEADER = "{ \"typ\": \"JWT\",\n\"alg\": \"RS256\" }";

    public final String ehts;
    public final String edts;

    public DatPop(String ehts, String edts) {
        this.ehts = ehts;
        this.edts = edts;
    }

    public String getJwt(Context context) throws AgentException {
        try {
            // Treats timeNow as milliseconds and converts it to seconds; integer division drops
            // the remainder, so 1999 ms becomes 1.
            long now = AgentService.timeManager.timeNow() / 1000;
            JSONObject body = new JSONObject();
            body.put("iat", now);
            body.put("exp", now + POP_TOKEN_TTL_SECONDS);
            body.put("ehts", ehts);
            body.put("edts", edts);
            // The signature covers exactly these header-dot-body bytes, so neither part may change
            // after this line or the token will not verify.
            String signingInput = encode(HEADER.getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(body.toString().getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(new RsaKeyPairHelper().getDevicePrivatekKey(context));
            signature.update(signingInput.getBytes(StandardCharsets.UTF_8));
            return signingInput + "." + encode(signature.sign());
        } catch (JSONException | GeneralSecurityException | CryptoException e) {
            throw new AgentException("unable to build the PoP token", e);
        }
    }

    public static String encode(byte[] bytes) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', NO_WRAP keeps the output on one line,
        // and NO_PADDING drops the trailing '=' characters; all three keep each part fit for a
        // dot-joined token.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
