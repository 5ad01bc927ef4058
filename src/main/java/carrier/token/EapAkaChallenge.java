package carrier.token;

import android.util.Base64;

import com.valsaro.datsdk.helperlib.sit.eap.EapConstants;

import java.util.Arrays;

/**
 * An EAP-Request/AKA-Challenge (RFC 4187) as the SIT server sends it (Base64 text): its
 * identifier, AT_RAND, AT_AUTN and AT_MAC.
 */
public final class EapAkaChallenge {
    private final int identifier;
    private final byte[] rand;
    private final byte[] autn;
    private final byte[] mac;

    private EapAkaChallenge(int identifier, byte[] rand, byte[] autn, byte[] mac) {
        this.identifier = identifier;
        this.rand = rand;
        this.autn = autn;
        this.mac = mac;
    }

    /**
     * Null when the text is no Base64 EAP-Request/AKA-Challenge or lacks AT_RAND, AT_AUTN or
     * AT_MAC.
     */
    public static EapAkaChallenge parse(String eapPacket) {
        byte[] packet;
        try {
            packet = Base64.decode(eapPacket, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (packet.length < EapConstants.EAP_PACKET_AKA_HEADER_SIZE
                || (packet[0] & EapConstants.MASK_0xFF) != EapConstants.EAP_CODE_REQUEST
                || (packet[4] & EapConstants.MASK_0xFF) != EapConstants.EAP_PACHET_TYPE_AKA
                || (packet[5] & EapConstants.MASK_0xFF) != EapConstants.EAP_PACHET_SUBTYPE_AKA_CHALLENGE) {
            return null;
        }
        byte[] rand = null;
        byte[] autn = null;
        byte[] mac = null;
        int offset = EapConstants.EAP_PACKET_AKA_HEADER_SIZE;
        while (offset + EapConstants.EAP_ATTR_HEADER_SIZE <= packet.length) {
            int type = packet[offset] & EapConstants.MASK_0xFF;
            int length = (packet[offset + 1] & EapConstants.MASK_0xFF) * 4;
            if (length == 0 || offset + length > packet.length) {
                return null;
            }
            int value = offset + EapConstants.EAP_ATTR_HEADER_SIZE;
            if (type == EapConstants.EAP_ATTR_TYPE_AT_RAND) {
                rand = Arrays.copyOfRange(packet, value, value + EapConstants.RAND_LENGTH);
            } else if (type == EapConstants.EAP_ATTR_TYPE_AT_AUTN) {
                autn = Arrays.copyOfRange(packet, value, value + EapConstants.AUTN_LENGTH);
            } else if (type == EapConstants.EAP_ATTR_TYPE_AT_MAC) {
                mac = Arrays.copyOfRange(packet, value, value + EapConstants.MAC_LENGTH);
            }
            offset += length;
        }
        if (rand == null || autn == null || mac == null) {
            return null;
        }
        return new EapAkaChallenge(packet[1] & EapConstants.MASK_0xFF, rand, autn, mac);
    }

    public int getIdentifier() {
        return identifier;
    }

    /**
     * The data of the SIM's AUTHENTICATE command in hex: RAND and AUTN, each after its length
     * byte.
     */
    public String getChallengeData() {
        byte[] data = new byte[2 + EapConstants.RANDAUTN_LENGTH];
        data[0] = (byte) EapConstants.RAND_LENGTH;
        System.arraycopy(rand, 0, data, 1, EapConstants.RAND_LENGTH);
        data[1 + EapConstants.RAND_LENGTH] = (byte) EapConstants.AUTN_LENGTH;
        System.arraycopy(autn, 0, data, 2 + EapConstants.RAND_LENGTH, EapConstants.AUTN_LENGTH);
        return HexUtils.bytesToHex(data);
    }

    /** The server's AT_MAC value in hex. */
    public String getMac() {
        return HexUtils.bytesToHex(mac);
    }
}
