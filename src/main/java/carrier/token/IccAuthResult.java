package carrier.token;

import java.util.Arrays;

/**
 * The SIM's answer to an AKA AUTHENTICATE command (3GPP TS 31.102): tag DB for a successful
 * context (RES, CK, IK, each after its length byte), tag DC for a synchronisation failure
 * (AUTS, not read here). A DB answer that does not parse is no success.
 */
public final class IccAuthResult {
    private final boolean resyncRequired;
    private byte[] res;
    private byte[] ck;
    private byte[] ik;

    public IccAuthResult(byte[] response, boolean resyncRequired) {
        this.resyncRequired = resyncRequired;
        try {
            if (!resyncRequired) {
                int[] offset = {1};
                res = readField(response, offset);
                ck = readField(response, offset);
                ik = readField(response, offset);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            res = null;
        }
    }

    private static byte[] readField(byte[] response, int[] offset) {
        int length = response[offset[0]] & 0xFF;
        if (offset[0] + 1 + length > response.length) {
            throw new ArrayIndexOutOfBoundsException(offset[0] + 1 + length);
        }
        byte[] field = Arrays.copyOfRange(response, offset[0] + 1, offset[0] + 1 + length);
        offset[0] += 1 + length;
        return field;
    }

    public boolean isSuccess() {
        return !resyncRequired && res != null && ck != null && ik != null;
    }

    public boolean isResyncRequired() {
        return resyncRequired;
    }

    public byte[] getRes() {
        return res;
    }

    public byte[] getCk() {
        return ck;
    }

    public byte[] getIk() {
        return ik;
    }
}
