/*
 * Sizes, codes and formats used to build and parse EAP-AKA packets. Lengths are in bytes unless a
 * comment says otherwise, and several sizes are derived from the single field sizes.
 */
package com.valsaro.datsdk.helperlib.sit.eap;

public class EapConstants {

    /**
     * The first placeholder takes the MNC and the second the MCC, matching the order in which
     * getNaiRealm passes them.
     */
    public static final String NAI_REALM_FORMAT = "nai.epc.mnc%s.mcc%s.3gppnetwork.org";

    public static final int AUTN_LENGTH = 16; // 16*8  = 128
    /**
     * The qualified names permit references to constants declared further down, which simple names
     * may not make in a static initializer. All of these are compile-time constants, so the sum is
     * 1 + 1 + 2 = 4.
     */
    public static final int EAP_ATTR_HEADER_SIZE = EapConstants.EAP_ATTR_TYPE_SIZE + EapConstants.EAP_ATTR_LENGTH_SIZE
            + EapConstants.EAP_ATTR_RESERVED_SIZE;
    /**
     * Counted in 4-byte units: the 4-byte header plus the 16-byte AUTN is 20 bytes, so 16 / 4 + 1
     * = 5.
     */
    public static final int EAP_ATTR_LENGTH_RAM = AUTN_LENGTH / 4 + 1;  // 5;
    public static final int EAP_ATTR_LENGTH_SIZE = 1;
    public static final int EAP_ATTR_RESERVED_SIZE = 2;
    public static final int EAP_ATTR_RES_LENGTH_SIZE = 2;

    public static final int EAP_ATTR_TYPE_AT_AUTN = 2;
    public static final int EAP_ATTR_TYPE_AT_AUTS = 4;
    public static final int EAP_ATTR_TYPE_AT_MAC = 11;

    public static final int EAP_ATTR_TYPE_AT_RAND = 1;
    public static final int EAP_ATTR_TYPE_AT_RES = 3;

    public static final int EAP_ATTR_TYPE_SIZE = 1;

    public static final int EAP_CODE_FAILURE = 4;

    public static final int EAP_CODE_REQUEST = 1;
    public static final int EAP_CODE_RESPONSE = 2;
    public static final int EAP_CODE_SUCCESS = 3;
    public static final int EAP_PACHET_SUBTYPE_AKA_CHALLENGE = 1;
    public static final int EAP_PACHET_TYPE_AKA = 23;
    /**
     * The 8-byte AKA header plus RAND, AUTN and MAC attributes of 4 + 16 bytes each gives 8 + 3 *
     * 20 = 68.
     */
    public static final int EAP_PACKET_AKA_CHALLENGE_SIZE = EapConstants.EAP_PACKET_AKA_HEADER_SIZE
            + (EAP_ATTR_HEADER_SIZE + EapConstants.RAND_LENGTH)
            + (EAP_ATTR_HEADER_SIZE + AUTN_LENGTH)
            + (EAP_ATTR_HEADER_SIZE + EapConstants.MAC_LENGTH);
    /**
     * Code, identifier, length, type, subtype and reserved fields: 1 + 1 + 2 + 1 + 1 + 2 = 8,
     * matching the single field sizes below.
     */
    public static final int EAP_PACKET_AKA_HEADER_SIZE = 8;
    public static final int EAP_PACKET_CODE_SIZE = 1;

    public static final int EAP_PACKET_IDENTIFIER_SIZE = 1;
    public static final int EAP_PACKET_LENGTH_SIZE = 2;
    public static final int EAP_PACKET_RESERVED_SIZE = 2;
    public static final int EAP_PACKET_SUBTYPE_SIZE = 1;
    public static final int EAP_PACKET_TYPE_SIZE = 1;
    // EMSK length in bytes
    public static final int EMSK_LENGTH = 64;
    // 64*8 = 512

    // K_AUT length in bytes
    public static final int K_AUT_LENGTH = 16;
    // 16*8 = 128

    // K_encr length in bytes
    public static final int K_ENCR_LENGTH = 16;
    // 16*8 = 128

    public static final int MAC_LENGTH = 16; // 16*8 = 128
    public static final int MASK_0xFF = 0xFF;
    // MCC and MNC sizes
    public static final int MCC_SIZE = 3;
    public static final int MNC_SIZE = 3;
    // MSK length in bytes
    public static final int MSK_LENGTH = 64;

    public static final int RAND_LENGTH = 16; // 16*8 = 128

    /**
     * RAND followed by AUTN, 32 bytes in total.
     */
    public static final int RANDAUTN_LENGTH = RAND_LENGTH + AUTN_LENGTH;
    // 16*8 + 16*8 = 256
}
