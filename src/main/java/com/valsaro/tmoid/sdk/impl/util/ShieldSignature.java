/*
 * Signs HTTPS requests with HMAC-SHA256 and attaches the result as headers. addShieldHeaders
 * hashes the payload and builds a map with length, hash, date, device surrogate, JSON content
 * type, host and any extra headers. It passes that map to getAuthorisationHeaderValue, which
 * builds a canonical request from method, path, query and the sorted headers. That request is
 * hashed with getHashSHA256FromString and MACed with the key. The headers then go onto the
 * connection through addHeaders, so all of this must run before the connection connects.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.net.ssl.HttpsURLConnection;

public class ShieldSignature {

    public static final String X_TMO_CONTENT_LENGTH = "x-tmo-content-length";
    public static final String X_TMO_CONTENT_SHA256 = "x-tmo-content-sha256";
    public static final String X_TMO_DATE = "x-tmo-date";
    public static final String X_TMO_DEVICE_SURROGATE = "x-tmo-device-surrogate";
    public static final String CONTENT_TYPE = "content-type";
    public static final String HOST = "host";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String HMAC_SHA256 = "HmacSHA256";
    public static final String UTF_8 = "UTF-8";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String SLASH = "/";
    public static final String COLON = ":";
    public static final String SEMICOLON = ";";
    public static final String SIGNATURE = ",Signature=";
    public static final String SIGNATURE_HEADERS = " SignedHeaders=";
    public static final String MESSAGE_DIGEST_ALGORITHM = "SHA-256";
    public static final String SIGNATURE_ALGORITHM_AND_VERSION = "TMO1-HMAC-SHA256";
    /**
     * Separates the fields of the canonical request and ends each canonical header entry.
     */
    public static final char LINE_END = '\n';
    /**
     * Indexed by a nibble value from 0 to 15 to give its lower-case hex digit.
     */
    public static final char[] DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final Pattern ENCODED_CHARACTERS_PATTERN;
    static {
        ENCODED_CHARACTERS_PATTERN = Pattern.compile(
                Pattern.quote("+")
                        + "|"
                        + Pattern.quote("*")
                        + "|"
                        + Pattern.quote("%7E")
                        + "|"
                        + Pattern.quote("%2F"));
    }

    /**
     * Adds each entry with addRequestProperty, which appends to, rather than replaces, an existing
     * value for the same key. A null map leaves the connection unchanged. URLConnection refuses
     * request properties once connected, so this must run before that.
     */
    public static HttpsURLConnection addHeaders(HttpsURLConnection connection, Map<String, String> headers) {

        if(headers != null) {
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                connection.addRequestProperty((String) pair.getKey(), (String) pair.getValue());
            }
        }
        return connection;
    }

    /**
     * Returns the same connection with six headers added: length, SHA-256, date, device surrogate,
     * content type and Authorization. time and deviceSurrogate must not be null, since every
     * signed header value is trimmed. A null payload is signed as an empty body, with the SHA-256
     * of "" and length "0".
     */
    public static HttpsURLConnection addShieldHeaders(HttpsURLConnection connection, String method, SecretKey key, String deviceSurrogate, String payload, String time, Map<String,String> otherHeaders) throws AgentException {
        String contentSHA;
        String contentLength;
        if(payload != null) {
            // Lower-case hex padded to 64 characters.
            contentSHA = getHash(ShieldSignature.HashAlgorithm.SHA256, payload);
            // This is the count of UTF-8 bytes, so it matches the body length.
            contentLength = Long.toString((long)payload.getBytes(Charset.forName(UTF_8)).length);
        } else{
            contentSHA = getHash(ShieldSignature.HashAlgorithm.SHA256, "");
            contentLength = "0";
        }
        Map<String,String> headers = new HashMap();
        headers.put(X_TMO_CONTENT_LENGTH, contentLength);
        headers.put(X_TMO_CONTENT_SHA256, contentSHA);
        headers.put(X_TMO_DATE, time);
        headers.put(X_TMO_DEVICE_SURROGATE, deviceSurrogate);
        headers.put(CONTENT_TYPE, CONTENT_TYPE_JSON);
        headers.put(HOST, connection.getURL().getHost());
        // Extra headers are merged after the standard ones, so an entry with exactly the same key
        // replaces a standard value in what gets signed.
        if(otherHeaders != null) {
            Iterator it = otherHeaders.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                headers.put((String) pair.getKey(), (String) pair.getValue());
            }
        }
        String signature = getAuthorisationHeaderValue(connection, key,  method, headers);
        // A fresh map holds only the headers sent here. Host and otherHeaders take part in the
        // signature but are not added to the connection by this method.
        headers = new HashMap<>();
        headers.put(X_TMO_CONTENT_LENGTH, contentLength);
        headers.put(X_TMO_CONTENT_SHA256, contentSHA);
        headers.put(X_TMO_DATE, time);
        headers.put(X_TMO_DEVICE_SURROGATE, deviceSurrogate);
        headers.put(CONTENT_TYPE, CONTENT_TYPE_JSON);
        headers.put(AUTHORIZATION_HEADER, signature );
        addHeaders(connection, headers);
        return connection;
    }

    /**
     * Turns each byte into two hex characters, high nibble first. For example, byte 0xAB (-85)
     * masks to 0xA0 and shifts to 10 for 'a', then masks to 0x0B for 'b'. Masking before the
     * unsigned shift keeps negative bytes in range. An empty array gives an empty string.
     */
    public static String encodeHex(byte[] bytes) {
        final int nBytes = bytes.length;
        char[] result = new char[2*nBytes];

        int j = 0;
        for (int i=0; i<nBytes; i++) {
            // Char for top 4 bits
            result[j++] = DIGITS[(0xF0 & bytes[i]) >>> 4];
            // Bottom 4
            result[j++] = DIGITS[(0x0F & bytes[i])];
        }

        return new String(result).toLowerCase(Locale.getDefault());
    }

    /**
     * Returns "TMO1-HMAC-SHA256 SignedHeaders=<names>,Signature=<hex>". The canonical request is,
     * each on its own line: method, URL path, query (empty if none), one "name:value" line per
     * header, an empty line and the signed names. Its SHA-256 in hex follows the algorithm line,
     * and that string is MACed with key. Any change to order, case or separators changes the
     * signature.
     */
    public static String getAuthorisationHeaderValue(HttpsURLConnection connection, SecretKey key,  String method, Map<String,String> headers) throws AgentException {
        try {
            String canonicalURI = connection.getURL().getPath();
            String queryString = connection.getURL().getQuery();

            // TreeMap sorts the lower-cased names. Two keys that differ only in case collapse to
            // one, keeping whichever the HashMap iteration reaches last.
            TreeMap<String,String> headerToEncode = new TreeMap();
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                headerToEncode.put(((String) pair.getKey()).toLowerCase(Locale.getDefault()), (String) pair.getValue());
            }
            StringBuilder sbHeaders = new StringBuilder();
            StringBuilder sbSignedHeaders = new StringBuilder();
            it = headerToEncode.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                sbHeaders.append(getCanonicalHeadersEntry((String) pair.getKey(), (String) pair.getValue()));
                sbSignedHeaders.append((String) pair.getKey());
                // Semicolons go only between names, e.g. content-type;host;x-tmo-date, with no
                // trailing one.
                if (it.hasNext()) {
                    sbSignedHeaders.append(SEMICOLON);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(method);
            sb.append(LINE_END);
            sb.append(canonicalURI);
            sb.append(LINE_END);
            sb.append(queryString == null ? "" : queryString);
            sb.append(LINE_END);
            sb.append(sbHeaders.toString());
            sb.append(LINE_END);
            sb.append(sbSignedHeaders);
            sb.append(LINE_END);

            StringBuilder stringToCreateSignatureFrom = new StringBuilder(SIGNATURE_ALGORITHM_AND_VERSION + LINE_END);
            stringToCreateSignatureFrom.append(encodeHex(getHashSHA256FromString(sb.toString())));

            byte[] bytesToCreateSignatureFrom;
            Mac mac = Mac.getInstance(HMAC_SHA256);
            // Throws InvalidKeyException if the key does not suit HmacSHA256; that and a missing
            // algorithm are wrapped in AgentException.
            mac.init(key);
            bytesToCreateSignatureFrom = stringToCreateSignatureFrom.toString().getBytes(Charset.forName(UTF_8));
            String signature = encodeHex(mac.doFinal(bytesToCreateSignatureFrom));
            return SIGNATURE_ALGORITHM_AND_VERSION + SIGNATURE_HEADERS + sbSignedHeaders + SIGNATURE + signature;
        } catch (InvalidKeyException|NoSuchAlgorithmException e) {
            throw new AgentException(e);
        }
    }

    /**
     * Example: "X-TMO-Date" and " 123 " give "x-tmo-date:123\n". trim removes only outer
     * whitespace, and a null value throws NullPointerException.
     */
    public static String getCanonicalHeadersEntry(final String headerName, final String headerValue) {
        return headerName.toLowerCase(Locale.getDefault()) + COLON + headerValue.trim() + LINE_END;
    }

    /**
     * Hashes the UTF-8 bytes of message (null treated as "") and formats the digest as lower-case
     * hex padded to digestSize/4 characters, e.g. 256/4 = 64 for SHA-256. The padding restores
     * leading zeros that BigInteger drops, and signum 1 keeps the number non-negative. Any
     * failure, such as an unknown algorithm, becomes AgentException.
     */
    public static String getHash(ShieldSignature.HashAlgorithm hashAlgorithm, String message) throws AgentException {
        message = message == null ? "" : message;
        int strLength = hashAlgorithm.getDigestSize() / 4;
        String retVal;
        try {
            MessageDigest algorithm = MessageDigest.getInstance(hashAlgorithm.getName());
            byte[] messageDigest = algorithm.digest(message.getBytes(UTF_8));
            BigInteger number = new BigInteger(1, messageDigest);
            retVal = String.format("%0" + strLength + "x", new Object[]{number});
        } catch (Exception e) {
            throw new AgentException(e);
        }
        return retVal;
    }

    /**
     * Returns the raw 32-byte SHA-256 of the message's UTF-8 bytes. A null message fails inside
     * the try and ends as AgentException.
     */
    public static byte[] getHashSHA256FromString(String message) throws AgentException {
        try {
            MessageDigest digest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
            digest.update(message.getBytes(UTF_8));
            return digest.digest();
        } catch (Exception e) {
            throw new AgentException(e);
        }
    }

    /**
     * Pairs each JCA algorithm name with its digest size in bits; getHash uses the size to pad its
     * hex output.
     */
    public enum HashAlgorithm {
        SHA1("SHA-1", 160),
        SHA256("SHA-256", 256),
        SHA384("SHA-384", 384),
        SHA512("SHA-512", 512);

        public final String algorithmName;
        public final int digestSize;

        HashAlgorithm(String algorithmName, int digestSize) {
            this.algorithmName = algorithmName;
            this.digestSize = digestSize;
        }

        /**
         * The digest size of a given hashing algorithm, in bits.
         *
         * @return The digest size, in bits.
         */
        public int getDigestSize() {
            return digestSize;
        }

        /**
         * The name under which the hash algorithm is registered.
         *
         * @return The name of the hash algorithm.
         */
        public String getName() {
            return algorithmName;
        }
    }
}
