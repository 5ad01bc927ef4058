package carrier.token;

import android.util.Base64;

import com.valsaro.datsdk.helperlib.sit.eap.EapAkaCommon;

/**
 * The EAP-Response/AKA-Challenge (AT_RES and AT_MAC) as the Base64 text that the second SIT
 * request carries.
 */
public final class EapResponseBuilder {
    private EapResponseBuilder() {
    }

    public static String build(byte[] res, byte[] mac, int identifier) {
        return Base64.encodeToString(EapAkaCommon.responsePacket(res, mac, identifier), Base64.NO_WRAP);
    }
}
