/*
 * Parses an EAP-Request/AKA-Challenge once in the constructor, keeping its identifier, RAND and
 * AUTN. It later turns the card's AUTHENTICATE answer into the EAP-Response. buildResponse picks
 * one of three answers: AT_RES with an HMAC-SHA1 AT_MAC keyed by K_aut, a synchronisation failure
 * carrying AT_AUTS, or an authentication reject with no attributes. deriveKAut hashes the identity
 * with IK and CK and expands that master key through prf, whose rounds call g; packet writes the
 * shared header.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.AUTN_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_ATTR_TYPE_AT_AUTN;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_ATTR_TYPE_AT_AUTS;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_ATTR_TYPE_AT_MAC;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_ATTR_TYPE_AT_RAND;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_ATTR_TYPE_AT_RES;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_CODE_RESPONSE;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_PACHET_SUBTYPE_AKA_CHALLENGE;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_PACHET_TYPE_AKA;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EAP_PACKET_AKA_HEADER_SIZE;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.EMSK_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.K_AUT_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.K_ENCR_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MAC_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MASK_0xFF;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MSK_LENGTH;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.RAND_LENGTH;

import com.valsaro.tmoid.helperlib.sit.eap.EapAkaUtil;
import com.valsaro.tmoid.helperlib.sit.icc.IccAkaAuthResponse;
import com.valsaro.tmoid.helperlib.sit.icc.IccUtil;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * EAP-AKA (RFC 4187) for the SIT server's 3GPP authentication: reads RAND and AUTN from an
 * EAP-Request/AKA-Challenge and builds the EAP-Response from the card's answer (AT_RES with
 * AT_MAC, or AT_AUTS on a synchronisation failure, or an authentication reject).
 */
public class EapAkaChallenge {
    public static final int SUBTYPE_AUTHENTICATION_REJECT = 2;
    public static final int SUBTYPE_SYNCHRONIZATION_FAILURE = 4;
    /**
     * RFC 4187 AUTS is 14 bytes. Together with the type and length bytes it fills an attribute of
     * exactly four 4-byte words.
     */
    public static final int AUTS_LENGTH = 14;

    public final int identifier;
    public byte[] rand;
    public byte[] autn;

    public EapAkaChallenge(byte[] request) {
        // Type and subtype sit in bytes 4 and 5, after the code, the identifier and two length
        // bytes. A packet shorter than the header, or of another type or subtype, is rejected.
        if (request.length < EAP_PACKET_AKA_HEADER_SIZE
                || (request[4] & MASK_0xFF) != EAP_PACHET_TYPE_AKA
                || (request[5] & MASK_0xFF) != EAP_PACHET_SUBTYPE_AKA_CHALLENGE) {
            throw new IllegalArgumentException("not an EAP-AKA challenge");
        }
        identifier = request[1] & MASK_0xFF;
        int offset = EAP_PACKET_AKA_HEADER_SIZE;
        while (offset + 2 <= request.length) {
            int type = request[offset] & MASK_0xFF;
            // Attribute lengths count 4-byte words, so a length byte of 5 means 20 bytes.
            int length = (request[offset + 1] & MASK_0xFF) * 4;
            // A zero length would leave offset unchanged and loop forever, and an overrunning
            // length points past the packet, so either one ends parsing. Attributes already read
            // are kept.
            if (length == 0 || offset + length > request.length) {
                break;
            }
            if (type == EAP_ATTR_TYPE_AT_RAND) {
                // The value starts after the type, the length and two reserved bytes. A repeated
                // attribute overwrites the earlier one.
                rand = Arrays.copyOfRange(request, offset + 4, offset + 4 + RAND_LENGTH);
            } else if (type == EAP_ATTR_TYPE_AT_AUTN) {
                autn = Arrays.copyOfRange(request, offset + 4, offset + 4 + AUTN_LENGTH);
            }
            offset += length;
        }
        if (rand == null || autn == null) {
            throw new IllegalArgumentException("AT_RAND or AT_AUTN missing");
        }
    }

    /**
     * The EAP-Response for the card's answer to this challenge.
     */
    public byte[] buildResponse(String identity, IccAkaAuthResponse auth) throws GeneralSecurityException {
        if (auth != null && auth.isSuccess()) {
            byte[] res = IccUtil.hexToBytes(auth.getRes());
            // RES is padded up to a multiple of 4 bytes. A 5-byte RES gives (5 + 3) / 4 * 4 = 8,
            // and the length byte below becomes (4 + 8) / 4 = 3.
            int paddedRes = (res.length + 3) / 4 * 4;
            ByteArrayOutputStream attributes = new ByteArrayOutputStream();
            attributes.write(EAP_ATTR_TYPE_AT_RES);
            attributes.write((4 + paddedRes) / 4);
            // These two bytes hold the real RES length in bits, as RFC 4187 specifies, so the
            // padding is not counted.
            attributes.write(EapAkaUtil.intToByteArray(EapAkaUtil.bytesToBitsLength(res.length), 2), 0, 2);
            attributes.write(Arrays.copyOf(res, paddedRes), 0, paddedRes);
            // attributes.size() is now the size of AT_RES. Adding the header and the 4 bytes of
            // AT_MAC type, length and reserved points at the MAC value.
            int macOffset = EAP_PACKET_AKA_HEADER_SIZE + attributes.size() + 4;
            attributes.write(EAP_ATTR_TYPE_AT_MAC);
            attributes.write(5);
            attributes.write(new byte[2 + MAC_LENGTH], 0, 2 + MAC_LENGTH);
            byte[] packet = packet(EAP_PACHET_SUBTYPE_AKA_CHALLENGE, attributes.toByteArray());
            byte[] kAut = deriveKAut(identity, IccUtil.hexToBytes(auth.getIk()), IccUtil.hexToBytes(auth.getCk()));
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(kAut, "HmacSHA1"));
            // The HMAC runs over the whole packet while the MAC value is still zero, and then
            // MAC_LENGTH bytes of the digest are copied into that spot, as RFC 4187 defines
            // AT_MAC.
            System.arraycopy(hmac.doFinal(packet), 0, packet, macOffset, MAC_LENGTH);
            return packet;
        }
        // This is checked only after success, so an answer that holds both RES and AUTS is treated
        // as a success.
        if (auth != null && auth.isSyncFailure()) {
            byte[] auts = IccUtil.hexToBytes(auth.getAuts());
            ByteArrayOutputStream attributes = new ByteArrayOutputStream();
            attributes.write(EAP_ATTR_TYPE_AT_AUTS);
            attributes.write(4);
            // copyOf truncates a longer AUTS and zero-pads a shorter one, keeping the attribute at
            // its declared 16 bytes.
            attributes.write(Arrays.copyOf(auts, AUTS_LENGTH), 0, AUTS_LENGTH);
            return packet(SUBTYPE_SYNCHRONIZATION_FAILURE, attributes.toByteArray());
        }
        // Reached for a null answer or for one with neither RES nor AUTS.
        return packet(SUBTYPE_AUTHENTICATION_REJECT, new byte[0]);
    }

    public byte[] packet(int subtype, byte[] attributes) {
        int length = EAP_PACKET_AKA_HEADER_SIZE + attributes.length;
        byte[] packet = new byte[length];
        packet[0] = (byte) EAP_CODE_RESPONSE;
        // Echoing the request's identifier lets the peer pair this response with its challenge.
        packet[1] = (byte) identifier;
        System.arraycopy(EapAkaUtil.intToByteArray(length, 2), 0, packet, 2, 2);
        packet[4] = (byte) EAP_PACHET_TYPE_AKA;
        packet[5] = (byte) subtype;
        System.arraycopy(attributes, 0, packet, EAP_PACKET_AKA_HEADER_SIZE, attributes.length);
        return packet;
    }

    /**
     * K_aut from MK = SHA1(Identity|IK|CK) through the FIPS 186-2 PRF (RFC 4187 section 7).
     */
    public static byte[] deriveKAut(String identity, byte[] ik, byte[] ck) throws GeneralSecurityException {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(identity.getBytes(StandardCharsets.UTF_8));
        sha1.update(ik);
        sha1.update(ck);
        // The PRF output is laid out as K_encr, K_aut, MSK, EMSK, and only the K_aut slice is
        // returned.
        byte[] keys = prf(sha1.digest(), K_ENCR_LENGTH + K_AUT_LENGTH + MSK_LENGTH + EMSK_LENGTH);
        return Arrays.copyOfRange(keys, K_ENCR_LENGTH, K_ENCR_LENGTH + K_AUT_LENGTH);
    }

    public static byte[] prf(byte[] mk, int length) {
        // Each round follows FIPS 186-2 with b = 160: w = G(XKEY), then XKEY = (1 + XKEY + w) mod
        // 2^160. Each round adds 20 bytes, so a request for 50 bytes runs three rounds and drops
        // the last 10.
        BigInteger modulus = BigInteger.ONE.shiftLeft(160);
        // Signum 1 reads MK as unsigned, so a leading byte of 0x80 or more does not make it
        // negative.
        BigInteger xkey = new BigInteger(1, mk);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (out.size() < length) {
            byte[] w = g(toBytes20(xkey));
            out.write(w, 0, w.length);
            xkey = xkey.add(BigInteger.ONE).add(new BigInteger(1, w)).mod(modulus);
        }
        return Arrays.copyOf(out.toByteArray(), length);
    }

    public static byte[] toBytes20(BigInteger value) {
        // toByteArray may add a leading sign byte, giving 21 bytes, or return fewer than 20 bytes
        // for a small value. Keeping the low 20 bytes, left-padded with zeros, gives a fixed-width
        // XVAL.
        byte[] raw = value.toByteArray();
        byte[] out = new byte[20];
        int copy = Math.min(raw.length, 20);
        System.arraycopy(raw, raw.length - copy, out, 20 - copy, copy);
        return out;
    }

    /** The SHA-1 compression function over one zero-padded block, from the standard IV. */
    public static byte[] g(byte[] xval) {
        int[] h = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
        // The 20-byte XVAL is zero-padded to one 64-byte block without SHA-1 length padding, so
        // the result differs from a MessageDigest SHA-1 of the same bytes.
        byte[] block = Arrays.copyOf(xval, 64);
        int[] w = new int[80];
        for (int i = 0; i < 16; i++) {
            w[i] = ((block[4 * i] & 0xFF) << 24) | ((block[4 * i + 1] & 0xFF) << 16)
                    | ((block[4 * i + 2] & 0xFF) << 8) | (block[4 * i + 3] & 0xFF);
        }
        for (int i = 16; i < 80; i++) {
            w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
        }
        int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
        for (int i = 0; i < 80; i++) {
            int f;
            int k;
            if (i < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (i < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (i < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            // The compression function relies on int addition wrapping modulo 2^32.
            int temp = Integer.rotateLeft(a, 5) + f + e + k + w[i];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        // The final step adds the IV back into the working variables.
        int[] result = {h[0] + a, h[1] + b, h[2] + c, h[3] + d, h[4] + e};
        byte[] out = new byte[20];
        for (int i = 0; i < 5; i++) {
            System.arraycopy(EapAkaUtil.intToByteArray(result[i], 4), 0, out, 4 * i, 4);
        }
        return out;
    }
}
