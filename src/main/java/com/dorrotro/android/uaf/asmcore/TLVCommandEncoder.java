/*
 * Recognizes the GetInfo command by its leading tag and builds the whole GetInfo response for a
 * single authenticator at index 0 from a kernel's info record. The response nests TLVs: an outer
 * GetInfo-response tag wraps a status code, the API version and one authenticator-info TLV. That
 * inner TLV holds the index, AAID, a packed metadata block, an optional content type, the
 * assertion scheme and the attestation type. Every tag, length and number is written little-endian
 * by writeShort and writeInt.
 */
package com.dorrotro.android.uaf.asmcore;

import com.dorrotro.android.client.asm.authenticator.KsUafAuthenticatorKernel;
import com.dorrotro.android.client.utils.Charsets;

import java.io.ByteArrayOutputStream;

/**
 * The UAF authenticator command encoding (tag, 16-bit little-endian length, value) as far as the
 * kernels answer it themselves: the GetInfo command.
 */
public class TLVCommandEncoder {
    public static final int TAG_UAFV1_GETINFO_CMD = 0x3401;
    public static final int TAG_UAFV1_GETINFO_CMD_RESPONSE = 0x3601;
    public static final int TAG_STATUS_CODE = 0x2808;
    public static final int TAG_API_VERSION = 0x2806;
    public static final int TAG_AUTHENTICATOR_INFO = 0x3811;
    public static final int TAG_AUTHENTICATOR_INDEX = 0x280D;
    public static final int TAG_AAID = 0x2E0B;
    public static final int TAG_AUTHENTICATOR_METADATA = 0x2809;
    public static final int TAG_TC_DISPLAY_CONTENT_TYPE = 0x280A;
    public static final int TAG_ASSERTION_SCHEME = 0x280B;
    public static final int TAG_ATTESTATION_TYPE = 0x2810;

    private static final int STATUS_OK = 0x00;
    private static final int API_VERSION = 0x01;

    /**
     * Whether the command is GetInfo (its tag opens the command).
     */
    public static boolean isGetInfo(byte[] command) {
        // Reads the first two bytes as a little-endian tag: bytes 01 34 give 0x3401, the GetInfo
        // tag; null or shorter input is not GetInfo.
        return command != null && command.length >= 2
                && ((command[0] & 0xff) | (command[1] & 0xff) << 8) == TAG_UAFV1_GETINFO_CMD;
    }

    /**
     * The GetInfo response for one authenticator (index 0).
     */
    public static byte[] prepareGetInfoResponse(KsUafAuthenticatorKernel.AkUafInfo info) {
        // Metadata is a fixed 15-byte block: type (2), max key handles (1, the low 8 bits of the
        // value), user verification (4), then key protection, matcher protection, TC display and
        // algorithm (2 each).
        ByteArrayOutputStream metadata = new ByteArrayOutputStream();
        writeShort(metadata, info.authenticatorType);
        metadata.write(info.maxKeyHandleNum);
        writeInt(metadata, (int) info.userVerification);
        writeShort(metadata, info.keyProtection);
        writeShort(metadata, info.matcherProtection);
        writeShort(metadata, info.tcDisplay);
        writeShort(metadata, info.authenticationAlgorithm);

        ByteArrayOutputStream authenticator = new ByteArrayOutputStream();
        writeTlv(authenticator, TAG_AUTHENTICATOR_INDEX, new byte[]{0});
        writeTlv(authenticator, TAG_AAID, info.aaid.getBytes(Charsets.utf8Charset));
        writeTlv(authenticator, TAG_AUTHENTICATOR_METADATA, metadata.toByteArray());
        // The content type is written only when the authenticator has a transaction-confirmation
        // display and names a type.
        if (info.tcDisplay != 0 && info.tcDisplayContentType != null) {
            writeTlv(authenticator, TAG_TC_DISPLAY_CONTENT_TYPE, info.tcDisplayContentType.getBytes(Charsets.utf8Charset));
        }
        writeTlv(authenticator, TAG_ASSERTION_SCHEME, info.assertionScheme.getBytes(Charsets.utf8Charset));
        ByteArrayOutputStream attestation = new ByteArrayOutputStream();
        // Only this one attestation type is reported, as a 2-byte value inside its own TLV.
        writeShort(attestation, info.attestationType);
        writeTlv(authenticator, TAG_ATTESTATION_TYPE, attestation.toByteArray());

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteArrayOutputStream status = new ByteArrayOutputStream();
        // A status of 0 becomes the two bytes 00 00.
        writeShort(status, (short) STATUS_OK);
        writeTlv(body, TAG_STATUS_CODE, status.toByteArray());
        writeTlv(body, TAG_API_VERSION, new byte[]{API_VERSION});
        writeTlv(body, TAG_AUTHENTICATOR_INFO, authenticator.toByteArray());

        ByteArrayOutputStream response = new ByteArrayOutputStream();
        writeTlv(response, TAG_UAFV1_GETINFO_CMD_RESPONSE, body.toByteArray());
        return response.toByteArray();
    }

    private static void writeTlv(ByteArrayOutputStream out, int tag, byte[] value) {
        writeShort(out, (short) tag);
        // The length field holds the low 16 bits of value.length; for a 3-byte value the header
        // after the tag is 03 00.
        writeShort(out, (short) value.length);
        out.write(value, 0, value.length);
    }

    private static void writeShort(ByteArrayOutputStream out, short value) {
        out.write(value & 0xff);
        // The mask after the shift drops the sign bits a negative short carries, so 0x9F00 yields
        // 9F, not FF.
        out.write((value >> 8) & 0xff);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        // The low half goes first, so 0x00010002 is written as 02 00 01 00.
        writeShort(out, (short) value);
        writeShort(out, (short) (value >> 16));
    }
}
