/*
 * Fixed sizes, type codes and a format string for building and parsing EAP-AKA packets, shared by
 * static import; EapAkaUtil takes its IMSI field widths, realm format and byte mask from here.
 */
package com.valsaro.tmoid.helperlib.sit.eap;

public class EapConstants {

    /**
     * Digit counts that EapAkaUtil.getNaiRealm cuts from the start of the IMSI, MCC first and then
     * MNC.
     */
    public static final int MCC_SIZE = 3;
    public static final int MNC_SIZE = 3;

    /**
     * The first %s takes the MNC and the second the MCC, the reverse of their order in the IMSI.
     */
    public static final String NAI_REALM_FORMAT = "nai.epc.mnc%s.mcc%s.3gppnetwork.org";


    public final static int EAP_PACKET_CODE_SIZE = 1;
    public final static int EAP_PACKET_IDENTIFIER_SIZE = 1;
    public final static int EAP_PACKET_LENGTH_SIZE = 2;
    public final static int EAP_PACKET_TYPE_SIZE = 1;
    public final static int EAP_PACKET_RESERVED_SIZE = 2;
    public final static int EAP_PACKET_SUBTYPE_SIZE = 1;
    /**
     * Totals 1 + 1 + 2 + 1 + 2 + 1 = 8 bytes before the first attribute.
     */
    public final static int EAP_PACKET_AKA_HEADER_SIZE = EAP_PACKET_CODE_SIZE +
            EAP_PACKET_IDENTIFIER_SIZE + EAP_PACKET_LENGTH_SIZE +
            EAP_PACKET_TYPE_SIZE + EAP_PACKET_RESERVED_SIZE +
            EAP_PACKET_SUBTYPE_SIZE;

    public final static int EAP_ATTR_TYPE_SIZE = 1;
    public final static int EAP_ATTR_LENGTH_SIZE = 1;
    public final static int EAP_ATTR_HEADER_SIZE = 4;    // type + length + reserved
    public final static int EAP_ATTR_RESERVED_SIZE = 2;
    public final static int EAP_ATTR_LENGTH_RAM = 5;
    public final static int EAP_ATTR_RES_LENGTH_SIZE = 2;


    public final static int EAP_PACHET_TYPE_AKA = 0x17;
    public final static int EAP_PACHET_SUBTYPE_AKA_CHALLENGE = 0x1;
    /**
     * Equals the 8-byte header plus three attributes of 4 header bytes and 16 value bytes each: 8
     * + 3 × 20.
     */
    public final static int EAP_PACKET_AKA_CHALLENGE_SIZE = 68; // 0x44

    public final static int EAP_ATTR_TYPE_AT_RAND = 0x1;
    public final static int EAP_ATTR_TYPE_AT_AUTN = 0x2;
    public final static int EAP_ATTR_TYPE_AT_RES = 0x3;
    public final static int EAP_ATTR_TYPE_AT_AUTS = 0x4;
    public final static int EAP_ATTR_TYPE_AT_MAC = 0xB;


    public final static int K_AUT_LENGTH    = 16;    // K_aut key length in byte
    public final static int MAC_LENGTH      = 16;    // MAC length in byte
    public final static int RAND_LENGTH     = 16;    // RAND length in byte
    public final static int AUTN_LENGTH     = 16;    // AUTN length in byte
    /**
     * Sum of both lengths, 32 bytes.
     */
    public final static int RANDAUTN_LENGTH = RAND_LENGTH + AUTN_LENGTH;
    public final static int K_ENCR_LENGTH   = 16;    // K_encr in byte -- session keys
    public final static int MSK_LENGTH      = 64;    // Master session key in byte
    public final static int EMSK_LENGTH      = 64;   // Extended master session key in byte

    public static final int EAP_CODE_REQUEST = 0x1;
    public static final int EAP_CODE_RESPONSE = 0x2;
    public static final int EAP_CODE_SUCCESS = 0x3;
    public static final int EAP_CODE_FAILURE = 0x4;


    /**
     * Keeps the low eight bits of an int, one byte per step in EapAkaUtil.intToByteArray.
     */
    public static final int MASK_0xFF = 0xFF;

}
